// Stand-in for the host game's class, not the game's code: a real LWJGL window and the game's flow
// between worlds, players and screens; drawing, sound and network do nothing.
package net.minecraft.client;

import java.awt.Canvas;
import java.awt.Component;
import java.io.File;
import java.util.Random;

import net.minecraft.src.*;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public abstract class Minecraft implements Runnable {
	private static File minecraftDir;

	public File mcDataDir;
	public World theWorld;
	public EntityPlayerSP thePlayer;
	public PlayerController playerController;
	public GuiIngame ingameGUI;
	public RenderEngine renderEngine;
	public GameSettings gameSettings;
	public FontRenderer fontRenderer;
	public Session session;
	public GuiScreen currentScreen;
	public String minecraftUri;
	public String serverName;
	public int serverPort;
	public int displayWidth;
	public int displayHeight;
	private final Canvas canvas;
	private final boolean fullscreen;
	private volatile boolean running = true;

	public Minecraft(Component component, Canvas canvas, MinecraftApplet applet, int width, int height, boolean fullscreen) {
		this.canvas = canvas;
		this.displayWidth = width;
		this.displayHeight = height;
		this.fullscreen = fullscreen;
	}

	public abstract void displayUnexpectedThrowable(UnexpectedThrowable unexpectedthrowable);

	public static File getMinecraftDir() {
		// The folder here is always user.home/.minecraft, unlike the game, which picks its folder
		// by operating system.
		if (minecraftDir == null) minecraftDir = new File(System.getProperty("user.home"), ".minecraft");
		if (!minecraftDir.exists()) minecraftDir.mkdirs();
		return minecraftDir;
	}

	public void setServer(String host, int port) {
		serverName = host;
		serverPort = port;
	}

	public void startGame() throws LWJGLException {
		mcDataDir = getMinecraftDir();
		if (canvas != null) Display.setParent(canvas);
		Display.setDisplayMode(new DisplayMode(displayWidth, displayHeight));
		Display.setFullscreen(fullscreen);
		Display.setTitle("Minecraft");
		Display.create();
		gameSettings = new GameSettings();
		renderEngine = new RenderEngine();
		fontRenderer = new FontRenderer();
		ingameGUI = new GuiIngame();
		playerController = new PlayerControllerSP(this);
		displayGuiScreen(new GuiMainMenu());
	}

	public void run() {
		try {
			startGame();
			while (running) {
				runTick();
				GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
				if (currentScreen != null) currentScreen.drawScreen(0, 0, 0.0F);
				Display.update();
				// Each pass runs one tick and then sleeps a fixed 50 ms, unlike the game, whose
				// loop times its ticks with a timer.
				Thread.sleep(50L);
			}
		}
		catch (Throwable t) {
			displayUnexpectedThrowable(new UnexpectedThrowable("Unexpected error", t));
		}
		finally {
			Display.destroy();
		}
	}

	public void runTick() {
		if (currentScreen != null) currentScreen.updateScreen();
	}

	public void shutdown() {
		running = false;
	}

	public void displayGuiScreen(GuiScreen screen) {
		currentScreen = screen;
		if (screen != null) screen.setWorldAndResolution(this, displayWidth, displayHeight);
	}

	public boolean isMultiplayerWorld() {
		return theWorld != null && theWorld.multiplayerWorld;
	}

	public void startWorld(String name) {
		changeWorld2(new World(new File(mcDataDir, "saves"), name, new Random().nextLong()), "Generating level");
	}

	public void changeWorld1(World world) {
		changeWorld2(world, "");
	}

	public void changeWorld2(World world, String text) {
		changeWorld(world, text, null);
	}

	public void changeWorld(World world, String text, EntityPlayer player) {
		theWorld = world;
		thePlayer = null;
		if (world != null) {
			thePlayer = (EntityPlayerSP) (player != null ? player : playerController.func_4087_b(world));
			thePlayer.worldObj = world;
		}
		displayGuiScreen(null);
	}

	public void usePortal() {
		thePlayer.dimension = thePlayer.dimension == -1 ? 0 : -1;
		WorldProvider provider = thePlayer.dimension == -1 ? new WorldProviderHell() : new WorldProvider();
		changeWorld(new World(theWorld, provider), "Portal", thePlayer);
	}
}
