// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

/** Text is not drawn: the renderer is not rebuilt. */
public class FontRenderer {
	public void drawStringWithShadow(String text, int x, int y, int color) {
	}
}
