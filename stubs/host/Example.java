// The example start, a Bukkit server's part played with the stand-in in stubs/: it enables the
// plugin, fires the events it handles, ticks, disables it, and prints what each step left.
package host;

import java.util.Arrays;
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
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	private static final Server server = new Server();
	private static final World world = server.createWorld("world");
	private static List<FallingBlock> thrown;

	public static void main(String[] args) throws Exception {
		PluginManager plugins = server.getPluginManager();
		JavaPlugin plugin = plugins.loadPlugin();
		plugins.enablePlugin(plugin);

		Location origin = new Location(world, 0.5, 1, 0.5, 0, 0);
		List<Block> blasted = Arrays.asList(world.getBlockAt(2, 1, 0), world.getBlockAt(-2, 1, 0));
		for (Block block : blasted) {
			block.setType(Material.WOOL);
		}
		plugins.callEvent(new EntityExplodeEvent(new LivingEntity(origin, EntityType.CREEPER), blasted));
		for (Block block : blasted) {
			block.setType(Material.AIR);
		}
		thrown = world.getEntitiesByClass(FallingBlock.class);
		report("a creeper blew up 2 wool blocks");

		for (EntityType type : new EntityType[] { EntityType.PIG, EntityType.ZOMBIE }) {
			plugins.callEvent(new EntityDeathEvent(new LivingEntity(origin, type)));
		}
		report("a pig and a zombie died");

		Item item = world.getEntitiesByClass(Item.class).get(0);
		PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(item);
		plugins.callEvent(pickup);
		InventoryPickupItemEvent hopper = new InventoryPickupItemEvent(item);
		plugins.callEvent(hopper);
		report("player pickup cancelled: " + pickup.isCancelled() + ", hopper's: " + hopper.isCancelled());

		int ticks = 0;
		while (world.getEntities().size() > 3) { // till only the creeper, pig and zombie are left
			server.tick();
			ticks++;
		}
		report(ticks + " ticks later");
		plugins.disablePlugin(plugin);
		report("disabled");
	}

	/** A block placed is where a thrown block landed and is not air. */
	private static void report(String step) {
		int placed = 0;
		for (FallingBlock block : thrown) {
			placed += block.isOnGround() && block.getLocation().getBlock().getType() != Material.AIR ? 1 : 0;
		}
		System.out.println(step + ": " + world.getEntitiesByClass(Item.class).size() + " items, "
				+ world.getEntitiesByClass(FallingBlock.class).size() + " falling blocks, " + placed + " blocks placed");
	}
}
