/*
 * Single-player player that gives mods first refusal on key presses, opens the API chat screen for
 * the chat key, and routes chat commands to the mod manager.
 */
package MCP;

import net.minecraft.client.Minecraft;
import net.minecraft.src.EntityPlayerSP;
import net.minecraft.src.Session;
import net.minecraft.src.World;

public class ApiEntityPlayer extends EntityPlayerSP {

	private ApiCore core;
	
	public ApiEntityPlayer(Minecraft minecraft, World world, Session session, int dimension) {
		super(minecraft, world, session, dimension);
		core = (ApiCore)minecraft;
	}

    public void handleKeyPress(int keyCode, boolean pressed)
    {
        // The chat key is intercepted only when no screen is open and the world isn't multiplayer,
        // before mods see the key.
        if(pressed && core.currentScreen == null && !core.isMultiplayerWorld() && keyCode == core.gameSettings.keyBindChat.keyCode)
        {
            core.displayGuiScreen(new ApiGuiChat());
            return;
        }
        if (core.modMgr.onKeyPress(keyCode, pressed)) {
        	return;
        }
        super.handleKeyPress(keyCode, pressed);
    }
    
	
    public void sendChatMessage(String message)
    {
    	// parse and forward all commands to the mod manager
    	String[] cmd = ApiTools.splitCommand(message);
    	
    	if (cmd != null) {
        	String param = "";
        	if (cmd.length > 1) param = cmd[1];
        	core.modMgr.onConsoleCommand(cmd[0], param);
        }
    }

	public void teleportTo(double x, double y, double z) {
        Mod.log("*** Teleport to " + x + ", " + y + ", " + z);
		// Pitch is reset to level and velocity zeroed so leftover motion doesn't carry the player
		// past the target.
		this.setLocationAndAngles(x, y, z, this.rotationYaw, 0.0f);
    	this.motionX = this.motionY = this.motionZ = 0.0D;
	}
}
