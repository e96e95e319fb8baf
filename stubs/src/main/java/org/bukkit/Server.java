// Stand-in of a Minecraft server, and the start: loads the plug-in, then reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A concrete class here, whereas Bukkit's Server is an interface that the server software
 * implements.
 */
public class Server {
    private final Map<String, Player> players = new HashMap<>();
    final List<Player> online = new ArrayList<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        Server server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.console(line);
        }
    }

    public static Server start() throws Exception {
        Bukkit.server = new Server();
        Bukkit.server.plugin = JavaPlugin.load();
        Bukkit.server.plugin.onEnable();
        return Bukkit.server;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void console(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> {
                    // A rejoining name reuses its first Player, so op and game mode survive a
                    // quit, and the UUID on any later join line is ignored.
                    Player player = players.computeIfAbsent(words[1], name -> new Player(name, UUID.fromString(words[2])));
                    online.add(player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    online.remove(player(words[1]));
                    pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                }
                case "op" -> player(words[1]).setOp(true);
                case "gamemode" -> player(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
                case "click" -> pluginManager.callEvent(new PlayerInteractAtEntityEvent(player(words[1]), player(words[2])));
                case "tick" -> scheduler.tick(Long.parseLong(words[1]));
                case "list" -> online.forEach(System.out::println);
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        throw new IllegalArgumentException("Unknown console line: " + line);
                    }
                    // "Ivan /tpid 1 0" runs "tpid 1 0" with Ivan as the sender.
                    Bukkit.dispatchCommand(player(words[0]), line.substring(line.indexOf('/') + 1));
                }
            }
        } catch (InvocationTargetException e) {
            System.out.println("[error] " + e.getCause());
        } catch (Exception e) {
            System.out.println("[error] " + e);
        }
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), "No player " + name);
    }
}
