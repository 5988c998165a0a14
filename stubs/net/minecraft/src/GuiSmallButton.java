// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class GuiSmallButton extends GuiButton {
	public GuiSmallButton(int id, int x, int y, String text) {
		super(id, x, y, 150, 20, text);
	}
}
