// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

/** The game's art is not here: each texture is a blank 256x256 RGBA placeholder made on first use. */
public class RenderEngine {
	private final Map<String, Integer> textures = new HashMap<String, Integer>();

	public int getTexture(String name) {
		Integer id = textures.get(name);
		if (id != null) return id;
		id = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 256, 256, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE,
				GLAllocation.createDirectByteBuffer(256 * 256 * 4));
		textures.put(name, id);
		return id;
	}
}
