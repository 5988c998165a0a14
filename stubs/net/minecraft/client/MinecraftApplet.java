// Stand-in for the host game's class, not the game's code: only the type is used.
package net.minecraft.client;

public class MinecraftApplet {
}
