// Stand-in of the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    long nextTick;
    long period;
    boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public void runTaskLater(JavaPlugin plugin, long delay) {
        // Returns nothing here, unlike Bukkit, which returns a BukkitTask.
        Bukkit.getScheduler().schedule(this, delay, 0);
    }
}
