// Stand-in for the Bukkit server API: the mob types that the plugin names.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE_VILLAGER, VEX, ILLUSIONER, VINDICATOR, SPIDER, SLIME, GHAST, PIG_ZOMBIE, ENDERMAN, CAVE_SPIDER, BLAZE,
	MAGMA_CUBE, WITHER, WITCH, PIG, SHEEP, COW, CHICKEN, SQUID, MUSHROOM_COW, IRON_GOLEM, VILLAGER,
	WITHER_SKELETON, CREEPER, SKELETON, ZOMBIE;

	/** "Pig" for PIG, "PigZombie" for PIG_ZOMBIE. */
	public String getName() {
		StringBuilder name = new StringBuilder();
		for (String word : name().split("_")) {
			name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return name.toString();
	}
}
