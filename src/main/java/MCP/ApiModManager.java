/*
 * Finds mod classes, creates them and forwards game events to them. init works out whether the
 * code runs from a jar or from a class folder. It first scans the mods folder next to that
 * location, adding each jar to the system class loader and checking its entries, and then scans
 * its own package for classes named mod_*. A class is accepted only when its direct superclass is
 * Mod and it has a constructor taking ApiController. Each accepted mod has its en_US.lang entries
 * merged into the game's translation table. The on* methods call the mods in list order, and the
 * boolean ones stop at the first mod that returns true.
 */
package MCP;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.minecraft.src.Block;
import net.minecraft.src.Entity;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.Item;
import net.minecraft.src.ItemBlock;
import net.minecraft.src.ItemStack;
import net.minecraft.src.StringTranslate;

public class ApiModManager {
	/**
	 * Load order: mods from jars in the mods folder come first, then mods from this code's own
	 * package. Every event dispatch follows this order.
	 */
	private final ArrayList<Mod> mods = new ArrayList<Mod>();

	public final ApiController api;
	/**
	 * Reflected field of StringTranslate that holds its Properties table. When it is null,
	 * loadModTranslations skips the merge.
	 */
	private Field translateTable;

	public ApiModManager(ApiController api) {
		this.api = api;
		translateTable = ApiTools.getPrivateField(StringTranslate.class, "b", "translateTable");
	}

	/**
	 * Calls the protected addURL of URLClassLoader on the system class loader through reflection,
	 * so that checkModClassName's loadClass can find classes inside a mod jar. Any failure is
	 * printed and rethrown as an IOException.
	 */
	public void addURL(URL url) throws IOException {
		Mod.log("Adding to classpath : " + url);

		try {
			Method method = URLClassLoader.class.getDeclaredMethod("addURL", new Class[]{URL.class});

			method.setAccessible(true);

			method.invoke(ClassLoader.getSystemClassLoader(), new Object[]{url});

			method.setAccessible(false);
		}
		catch (Throwable t) {
			t.printStackTrace();
			throw new IOException("Error, could not add URL to system classloader");
		}
	}

	/**
	 * The path is read relative to ApiController's package, and only the part before the first
	 * slash counts as a subpackage. "sub/mod_Foo.class" gives "MCP.sub.mod_Foo" and
	 * "mod_Foo.class" gives "MCP.mod_Foo". With "a/b/mod_X.class" the class name becomes
	 * "b/mod_X.class", which fails the mod_ prefix test.
	 */
	private void checkModClass(String filename) {
		String className = filename;
		String packageName = ".";
		int slash_index = filename.indexOf('/') + 1;
		if (slash_index != 0) {
			className = filename.substring(slash_index);
			packageName += filename.substring(0, slash_index).replace("/", ".");
		}
		checkModClassName(className, ApiController.class.getPackage().getName() + packageName);
	}

	/**
	 * A jar entry path is a full class path, so everything before the last slash becomes the
	 * package. "com/x/mod_Foo.class" resolves to "com.x.mod_Foo", and a root entry resolves to
	 * "mod_Foo" in the default package.
	 */
	private void checkModClass(ZipEntry entry) throws IOException {
		String filename = entry.getName();
		String className = filename;
		String packageName = "";
		int slash_index = filename.lastIndexOf('/') + 1;
		if (slash_index != 0) {
			className = filename.substring(slash_index);
			packageName = filename.substring(0, slash_index).replace("/", ".");
		}
		checkModClassName(className, packageName);
	}

