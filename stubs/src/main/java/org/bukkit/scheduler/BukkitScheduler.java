// Stand-in of the Bukkit API: runs tasks as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long currentTick;

    /** A period under one tick repeats every tick. */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Returns nothing, unlike Bukkit, which returns a BukkitTask.
        schedule(new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, Math.max(period, 1));
    }

    /** A period of 0 runs the task once. */
    void schedule(BukkitRunnable task, long delay, long period) {
        task.nextTick = currentTick + delay;
        task.period = period;
        tasks.add(task);
    }

    /**
     * Time passes only when tick is called; this stub has no background clock.
     */
    public void tick(long count) {
        for (long end = currentTick + count; currentTick < end; ) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.nextTick <= currentTick) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        System.out.println("[error] " + e);
                    }
                    task.nextTick += task.period;
                    task.cancelled |= task.period == 0;
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
