package MCP;

import net.minecraft.src.ItemStack;
import net.minecraft.src.TileEntityFurnace;

/**
 * Furnace that burns what the mods name as fuel, besides the game's own fuels.
 */
public class ApiTileEntityFurnace extends TileEntityFurnace {

	public ApiTileEntityFurnace() {
	}

	protected int getItemBurnTime(ItemStack stack) {
		int burnTime = super.getItemBurnTime(stack);
		if (burnTime == 0 && stack != null) {
			burnTime = ((ApiCore) ApiCore.mc()).modMgr.onAddFuel(stack.itemID);
		}
		return burnTime;
	}
}