	/**
	 * Only names that start with "mod_" and end with ".class" are loaded. The extension is cut off
	 * before the package prefix is added. An exception while loading or building one class is
	 * printed and that class is skipped, while the scan carries on.
	 */
	private void checkModClassName(String className, String packageName) {
		if (className.startsWith("mod_") && className.endsWith(".class")) {
			String name = className.substring(0, className.lastIndexOf('.'));

			name = packageName + name;
			try {
				Class<?> cls = ClassLoader.getSystemClassLoader().loadClass(name);
				// Only direct subclasses of Mod qualify, so a class that extends another mod class
				// is ignored.
				if (cls.getSuperclass() == Mod.class) {
					Constructor<?> constructor = cls.getConstructor(new Class[]{ApiController.class});
					Mod mod = (Mod) constructor.newInstance(api);
					loadModTranslations(mod);
					mods.add(mod);
					Mod.log("  " + mod.getModName() + " by " + mod.getModAuthor());
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads /<package path>/lang/en_US.lang through the mod class. A missing file or a read error
	 * ends the method with nothing merged.
	 */
	private void loadModTranslations(Mod mod) {
		Properties lang = new Properties();
		try {
			String path = "/" + mod.getClass().getPackage().getName().replace('.', '/');
			try (InputStream in = mod.getClass().getResourceAsStream(path + "/lang/en_US.lang")) {
				lang.load(in);
			}
		}
		catch (Exception e) {
			return;
		}

		if (translateTable != null) {
			Properties trans;
			try {
				trans = (Properties) translateTable.get(StringTranslate.getInstance());
			}
			catch (Exception e) {
				return;
			}

			Enumeration<?> keyIter = lang.keys();
			while (keyIter.hasMoreElements()) {
				String key = (String) keyIter.nextElement();
				String val = lang.getProperty(key);

				// Keys are written straight into the live game table, so a later mod overwrites an
				// earlier mod's entry for the same key.
				trans.put(key, val);
			}
		}
	}

	public List<Mod> getMods() {
		return mods;
	}

	/**
	 * Returns false when the code location cannot be read or a scan fails. A missing mods folder
	 * does not count as a failure.
	 */
	public boolean init() {
		Mod.log("ApiModManager.init()");

		URI pathToJar;
		try {
			pathToJar = ApiController.class.getProtectionDomain().getCodeSource().getLocation().toURI();
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}

		File jar = new File(pathToJar);
		// When running from a jar, the mods folder is looked for in the folder that contains the
		// jar.
		if (jar.isFile() && jar.getName().endsWith(".jar")) { // In jar
			String path = jar.getParent();
			Mod.log("Path: " + path);

			if (!initModFolder(path)) return false;

			ZipInputStream zip;
			try {
				zip = new ZipInputStream(new FileInputStream(jar));
			}
			catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return false;
			}
			try {
				for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
					String name = entry.getName();

					// It's a file in current directory...
					if (!name.contains("/")) {
						checkModClass(name);
					}
					else {
						// The first path segment is dropped and the rest is resolved inside
						// ApiController's package. "MCP/sub/mod_Bar.class" becomes
						// "sub/mod_Bar.class" and then "MCP.sub.mod_Bar".
						checkModClass(name.substring(name.indexOf('/') + 1));
					}
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			finally {
				try {
					zip.close();
				}
				catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
			return true;
		}
		// When running from a class folder, the mods folder is looked for inside that folder
		// itself.
		if (jar.isDirectory()) { // In class folder
			String path = jar.getAbsolutePath();
			Mod.log("Path: " + path);

			if (!initModFolder(path)) return false;

			String pkg = ApiModManager.class.getPackage().getName();
			// Scans the package folder and one level of subfolders; deeper folders are not
			// visited.
			File f = new File(jar, pkg.replace('.', '/'));
			File[] files = f.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					if (pathname.isDirectory()) return true;
					if (pathname.getName().endsWith(".class")) return true;
					return false;
				}
			});

			for (File file : files) {
				if (file.isFile()) {
					checkModClass(file.getName());
				}
				else if (file.isDirectory()) {
					File[] subFiles = file.listFiles(new FileFilter() {
						public boolean accept(File pathname) {
							if (pathname.getName().endsWith(".class")) return true;
							return false;
						}
					});
					for (File subFile : subFiles) {
						if (subFile.isFile()) {
							// The subfolder name is kept as a prefix so that checkModClass(String)
							// resolves it as a subpackage.
							checkModClass(file.getName() + "/" + subFile.getName());
						}
					}
				}
			}
			return true;
		}
		Mod.log("*** Invalid class path");
		return false;
	}

	/**
	 * A file is treated as a jar when the text after its last dot equals "jar", ignoring case
	 * ("Foo.Jar" matches). An exception from any jar stops the scan and makes init fail.
	 */
	private boolean initModFolder(String path) {
		File modDir = new File(path + "/mods");
		if (modDir.exists()) {
			Mod.log("Mod directory OK.");
		}
		else {
			Mod.log("Mod directory does not exist: " + modDir.getAbsolutePath());
			return true;
		}

		for (File file : modDir.listFiles()) {
			String name = file.getName();
			if (name.substring(name.lastIndexOf(".") + 1, name.length()).equalsIgnoreCase("jar")) {
				Mod.log("Jar: " + name);
				try {
					// The jar must be on the class path before its entries are checked, because
					// checkModClassName loads them through the system class loader.
					addURL(file.toURI().toURL());
					try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
						ZipEntry entry = zip.getNextEntry();
						while (entry != null) {
							checkModClass(entry);

							entry = zip.getNextEntry();
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	public void onGameEnding() {
		for (Mod mod : mods) {
			mod.onGameEnding();
		}
	}

	public void onGameStarted() {
		for (Mod mod : mods) {
			mod.onGameStarted();
		}
	}

	public void onMinecraftEnding() {
		for (Mod mod : mods) {
			mod.onMinecraftEnding();
		}
	}

	public void onMinecraftStarted() {
		for (Mod mod : mods) {
			mod.onMinecraftStarted();
		}
	}

	public void onTick() {
		for (Mod mod : mods) {
			mod.onTick();
		}
	}

	public void onRegisterBlocksAndItems() {
		for (Mod mod : mods) {
			mod.onRegisterBlocksAndItems();
		}

		// Runs after the mods have registered, so blocks added by mods also get an ItemBlock. Ids
		// that already have an item keep it.
		for (int i = 0; i < 256; i++) {
			if (Block.blocksList[i] != null && Item.itemsList[i] == null) {
				Item.itemsList[i] = new ItemBlock(i - 256);
			}
		}
	}

	public void onRegisterRecipes(ApiCraftMgr craftMgr) {
		for (Mod mod : mods) {
			mod.onRegisterRecipes(craftMgr);
		}
		// Recipes are sorted once, after every mod has added its recipes.
		craftMgr.sortRecipes();
	}

	public boolean onConsoleCommand(String command, String param) {
		for (Mod mod : mods) {
			if (mod.onConsoleCommand(command, param)) {
				return true;
			}
		}
		return false;
	}

	public boolean onKeyPress(int keycode, boolean pressed) {
		for (Mod mod : mods) {
			if (mod.onKeyPress(keycode, pressed)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first positive value wins and later mods are not asked. For example, with mods returning
	 * 0 and then 200, the result is 200. If no mod returns a positive value, the last mod's value
	 * is returned, or 0 when there are no mods.
	 */
	public int onAddFuel(int itemID) {
		int fuel = 0;
		for (Mod mod : mods) {
			fuel = mod.onAddFuel(itemID);
			if (fuel > 0) break;
		}
		return fuel;
	}

	public boolean onEntityLeftClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		for (Mod mod : mods) {
			if (mod.onEntityLeftClick(player, entity, withItem)) return true;
		}

		return false;
	}

	public boolean onEntityRightClick(EntityPlayer player, Entity entity, ItemStack withItem) {
		for (Mod mod : mods) {
			if (mod.onEntityRightClick(player, entity, withItem)) return true;
		}

		return false;
	}

	public boolean onBlockLeftClick(int x, int y, int z, int side, ItemStack withItem) {
		// The block is looked up from the world at the given coordinates; it is null when that id
		// has no registered block.
		Block block = Block.blocksList[api.mc().theWorld.getBlockId(x, y, z)];
		EntityPlayer plr = api.mc().thePlayer;
		for (Mod mod : mods) {
			if (mod.onBlockLeftClick(plr, block, x, y, z, side, withItem)) return true;
		}
		return false;
	}

	public boolean onBlockRightClick(int x, int y, int z, int side, ItemStack withItem) {
		Block block = Block.blocksList[api.mc().theWorld.getBlockId(x, y, z)];
		EntityPlayer plr = api.mc().thePlayer;
		for (Mod mod : mods) {
			if (mod.onBlockRightClick(plr, block, x, y, z, side, withItem)) return true;
		}
		return false;
	}

	/**
	 * Every mod is notified and none can cancel. The controllers call this before the game removes
	 * the block, so the lookup still sees the old block.
	 */
	public void onBlockDestroyed(int x, int y, int z, int side) {
		Block block = Block.blocksList[api.mc().theWorld.getBlockId(x, y, z)];
		EntityPlayer plr = api.mc().thePlayer;
		for (Mod mod : mods) {
			mod.onBlockDestroyed(plr, block, x, y, z, side);
		}
	}
}
