/*
 * Records callbacks and runs queued work for tests through static state shared between the test
 * thread and the game thread. The key, console-command and click hooks each append a short tag to
 * heard and return false, onMinecraftEnding adds "ending", onMinecraftStarted opens the started
 * latch, and onTick checks crash before it drains tasks. Every shared field is a thread-safe list,
 * a latch, a concurrent queue or volatile, because tests write and read them while the game thread
 * runs the hooks.
 */
package MCP.sub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import net.minecraft.src.Block;
import net.minecraft.src.Entity;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.ItemStack;

import MCP.ApiController;
import MCP.Mod;

/**
 * The mod in the class folder (MCP.sub), loaded after the jar's: it records what reaches it, runs
 * the tests' calls on the game thread in its tick, and throws there once crash is set.
 */
public class mod_Folder extends Mod {
	/**
	 * Synchronized because the hooks append on the game thread while tests read it from theirs.
	 */
	public static final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Count of one: the first onMinecraftStarted opens it and later calls leave it open, so a test
	 * can await it once the game is up.
	 */
	public static final CountDownLatch started = new CountDownLatch(1);
	public static final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	/**
	 * Volatile so that a value written by a test thread is seen by the next tick on the game
	 * thread.
	 */
	public static volatile String crash;

	public mod_Folder(ApiController api) {
		super(api);
	}

	public String getModName() {
		return "Folder mod";
	}

	public String getModAuthor() {
		return "Folder";
	}

	public String getModDescription() {
		return "From the class folder";
	}

	public void onMinecraftStarted() {
		started.countDown();
	}

	public void onMinecraftEnding() {
		heard.add("ending");
	}

	public void onTick() {
		// The check comes before the queue, so once crash is set every tick throws and the queued
		// tasks stay queued.
		if (crash != null) throw new IllegalStateException(crash);
		// Polls until the queue is empty, so a task queued by another task during this loop also
		// runs in this same tick.
		for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
			task.run();
		}
	}

	public boolean onConsoleCommand(String command, String param) {
		heard.add("command " + command);
		return false;
	}

	public boolean onKeyPress(int keycode, boolean pressed) {
		heard.add("key " + keycode);
		return false;
	}

	public boolean onEntityLeftClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		heard.add("entityLeft");
		return false;
	}

	public boolean onBlockLeftClick(EntityPlayer player, Block block, int x, int y, int z, int side, ItemStack withItem) {
		heard.add("blockLeft");
		return false;
	}
}
