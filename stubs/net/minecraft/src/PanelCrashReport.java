// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.PrintWriter;
import java.io.StringWriter;

public class PanelCrashReport extends Panel {
	public final TextArea text = new TextArea();

	public PanelCrashReport(UnexpectedThrowable unexpectedthrowable) {
		StringWriter trace = new StringWriter();
		unexpectedthrowable.exception.printStackTrace(new PrintWriter(trace));
		setLayout(new BorderLayout());
		// Only the description and stack trace are shown, unlike the game's panel, which adds more
		// around them.
		text.setText(unexpectedthrowable.description + "\n\n" + trace);
		text.setEditable(false);
		add(text, "Center");
	}
}
