// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class Item {
	public static final Item[] itemsList = new Item[32000];
	public static final Item coal = new Item(7);

	public final int shiftedIndex;

	/** Item IDs follow the 256 block IDs: this item takes slot 256 + id. */
	public Item(int id) {
		shiftedIndex = 256 + id;
		itemsList[shiftedIndex] = this;
	}
}
