// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public class PlayerControllerSP extends PlayerController {
	public PlayerControllerSP(Minecraft mc) {
		super(mc);
	}
}
