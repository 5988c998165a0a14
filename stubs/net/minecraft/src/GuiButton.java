// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
	public int id;
	public int xPosition;
	public int yPosition;
	protected int width;
	protected int height;
	public String displayString;
	public boolean enabled = true;

	public GuiButton(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}

	public GuiButton(int id, int x, int y, int width, int height, String text) {
		this.id = id;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
		this.displayString = text;
	}

	/**
	 * Draws a flat rectangle with left-placed text, unlike the game, which draws the button
	 * texture with centered text.
	 */
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		drawRect(xPosition, yPosition, xPosition + width, yPosition + height, enabled ? 0xff808080 : 0xff404040);
		drawString(mc.fontRenderer, displayString, xPosition + 4, yPosition + (height - 8) / 2, 0xffffff);
	}

	/** True when the button is enabled and under the mouse. */
	public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
		return enabled && mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width
				&& mouseY < yPosition + height;
	}

	public void mouseReleased(int mouseX, int mouseY) {
	}
}
