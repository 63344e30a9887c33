// Stand-in for the Bukkit server API: a dropped item stack in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack itemStack;
	private int pickupDelay;

	public Item(Location location, ItemStack itemStack) {
		super(location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public void setPickupDelay(int pickupDelay) {
		// Only stored; nothing here counts it down or blocks pickup.
		this.pickupDelay = pickupDelay;
	}
}
