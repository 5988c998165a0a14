// Stand-in for the host game's class, not the game's code.
package net.minecraft.src;

public class Session {
	public String username;
	public String sessionId;

	public Session(String username, String sessionId) {
		this.username = username;
		this.sessionId = sessionId;
	}
}
