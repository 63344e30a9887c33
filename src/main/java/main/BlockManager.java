/*
 * Runs repeatedly to clear the falling blocks and dropped items tracked in splosion's two maps,
 * which key each entity to an expiry time in milliseconds. An entity is removed once it lands or
 * its time passes, and a landed falling block also turns its resting block to air.
 */
package main;

import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;

public class BlockManager implements Runnable{
	
	private splosion plugin = null;
	
	public BlockManager(splosion plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		
		HashSet<Entity> removed = new HashSet<>();
		for(final FallingBlock fb : splosion.getFbList().keySet()){
			
			if (fb.isOnGround()) {
				fb.getLocation().getBlock().setType(Material.AIR);
				removed.add(fb);
				fb.remove();
			}
			else if(System.currentTimeMillis() >= splosion.getFbList().get(fb)){
				removed.add(fb);
				fb.remove();
			}
		}
		
		// Map entries are deleted only after the loop, so the key set is never changed while it is
		// being iterated.
		for(Entity e : removed)
			splosion.getFbList().remove(e);
		removed.clear();
		
		for(final Item itm : splosion.getItmList().keySet()){
			
			if (itm.isOnGround()) {
				itm.remove();
				removed.add(itm);						
			}
			else if(System.currentTimeMillis() >= splosion.getItmList().get(itm)){
				itm.remove();
				removed.add(itm);
			}
		}
		
		for(Entity e : removed)
			splosion.getItmList().remove(e);
		removed.clear();
	}
}
