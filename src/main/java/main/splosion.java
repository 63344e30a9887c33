/*
 * Turns explosions and some mob deaths into thrown debris on a Bukkit server. onEnable registers
 * this class as its own listener and loads the config, creating defaults if the file is missing.
 * When vanishing or pickup prevention is enabled, it also schedules a BlockManager every 3 ticks.
 * Each spawned falling block or tagged item is recorded in a static map with an absolute expiry
 * time, reachable through getFbList and getItmList. A metadata tag stops players from picking up
 * thrown items and makes hoppers delete them, and onDisable clears whatever is still tracked.
 */
package main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class splosion extends JavaPlugin implements Listener {
	private static FileConfiguration config = null;
	private static splosion plugin = null;
	/**
	 * Percent chance from 0 to 100 that a dying mob bursts; zero or less turns the feature off.
	 */
	private static int mobExplodeChance = 0;
	/**
	 * Values are expiry times in epoch milliseconds: currentTimeMillis plus vanishDelayMS when the
	 * entry is added.
	 */
	private static HashMap<FallingBlock, Long> fbList = new HashMap<FallingBlock, Long>();
	private static HashMap<Item, Long> itmList = new HashMap<Item, Long>();

	@Override
	public void onEnable() {
		setPlugin(this);
		System.out.println("[Better Explosions] - Enhanced explosions plugin by Quorvin Enabled!");
		// Register the event listener
		getServer().getPluginManager().registerEvents(this, this);
		loadConfig();
		// The repeating task starts after an initial delay of 3 ticks and then runs every 3 ticks.
		if (config.getBoolean("General.fallingBlocksVanish") || config.getBoolean("General.preventPickup")) {
			System.out.print(
					"Starting item/block removal timer.  This will remove falling blocks or items thrown if specified in the config.");
			getServer().getScheduler().scheduleSyncRepeatingTask(this, new BlockManager(this), 3, 3);
		}
		// Read after loadConfig, so a first run sees the default of 50.
		mobExplodeChance = this.getConfig().getInt("General.mobExplodeChance");
	}

	@Override
	public void onDisable() {
		// Falling blocks are handled by turning the block at their current position into air.
		// Items are removed as entities.
		for (FallingBlock fb : getFbList().keySet()) {
			fb.getLocation().getBlock().setType(Material.AIR);
		}
		for (Item itm : getItmList().keySet()) {
			itm.remove();
		}
		System.out.println("[Better Explosions] - Plugin disabled");
	}

	public void loadConfig() {
		config = this.getConfig();
		File conf = new File("plugins/BetterExplosions/config.yml");
		// Defaults are added and saved only when no file exists at this path, which is resolved
		// against the server's working directory.
		if (!conf.exists()) {
			System.out.println(
					"[Better Explosions]:  Warning Configuration File Not Found! /plugins/BetterExplosions/config.yml.. Creating!");
			config.addDefault("General.disabledWorlds", new ArrayList<String>());
			config.addDefault("General.useFallingBlocks", true);
			config.addDefault("General.shouldFallingBlocksHurt", false);
			config.addDefault("General.makeThrownObjectsGlow", false);
			config.addDefault("General.useItemStacks", true);
			config.addDefault("General.preventPickup", true);
			config.addDefault("General.fallingBlocksVanish", true);
			config.addDefault("General.vanishDelayMS", 3000);
			config.addDefault("General.mobExplodeChance", 50);
			config.options().copyDefaults(true);
			saveConfig();
		}
	}

	public static splosion getPlugin() {
		return plugin;
	}

	public static void setPlugin(splosion plugin) {
		splosion.plugin = plugin;
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		if (mobExplodeChance <= 0)
			return;
		// The roll is 0 to 99 and the mob explodes when it is below the chance, so a chance of
		// 50 passes on 50 of 100 rolls.
		if (ThreadLocalRandom.current().nextInt(0, 100) >= mobExplodeChance) {
			return;
		}
		if (e.getEntity() instanceof LivingEntity) {
			LivingEntity entity = e.getEntity();
			ItemStack head = MiscUti.makeHead(e.getEntityType());
			if (head != null) {
				// Drops are spawned 1.5 blocks above the mob's feet.
				Item itm = entity.getWorld().dropItem(entity.getLocation().clone().add(0, 1.5, 0), head);
				// A spread of 0.02 keeps the head nearly vertical, and blockedFaces 5 forces the
				// fixed upward offset in launchTempItem.
				this.launchTempItem(itm, 0.02, 2.5, 0.02, 5);
			}
			HashSet<ItemStack> body = MiscUti.makeBody(e.getEntityType());
			for (ItemStack part : body) {
				// A stack of N is split into N single items that keep the part's durability, so
				// each one flies on its own path.
				for (int i = 0; i < part.getAmount(); i++) {
					Item itm = entity.getWorld().dropItem(entity.getLocation().clone().add(0, 1.5, 0),
						new ItemStack(part.getType(), 1, part.getDurability()));
					this.launchTempItem(itm, 1.8, 1.8, 1.8, 0);
				}
			}
		}
	}

	/**
	 * The x offset replaces the facing direction's x, while the y and z offsets are added to it.
	 * The sum is scaled by 0.2. For example, with maxX 15 an x offset of 10 gives an x speed of 2.
	 * When blockedFaces is above 4, nextInt(1, 2) always yields 1.
	 */
	private void launchTempItem(Item itm, double maxX, double maxY, double maxZ, int blockedFaces) {
		double xOff = ThreadLocalRandom.current().nextDouble(-maxX, maxX);
		double yOff = ThreadLocalRandom.current().nextDouble(0, maxY);
		double zOff = ThreadLocalRandom.current().nextDouble(-maxZ, maxZ);
		if (blockedFaces > 4) {
			yOff = ThreadLocalRandom.current().nextInt(1, 2);
		}
		Vector dir = itm.getLocation().getDirection().clone().setX(xOff);
		dir.setY(dir.getY() + yOff);
		dir.setZ(dir.getZ() + zOff);
		dir.multiply(0.2);
		itm.setVelocity(dir);
		if (config.getBoolean("General.makeThrownObjectsGlow")) {
			itm.setGlowing(true);
		}
		if (config.getBoolean("General.preventPickup")) {
			// Only in this branch does the item get tracked and tagged, so the pickup and hopper
			// handlers ignore it otherwise.
			itm.setPickupDelay(9999999);
			getItmList().put(itm, System.currentTimeMillis() + config.getLong("General.vanishDelayMS"));
			itm.setMetadata("BetterExplosionsItem", new FixedMetadataValue(this, "yes"));
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e) {
		if (e.getItem().hasMetadata("BetterExplosionsItem")) {
			e.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onHopperXfer(InventoryPickupItemEvent event) {
		// A tagged item that reaches an inventory-pickup event is deleted, not just refused.
		if (event.getItem().hasMetadata("BetterExplosionsItem")) {
			event.getItem().remove();
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockExplode(EntityExplodeEvent e) {
		// These faces are skipped when counting, so only neighbours other than the ones above,
		// below and the origin block itself count.
		BlockFace[] faces = new BlockFace[] { BlockFace.UP, BlockFace.DOWN, BlockFace.SELF };
		if (config.getStringList("General.disabledWorlds").contains(e.getEntity().getWorld().getName())) {
			return;
		}
		// An empty list means nothing was destroyed, so there is nothing to throw.
		if (e.blockList().isEmpty()) {
			return;
		}
		Location origin = e.getEntity().getLocation();
		int limit = 10;
		int count = 0;
		int blockedFaces = 0;
		// Count the non-vertical faces around the origin that are not air
		for (BlockFace f : BlockFace.values()) {
			if (!Arrays.asList(faces).contains(f)) {
				if (origin.getBlock().getRelative(f).getType() != Material.AIR) {
					blockedFaces++;
				}
			}
		}
		if (config.getBoolean("General.useItemStacks")) {

			// The first air block ends the whole handler, which also skips the falling-block pass
			// below.
			for (Block b : e.blockList()) {
				if (b.getType() == Material.AIR) {
					return;
				}
				if (count >= limit) {
					break;
				}
				// A global cap: once 500 items are tracked, no more are spawned.
				if (getItmList().size() >= 500) {
					return;
				}
				Item itm = origin.getWorld().dropItem(origin, new ItemStack(b.getType(), 1));
				// The block's data value is carried over as durability so variants keep their
				// look.
				itm.getItemStack().setDurability(b.getData());
				this.launchTempItem(itm, 15, 2, 15, blockedFaces);
				count++;
			}
		}
		// The counter is reset so falling blocks get their own cap of 10, separate from the items.
		count = 0;
		if (config.getBoolean("General.useFallingBlocks")) {
			for (Block b : e.blockList()) {
				if (b.getType() == Material.AIR) {
					return;
				}
				if (count >= limit) {
					return;
				}
				if (getFbList().size() > 500) {
					return;
				}
				// x and z fall in [-15, 14], and y is 0 or 1. When blockedFaces is above 4, y
				// falls in [2, 7]. After the 0.5 scale, an xOff of 10 gives an x speed of 5.
				int xOff = ThreadLocalRandom.current().nextInt(-15, 15);
				int yOff = ThreadLocalRandom.current().nextInt(0, 2);
				int zOff = ThreadLocalRandom.current().nextInt(-15, 15);
				if (blockedFaces > 4) {
					yOff = ThreadLocalRandom.current().nextInt(2, 8);
				}
				FallingBlock fb = origin.getWorld().spawnFallingBlock(origin, b.getType(), b.getData());
				if (config.getBoolean("General.fallingBlocksVanish")) {
					// Falling blocks are tracked only when vanishing is on.
					getFbList().put(fb, System.currentTimeMillis() + config.getLong("General.vanishDelayMS"));
				}

				Vector dir = origin.getDirection().clone().setX(xOff);
				dir.setY(dir.getY() + yOff);
				dir.setZ(dir.getZ() + zOff);
				dir.multiply(0.5);
				fb.setVelocity(dir);
				if (config.getBoolean("General.makeThrownObjectsGlow")) {
					fb.setGlowing(true);
				}
				if (config.getBoolean("General.shouldFallingBlocksHurt")) {
					fb.setHurtEntities(true);
				}
				count++;
			}
		}
	}

	public static HashMap<FallingBlock, Long> getFbList() {
		return fbList;
	}

	/**
	 * The maps are static, so these setters replace the map seen by every caller of the getters.
	 */
	public void setFbList(HashMap<FallingBlock, Long> fbList) {
		splosion.fbList = fbList;
	}

	public static HashMap<Item, Long> getItmList() {
		return itmList;
	}

	public void setItmList(HashMap<Item, Long> itmList) {
		splosion.itmList = itmList;
	}
}
