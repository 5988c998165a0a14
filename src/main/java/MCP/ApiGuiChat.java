/*
 * Chat screen that discards the first key it receives, then handles every later key as normal
 * chat.
 */
package MCP;

import net.minecraft.src.GuiChat;

public class ApiGuiChat extends GuiChat {

	private boolean ignoreFirstInputEvent = true;

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		if (ignoreFirstInputEvent) {
			ignoreFirstInputEvent = false;
			return;
		}
		super.keyTyped(typedChar, keyCode);
	}
}
