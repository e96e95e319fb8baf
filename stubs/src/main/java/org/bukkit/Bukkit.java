// Stand-in of the Bukkit API: the static entry to the server.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(UUID id) {
        return server.online.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        // Hands out the server's own mutable list, whereas Bukkit returns a view that callers
        // cannot modify.
        return server.online;
    }

    public static CommandSender getConsoleSender() {
        return () -> "CONSOLE";
    }

    /** Runs the plug-in's own commands; any other command is printed as dispatched. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = server.plugin.getCommand(words[0]);
        if (command == null) {
            System.out.println("[server] " + sender.getName() + " ran: " + commandLine);
            return true;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}
