// Stand-in for the Bukkit server API: static access to the server.
package org.bukkit;

import org.bukkit.inventory.ItemFactory;

public final class Bukkit {
	/**
	 * Each new Server overwrites this; Bukkit.setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static ItemFactory getItemFactory() {
		return new ItemFactory();
	}
}
