// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class Entity {
	public World worldObj;
	public double posX;
	public double posY;
	public double posZ;
	public double motionX;
	public double motionY;
	public double motionZ;
	public float rotationYaw;
	public float rotationPitch;
	public int dimension;

	public Entity(World world) {
		worldObj = world;
	}

	/**
	 * Only these fields are set here, unlike the game, which also updates the previous position
	 * and the bounding box.
	 */
	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
		posX = x;
		posY = y;
		posZ = z;
		rotationYaw = yaw;
		rotationPitch = pitch;
	}
}
