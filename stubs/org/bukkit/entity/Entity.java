// Stand-in for the Bukkit server API: a thing in a world: place, velocity, metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	private static final double GRAVITY = 0.08;

	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean onGround;
	private boolean glowing;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

	public Entity(Location location) {
		this.location = location.clone();
		getWorld().getEntities().add(this);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	/** Falls and moves until its next place is inside a block; there it stays, on the ground. */
	public void tick() {
		if (onGround) {
			return;
		}
		// Only gravity acts, 0.08 a tick with no drag, and any non-air block stops it, sideways
		// too; the game also slows entities with drag.
		velocity.setY(velocity.getY() - GRAVITY);
		Location next = location.clone().add(velocity.getX(), velocity.getY(), velocity.getZ());
		if (next.getBlock().getType() == Material.AIR) {
			location = next;
		} else {
			velocity = new Vector(0, 0, 0);
			onGround = true;
			land();
		}
	}

	protected void land() {
	}
}
