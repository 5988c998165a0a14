/*
 * Starts the game once with the mods jar and checks each mod-system job against the live game.
 * Calls that touch game state go through TestGame.run or call, which queue them on the game thread
 * and wait. All tests share one game, one set of mods and the static records in mod_Test and
 * mod_Folder. So they look only at what they add, for example events after a saved size, or they
 * clear mod_Folder.heard first.
 */
package MCP;

import static MCP.TestGame.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.src.*;

import org.junit.BeforeClass;
import org.junit.Test;

import MCP.sub.mod_Folder;

/**
 * Jobs 2 to 15 of the mod system, and the rules they rest on, through the running game with the
 * test mods.
 */
public class JobsTest {
	/**
	 * Shared by every test; set once by startGame before any test runs.
	 */
	static ApiCore core;

	@BeforeClass
	public static void startGame() throws Exception {
		core = TestGame.start(true, "Tester");
	}

	@Test
	public void modsLoadFromTheJarThenTheClassFolderWithTheirTranslations() {
		List<Mod> mods = core.modMgr.getMods();
		// The jar's mod comes before the class-folder mod, so mod_Test is asked first and can
		// consume an event before mod_Folder hears it.
		assertEquals(2, mods.size()); // mod_Indirect and mod_Broken are skipped
		assertTrue(mods.get(0) instanceof mod_Test);
		assertTrue(mods.get(1) instanceof mod_Folder);
		assertEquals("Hallo", StringTranslate.getInstance().translateKey("test.greeting"));
	}

	@Test
	public void modsHearTheLifeCycleInOrder() throws Exception {
		// These three are recorded during start-up, before the first tick, so they lead the list
		// whichever test runs first.
		assertEquals(Arrays.asList("blocks", "recipes", "started"), mod_Test.events.subList(0, 3));
		waitFor(() -> mod_Test.events.contains("tick"));
		startWorld();
		assertTrue(mod_Test.events.contains("gameStarted"));
		joinServer();
		// Leaving the joined server with changeWorld1(null) is what makes the mods hear the game
		// ending.
		run(() -> core.changeWorld1(null));
		assertTrue(mod_Test.events.contains("gameEnding"));
	}

	@Test
	public void idsAreHandedOutAndKeptInTheGameFolder() throws Exception {
		assertEquals(1000, mod_Test.itemID);
		assertEquals(1, mod_Test.blockID);
		// mod_Test asks for the block ID and builds its block before asking for the block-item ID,
		// so slot 1 is already taken.
		assertEquals(2, mod_Test.blockItemID); // block 1 was taken by then
		Properties ids = new Properties();
		ids.load(new FileReader(new File(core.mcDataDir, "idMaps.dat")));
		assertEquals("1000", ids.getProperty("net.minecraft.src.Item"));
		assertEquals("1", ids.getProperty("net.minecraft.src.Block"));
		// The block-item ID 2 is also handed out from the block table, while index 1 of the item
		// table holds the ItemBlock of the mod's block at ID 1.
		assertTrue(Item.itemsList[1] instanceof ItemBlock);
	}

	@Test
	public void idsComeFromTheMapElseTheFirstFreeSlot() throws Exception {
		File map = new File(gameDir, "rule.dat");
		FileWriter writer = new FileWriter(map);
		writer.write("java.lang.String=1234\njava.lang.Integer=junk\n");
		writer.close();
		// A fresh manager on the same core, so it sees the slots the running game already uses.
		ApiBlockAndItemManager ids = new ApiBlockAndItemManager(core);
		ids.loadIDMap(map);
		assertEquals(1234, ids.getItemID(String.class));
		assertEquals(1001, ids.getItemID(Integer.class)); // unparsable: the next free; 1000 is the mod's
		int reserved = ids.getBlockItemID(Long.class);
		// Blocks 1 and 2 are the mod's, so 3 is the first free slot.
		assertEquals(3, reserved);
		// 3 is reserved now, so the plain block ID moves on to 4.
		assertEquals(4, ids.getBlockID(Short.class));
		ids.saveIDMap(map);
		ApiBlockAndItemManager next = new ApiBlockAndItemManager(core);
		next.loadIDMap(map);
		// A second manager loading the saved file gets the same IDs, which shows both the readable
		// and the first-free IDs were written out.
		assertEquals(1001, next.getItemID(Integer.class));
		assertEquals(3, next.getBlockItemID(Long.class));
		// Clears the slot reserved above so the fill below decides the answer alone.
		Block.blocksList[3] = null;
		int none = call(() -> {
			Block[] before = Block.blocksList.clone();
			// Runs on the game thread and puts the furnace block in every slot from 1 to 127. The
			// finally block restores the table so later tests see the real blocks.
			Arrays.fill(Block.blocksList, 1, 128, Block.stoneOvenIdle); // no block ID left
			try {
				return ids.getBlockItemID(Float.class);
			} finally {
				System.arraycopy(before, 0, Block.blocksList, 0, before.length);
			}
		});
		assertEquals(-1, none);
	}

