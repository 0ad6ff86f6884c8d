// Stand-in for the Bukkit API's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    final List<Runnable> tasks = new ArrayList<>();

    /**
     * Plugin is ignored, so null works; Bukkit rejects a null plugin.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long[] wait = {delay};
        tasks.add(() -> { if (wait[0]-- <= 0) { wait[0] = period - 1; task.run(); } });
        return tasks.size();
    }

    public void cancelTask(int id) { tasks.set(id - 1, () -> {}); System.out.println("task " + id + " cancelled"); }

    public void tick() { tasks.forEach(Runnable::run); }
}
