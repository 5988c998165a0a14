/*
 * Multiplayer client player that lets mods consume key presses and chat commands before the stock
 * client handling.
 */
package MCP;

import net.minecraft.client.Minecraft;
import net.minecraft.src.EntityClientPlayerMP;
import net.minecraft.src.NetClientHandler;
import net.minecraft.src.Session;
import net.minecraft.src.World;

public class ApiEntityPlayerMP extends EntityClientPlayerMP {

	private ApiCore core;
	
	public ApiEntityPlayerMP(Minecraft minecraft, World world, Session session, NetClientHandler nethandler) {
		super(minecraft, world, session, nethandler);
		core = (ApiCore)minecraft;
	}

    public void handleKeyPress(int keyCode, boolean pressed)
    {
        // A true result from the mod manager swallows the key.
        if (core.modMgr.onKeyPress(keyCode, pressed)) return;
        super.handleKeyPress(keyCode, pressed);
    }
    
	
    public void sendChatMessage(String message)
    {
    	// commands not handled by a mod are sent on to the server
    	String[] cmd = ApiTools.splitCommand(message);
    	if (cmd != null) {
        	String param = "";
        	if (cmd.length > 1) param = cmd[1];
        	// A command that a mod handles stays local; anything else, including non-command text,
        	// goes to the server as usual.
        	if (core.modMgr.onConsoleCommand(cmd[0], param)) return;
        }
    	super.sendChatMessage(message);
    }
}
