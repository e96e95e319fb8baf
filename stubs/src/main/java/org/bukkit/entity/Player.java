// Stand-in of the Bukkit API: a player. What they are shown is printed.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

/**
 * A concrete class here, whereas Bukkit's Player is an interface; what the player is shown is
 * printed to standard output.
 */
public class Player implements Entity, CommandSender {
    private final String name;
    private final UUID id;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private String listName;
    private String listHeader = "";
    private String listFooter = "";

    public Player(String name, UUID id) {
        this.name = name;
        this.id = id;
        listName = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public void setPlayerListName(String listName) {
        // A null is stored as is, whereas Bukkit shows the player's own name again.
        this.listName = listName;
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        listHeader = header;
        listFooter = footer;
    }

    /** The console's `list` line. */
    @Override
    public String toString() {
        return name + " | " + listName + " | " + listHeader + " | " + listFooter;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            System.out.println("[" + type + " to " + name + "] " + TextComponent.toLegacyText(components));
        }
    }
}
