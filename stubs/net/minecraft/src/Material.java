// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class Material {
	public static final Material rock = new Material();
}
