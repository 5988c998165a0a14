/*
 * Main menu that opens a mod list, draws a version line near the top-left corner and disables the
 * button at index 1 of the control list.
 */
package MCP;

import net.minecraft.src.GuiButton;
import net.minecraft.src.GuiMainMenu;

public class ApiGuiMainMenu extends GuiMainMenu {

	private ApiController api;

	public ApiGuiMainMenu(ApiController api) {
		super();
		this.api = api;
	}

	public void initGui() {
		super.initGui();
		((GuiButton) controlList.get(1)).enabled = false;
	}

	protected void actionPerformed(GuiButton button) {
		// Button id 3 opens the mod list instead of running the default action. The menu passes
		// itself so that Done returns here.
		if (button.id == 3) {
			mc.displayGuiScreen(new ApiGuiModList(this, api));
		}
		else {
			super.actionPerformed(button);
		}
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		super.drawScreen(mouseX, mouseY, partialTicks);
		String message = "Dorvin mod system v1.1";
		drawString(fontRenderer, message, 2, 14, 0x707070);
	}
}
