// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public class EntityPlayerSP extends EntityPlayer {
	protected Minecraft mc;
	public final boolean[] keysDown = new boolean[256];

	public EntityPlayerSP(Minecraft mc, World world, Session session, int dimension) {
		super(world);
		this.mc = mc;
		this.dimension = dimension;
	}

	/** The game's own use of a key: movement keys are held while down. */
	public void handleKeyPress(int key, boolean pressed) {
		keysDown[key] = pressed;
	}

	/** A single-player world has no server to send chat to. */
	public void sendChatMessage(String message) {
	}
}
