// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps its blocks by coordinates; terrain, saving and entities are not rebuilt. */
public class World {
	public final File worldFile;
	public final String field_9431_w;
	public final long randomSeed;
	public final WorldProvider worldProvider;
	public boolean multiplayerWorld = false;
	public boolean field_1033_r;
	private final Map<List<Integer>, Integer> blocks = new HashMap<List<Integer>, Integer>();

	public World(File savesFolder, String name, long seed) {
		this(savesFolder, name, seed, new WorldProvider());
	}

	public World(World from, WorldProvider provider) {
		this(from.worldFile, from.field_9431_w, from.randomSeed, provider);
	}

	protected World(File savesFolder, String name, long seed, WorldProvider provider) {
		worldFile = savesFolder;
		field_9431_w = name;
		randomSeed = seed;
		worldProvider = provider;
		field_1033_r = savesFolder == null || !new File(savesFolder, name).exists();
	}

	public int getBlockId(int x, int y, int z) {
		Integer id = blocks.get(Arrays.asList(x, y, z));
		return id == null ? 0 : id;
	}

	public boolean setBlock(int x, int y, int z, int id) {
		blocks.put(Arrays.asList(x, y, z), id);
		// Always true in this stub, which stores any coordinates; the game's World returns false
		// for coordinates outside its height or range.
		return true;
	}
}
