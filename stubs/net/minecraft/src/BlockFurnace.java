// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class BlockFurnace extends Block {
	public final boolean isActive;

	public BlockFurnace(int id, boolean active) {
		super(id, Material.rock);
		isActive = active;
	}

	protected TileEntity getBlockEntity() {
		return new TileEntityFurnace();
	}
}
