/*
 * Frees a leaving player's slot after a delay, so a player who rejoins soon can keep the same
 * number.
 */
package ru.ixtato;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Quit implements Listener {

    qTab qtab = qTab.getPlugin(qTab.class);

    @EventHandler
    public void onquit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        {
            // Free the player's slot if they are still offline after 6000 ticks
            new BukkitRunnable() {
                @Override
                public void run() {
                    // The slot is kept if the player is back online, and nothing is done if the
                    // map has no entry for them.
                    if (p.isOnline() || !qtab.idnumber.containsKey(p.getUniqueId())) {
                        cancel();
                    } else {
                        int number = qtab.idnumber.get(p.getUniqueId());
                        qtab.idnumber.remove(p.getUniqueId());
                        // Both the map entry and the config slot are cleared, and the config slot
                        // is reset to the string "null" that Join treats as free.
                        qtab.getConfig().set("counter.p" + number, "null");
                        qtab.saveConfig();
                    }
                }
            }.runTaskLater(qTab.getPlugin(qTab.class), 6000);
        }
    }
}
