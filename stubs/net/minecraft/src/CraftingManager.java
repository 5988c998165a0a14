// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftingManager {
	private static final CraftingManager instance = new CraftingManager();
	private List<IRecipe> recipes = new ArrayList<IRecipe>();

	public static CraftingManager getInstance() {
		return instance;
	}

	/** The pattern rows first, then pairs of a character and its Block, Item or ItemStack. */
	void addRecipe(ItemStack result, Object[] args) {
		String pattern = "";
		int width = 0;
		int height = 0;
		int i = 0;
		// Only separate String rows are read here, unlike the game's method, which also takes the
		// rows as one String[] argument.
		for (; args[i] instanceof String; i++, height++) {
			width = ((String) args[i]).length();
			pattern += args[i];
		}
		Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
		for (; i < args.length; i += 2) {
			keys.put((Character) args[i], toStack(args[i + 1]));
		}
		ItemStack[] items = new ItemStack[width * height];
		for (int j = 0; j < items.length; j++) {
			items[j] = keys.get(pattern.charAt(j));
		}
		recipes.add(new ShapedRecipes(width, height, items, result));
	}

	void addShapelessRecipe(ItemStack result, Object[] args) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (Object arg : args) {
			items.add(toStack(arg));
		}
		recipes.add(new ShapelessRecipes(result, items));
	}

	private static ItemStack toStack(Object arg) {
		if (arg instanceof Block) return new ItemStack((Block) arg);
		if (arg instanceof Item) return new ItemStack((Item) arg);
		return (ItemStack) arg;
	}
}
