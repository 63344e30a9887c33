// Stand-in for the Bukkit server API: the server: plugins, scheduler, worlds and ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * createWorld here takes a name; Bukkit's takes a WorldCreator.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<World> worlds = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** A flat world: stone at y 0, 100 blocks each way from x 0, z 0. */
	public World createWorld(String name) {
		World world = new World(name);
		for (int x = -100; x <= 100; x++) {
			for (int z = -100; z <= 100; z++) {
				world.getBlockAt(x, 0, z).setType(Material.STONE);
			}
		}
		worlds.add(world);
		return world;
	}

	public void tick() {
		for (World world : worlds) {
			for (Entity entity : new ArrayList<>(world.getEntities())) {
				entity.tick();
			}
		}
		scheduler.tick();
	}
}
