/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Integer, Runnable> tasks = new TreeMap<>();
	private final Map<Integer, Long> dueTicks = new TreeMap<>();
	private long currentTick;
	private int lastTaskId;

	/** The task runs once delay ticks have passed; the id cancels it. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		lastTaskId++;
		tasks.put(lastTaskId, task);
		dueTicks.put(lastTaskId, currentTick + delay);
		return lastTaskId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
		dueTicks.remove(taskId);
	}

	/** One server tick passes: the tasks that fall due run, in the order they were scheduled. */
	public void tick() {
		// Ticks pass only when this is called, not twenty times a second as on a server.
		currentTick++;
		for (Integer taskId : new ArrayList<>(tasks.keySet())) {
			Long due = dueTicks.get(taskId);
			if (due != null && due <= currentTick) {
				dueTicks.remove(taskId);
				tasks.remove(taskId).run();
			}
		}
	}
}
