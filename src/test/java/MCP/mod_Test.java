/*
 * A mod packed into the mods jar that registers one item, one block and their recipes and records
 * every event it hears in static fields. JobsTest reads those fields from the test thread while
 * the game thread writes them. It consumes "/tp", key 30, and clicks while consumeClicks is set,
 * so tests can check both the consumed and the passed-on paths.
 */
package MCP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.src.Block;
import net.minecraft.src.Entity;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.Item;
import net.minecraft.src.ItemBlock;
import net.minecraft.src.ItemStack;
import net.minecraft.src.Material;

/**
 * The test mod, packed into the mods jar: it registers an item, a block and recipes, records what it
 * hears, handles "/tp" and key 30, and consumes clicks while consumeClicks is set.
 */
public class mod_Test extends Mod {
	/**
	 * Synchronized, because the game thread adds to it while test threads read it.
	 */
	static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	static int itemID, blockID, blockItemID;
	static Item item;
	static Block block;
	/**
	 * Volatile, because the test thread sets the flag and reads the click fields while the game
	 * thread reads and writes them.
	 */
	static volatile boolean consumeClicks;
	static volatile Object clickPlayer, clickTarget, clickItem;

	public mod_Test(ApiController api) {
		super(api);
		// Runs while the mod is being made, before the game is running; JobsTest expects this line
		// never to reach the chat.
		api.printc("too early");
	}

	public String getModName() {
		return "Test mod";
	}

	public String getModAuthor() {
		return "Tester";
	}

	public String getModDescription() {
		return "First line\nSecond line";
	}

	/**
	 * The order matters: the block is built before getBlockItemID, so its slot is taken and the
	 * block-item ID skips it.
	 */
	public void onRegisterBlocksAndItems() {
		events.add("blocks");
		itemID = api.getItemID(Item.class);
		item = new Item(itemID);
		blockID = api.getBlockID(Block.class);
		block = new BlockBase(blockID, Material.rock);
		blockItemID = api.getBlockItemID(ItemBlock.class);
	}

	public void onRegisterRecipes(ApiCraftMgr craftMgr) {
		events.add("recipes");
		// Sizes in the order added are 1, 1, 3 and 4, with shapeless and shaped alternating. This
		// gives the sorting test something to reorder.
		craftMgr.addShapelessRecipe(new ItemStack(item), new Object[]{block});
		craftMgr.addRecipe(new ItemStack(item), new Object[]{"#", '#', block});
		craftMgr.addShapelessRecipe(new ItemStack(block), new Object[]{item, item, item});
		craftMgr.addRecipe(new ItemStack(block), new Object[]{"##", "##", '#', item});
		craftMgr.addFurnaceRecipe(block, new ItemStack(item));
		craftMgr.addFurnaceRecipe(item, new ItemStack(block));
	}

	public void onMinecraftStarted() {
		events.add("started");
	}

	public void onTick() {
		// Records "tick" only once, so the list does not grow on every tick.
		if (!events.contains("tick")) events.add("tick");
	}

	public void onGameStarted() {
		events.add("gameStarted");
	}

	public void onGameEnding() {
		events.add("gameEnding");
	}

	public boolean onConsoleCommand(String command, String param) {
		events.add("command " + command + " " + param);
		// Records every command but consumes only "tp", so the others pass on to later mods and
		// the server.
		return command.equals("tp");
	}

	public boolean onKeyPress(int keycode, boolean pressed) {
		return keycode == 30;
	}

	public int onAddFuel(int itemID) {
		// The item is set during block registration, which comes before any furnace could ask.
		return itemID == item.shiftedIndex ? 250 : 0;
	}

	private boolean click(String kind, EntityPlayer player, Object target, ItemStack withItem) {
		events.add(kind);
		clickPlayer = player;
		clickTarget = target;
		clickItem = withItem;
		// The returned flag decides whether the game's own handling is skipped.
		return consumeClicks;
	}

	public boolean onEntityLeftClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		return click("entityLeft", player, entity, withItem);
	}

	public boolean onEntityRightClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		return click("entityRight", player, entity, withItem);
	}

	public boolean onBlockLeftClick(EntityPlayer player, Block block, int x, int y, int z, int side, ItemStack withItem) {
		return click("blockLeft " + x + " " + y + " " + z, player, block, withItem);
	}

	public boolean onBlockRightClick(EntityPlayer player, Block block, int x, int y, int z, int side, ItemStack withItem) {
		return click("blockRight " + x + " " + y + " " + z, player, block, withItem);
	}

	public void onBlockDestroyed(EntityPlayer player, Block block, int x, int y, int z, int side) {
		// Uses the same record as the clicks; the result is dropped because a removal can't be
		// stopped.
		click("destroyed " + x + " " + y + " " + z, player, block, null);
	}
}
