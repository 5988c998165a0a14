// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.HashMap;
import java.util.Map;

public class FurnaceRecipes {
	private static final FurnaceRecipes instance = new FurnaceRecipes();
	/**
	 * Starts empty, unlike the game's, which registers its own smelting recipes.
	 */
	private final Map<Integer, ItemStack> smeltingList = new HashMap<Integer, ItemStack>();

	public static FurnaceRecipes smelting() {
		return instance;
	}

	public void addSmelting(int id, ItemStack result) {
		smeltingList.put(id, result);
	}

	public ItemStack getSmeltingResult(int id) {
		return smeltingList.get(id);
	}
}
