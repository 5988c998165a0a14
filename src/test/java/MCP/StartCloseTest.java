/*
 * Starts the game without a mods jar and checks how the arguments are read: a name, a session ID,
 * and a host:port split at the colon. It also checks the window size and that shutdown tells the
 * mods, then lets the game's main thread end.
 */
package MCP;

import static org.junit.Assert.*;

import java.awt.Frame;

import net.minecraft.src.GuiMainMenu;

import org.junit.Test;

import MCP.sub.mod_Folder;

/** Job 1: the start from the arguments, and the shutdown. No mods folder here, which is no error. */
public class StartCloseTest {

	@Test
	public void startsFromTheArgumentsAndShutsDown() throws Exception {
		ApiCore core = TestGame.start(false, "Alice", "secret", "localhost:25565");
		assertEquals("Alice", core.session.username);
		assertEquals("secret", core.session.sessionId);
		assertEquals("localhost", core.serverName);
		assertEquals(25565, core.serverPort);
		assertEquals(TestGame.gameDir, core.mcDataDir);
		assertTrue(core.currentScreen instanceof ApiGuiMainMenu);
		Frame frame = Frame.getFrames()[0];
		assertEquals("Minecraft", frame.getTitle());
		assertEquals(1024, frame.getComponent(0).getWidth());
		assertEquals(576, frame.getComponent(0).getHeight());

		// Closing the screen with no world open brings the main menu back instead of an empty
		// screen.
		TestGame.run(() -> core.displayGuiScreen(null));
		assertTrue(core.currentScreen instanceof ApiGuiMainMenu); // no world
		core.shutdown();
		// The folder mod records the ending as its first entry once shutdown has run.
		assertEquals("ending", mod_Folder.heard.get(0));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Waits up to ten seconds for the main thread, so the check below does not race its
			// end.
			if (thread.getName().equals("Minecraft main thread")) thread.join(10000);
		}
		assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("Minecraft main thread")));
	}
}
