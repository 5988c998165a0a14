package MCP;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;

import net.minecraft.src.FontRenderer;
import net.minecraft.src.GLAllocation;
import net.minecraft.src.GuiButton;
import net.minecraft.src.GuiMainMenu;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.NetClientHandler;

import org.junit.Assume;
import org.lwjgl.opengl.GL11;

import MCP.sub.mod_Folder;

/**
 * Starts the game once per test JVM as ApiStart does, with the test mods where the program looks
 * for them, and makes the game's calls on the game thread. What it puts in place is removed when
 * the JVM ends.
 */
public class TestGame {
	static File gameDir;

	/** withModsJar packs mod_Test, mod_Indirect, mod_Broken, their lang file and tiles.png into mods/. */
	static ApiCore start(boolean withModsJar, String... args) throws Exception {
		Assume.assumeTrue("LWJGL 2.9.3 has Linux natives for x86 and x86_64 only",
				System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
		File classes = new File(ApiController.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File testClasses = new File(mod_Test.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		final List<Path> made = new ArrayList<Path>();
		gameDir = Files.createTempDirectory("game").toFile();
		made.add(gameDir.toPath());
		File sub = new File(classes, "MCP/sub");
		made.add(sub.toPath());
		sub.mkdirs();
		Files.copy(new File(testClasses, "MCP/sub/mod_Folder.class").toPath(), new File(sub, "mod_Folder.class").toPath());
		if (withModsJar) {
			File mods = new File(classes, "mods");
			made.add(mods.toPath());
			mods.mkdirs();
			JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(mods, "test.jar")));
			for (String name : new String[]{"MCP/mod_Test.class", "MCP/mod_Indirect.class", "MCP/mod_Broken.class", "MCP/lang/en_US.lang"}) {
				jar.putNextEntry(new ZipEntry(name));
				jar.write(Files.readAllBytes(new File(testClasses, name).toPath()));
			}
			jar.putNextEntry(new ZipEntry("MCP/tiles.png"));
			ImageIO.write(tiles(), "png", jar);
			jar.close();
		}
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				for (Path path : made) {
					try {
						Files.walk(path).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		ApiStart.start(args, gameDir.getPath());
		assertTrue("the game started", mod_Folder.started.await(60, TimeUnit.SECONDS));
		return (ApiCore) ApiCore.mc();
	}

	/** 32x32, four tiles: red tells the tile (0x20 + 0x40 * tile), green and blue the x and y in it. */
	static BufferedImage tiles() {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				int tile = y / 16 * 2 + x / 16;
				image.setRGB(x, y, 0xff000000 | (0x20 + 0x40 * tile) << 16 | x % 16 * 16 << 8 | y % 16 * 16);
			}
		}
		return image;
	}

	static <T> T call(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		mod_Folder.tasks.add(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	interface Action {
		void run() throws Exception;
	}

	static void run(Action action) throws Exception {
		call(() -> {
			action.run();
			return null;
		});
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The RGBA bytes of a GL texture; on the game thread. */
	static ByteBuffer texture(String name) {
		ByteBuffer pixels = GLAllocation.createDirectByteBuffer(256 * 256 * 4);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, ApiCore.mc().renderEngine.getTexture(name));
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return pixels;
	}

	@SuppressWarnings("unchecked")
	static List<GuiButton> buttons(GuiScreen screen) throws Exception {
		return (List<GuiButton>) ApiTools.getPrivateField(GuiScreen.class, "e", "controlList").get(screen);
	}

	/** The text a screen draws in one frame. */
	static List<String> drawnText(GuiScreen screen) throws Exception {
		final List<String> text = new ArrayList<String>();
		ApiTools.getPrivateField(GuiScreen.class, "g", "fontRenderer").set(screen, new FontRenderer() {
			public void drawStringWithShadow(String line, int x, int y, int color) {
				text.add(line);
			}
		});
		screen.drawScreen(0, 0, 0.0F);
		return new ArrayList<String>(text); // the game goes on drawing the screen shown
	}

	/** As the single-player button of the main menu does. */
	static void startWorld() throws Exception {
		run(() -> {
			ApiCore.mc().displayGuiScreen(new GuiMainMenu());
			GuiScreen menu = ApiCore.mc().currentScreen;
			((ApiGuiMainMenu) menu).actionPerformed(buttons(menu).get(0));
		});
	}

	/** As the game does when a server accepts the login. */
	static NetClientHandler joinServer() throws Exception {
		NetClientHandler net = new NetClientHandler(ApiCore.mc());
		run(() -> net.handleLogin(42L, 0));
		return net;
	}
}
