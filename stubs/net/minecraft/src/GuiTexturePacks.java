// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class GuiTexturePacks extends GuiScreen {
	private final GuiScreen parent;

	public GuiTexturePacks(GuiScreen parent) {
		this.parent = parent;
	}

	public void initGui() {
		controlList.add(new GuiSmallButton(6, width / 2 + 4, height - 48, "Done"));
	}

	protected void actionPerformed(GuiButton button) {
		if (button.id == 6) mc.displayGuiScreen(parent);
	}
}
