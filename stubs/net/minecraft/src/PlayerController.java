// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

/** Turns the player's clicks into changes of the world; combat is not rebuilt. */
public class PlayerController {
	protected final Minecraft mc;

	public PlayerController(Minecraft mc) {
		this.mc = mc;
	}

	/** Makes the player of a new world. */
	public EntityPlayer func_4087_b(World world) {
		return new EntityPlayerSP(mc, world, mc.session, world.worldProvider.worldType);
	}

	/** Left click on an entity. */
	public void func_6472_b(EntityPlayer player, Entity entity) {
	}

	/** Right click on an entity. */
	public void func_6475_a(EntityPlayer player, Entity entity) {
	}

	/** Left button held on a block: it breaks at once. */
	public void sendBlockRemoving(int x, int y, int z, int side) {
		sendBlockRemoved(x, y, z, side);
	}

	/** Places the held block beside the clicked side. */
	public boolean sendPlaceBlock(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side) {
		if (stack == null || stack.itemID >= 256 || Block.blocksList[stack.itemID] == null) return false;
		int[][] offsets = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
		int[] offset = offsets[side];
		return world.setBlock(x + offset[0], y + offset[1], z + offset[2], stack.itemID);
	}

	public boolean sendBlockRemoved(int x, int y, int z, int side) {
		World world = mc.theWorld;
		if (world.getBlockId(x, y, z) == 0) return false;
		return world.setBlock(x, y, z, 0);
	}
}
