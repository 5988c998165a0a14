/*
 * Checks, without starting the game, the helpers the jobs rely on: command splitting, lookup of
 * private members by either name, and the scroll bar's clamping, paging and dragging.
 */
package MCP;

import static org.junit.Assert.*;

import net.minecraft.src.CraftingManager;
import net.minecraft.src.ItemStack;
import net.minecraft.src.StringTranslate;

import org.junit.Test;

/** Rules the jobs rest on that need no running game: command splitting, member look-up, scrolling. */
public class RulesTest {

	@Test
	public void splitCommandTakesTheWordAfterTheSlashAndTheRest() {
		assertArrayEquals(new String[]{"tp", "10 64 10"}, ApiTools.splitCommand("/tp 10 64 10"));
		assertArrayEquals(new String[]{"help"}, ApiTools.splitCommand("/help"));
		assertNull(ApiTools.splitCommand("hello /tp"));
	}

	@Test
	public void privateMembersAreFoundUnderEitherNameElseNull() throws Exception {
		assertNotNull(ApiTools.getPrivateField(StringTranslate.class, "b", "translateTable").get(StringTranslate.getInstance()));
		// The two names may come in either order; the first that exists wins.
		assertNotNull(ApiTools.getPrivateField(StringTranslate.class, "translateTable", "b"));
		assertNull(ApiTools.getPrivateField(StringTranslate.class, "b", "c"));
		assertNotNull(ApiTools.getPrivateMethod(CraftingManager.class, "a", "addRecipe", ItemStack.class, Object[].class));
		// A matching name with the wrong parameter types counts as not found.
		assertNull(ApiTools.getPrivateMethod(CraftingManager.class, "a", "addRecipe", ItemStack.class));
	}

	@Test
	public void scrollKeepsTheWindowInTheDocumentAndPagesAndDrags() {
		ApiVerticalScroll scroll = new ApiVerticalScroll(1, 0, 10, 20, 100); // a window of 100
		scroll.setWindowLengthTrackClickModifier(20);
		// windowPos = min(max(0, 0), 60 - 100) = -40.
		scroll.setDocumentLength(60);
		assertEquals(-40, scroll.getWindowPos()); // shorter than the window
		// The thumb is 100 * 100 / 400 = 25 long and its top is at 10 + 0 = 10.
		scroll.setDocumentLength(400); // the thumb: 25 long at the top
		// y 100 is below the thumb at 10 to 35, so the bar pages down by 0 + 100 - 20 = 80.
		assertTrue(scroll.mousePressed(null, 5, 100));
		assertEquals(80, scroll.getWindowPos());
		// The thumb top is now 10 + 80 * 100 / 400 = 30, so y 10 is above it: 80 - 100 + 20 = 0.
		scroll.mousePressed(null, 5, 10);
		assertEquals(0, scroll.getWindowPos());
		// The four pages give 80, 160, 240 and 320, and the last is clamped to 400 - 100.
		for (int i = 0; i < 4; i++) scroll.mousePressed(null, 5, 109);
		assertEquals(300, scroll.getWindowPos()); // at most the document less the window
		scroll.mousePressed(null, 5, 90); // on the thumb, 85 to 110
		// Grabbed 5 below the thumb top at 85, so the drag gives (40 - 5 - 10) * 400 / 100 = 100.
		scroll.drawButton(null, 5, 40);
		assertEquals(100, scroll.getWindowPos());
		scroll.mouseReleased(5, 40);
		scroll.drawButton(null, 5, 0);
		assertEquals(100, scroll.getWindowPos());
		// x 30 lies outside the 20-wide bar, so the press is refused and nothing moves.
		assertFalse(scroll.mousePressed(null, 30, 50));
	}
}
