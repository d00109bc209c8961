// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks as the host advances ticks, 20 a second. A task scheduled while tasks run waits for
 * the next tick, even with a delay of 0; a cancelled task does not run again.
 */
public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		long due;
		final long period;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long currentTick;
	private int nextId = 1;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Task(task, currentTick + Math.max(delay, 1), period));
		return nextId++;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> e : new ArrayList<>(tasks.entrySet())) {
			Task t = e.getValue();
			if (t.due == currentTick && tasks.get(e.getKey()) == t) {
				if (t.period > 0) {
					t.due += t.period;
				} else {
					tasks.remove(e.getKey());
				}
				t.runnable.run();
			}
		}
	}
}
