// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public class PlayerControllerMP extends PlayerController {
	private NetClientHandler field_9438_k;

	public PlayerControllerMP(Minecraft mc, NetClientHandler netclienthandler) {
		super(mc);
		field_9438_k = netclienthandler;
	}

	public EntityPlayer func_4087_b(World world) {
		return new EntityClientPlayerMP(mc, world, mc.session, field_9438_k);
	}
}
