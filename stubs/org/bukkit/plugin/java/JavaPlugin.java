// Stand-in for the Bukkit server API: a plugin, its config in plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;

public class JavaPlugin {
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Unlike Bukkit, no config.yml inside the plugin jar is read as defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(
					new File("plugins/" + PluginManager.getDescription().get("name"), "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}
}
