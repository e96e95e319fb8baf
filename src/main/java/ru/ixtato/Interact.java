/*
 * Shows an operator in creative mode the slot number and name of a player they right-click, as an
 * action bar message. The slot comes from a reverse search of the counter.p keys in the plugin
 * config for the clicked player's UUID.
 */
package ru.ixtato;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

public class Interact implements Listener {
    qTab qtab = qTab.getPlugin(qTab.class);

    @EventHandler
    public void interact(PlayerInteractAtEntityEvent e){
        // Clicks on non-player entities are ignored.
        if(!(e.getRightClicked() instanceof Player)){
            return;
        }
        Player playerclicked = (Player) e.getRightClicked();

        if(e.getPlayer().isOp()){
            if(e.getPlayer().getGameMode() == GameMode.CREATIVE) {

                String clickeduuid;
                int number = -1;
                // All 100 slots are scanned with no early exit, so the last matching slot wins;
                // number stays -1 when the player holds none, and the bar then reads "#-1 | name".
                for (int g = 0; g < 100; g++) {
                    clickeduuid = qtab.getConfig().getString("counter.p" + g);
                    if (clickeduuid.equals(playerclicked.getUniqueId().toString())) {
                        number = g;
                    }
                }

                e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GRAY + "" + "#" + String.valueOf(number) + " | " + playerclicked.getName()));
            }
        }
    }
}
