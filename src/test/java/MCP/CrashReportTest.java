/*
 * Checks that an exception thrown during a game tick swaps the frame's only component for the
 * game's crash report panel, whose text carries the exception and the mod manager's tick frame.
 */
package MCP;

import static org.junit.Assert.*;

import java.awt.Frame;

import net.minecraft.src.PanelCrashReport;

import org.junit.Test;

import MCP.sub.mod_Folder;

/** Job 16: an error in a tick replaces the canvas with the crash report. */
public class CrashReportTest {

	@Test
	public void anErrorInATickShowsTheCrashReport() throws Exception {
		TestGame.start(false);
		// The assertions below expect this message back as an IllegalStateException raised from
		// the folder mod's tick.
		mod_Folder.crash = "a mod failed in its tick";
		Frame frame = Frame.getFrames()[0];
		// Polls up to 200 times, 50 ms apart, so the report has about ten seconds to appear.
		TestGame.waitFor(() -> frame.getComponentCount() == 1 && frame.getComponent(0) instanceof PanelCrashReport);
		String report = ((PanelCrashReport) frame.getComponent(0)).text.getText();
		assertTrue(report.contains("java.lang.IllegalStateException: a mod failed in its tick"));
		assertTrue(report.contains("MCP.ApiModManager.onTick"));
	}
}
