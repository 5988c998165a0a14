/*
 * Furnace block that uses the API furnace tile entity, with the stock hardness, sound and name,
 * and a light level when lit.
 */
package MCP;

import net.minecraft.src.BlockFurnace;
import net.minecraft.src.TileEntity;

public class ApiBlockFurnace extends BlockFurnace {

	public ApiBlockFurnace(int id, boolean active) {
		super(id, active);
		
        setHardness(3.5F);
        setStepSound(soundStoneFootstep);       
        if (active) setLightValue(0.875F);
        setBlockName("furnace");
	}

    /**
     * Creates the API furnace tile entity.
     */
    protected TileEntity getBlockEntity()
    {
        return new ApiTileEntityFurnace();
    }

}
