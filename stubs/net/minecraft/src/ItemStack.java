// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class ItemStack {
	public int itemID;
	public int stackSize;

	public ItemStack(Block block) {
		this(block.blockID, 1);
	}

	public ItemStack(Item item) {
		this(item.shiftedIndex, 1);
	}

	public ItemStack(int id, int size) {
		itemID = id;
		stackSize = size;
	}
}
