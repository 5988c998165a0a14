package MCP;

import java.io.File;

import net.minecraft.src.World;
import net.minecraft.src.WorldProvider;

/**
 * The single-player world ApiCore swaps in for the game's.
 */
public class ApiWorld extends World {

	public ApiWorld(World world, WorldProvider provider) {
		super(world, provider);
	}

	public ApiWorld(File dir, String name, long seed) {
		super(dir, name, seed);
	}
}
