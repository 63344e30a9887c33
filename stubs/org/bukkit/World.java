// Stand-in for the Bukkit server API: blocks by whole coordinates, and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
	}

	/**
	 * The world's own list is returned, so removing from it removes entities, as the tests do;
	 * CraftBukkit returns a new list.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity)) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public Item dropItem(Location location, ItemStack item) {
		return new Item(location, item);
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		return new FallingBlock(location, material, data);
	}
}
