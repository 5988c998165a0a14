package MCP;

import net.minecraft.src.Block;
import net.minecraft.src.Entity;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.ItemStack;

/**
 * Base of every mod. ApiModManager makes each mod_* class that extends Mod directly, through its
 * public constructor taking ApiController, and forwards the game's events to it. Every event does
 * nothing, or answers "not handled", unless the mod overrides it.
 */
public abstract class Mod {
	protected final ApiController api;

	public Mod(ApiController api) {
		this.api = api;
	}

	public static void log(String text) {
		System.out.println(text);
	}

	public abstract String getModName();

	public abstract String getModAuthor();

	public abstract String getModDescription();

	public void onMinecraftStarted() {
	}

	public void onMinecraftEnding() {
	}

	public void onGameStarted() {
	}

	public void onGameEnding() {
	}

	public void onTick() {
	}

	public void onRegisterBlocksAndItems() {
	}

	public void onRegisterRecipes(ApiCraftMgr craftMgr) {
	}

	/** True consumes the command. */
	public boolean onConsoleCommand(String command, String param) {
		return false;
	}

	/** True consumes the key. */
	public boolean onKeyPress(int keycode, boolean pressed) {
		return false;
	}

	/** Burn time of the item in ticks, 0 when it is no fuel. */
	public int onAddFuel(int itemID) {
		return 0;
	}

	/** True skips the game's own handling; so do the other click events. */
	public boolean onEntityLeftClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		return false;
	}

	public boolean onEntityRightClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		return false;
	}

	public boolean onBlockLeftClick(EntityPlayer player, Block block, int x, int y, int z, int side, ItemStack withItem) {
		return false;
	}

	public boolean onBlockRightClick(EntityPlayer player, Block block, int x, int y, int z, int side, ItemStack withItem) {
		return false;
	}

	/** Told before the block is removed; the removal can't be stopped. */
	public void onBlockDestroyed(EntityPlayer player, Block block, int x, int y, int z, int side) {
	}
}
