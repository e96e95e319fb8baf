// Stand-in of the Bukkit API: the plug-in's base class, and its loader.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private static JavaPlugin loaded;
    private final Map<String, Command> commands = new HashMap<>();
    private final FileConfiguration config = new YamlConfiguration();
    private File configFile;

    public static JavaPlugin load() throws Exception {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        loaded = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            loaded.commands.put((String) name, new Command());
        }
        loaded.configFile = new File("plugins/" + description.get("name") + "/config.yml");
        // No default config.yml from the plug-in jar is merged in, unlike Bukkit's getConfig.
        if (loaded.configFile.exists()) {
            loaded.config.load(loaded.configFile);
        }
        return loaded;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            // A failed save throws here, whereas Bukkit only logs it.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
