// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class TileEntityFurnace extends TileEntity {
	/** Ticks an item burns for; the game's one fuel here is coal. */
	protected int getItemBurnTime(ItemStack stack) {
		if (stack == null) return 0;
		return stack.itemID == Item.coal.shiftedIndex ? 1600 : 0;
	}
}
