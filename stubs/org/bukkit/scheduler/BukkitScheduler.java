// Stand-in for the Bukkit server API: runs repeating tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	/** Each task's first tick and period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long ticks;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { ticks + delay, period });
		return tasks.size();
	}

	/**
	 * Gives the Runnables; Bukkit gives BukkitTask objects.
	 */
	public List<Runnable> getPendingTasks() {
		return new ArrayList<>(tasks.keySet());
	}

	public void tick() {
		ticks++;
		for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
			long first = task.getValue()[0];
			if (ticks >= first && (ticks - first) % task.getValue()[1] == 0) {
				task.getKey().run();
			}
		}
	}
}
