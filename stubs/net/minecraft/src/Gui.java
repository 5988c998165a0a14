// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

/** Drawing does nothing: the renderer is not rebuilt. */
public class Gui {
	protected void drawRect(int x1, int y1, int x2, int y2, int color) {
	}

	public void drawString(FontRenderer fontrenderer, String text, int x, int y, int color) {
		fontrenderer.drawStringWithShadow(text, x, y, color);
	}
}
