/*
 * Teleports by slot number: the config key counter.p<slot> gives a UUID, that UUID gives an online
 * player, and a vanilla tp command is dispatched as the console. With one slot the operator goes
 * to that player. With two slots the first player goes to the second. Any other argument count
 * gets a usage message.
 */
package ru.ixtato;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CommandTp implements CommandExecutor {
    qTab qtab = qTab.getPlugin(qTab.class);

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull org.bukkit.command.Command command, @NotNull String label, @NotNull String[] args) {
        Player player = (Player) commandSender;
        if(player.isOp() == true){
            if(args.length == 1) {
                // The slot number is appended to the key as given, so "/tpid 7" reads counter.p7.
                UUID uuid = UUID.fromString(qtab.getConfig().getString("counter.p" + args[0]));
                Player player1 = Bukkit.getPlayer(uuid);
                String playername = player1.getName();
                // The command is run as the console, so the tp does not depend on the sender's own
                // permission for tp.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tp " + player.getName() + " " + playername);
            } else
                if(args.length == 2){
                    UUID uuid = UUID.fromString(qtab.getConfig().getString("counter.p" + args[0]));
                    // Both slots are resolved before anything is dispatched, so "/tpid 2 5" moves
                    // the player in slot 2 onto the player in slot 5.
                    UUID uuid2 = UUID.fromString(qtab.getConfig().getString("counter.p" + args[1]));
                    Player player1 = Bukkit.getPlayer(uuid);
                    Player player2 = Bukkit.getPlayer(uuid2);
                    String playername = player1.getName();
                    String playername2 = player2.getName();

                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tp " + playername + " " + playername2);
                }else {
                player.sendMessage("Wrond usage | /tpid id id");
            }
        }
        return true;
    }
}
