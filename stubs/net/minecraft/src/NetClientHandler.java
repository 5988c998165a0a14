// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/** The connection to a game server, which is not rebuilt: what is sent is kept in sentMessages. */
public class NetClientHandler {
	private final Minecraft mc;
	private WorldClient worldClient;
	public final List<String> sentMessages = new ArrayList<String>();

	public NetClientHandler(Minecraft mc) {
		this.mc = mc;
	}

	/** The server accepted the login: the client shows a new world of this connection. */
	public void handleLogin(long seed, int dimension) {
		worldClient = new WorldClient(this, seed, dimension);
		mc.changeWorld1(worldClient);
	}

	public void handleBlockChange(int x, int y, int z, int id) {
		worldClient.setBlock(x, y, z, id);
	}

	public void addToSendQueue(String message) {
		sentMessages.add(message);
	}
}
