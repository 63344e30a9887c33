// Stand-in for the Bukkit server API: a flying block, placed where it lands.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class FallingBlock extends Entity {
	private final Material material;
	private final byte data;
	private boolean hurtEntities;

	public FallingBlock(Location location, Material material, byte data) {
		super(location);
		this.material = material;
		this.data = data;
	}

	public Material getMaterial() {
		return material;
	}

	public byte getBlockData() {
		return data;
	}

	public void setHurtEntities(boolean hurtEntities) {
		this.hurtEntities = hurtEntities;
	}

	@Override
	protected void land() {
		// The entity stays in the world after placing its block; in the game it is removed.
		Block block = getLocation().getBlock();
		block.setType(material);
		block.setData(data);
	}
}
