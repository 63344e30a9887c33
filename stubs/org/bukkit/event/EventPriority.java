// Stand-in for the Bukkit server API: handler order; the plugin uses only NORMAL.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
