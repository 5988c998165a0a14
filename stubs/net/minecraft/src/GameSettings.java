// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class GameSettings {
	public boolean anaglyph = false;
	public KeyBinding keyBindChat = new KeyBinding("key.chat", 20);
}
