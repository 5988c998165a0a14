// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class EntityPlayer extends Entity {
	public int health = 20;
	public InventoryPlayer inventory = new InventoryPlayer();

	public EntityPlayer(World world) {
		super(world);
	}
}
