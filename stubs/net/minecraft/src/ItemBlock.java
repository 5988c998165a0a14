// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class ItemBlock extends Item {
	public final int blockID;

	public ItemBlock(int id) {
		super(id);
		blockID = id + 256;
	}
}