	/** Pixel (x, y) of slot of a 16-tile-wide atlas, as RGBA. */
	private static int[] pixel(ByteBuffer atlas, int slot, int x, int y) {
		// The atlas is 256 pixels wide, 16 tiles of 16 per row, 4 bytes per pixel. For slot 38 at
		// (0, 0): row 38/16 = 2 gives y 32, column 38%16 = 6 gives x 96, so the offset is (32 *
		// 256 + 96) * 4 = 33152.
		int at = ((slot / 16 * 16 + y) * 256 + slot % 16 * 16 + x) * 4;
		return new int[]{atlas.get(at) & 0xff, atlas.get(at + 1) & 0xff, atlas.get(at + 2) & 0xff, atlas.get(at + 3) & 0xff};
	}

	@Test
	public void texturesCopyTheTileIntoTheNextFreeSlotUntilNoneIsLeft() throws Exception {
		assertEquals(38, (int) call(() -> core.api.registerItemIcon("/MCP/tiles.png", 3)));
		// While this flag is set the copied tile is recoloured. It is cleared again so the later
		// registrations keep their colours.
		core.gameSettings.anaglyph = true;
		assertEquals(45, (int) call(() -> core.api.registerItemIcon("/MCP/tiles.png", 1)));
		core.gameSettings.anaglyph = false;
		ByteBuffer items = call(() -> texture("/gui/items.png"));
		// Tile 3 has red 0x20 + 0x40 * 3 = 0xe0. Green is x * 16 and blue is y * 16, so (15, 9)
		// gives 240 and 144.
		assertArrayEquals(new int[]{0xe0, 0, 0, 0xff}, pixel(items, 38, 0, 0));
		assertArrayEquals(new int[]{0xe0, 15 * 16, 9 * 16, 0xff}, pixel(items, 38, 15, 9));
		int r = 0x60, g = 8 * 16, b = 4 * 16; // tile 1 at (8, 4), recoloured
		// Tile 1 at (8, 4) has r 96, g 128, b 64. That gives (2880 + 7552 + 704) / 100 = 111,
		// (2880 + 8960) / 100 = 118, and (2880 + 4480) / 100 = 73.
		int[] anaglyph = {(r * 30 + g * 59 + b * 11) / 100, (r * 30 + g * 70) / 100, (r * 30 + b * 70) / 100, 0xff};
		assertArrayEquals(anaglyph, pixel(items, 45, 8, 4));
		// Slot 39 was never written, so its pixel stays all zero.
		assertArrayEquals(new int[]{0, 0, 0, 0}, pixel(items, 39, 0, 0));
		int claimed = call(() -> {
			int count = 0;
			while (core.api.registerBlockTexture("/MCP/tiles.png", 0) > 0) count++;
			return count;
		});
		assertEquals(107, claimed); // the free terrain slots, then -1
		assertEquals(-1, (int) call(() -> core.api.registerBlockTexture("/MCP/tiles.png", 0)));
		assertEquals(46, (int) call(() -> core.api.registerItemIcon("/MCP/missing.png", 0))); // printed, not drawn
	}

