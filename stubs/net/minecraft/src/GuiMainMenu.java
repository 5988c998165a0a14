// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class GuiMainMenu extends GuiScreen {
	public void initGui() {
		int y = height / 4 + 48;
		controlList.add(new GuiButton(1, width / 2 - 100, y, "Singleplayer"));
		controlList.add(new GuiButton(2, width / 2 - 100, y + 24, "Multiplayer"));
		controlList.add(new GuiButton(3, width / 2 - 100, y + 48, "Mods and Texture Packs"));
		controlList.add(new GuiButton(4, width / 2 - 100, y + 84, "Quit Game"));
	}

	/** Multiplayer needs a game server, which is not rebuilt. */
	protected void actionPerformed(GuiButton button) {
		if (button.id == 1) {
			mc.playerController = new PlayerControllerSP(mc);
			mc.startWorld("World1");
		}
		if (button.id == 3) mc.displayGuiScreen(new GuiTexturePacks(this));
		if (button.id == 4) mc.shutdown();
	}
}
