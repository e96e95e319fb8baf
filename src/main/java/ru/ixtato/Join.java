/*
 * Assigns each joining player a slot number and sets their tab-list name to "#slot name
 * [surname]". The name and surname come from a YAML file keyed by UUID. Slots live in the plugin
 * config as counter.p0 to counter.p99, and a free slot holds the string "null". A new slot is also
 * recorded in the shared idnumber map, which Quit later uses to free it.
 */
package ru.ixtato;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {
    qTab qtab = qTab.getPlugin(qTab.class);
    TabManager tab = new TabManager();

    @EventHandler
    public void onjoin(PlayerJoinEvent e) throws IOException, InvalidConfigurationException {
        // The file is read again on every join, and its load exceptions are passed on to the event
        // system.
        File f = new File("/home/container/plugins/OpenRP/descriptions/userdata.yml");
        FileConfiguration fg = new YamlConfiguration();
        fg.load(f);
        Player player = e.getPlayer();
        String name = fg.getString(player.getUniqueId().toString() + ".Имя");
        String surname = fg.getString(player.getUniqueId().toString() + ".Фамилия");
        // Reuse the player's existing slot, otherwise take the first free one
        for(int i = 0; i < 100; i++){
            // Slots are checked in ascending order, and an existing slot for this UUID keeps its
            // number and only refreshes the tab name.
            if(qtab.getConfig().get("counter.p" + i).equals(player.getUniqueId().toString())){
                // A missing surname or the placeholder surname value shows only the name, such as
                // "#4 Ivan".
                if(surname == null || surname.equals("Нет фамилии")){
                    player.setPlayerListName(ChatColor.GRAY + "" + "#" + String.valueOf(i) + ChatColor.WHITE + " " + name);
                    break;
                }else{
                    player.setPlayerListName(ChatColor.GRAY + "" + "#" + String.valueOf(i) + ChatColor.WHITE + " " + name + " " + surname);
                    break;
                }
            } else{
                // The containsKey check stops a player who is already in the map from taking a
                // free slot that comes before their own. Otherwise, with slots 0 and 1 taken and
                // slot 2 free, a new player gets #2.
                if(qtab.getConfig().get("counter.p" + i).equals("null") && !qtab.idnumber.containsKey(player.getUniqueId())){
                    qtab.idnumber.put(player.getUniqueId(), i);
                    qtab.getConfig().set("counter.p" + i, player.getUniqueId().toString());
                    if(surname == null || surname.equals("Нет фамилии")){
                        player.setPlayerListName(ChatColor.GRAY + "" + "#" + String.valueOf(i) + ChatColor.WHITE + " " + name);
                        // The config is saved right away, so the claimed slot is written to disk.
                        qtab.saveConfig();
                        break;
                    }else{
                        player.setPlayerListName(ChatColor.GRAY + "" + "#" + String.valueOf(i) + ChatColor.WHITE + " " + name + " " + surname);
                        qtab.saveConfig();
                        break;
                    }
                }
            }
        }
    }
}
