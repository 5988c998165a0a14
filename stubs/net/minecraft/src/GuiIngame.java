// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class GuiIngame extends Gui {
	public final List<String> chatMessageList = new ArrayList<String>();

	public void addChatMessage(String message) {
		chatMessageList.add(message);
	}
}
