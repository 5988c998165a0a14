// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.Properties;

public class StringTranslate {
	private static final StringTranslate instance = new StringTranslate();
	private Properties translateTable = new Properties();

	public static StringTranslate getInstance() {
		return instance;
	}

	public String translateKey(String key) {
		return translateTable.getProperty(key, key);
	}
}
