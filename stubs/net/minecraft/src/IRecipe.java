// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public interface IRecipe {
	int getRecipeSize();
}
