/*
 * Starts the modded client in its own AWT window. start can point the game's data directory at a
 * given folder through a static field. newMain then reads the player name, password and server
 * from the arguments, builds and initialises ApiCore, and starts it on a high-priority main thread
 * with a window listener attached.
 */
package MCP;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.src.GameWindowListener;
import net.minecraft.src.Session;

public class ApiStart {

	public static void main(String[] args) {
		start(args, null);
	}

	public static void start(String[] args, String folderName) {
		try {
			// Passing null to set means minecraftDir is a static field. Any failure here aborts
			// the launch before a window is created.
			Field minecraftDir = ApiTools.getPrivateField(Minecraft.class, "Z", "minecraftDir");

			if (folderName != null) {
				minecraftDir.set(null, new File(folderName));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		newMain(args);
	}

	private static void newMain(String[] args)
    {
        // The default name is "Player" plus the last three digits of the current milliseconds; a
        // time ending in 12345 gives "Player345".
        String plrName = "Player" + System.currentTimeMillis() % 1000L;
        if(args.length>0){
            plrName = args[0];
        }
        
        // Argument order is name, password, then server, and any argument that is missing keeps
        // its default.
        String passWord = "-";
        if(args.length>1){
            passWord = args[1];
        }
        
        String serverAddr = null;
        if(args.length>2){
            serverAddr = args[2];
        }
        
        boolean fullscreen = false;
        
        Frame frame = new Frame("Minecraft");
        Canvas canvas = new Canvas();
        frame.setLayout(new BorderLayout());
        frame.add(canvas, "Center");
        canvas.setPreferredSize(new Dimension(1024, 576));
        frame.pack();
        frame.setLocationRelativeTo(null);
        
        // The 1024x576 size matches the canvas's preferred size set above.
        ApiCore core = new ApiCore(frame, canvas, null, 1024, 576, fullscreen, frame);
        // If init fails, the process exits with status 0 and no window is shown.
        if(!core.init()){
        	Mod.log("*** Api init failed");
        	System.exit(0);
        	return;
        }
        
        Thread thread = new Thread(core, "Minecraft main thread");
        thread.setPriority(Thread.MAX_PRIORITY);
        
        core.minecraftUri = "www.minecraft.net";
        if(plrName != null && passWord != null){
            core.session = new Session(plrName, passWord);
        } 
        else
        {
            core.session = new Session("Player"+System.currentTimeMillis() % 1000L, "");
        }
        
        if(serverAddr != null)
        {
        	// The server argument is host[:port]; without a port the game's default 25565 is used.
        	String[] parts = serverAddr.split(":");
        	// A port that is not a number makes Integer.parseInt throw, and the exception leaves
        	// newMain uncaught. Parts after a second colon are ignored.
        	core.setServer(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 25565);
        }
        
        frame.setVisible(true);
        frame.addWindowListener(new GameWindowListener(core, thread));
        // The thread starts last, so the session and the server are already set when the game loop
        // begins.
        thread.start();
    }
}
