// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class WorldClient extends World {
	private NetClientHandler sendQueue;

	public WorldClient(NetClientHandler netclienthandler, long seed, int dimension) {
		super(null, "MpServer", seed, dimension == -1 ? new WorldProviderHell() : new WorldProvider());
		sendQueue = netclienthandler;
		multiplayerWorld = true;
	}
}
