// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GLAllocation {
	public static ByteBuffer createDirectByteBuffer(int size) {
		return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}
}
