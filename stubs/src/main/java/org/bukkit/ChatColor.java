// Stand-in of the Bukkit API: legacy colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only two of Bukkit's colours exist in this stub.
     */
    GRAY, WHITE;

    @Override
    public String toString() {
        return this == GRAY ? "§7" : "§f";
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
