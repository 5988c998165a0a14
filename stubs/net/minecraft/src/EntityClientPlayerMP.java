// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public class EntityClientPlayerMP extends EntityPlayerSP {
	public NetClientHandler sendQueue;

	public EntityClientPlayerMP(Minecraft mc, World world, Session session, NetClientHandler netclienthandler) {
		super(mc, world, session, 0);
		sendQueue = netclienthandler;
	}

	public void sendChatMessage(String message) {
		sendQueue.addToSendQueue(message);
	}
}
