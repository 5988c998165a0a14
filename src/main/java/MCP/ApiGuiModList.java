/*
 * Scrollable screen that lists the loaded mods, with buttons for texture packs and for returning
 * to the previous screen. initGui builds the buttons and the scroll bar, splits each mod string
 * from the controller at newlines into name, author and description lines, and gives the scroll
 * bar the total content height. drawScreen lays the entries out from the top, shifted up by the
 * scroll position, and draws only the lines that fall inside the visible band.
 */
package MCP;

import net.minecraft.src.GuiButton;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.GuiSmallButton;
import net.minecraft.src.GuiTexturePacks;

public class ApiGuiModList extends GuiScreen {

	private GuiScreen lastScreen;

	private ApiController api;

	private ApiVerticalScroll scroll;

	private String[][] mods;

	private int minY = 20;

	private int maxY = 0;


	public ApiGuiModList(GuiScreen screen, ApiController api) {
		lastScreen = screen;
		this.api = api;
	}

	public void initGui() {
		controlList.add(new GuiSmallButton(11, width / 2 - 154, height - 48, "Texturepacks"));
		controlList.add(new GuiSmallButton(12, width / 2 + 4, height - 48, "Done"));

		controlList.add(scroll = new ApiVerticalScroll(13, width - 32, 20, 20, height - 76));
		scroll.setWindowLengthTrackClickModifier(20);

		String[] tmpMods = api.getModList();
		mods = new String[tmpMods.length][];

		// Content height is a fixed 28, plus 34 per mod (three 10-pixel lines and a 4-pixel gap),
		// plus 10 for each line beyond three. For example, mods of 3 and 5 lines give 28 + 68 + 20
		// = 116.
		int length = 28 + 34 * tmpMods.length;
		for (int i = 0; i < mods.length; i++) {
			mods[i] = tmpMods[i].split("\n");
			length += 10 * (mods[i].length - 3);
		}
		scroll.setDocumentLength(length);

		// Lower edge of the list area is 66 pixels above the bottom, which keeps it clear of the
		// buttons at height - 48.
		maxY = height - 66;
	}

	protected void actionPerformed(GuiButton button) {
		if (!button.enabled) return;

		if (button.id == 11) {
			mc.displayGuiScreen(new GuiTexturePacks(this));
		}
		if (button.id == 12) {
			mc.displayGuiScreen(lastScreen);
		}
	}

	private void drawBoundString(String text, int x, int y, int color) {
		// A line is drawn only when its y lies between minY and maxY + 10. Lines scrolled outside
		// that band are skipped.
		if (y > minY - 1 && y < maxY + 11)
			drawString(fontRenderer, text, x, y, color);
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		drawDefaultBackground();

		// A negative scroll position is treated as 0, so the list never moves down past its start.
		int y = minY - Math.max(scroll.getWindowPos(), 0);
		drawBoundString("Mods loaded:", 20, y, 0xffffff);
		y += 14;

		// The loop stops once y passes the visible band. The extra y += 4 step puts a gap between
		// entries.
		for (int i = 0; i < mods.length && y < maxY + 11; i++, y += 4) {
			drawBoundString("Mod:", 20, y, 0xdfdfdf);
			drawBoundString(mods[i][0], 90, y, 0xffff7f);
			y += 10;

			drawBoundString("Author:", 20, y, 0xdfdfdf);
			drawBoundString(mods[i][1], 90, y, 0x5fdf5f);
			y += 10;

			drawBoundString("Description:", 20, y, 0xdfdfdf);
			for (int j = 2; j < mods[i].length; j++) {
				drawBoundString(mods[i][j], 90, y, 0xbfbfbf);
				y += 10;
			}
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
