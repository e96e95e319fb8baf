// Stand-in of the Bukkit API: dotted paths over nested YAML sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {
    private Map<Object, Object> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            // A nested section comes back as a raw Map here, not as a ConfigurationSection as in
            // Bukkit.
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<Object, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // Setting null keeps the key with a null value, whereas Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Object data = new Yaml().load(reader);
            root = data == null ? new LinkedHashMap<>() : (Map<Object, Object>) data;
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(root));
    }
}
