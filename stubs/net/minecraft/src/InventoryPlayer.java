// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class InventoryPlayer {
	public ItemStack[] mainInventory = new ItemStack[36];
	public int currentItem = 0;

	public ItemStack getCurrentItem() {
		return mainInventory[currentItem];
	}
}
