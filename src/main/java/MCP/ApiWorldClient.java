package MCP;

import net.minecraft.src.NetClientHandler;
import net.minecraft.src.WorldClient;

/**
 * The multiplayer world ApiCore swaps in for the game's.
 */
public class ApiWorldClient extends WorldClient {

	public ApiWorldClient(NetClientHandler netclienthandler, long seed, int dimension) {
		super(netclienthandler, seed, dimension);
	}
}
