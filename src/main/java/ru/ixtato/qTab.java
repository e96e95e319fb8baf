/*
 * The main plugin class. It registers the join, quit and interact listeners and the banid, kickid
 * and tpid commands. On enable it marks every config slot free. It then starts a repeating task
 * that sets each online player's tab-list name to "#slot name [surname]" from the config slots and
 * the external user data file. The idnumber map is shared state that Join fills and Quit empties.
 */
package ru.ixtato;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class qTab extends JavaPlugin {

    /**
     * Maps a player's UUID to their slot number. Only slots claimed through Join are added, and
     * Quit removes them.
     */
    public HashMap<UUID, Integer> idnumber = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new Join(), this);
        getServer().getPluginManager().registerEvents(new Quit(), this);
        getServer().getPluginManager().registerEvents(new Interact(), this);
        getCommand("banid").setExecutor(new Command());
        getCommand("kickid").setExecutor(new CommandKick());
        getCommand("tpid").setExecutor(new CommandTp());

        // Reset all id slots to free
        int i = -1;
        // i starts at -1 and is incremented before use, so keys counter.p0 through counter.p100
        // are written, 101 keys, while the other loops read only 0 to 99.
        while (i < 100){
            i++;
            getConfig().set("counter.p" + i, "null");
            saveConfig();
        }
        saveConfig();

        // Starts after 40 ticks on the main thread. Each run re-reads the data file and refreshes
        // every online player's tab name.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            TabManager tab = new TabManager();
            tab.addHeaderLine("              &6Город Парадайс              ");
            // The footer shows how many players are online when that run executes.
            tab.addFooterLine("&r&fСейчас на сервере &a" + String.valueOf(Bukkit.getOnlinePlayers().toArray().length) + " &fжителей");
            File f = new File("/home/container/plugins/OpenRP/descriptions/userdata.yml");
            FileConfiguration fg = new YamlConfiguration();

            try {
                fg.load(f);
            } catch (IOException e) {
                // A missing or invalid data file becomes an unchecked exception, which ends that
                // run before any names are set.
                throw new RuntimeException(e);
            } catch (InvalidConfigurationException e) {
                throw new RuntimeException(e);
            }

            String name;
            String surname;

            for (Player player : Bukkit.getOnlinePlayers()) {
                tab.update(player);
                for (int ig = 0; ig < 100; ig++) {
                    name = fg.getString(player.getUniqueId().toString() + ".Имя");
                    surname = fg.getString(player.getUniqueId().toString() + ".Фамилия");

                    // Only the slot holding this player's UUID sets the tab name, in the same
                    // format as Join. Players without a slot keep their current name.
                    if (getConfig().get("counter.p" + ig).equals(player.getUniqueId().toString())) {
                        if(surname == null || surname.equals("Нет фамилии")){
                            player.setPlayerListName(ChatColor.GRAY + "" + "#" + String.valueOf(ig) + ChatColor.WHITE + " " + name);
                            break;
                        } else {
                            player.setPlayerListName(ChatColor.GRAY + "" + "#" + String.valueOf(ig) + ChatColor.WHITE + " " + name +  " " + surname);
                            break;
                        }
                    }
                }
            }
        }, 40, 0);
    }
    @Override
    public void onDisable() {
    }
}
