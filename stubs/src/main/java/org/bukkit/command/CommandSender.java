// Stand-in of the Bukkit API: whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default void sendMessage(String message) {
        System.out.println("[to " + getName() + "] " + message);
    }
}
