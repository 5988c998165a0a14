// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.minecraft.client.Minecraft;

public class GameWindowListener extends WindowAdapter {
	private final Minecraft mc;
	private final Thread thread;

	public GameWindowListener(Minecraft mc, Thread thread) {
		this.mc = mc;
		this.thread = thread;
	}

	public void windowClosing(WindowEvent event) {
		mc.shutdown();
		try {
			thread.join();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
}
