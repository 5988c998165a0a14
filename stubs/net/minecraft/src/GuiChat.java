// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class GuiChat extends GuiScreen {
	protected String message = "";

	/** Enter sends the typed text and closes, Escape closes, Backspace deletes. */
	protected void keyTyped(char typedChar, int keyCode) {
		if (keyCode == 1) {
			mc.displayGuiScreen(null);
		}
		else if (keyCode == 28) {
			String text = message.trim();
			if (text.length() > 0) mc.thePlayer.sendChatMessage(text);
			mc.displayGuiScreen(null);
		}
		else if (keyCode == 14) {
			if (message.length() > 0) message = message.substring(0, message.length() - 1);
		}
		else if (typedChar >= ' ') {
			message += typedChar;
		}
	}
}
