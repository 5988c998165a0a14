// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class StepSound {
	public final String stepSoundName;

	public StepSound(String name) {
		this.stepSoundName = name;
	}
}