	@Test
	@SuppressWarnings("unchecked")
	public void recipesAreAddedAndSortedShapedFirstLargerFirst() throws Exception {
		// The recipe list is private in CraftingManager, so it is read through either of its two
		// names.
		List<IRecipe> recipes = (List<IRecipe>) ApiTools.getPrivateField(CraftingManager.class, "b", "recipes")
				.get(CraftingManager.getInstance());
		assertEquals(4, recipes.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(i < 2 ? ShapedRecipes.class : ShapelessRecipes.class, recipes.get(i).getClass());
			// mod_Test adds shapeless 1, shaped 1, shapeless 3 and shaped 4, in that order.
			// Sorting puts shaped before shapeless and larger before smaller, giving 4, 1, 3, 1.
			assertEquals(new int[]{4, 1, 3, 1}[i], recipes.get(i).getRecipeSize());
		}
		assertEquals(mod_Test.item.shiftedIndex, FurnaceRecipes.smelting().getSmeltingResult(mod_Test.blockID).itemID);
		assertEquals(mod_Test.blockID, FurnaceRecipes.smelting().getSmeltingResult(mod_Test.item.shiftedIndex).itemID);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void furnaceIsTheApiFurnaceThatAsksTheModsForFuel() throws Exception {
		assertTrue(Block.blocksList[61] instanceof ApiBlockFurnace);
		assertSame(Block.blocksList[62], Block.stoneOvenActive);
		ApiTileEntityFurnace furnace = (ApiTileEntityFurnace) ((ApiBlockFurnace) Block.stoneOvenIdle).getBlockEntity();
		// TileEntity's two private name maps must both point at the API furnace, one from
		// "Furnace" to the class and one back.
		Map<String, Class<?>> names = (Map<String, Class<?>>) ApiTools.getPrivateField(TileEntity.class, "a", "nameToClassMap").get(null);
		Map<Class<?>, String> classes = (Map<Class<?>, String>) ApiTools.getPrivateField(TileEntity.class, "b", "classToNameMap").get(null);
		assertEquals(ApiTileEntityFurnace.class, names.get("Furnace"));
		assertEquals("Furnace", classes.get(ApiTileEntityFurnace.class));
		// Coal gets its burn time from the game's own fuels, so the mods are not asked.
		assertEquals(1600, furnace.getItemBurnTime(new ItemStack(Item.coal)));
		// The game gives 0 for the mod item, so onAddFuel answers with 250.
		assertEquals(250, furnace.getItemBurnTime(new ItemStack(mod_Test.item)));
		assertEquals(0, furnace.getItemBurnTime(new ItemStack(mod_Test.block)));
		// The game's lookup gives 0 for a null stack, and the stack != null guard keeps the mods
		// from being asked.
		assertEquals(0, furnace.getItemBurnTime(null));
	}

	@Test
	public void mainMenuOpensTheModListThatScrolls() throws Exception {
		run(() -> core.displayGuiScreen(new GuiMainMenu()));
		ApiGuiMainMenu menu = (ApiGuiMainMenu) core.currentScreen;
		assertFalse(buttons(menu).get(1).enabled);
		assertTrue(call(() -> drawnText(menu)).contains("Dorvin mod system v1.1"));
		run(() -> menu.actionPerformed(buttons(menu).get(2)));
		ApiGuiModList list = (ApiGuiModList) core.currentScreen;
		assertEquals(Arrays.asList("Mods loaded:", "Mod:", "Test mod", "Author:", "Tester", "Description:", "First line",
				"Second line", "Mod:", "Folder mod", "Author:", "Folder", "Description:", "From the class folder"),
				call(() -> drawnText(list)));
		// Shrinking the screen makes the list longer than its track, so the scroll bar has room to
		// move.
		run(() -> list.setWorldAndResolution(core, 320, 120)); // a track of 44 over a document of 106
		ApiVerticalScroll scroll = (ApiVerticalScroll) buttons(list).get(2);
		// A press below the thumb pages down: 0 + 44, less the list's track click modifier, gives
		// 24.
		assertTrue(scroll.mousePressed(core, 320 - 30, 63));
		assertEquals(24, scroll.getWindowPos());
		assertFalse(call(() -> drawnText(list)).contains("Mods loaded:"));
		run(() -> list.actionPerformed(buttons(list).get(0)));
		assertTrue(core.currentScreen instanceof GuiTexturePacks);
		run(() -> list.actionPerformed(buttons(list).get(1)));
		assertTrue(core.currentScreen instanceof ApiGuiMainMenu);
	}

	/**
	 * Types the whole string in one game-thread task. Each character goes to the open chat screen,
	 * and a newline also carries key code 28 so it sends the line.
	 */
	private static void type(String keys) throws Exception {
		run(() -> {
			for (char key : keys.toCharArray()) {
				((ApiGuiChat) core.currentScreen).keyTyped(key, key == '\n' ? 28 : 0);
			}
		});
	}

	@Test
	public void singlePlayerChatSendsCommandsToTheModsOnly() throws Exception {
		startWorld();
		run(() -> core.thePlayer.handleKeyPress(20, true));
		assertTrue(core.currentScreen instanceof ApiGuiChat);
		type("t/tp 4 5 6\n"); // the chat key's own 't' is dropped
		// The chat screen closes once the line is sent.
		assertNull(core.currentScreen);
		assertTrue(mod_Test.events.contains("command tp 4 5 6"));
		int heard = mod_Test.events.size();
		run(() -> core.thePlayer.handleKeyPress(20, true));
		type("thello\n");
		// A line without a leading slash is no command, so the mods hear nothing and the event
		// count stays the same.
		assertEquals(heard, mod_Test.events.size());
	}

	@Test
	public void multiplayerChatSendsOnWhatNoModHandles() throws Exception {
		NetClientHandler net = joinServer();
		run(() -> {
			core.thePlayer.sendChatMessage("/tp 1 2 3");
			core.thePlayer.sendChatMessage("/home now");
			core.thePlayer.sendChatMessage("hello");
		});
		// mod_Test consumes "/tp", so it never reaches the server. "/home now" is handled by no
		// mod and is sent on, and plain chat is sent unchanged.
		assertEquals(Arrays.asList("/home now", "hello"), net.sentMessages);
		assertTrue(mod_Folder.heard.contains("command home"));
		assertFalse(mod_Folder.heard.contains("command tp")); // the first mod took it
	}

	@Test
	public void keysGoToTheModsFirstInBothWorlds() throws Exception {
		startWorld();
		// The first pass runs in the single-player world; joinServer at its end makes the second
		// pass run in the multiplayer world with a new player.
		for (int world = 0; world < 2; world++) {
			EntityPlayerSP player = core.thePlayer;
			mod_Folder.heard.clear();
			run(() -> {
				player.handleKeyPress(30, true);
				player.handleKeyPress(31, true);
			});
			// mod_Test consumes key 30, so the player never records it as down. Key 31 passes
			// through mod_Test, reaches the folder mod and then the player.
			assertFalse(player.keysDown[30]);
			assertTrue(player.keysDown[31]);
			assertEquals(Arrays.asList("key 31"), mod_Folder.heard);
			joinServer();
		}
	}

	@Test
	public void clicksGoToTheModsFirstThroughBothControllers() throws Exception {
		startWorld();
		for (int world = 0; world < 2; world++) {
			EntityPlayerSP player = core.thePlayer;
			PlayerController controller = core.playerController;
			// The stack in the first main-inventory slot is the one handed to the mods as
			// withItem.
			ItemStack held = player.inventory.mainInventory[0] = new ItemStack(mod_Test.block);
			Entity other = new Entity(core.theWorld);
			int from = mod_Test.events.size();
			mod_Folder.heard.clear();
			core.theWorld.setBlock(1, 2, 3, mod_Test.blockID);
			// While this is set, every click mod_Test hears is consumed, so the game skips its own
			// handling.
			mod_Test.consumeClicks = true;
			run(() -> {
				controller.func_6472_b(player, other);
				assertEquals(Arrays.asList(player, other, held),
						Arrays.asList(mod_Test.clickPlayer, mod_Test.clickTarget, mod_Test.clickItem));
				controller.func_6475_a(player, other);
				controller.sendBlockRemoving(1, 2, 3, 1);
				assertSame(mod_Test.block, mod_Test.clickTarget);
				// The consumed left click left the block in place.
				assertEquals(mod_Test.blockID, core.theWorld.getBlockId(1, 2, 3));
				// Placing returns true when a mod consumed the click, even though nothing was
				// placed.
				assertTrue(controller.sendPlaceBlock(player, core.theWorld, held, 1, 2, 3, 0));
				mod_Test.consumeClicks = false;
				// Now nothing is consumed, so the game places the block above on side 1 and then
				// removes the one at (1, 2, 3), telling the mods first.
				controller.sendPlaceBlock(player, core.theWorld, held, 1, 2, 3, 1);
				controller.sendBlockRemoving(1, 2, 3, 1);
			});
			assertEquals(Arrays.asList("entityLeft", "entityRight", "blockLeft 1 2 3", "blockRight 1 2 3",
					"blockRight 1 2 3", "blockLeft 1 2 3", "destroyed 1 2 3"),
					mod_Test.events.subList(from, mod_Test.events.size()));
			assertSame(mod_Test.block, mod_Test.clickTarget); // told before the removal
			assertEquals(Arrays.asList("blockLeft"), mod_Folder.heard); // the first mod took the others
			assertEquals(0, core.theWorld.getBlockId(1, 1, 3)); // placing below was the mod's
			assertEquals(mod_Test.blockID, core.theWorld.getBlockId(1, 3, 3));
			assertEquals(0, core.theWorld.getBlockId(1, 2, 3));
			joinServer();
		}
	}

	@Test
	public void worldsAndPlayersAreTheApiKinds() throws Exception {
		startWorld();
		assertTrue(core.playerController instanceof ApiPlayerController);
		assertTrue(core.thePlayer instanceof ApiEntityPlayer);
		World world = core.theWorld;
		assertTrue(world instanceof ApiWorld);
		// The single-player world keeps its saves under the game folder.
		assertEquals(new File(core.mcDataDir, "saves"), world.worldFile);
		assertEquals("World1", world.field_9431_w);
		run(() -> core.usePortal());
		assertEquals(ApiWorld.class, core.theWorld.getClass());
		assertTrue(core.theWorld.worldProvider instanceof WorldProviderHell);
		// Travelling through the portal keeps the ApiWorld class and the world's seed. A second
		// trip goes back to the plain provider.
		assertEquals(world.randomSeed, core.theWorld.randomSeed);
		run(() -> core.usePortal());
		assertEquals(WorldProvider.class, core.theWorld.worldProvider.getClass());
		run(() -> core.thePlayer.health = 0);
		// With no health left, closing the screen brings up the game-over screen instead.
		run(() -> core.displayGuiScreen(null));
		assertTrue(core.currentScreen instanceof GuiGameOver);

		NetClientHandler net = joinServer();
		assertTrue(core.theWorld instanceof ApiWorldClient);
		assertTrue(core.playerController instanceof ApiPlayerControllerMP);
		assertTrue(core.thePlayer instanceof ApiEntityPlayerMP);
		// A block change from the server lands in the client world the API swapped in.
		net.handleBlockChange(4, 5, 6, 7);
		assertEquals(7, core.theWorld.getBlockId(4, 5, 6));
		run(() -> core.changeWorld1(null));
		assertTrue(core.currentScreen instanceof ApiGuiMainMenu);
	}

	@Test
	public void printcAddsAChatLineOnceTheGameRuns() throws Exception {
		run(() -> core.api.printc("hello chat"));
		// The chat list must hold exactly this line, so the printc in mod_Test's constructor must
		// have added nothing.
		assertEquals(Arrays.asList("hello chat"), core.ingameGUI.chatMessageList); // not "too early"
	}

	@Test
	public void teleportPutsThePlayerThereLevelAndStill() throws Exception {
		startWorld();
		ApiEntityPlayer player = (ApiEntityPlayer) core.thePlayer;
		run(() -> {
			player.rotationYaw = 90;
			player.rotationPitch = 30;
			player.motionX = player.motionY = player.motionZ = 1;
			player.teleportTo(1, 70, -2);
		});
		// teleportTo keeps the yaw but sets the pitch and all three motions to zero.
		assertArrayEquals(new double[]{1, 70, -2, 90, 0, 0, 0, 0},
				new double[]{player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch, player.motionX, player.motionY, player.motionZ}, 0);
	}
}
