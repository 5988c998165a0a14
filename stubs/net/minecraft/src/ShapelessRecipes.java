// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.List;

public class ShapelessRecipes implements IRecipe {
	public final ItemStack recipeOutput;
	public final List<ItemStack> recipeItems;

	public ShapelessRecipes(ItemStack output, List<ItemStack> items) {
		recipeOutput = output;
		recipeItems = items;
	}

	public int getRecipeSize() {
		return recipeItems.size();
	}
}
