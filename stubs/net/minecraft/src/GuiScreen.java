// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
	protected Minecraft mc;
	public int width;
	public int height;
	protected List controlList = new ArrayList();
	protected FontRenderer fontRenderer;
	private GuiButton selectedButton;

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		for (Object button : controlList) {
			((GuiButton) button).drawButton(mc, mouseX, mouseY);
		}
	}

	/** Escape closes the screen. */
	protected void keyTyped(char typedChar, int keyCode) {
		if (keyCode == 1) mc.displayGuiScreen(null);
	}

	/**
	 * No click sound is played here, unlike the game, which plays one before actionPerformed.
	 */
	protected void mouseClicked(int x, int y, int mouseButton) {
		if (mouseButton != 0) return;
		for (Object button : controlList) {
			if (((GuiButton) button).mousePressed(mc, x, y)) {
				selectedButton = (GuiButton) button;
				actionPerformed(selectedButton);
			}
		}
	}

	protected void mouseMovedOrUp(int x, int y, int mouseButton) {
		if (selectedButton != null && mouseButton == 0) {
			selectedButton.mouseReleased(x, y);
			selectedButton = null;
		}
	}

	protected void actionPerformed(GuiButton button) {
	}

	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		controlList.clear();
		initGui();
	}

	public void initGui() {
	}

	public void updateScreen() {
	}

	public void drawDefaultBackground() {
		drawRect(0, 0, width, height, 0xff000000);
	}
}
