/*
 * Bans a player chosen by slot number: an operator gives a slot and a reason, the UUID stored
 * under config key counter.p<slot> is resolved to an online player, and a ban for that player's
 * name is dispatched as the console. Senders who are not operators get no reply.
 */
package ru.ixtato;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Command implements CommandExecutor {
    qTab qtab = qTab.getPlugin(qTab.class);
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull org.bukkit.command.Command command, @NotNull String label, @NotNull String[] args) {
        Player player = (Player) commandSender;
        if(player.isOp() == true){
            // Needs a slot id and a reason.
            if(args.length < 2 || args[0].length() == 0 || args[1].length() == 0){
                player.sendMessage("Неверное использование |/banid id reason");
            } else{
                // Every argument after the slot is joined with spaces, so "/banid 3 spam and
                // grief" gives the reason "spam and grief".
                String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
                UUID uuid = UUID.fromString(qtab.getConfig().getString("counter.p" + args[0]));
                Player player1 = Bukkit.getPlayer(uuid);
                String playername = player1.getName();
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + playername + " " + reason);
            }
        }
        return true;
    }
}
