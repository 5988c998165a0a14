/*
 * Thin facade handed to mods: it lists loaded mods, prints chat messages, and forwards
 * texture-slot and ID requests to the core's ID manager, copying a registered tile into the game
 * atlas at once.
 */
package MCP;

import java.util.List;

import net.minecraft.client.Minecraft;

public class ApiController {
	private ApiCore core;
	
	public ApiController(ApiCore core) {
		this.core = core;
	}
	
	public Minecraft mc() {
		return core;
	}
	
	public String[] getModList() {
		List<Mod> mods = core.modMgr.getMods();
		String[] modList = new String[mods.size()];
		
		for (int i=0; i<modList.length; i++) {
			Mod mod = mods.get(i);
			// Each entry packs name, author and description, separated by newlines.
			modList[i] = mod.getModName() + "\n" + mod.getModAuthor() + "\n" + mod.getModDescription();
		}
		
		return modList;
	}
	
    public void printc(String text) {
    	// Chat output is dropped while no in-game GUI exists.
    	if (core.ingameGUI != null) {
    		core.ingameGUI.addChatMessage(text);
    	}
    }
	
    /**
     * Only a positive index gets its tile copied into the item atlas; -1 is returned unchanged
     * when no slot is free.
     */
    public int registerItemIcon(String image, int tileID) {
    	int iconIndex = core.idMgr.getItemIconIndex();
    	if (iconIndex > 0) {
    		core.idMgr.updateTexture("/gui/items.png", iconIndex, image, tileID);
    	}
    	
    	return iconIndex;
    }
    
    public int registerBlockTexture(String image, int tileID) {
    	int textureIndex = core.idMgr.getBlockTextureIndex();
    	if (textureIndex > 0) {
    		core.idMgr.updateTexture("/terrain.png", textureIndex, image, tileID);
    	}
    	
    	return textureIndex;
    }
    
    public int getItemID(Class<?> cls) {
    	return core.idMgr.getItemID(cls);
    }
    public int getBlockID(Class<?> cls) {
    	return core.idMgr.getBlockID(cls);
    }
    public int getBlockItemID(Class<?> cls) {
    	return core.idMgr.getBlockItemID(cls);
    }
}
