// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class Block {
	public static final Block[] blocksList = new Block[256];
	public static final StepSound soundStoneFootstep = new StepSound("stone");
	public static Block stoneOvenIdle = new BlockFurnace(61, false);
	public static Block stoneOvenActive = new BlockFurnace(62, true);

	public final int blockID;
	public final Material blockMaterial;
	public float blockHardness;
	public StepSound stepSound = soundStoneFootstep;
	public int lightValue;
	public String blockName;

	/** Takes slot id of blocksList; an occupied slot is refused. */
	public Block(int id, Material material) {
		if (blocksList[id] != null) {
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + blocksList[id]);
		}
		// The game's constructor also fills per-ID tables such as opacity and block bounds; this
		// stub records only ID and material.
		blockID = id;
		blockMaterial = material;
		blocksList[id] = this;
	}

	public Block setHardness(float hardness) {
		blockHardness = hardness;
		return this;
	}

	public Block setStepSound(StepSound sound) {
		stepSound = sound;
		return this;
	}

	public Block setLightValue(float light) {
		lightValue = (int) (15.0F * light);
		return this;
	}

	public Block setBlockName(String name) {
		blockName = "tile." + name;
		return this;
	}
}
