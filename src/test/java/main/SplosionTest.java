/*
 * Tests run the plugin on the stub server and check what it leaves behind. Each test may write a
 * config.yml with keys under General, then loads a new plugin instance from plugin.yml's main
 * class and enables it. It fires Bukkit events through the plugin manager, ticks the server, and
 * checks the world's entities, the config text and the scheduler's tasks. The maps behind
 * splosion.getFbList and splosion.getItmList are reached through the class, not through a plugin
 * instance, so clean() empties them before each test. A test may call start() again, which
 * replaces the server, the world and the plugin.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class SplosionTest {
	/**
	 * Config keys for the mob-death tests: every death bursts (chance 100), thrown items are kept
	 * from pickup, and the vanish delay is 60000 ms.
	 */
	private static final String[] BURSTS = { "mobExplodeChance: 100", "preventPickup: true", "vanishDelayMS: 60000" };
	/**
	 * The path is relative to the working directory; the JavaPlugin stub reads
	 * plugins/<name>/config.yml with the name taken from plugin.yml, so this path expects that
	 * name to be BetterExplosions.
	 */
	private final File config = new File("plugins/BetterExplosions/config.yml");
	private Server server;
	private World world;
	private JavaPlugin plugin;

	@Before
	public void clean() {
		// Without this, a file left by the previous test would stop start() with no keys from
		// seeing the defaults written, and old map entries would break the isEmpty and containsKey
		// checks.
		config.delete();
		splosion.getFbList().clear();
		splosion.getItmList().clear();
	}

	/** Enables the plugin in a new world; its config file gets these General keys if any. */
	private void start(String... general) throws Exception {
		// With no keys no file is written, so the plugin finds none and writes its defaults.
		if (general.length > 0) {
			config.getParentFile().mkdirs();
			// Each key goes on its own line, indented two spaces under General; for "a: 1" and "b:
			// 2" the file is "General:", then "  a: 1", then "  b: 2".
			Files.write(config.toPath(), ("General:\n  " + String.join("\n  ", general) + "\n").getBytes());
		}
		// A new Server also becomes what Bukkit.getServer() returns and has its own scheduler and
		// world list, so tasks and worlds from an earlier start() in the same test are no longer
		// ticked or counted.
		server = new Server();
		world = server.createWorld("world");
		// Makes a new instance of the class that plugin.yml names as main, by reflection.
		plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
	}

	/**
	 * Returns the same event so a test can read isCancelled after every matching handler has run.
	 */
	private <T extends Event> T call(T event) throws Exception {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private LivingEntity mob(World in, EntityType type) {
		// Constructing it adds it to the world, so the mob counts among that world's entities; it
		// stands at a block's center, just above the stone layer at y 0.
		return new LivingEntity(new Location(in, 0.5, 1, 0.5, 0, 0), type);
	}

	private void die(EntityType type) throws Exception {
		call(new EntityDeathEvent(mob(world, type)));
	}

	private List<Item> items() {
		return world.getEntitiesByClass(Item.class);
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(config.toPath()));
	}

	@Test
	public void enableWritesDefaultsOnlyWithoutAFileAndSchedulesTheTimerOnlyWhenNeeded() throws Exception {
		start();
		// With no file, enabling saves every default under General in this order; disabledWorlds
		// is dumped as [] because it is an empty list.
		assertEquals("General:\n  disabledWorlds: []\n  useFallingBlocks: true\n  shouldFallingBlocksHurt: false\n"
				+ "  makeThrownObjectsGlow: false\n  useItemStacks: true\n  preventPickup: true\n"
				+ "  fallingBlocksVanish: true\n  vanishDelayMS: 3000\n  mobExplodeChance: 50\n", read());
		assertTrue(server.getScheduler().getPendingTasks().get(0) instanceof BlockManager);

		start("preventPickup: false", "fallingBlocksVanish: false");
		// An existing file keeps only its own keys: no defaults are written into it.
		assertEquals("General:\n  preventPickup: false\n  fallingBlocksVanish: false\n", read());
		// With preventPickup and fallingBlocksVanish both false, no task is scheduled; the next
		// start shows that preventPickup true alone gives one task.
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
		start("preventPickup: true");
		assertEquals(1, server.getScheduler().getPendingTasks().size());
	}

	@Test
	public void explosionThrowsTheBlastedBlocksUnlessTheWorldIsDisabled() throws Exception {
		// disabledWorlds is a YAML flow list; the explosion in the world named nether below throws
		// nothing.
		start("useItemStacks: true", "useFallingBlocks: true", "preventPickup: true", "fallingBlocksVanish: true",
				"vanishDelayMS: 60000", "disabledWorlds: [nether]");
		Block wool = world.getBlockAt(2, 1, 0);
		wool.setType(Material.WOOL);
		// Data 14 must come through as the item's durability and as the falling block's data.
		wool.setData((byte) 14);
		call(new EntityExplodeEvent(mob(world, EntityType.CREEPER), Arrays.asList(wool)));
		Item item = items().get(0);
		assertEquals(Material.WOOL, item.getItemStack().getType());
		assertEquals(14, item.getItemStack().getDurability());
		assertTrue(splosion.getItmList().containsKey(item));
		FallingBlock block = world.getEntitiesByClass(FallingBlock.class).get(0);
		assertEquals(Material.WOOL, block.getMaterial());
		assertEquals(14, block.getBlockData());
		assertTrue(splosion.getFbList().containsKey(block));
		// Twelve blasted blocks add only 10 items and 10 falling blocks, so the test expects at
		// most 10 of each per explosion: 1 + 10 in all.
		call(new EntityExplodeEvent(mob(world, EntityType.CREEPER), Collections.nCopies(12, wool)));
		assertEquals(1 + 10, items().size());
		assertEquals(1 + 10, world.getEntitiesByClass(FallingBlock.class).size());

		World nether = server.createWorld("nether");
		call(new EntityExplodeEvent(mob(nether, EntityType.CREEPER), Arrays.asList(wool)));
		// Only the creeper that mob() added to the nether is there, so nothing was thrown.
		assertEquals(1, nether.getEntities().size());
	}

	@Test
	public void mobDeathThrowsHeadAndBodyByChance() throws Exception {
		start(BURSTS);
		die(EntityType.PIG);
		// A pig's burst gives 1 + 5 + 2 + 5 = 13 items, the first being its head: a skull of
		// durability 3 named Pig Skull and owned by MHF_Pig.
		assertEquals(1 + 5 + 2 + 5, items().size());
		ItemStack head = items().get(0).getItemStack();
		assertEquals(Material.SKULL_ITEM, head.getType());
		assertEquals(3, head.getDurability());
		assertEquals("Pig Skull", head.getItemMeta().getDisplayName());
		assertEquals("MHF_Pig", ((SkullMeta) head.getItemMeta()).getOwner());

		// Removing from the stub's live entity list takes the pig's items out of the world before
		// the zombie dies.
		world.getEntities().removeAll(items());
		die(EntityType.ZOMBIE);
		// A zombie gives 1 + 7 = 8 items, none with the pig head's durability 3, and each is a
		// stack of one.
		assertEquals(1 + 7, items().size());
		for (Item item : items()) {
			assertTrue(item.getItemStack().getDurability() != 3);
			assertEquals(1, item.getItemStack().getAmount());
		}

		start("mobExplodeChance: 0");
		die(EntityType.PIG);
		assertTrue(items().isEmpty());
	}

	@Test
	public void mobExplodeChanceIsOutOfAHundredRolls() throws Exception {
		start("mobExplodeChance: 1");
		for (int i = 0; i < 10000; i++) {
			die(EntityType.CREEPER);
		}
		// With chance 1, 10000 deaths should burst about 100 times; the item count stands for
		// bursts, as the message says, so each creeper burst is expected to leave one item, and
		// the bounds 50 to 150 allow for chance.
		assertTrue("bursts: " + items().size(), items().size() > 50 && items().size() < 150);
	}

	@Test
	public void onlyThrownItemsAreKeptFromPickup() throws Exception {
		start(BURSTS);
		die(EntityType.CREEPER);
		Item thrown = items().get(0);
		// A thrown item is refused both to a player and to an inventory, and after these attempts
		// it is gone from the world.
		assertTrue(call(new PlayerPickupItemEvent(thrown)).isCancelled());
		assertTrue(call(new InventoryPickupItemEvent(thrown)).isCancelled());
		assertFalse(world.getEntities().contains(thrown));

		Item dropped = world.dropItem(new Location(world, 0, 1, 0, 0, 0), new ItemStack(Material.STONE, 1));
		// A plain drop is not in the tracked map, so its pickup goes ahead and it stays.
		assertFalse(call(new InventoryPickupItemEvent(dropped)).isCancelled());
		assertTrue(world.getEntities().contains(dropped));
	}

	@Test
	public void landedBlocksAreClearedAndExpiredItemsRemoved() throws Exception {
		start("useFallingBlocks: true", "fallingBlocksVanish: true", "vanishDelayMS: 60000");
		Block rock = world.getBlockAt(2, 1, 0);
		rock.setType(Material.STONE);
		call(new EntityExplodeEvent(mob(world, EntityType.CREEPER), Arrays.asList(rock)));
		// The stub explosion leaves the block in place, so it is cleared by hand and does not stop
		// the thrown block.
		rock.setType(Material.AIR);
		FallingBlock block = world.getEntitiesByClass(FallingBlock.class).get(0);
		// Ticks until the stub's physics lands it; on landing, FallingBlock.land sets the block
		// where it stopped.
		while (!block.isOnGround()) {
			server.tick();
		}
		// Three more ticks give the plugin's task time to run; after them the landed block is air
		// again and the entity and its map entry are gone.
		for (int i = 0; i < 3; i++) {
			server.tick();
		}
		assertEquals(Material.AIR, block.getLocation().getBlock().getType());
		assertFalse(world.getEntities().contains(block));
		assertTrue(splosion.getFbList().isEmpty());

		// A new start with vanishDelayMS 0, so a thrown item expires at the first timer run.
		start("mobExplodeChance: 100", "preventPickup: true", "vanishDelayMS: 0");
		die(EntityType.CREEPER);
		Item item = items().get(0);
		for (int i = 0; i < 3; i++) {
			server.tick();
		}
		// It is not on the ground, so it was removed for its age and not for landing.
		assertFalse(item.isOnGround());
		assertFalse(world.getEntities().contains(item));
		assertTrue(splosion.getItmList().isEmpty());
	}

	@Test
	public void disableRemovesTrackedItems() throws Exception {
		start(BURSTS);
		die(EntityType.PIG);
		// Disabling removes the pig's tracked items from the world.
		server.getPluginManager().disablePlugin(plugin);
		assertTrue(items().isEmpty());
	}
}
