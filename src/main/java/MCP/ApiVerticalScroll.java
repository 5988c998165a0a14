package MCP;

import net.minecraft.client.Minecraft;
import net.minecraft.src.GuiButton;

/**
 * Vertical scroll bar. The track stands for the window onto a document, so the window is as long
 * as the bar is high. Dragging the thumb moves the window with the mouse; a click on the track
 * above or below the thumb pages by the window length less the track click modifier.
 */
public class ApiVerticalScroll extends GuiButton {

	private int documentLength = 0;

	private int windowPos = 0;

	private int trackClickModifier = 0;

	/** Mouse y less the thumb's top while the thumb is dragged, else -1. */
	private int dragOffset = -1;

	public ApiVerticalScroll(int id, int x, int y, int width, int height) {
		super(id, x, y, width, height, "");
	}

	public void setDocumentLength(int length) {
		documentLength = length;
		setWindowPos(windowPos);
	}

	public void setWindowLengthTrackClickModifier(int modifier) {
		trackClickModifier = modifier;
	}

	/**
	 * The window's top in the document. Negative when the document is shorter than the window.
	 */
	public int getWindowPos() {
		return windowPos;
	}

	private void setWindowPos(int pos) {
		windowPos = Math.min(Math.max(pos, 0), documentLength - height);
	}

	private int thumbLength() {
		return documentLength > height ? height * height / documentLength : height;
	}

	private int thumbTop() {
		return documentLength > height ? yPosition + windowPos * height / documentLength : yPosition;
	}

	public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
		if (!super.mousePressed(mc, mouseX, mouseY)) return false;

		int top = thumbTop();
		if (mouseY < top) {
			setWindowPos(windowPos - height + trackClickModifier);
		}
		else if (mouseY >= top + thumbLength()) {
			setWindowPos(windowPos + height - trackClickModifier);
		}
		else {
			dragOffset = mouseY - top;
		}
		return true;
	}

	public void mouseReleased(int mouseX, int mouseY) {
		dragOffset = -1;
	}

	/**
	 * Called each frame with the mouse position; a drag follows the mouse here.
	 */
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		if (dragOffset >= 0) {
			setWindowPos((mouseY - dragOffset - yPosition) * documentLength / height);
		}
		drawRect(xPosition, yPosition, xPosition + width, yPosition + height, 0xff202020);
		int top = thumbTop();
		drawRect(xPosition + 1, top, xPosition + width - 1, top + thumbLength(), 0xffa0a0a0);
	}
}
