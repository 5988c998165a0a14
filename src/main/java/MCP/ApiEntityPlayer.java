package MCP;

import net.minecraft.client.Minecraft;
import net.minecraft.src.EntityPlayerSP;
import net.minecraft.src.Session;
import net.minecraft.src.World;

public class ApiEntityPlayer extends EntityPlayerSP {

	private ApiCore mc;
	
	public ApiEntityPlayer(Minecraft minecraft, World world, Session session, int i) {
		super(minecraft, world, session, i);
		mc = (ApiCore)minecraft;
	}

    /**
     * In single-player, the chat key opens ApiGuiChat when no screen is shown. Otherwise mods may
     * consume the key before the game sees it.
     */
    public void handleKeyPress(int i, boolean flag)
    {
        if(flag && mc.currentScreen == null && !mc.isMultiplayerWorld() && i == mc.gameSettings.keyBindChat.keyCode)
        {
            mc.displayGuiScreen(new ApiGuiChat());
            return;
        }
        if (mc.modMgr.onKeyPress(i, flag)) {
        	return;
        }
        super.handleKeyPress(i, flag);
    }
    
	
    public void sendChatMessage(String message)
    {
    	// parse and forward all commands to the mod manager
    	String[] cmd = ApiTools.splitCommand(message);
    	
    	// A message that is not a command (null) is dropped. Nothing is sent anywhere but to the
    	// mods.
    	if (cmd != null) {
        	String param = "";
        	if (cmd.length > 1) param = cmd[1];
        	mc.modMgr.onConsoleCommand(cmd[0], param);
        }
    }

	public void teleportTo(double x, double y, double z) {
        Mod.log((new StringBuilder()).append("*** Teleport to ").append(x).append(", ").append(y).append(", ").append(z).toString());
		// Pitch is reset to 0 and motion is zeroed, so no velocity carries over.
		this.setLocationAndAngles(x, y, z, this.rotationYaw, 0.0f);
    	this.motionX = this.motionY = this.motionZ = 0.0D;
	}
}
