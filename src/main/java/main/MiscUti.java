/*
 * Builds the items dropped for an entity type: makeHead gives a player skull whose owner name
 * comes from getHeadType, and makeBody gives a set of item stacks. Both switch over EntityType. A
 * type with no case makes getHeadType return null, so makeHead returns null and callers must check
 * for it, while makeBody returns an empty set. Passing a null type to either switch throws a
 * NullPointerException.
 */
package main;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class MiscUti {

	public static ItemStack makeHead(EntityType type) {
		// Damage value 3 selects the player-head variant of SKULL_ITEM, the only variant whose
		// owner can be set.
		ItemStack head = new ItemStack(Material.SKULL_ITEM,1,(short)3);
		SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
		
		String owner = MiscUti.getHeadType(type);
		
		// For example, CREEPER has no case in getHeadType, so no head is made even though makeBody
		// still gives a creeper skull.
		if(owner == null || owner.equals(""))
			return null;
				
		// The display name is built from type.getName(), so it depends on that value for the given
		// type.
		meta.setDisplayName(type.getName() + " Skull");
		meta.setOwner(owner);
		
		head.setItemMeta(meta);
			
		return head;
	}
		
	/**
	 * Several types share one owner name: ZOMBIE_VILLAGER, ILLUSIONER, VINDICATOR and VILLAGER all
	 * map to the same string, and VEX maps to the same string as GHAST.
	 */
	public static String getHeadType(EntityType type) {
		switch (type) {
		case ZOMBIE_VILLAGER:
			return "MHF_Villager";
		case VEX:
			return "MHF_Ghast";
		case ILLUSIONER:
			return "MHF_Villager";
		case VINDICATOR:
			return "MHF_Villager";
		case SPIDER:
			return "MHF_Spider";
		case SLIME:
			return "MHF_Slime";
		case GHAST:
			return "MHF_Ghast";
		case PIG_ZOMBIE:
			return "MHF_Pig";
		case ENDERMAN:
			return "MHF_Enderman";
		case CAVE_SPIDER:
			return "MHF_CaveSpider";
		case BLAZE:
			return "MHF_Blaze";
		case MAGMA_CUBE:
			return "MHF_LavaSlime";
		case WITHER:
			return "MHF_Herobrine";
		case WITCH:
			return "MHF_TNT";
		case PIG:
			return "MHF_Pig";
		case SHEEP:
			return "MHF_Sheep";
		case COW:
			return "MHF_Cow";
		case CHICKEN:
			return "MHF_Chicken";
		case SQUID:
			return "MHF_Squid";
		case MUSHROOM_COW:
			return "MHF_MushroomCow";
		case IRON_GOLEM:
			return "MHF_Golem";
		case VILLAGER:
			return "MHF_Villager";
		// Any type without a case, such as SKELETON or ZOMBIE, returns null, which makeHead treats
		// as "no head".
		default:
			return null;
		}
	}
	
	/**
	 * Returns a new set on each call, so callers may change it freely. Because it is a HashSet,
	 * two equal stacks would merge into one, but in every case shown the stacks in the set have
	 * different materials or damage values.
	 */
	public static HashSet<ItemStack> makeBody(EntityType type) {
		
		HashSet<ItemStack> retVal = new HashSet<>();
		
		switch (type) {
		case VEX:
			retVal.add(new ItemStack(Material.SPIDER_EYE, 3));
			retVal.add(new ItemStack(Material.SHIELD, 1));
			retVal.add(new ItemStack(Material.ELYTRA, 1));
			break;
		case ZOMBIE_VILLAGER:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 10));
			retVal.add(new ItemStack(Material.EMERALD, 3));
			retVal.add(new ItemStack(Material.ENCHANTED_BOOK, 10));
			break;
		case WITHER_SKELETON:
			retVal.add(new ItemStack(Material.BONE, 10));
			// Skull damage values used here are 0 skeleton, 1 wither skeleton, 2 zombie and 4
			// creeper.
			retVal.add(new ItemStack(Material.SKULL_ITEM, 1, (short) 1));
			break;
		case ILLUSIONER:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 10));
			retVal.add(new ItemStack(Material.TOTEM, 3));
			break;
		case VINDICATOR:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 10));
			retVal.add(new ItemStack(Material.TOTEM, 3));
			break;
		case CREEPER:
			retVal.add(new ItemStack(Material.SKULL_ITEM, 1, (short) 4));
			break;
		case SKELETON:
			retVal.add(new ItemStack(Material.BONE, 10));
			retVal.add(new ItemStack(Material.SKULL_ITEM, 1, (short) 0));
			break;
		case SPIDER:
			retVal.add(new ItemStack(Material.FERMENTED_SPIDER_EYE, 9));
			retVal.add(new ItemStack(Material.WEB, 3));
			retVal.add(new ItemStack(Material.STRING, 10));
			break;
		case ZOMBIE:
			retVal.add(new ItemStack(Material.SKULL_ITEM, 1, (short) 2));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 7));
			break;
		case SLIME:
			retVal.add(new ItemStack(Material.SLIME_BLOCK, 1));
			retVal.add(new ItemStack(Material.SLIME_BALL, 5));
			break;
		case GHAST:
			retVal.add(new ItemStack(Material.GHAST_TEAR, 25));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 10));
			retVal.add(new ItemStack(Material.FERMENTED_SPIDER_EYE, 5));
			break;
		case PIG_ZOMBIE:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 5));
			retVal.add(new ItemStack(Material.GOLD_NUGGET, 10));
			retVal.add(new ItemStack(Material.GOLD_INGOT, 3));
			break;
		case ENDERMAN:
			retVal.add(new ItemStack(Material.EYE_OF_ENDER, 5));
			retVal.add(new ItemStack(Material.ENDER_PEARL, 5));
			break;
		case CAVE_SPIDER:
			retVal.add(new ItemStack(Material.SPIDER_EYE, 1));
			retVal.add(new ItemStack(Material.WEB, 3));
			retVal.add(new ItemStack(Material.STRING, 10));
			break;
		case BLAZE:
			retVal.add(new ItemStack(Material.BLAZE_POWDER, 10));
			retVal.add(new ItemStack(Material.BLAZE_ROD, 1));
			break;
		case MAGMA_CUBE:
			retVal.add(new ItemStack(Material.FIREWORK_CHARGE, 10));
			retVal.add(new ItemStack(Material.MAGMA_CREAM, 5));
			break;
		case WITHER:
			retVal.add(new ItemStack(Material.OBSIDIAN, 10));
			// The amount of 3 gives this type three wither skeleton skulls in one stack.
			retVal.add(new ItemStack(Material.SKULL_ITEM, 3, (short) 1));
			break;
		case WITCH:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 5));
			retVal.add(new ItemStack(Material.POTION, 3));
			retVal.add(new ItemStack(Material.SPIDER_EYE, 5));
			break;
		case PIG:
			retVal.add(new ItemStack(Material.PORK, 5));
			retVal.add(new ItemStack(Material.LEATHER, 2));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 5));
			break;
		case SHEEP:
			retVal.add(new ItemStack(Material.MUTTON, 5));
			retVal.add(new ItemStack(Material.WOOL, 10));
			break;
		case COW:
			retVal.add(new ItemStack(Material.LEATHER, 5));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 5));
			break;
		case CHICKEN:
			retVal.add(new ItemStack(Material.FEATHER, 20));
			retVal.add(new ItemStack(Material.EGG, 2));
			break;
		case SQUID:
			retVal.add(new ItemStack(Material.INK_SACK, 15));
			break;
		case MUSHROOM_COW:
			retVal.add(new ItemStack(Material.LEATHER, 5));
			retVal.add(new ItemStack(Material.BROWN_MUSHROOM, 5));
			retVal.add(new ItemStack(Material.RED_MUSHROOM, 2));
			break;
		case IRON_GOLEM:
			retVal.add(new ItemStack(Material.IRON_INGOT, 10));
			retVal.add(new ItemStack(Material.IRON_NUGGET, 15));
			break;
		case VILLAGER:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, 10));
			retVal.add(new ItemStack(Material.EMERALD, 6));
			break;
		// Unlisted types get an empty set rather than null, so a caller can loop over the result
		// without a check.
		default:
			break;
		}
		
		return retVal;
	}
}
