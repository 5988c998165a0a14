package MCP;

import net.minecraft.src.Block;
import net.minecraft.src.Material;

/**
 * A plain block with a public constructor, for mods and for the ID manager's placeholder.
 */
public class BlockBase extends Block {

	public BlockBase(int id, Material material) {
		super(id, material);
	}
}
