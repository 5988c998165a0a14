// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.HashMap;
import java.util.Map;

public class TileEntity {
	private static Map<String, Class<? extends TileEntity>> nameToClassMap = new HashMap<String, Class<? extends TileEntity>>();
	private static Map<Class<? extends TileEntity>, String> classToNameMap = new HashMap<Class<? extends TileEntity>, String>();

	static {
		nameToClassMap.put("Furnace", TileEntityFurnace.class);
		classToNameMap.put(TileEntityFurnace.class, "Furnace");
	}
}
