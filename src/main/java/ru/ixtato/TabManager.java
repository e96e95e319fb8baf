/*
 * Collects player-list header and footer lines, translating colour codes as each line is added. On
 * update, it sends every collected line to one player, joined by newlines.
 */
package ru.ixtato;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The tab-list header and footer lines, with &-colour codes turned into §-codes.
 */
public class TabManager {
    private final List<String> header = new ArrayList<>();
    private final List<String> footer = new ArrayList<>();

    public void addHeaderLine(String line){
        header.add(ChatColor.translateAlternateColorCodes('&', line));
    }

    public void addFooterLine(String line){
        footer.add(ChatColor.translateAlternateColorCodes('&', line));
    }

    public void update(Player player){
        // Lines go out in the order they were added, and an empty list sends an empty string.
        player.setPlayerListHeaderFooter(String.join("\n", header), String.join("\n", footer));
    }
}
