/*
 * Minecraft client subclass that wires the mod framework into the game's lifecycle. Its
 * constructor builds the crafting wrapper, controller, mod manager and ID manager, and caches
 * reflective field handles. Overridden hooks notify the mod manager at startup, on each tick, on
 * world changes and at shutdown. They also swap in API versions of worlds, player controllers, the
 * main menu and the furnace tile entity. startGame fixes the order: load the ID table, let mods
 * register, save the table, then register recipes.
 */
package MCP;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MinecraftApplet;
import net.minecraft.src.CraftingManager;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.GuiGameOver;
import net.minecraft.src.GuiMainMenu;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.NetClientHandler;
import net.minecraft.src.PanelCrashReport;
import net.minecraft.src.PlayerControllerSP;
import net.minecraft.src.TileEntity;
import net.minecraft.src.UnexpectedThrowable;
import net.minecraft.src.World;
import net.minecraft.src.WorldClient;
import net.minecraft.src.WorldProvider;
import net.minecraft.src.WorldProviderHell;

import org.lwjgl.LWJGLException;

public class ApiCore extends Minecraft
{
    /**
     * Last constructed instance, exposed statically through mc().
     */
    private static Minecraft mc;

    private final Frame mainFrame;
    private final ApiCraftMgr craftMgr;
    public final ApiController api;
    public final ApiModManager modMgr;
    public final ApiBlockAndItemManager idMgr;

    private Field worldClient;
    private Field sendQueue;

    public ApiCore(Component component, Canvas canvas, MinecraftApplet minecraftapplet, int width, int height, boolean fullscreen, Frame frame)
    {
        super(component, canvas, minecraftapplet, width, height, fullscreen);
        mainFrame = frame;
        // Building the crafting wrapper also replaces the furnace blocks; api is built before
        // modMgr because the mod manager is handed it.
        craftMgr = new ApiCraftMgr(CraftingManager.getInstance());
        api = new ApiController(this);
        modMgr = new ApiModManager(api);
        idMgr = new ApiBlockAndItemManager(this);
        
        // Handles to the world a NetClientHandler holds and the handler a WorldClient holds;
        // changeWorld1 uses them to swap in the API client world.
        worldClient = ApiTools.getPrivateField(NetClientHandler.class, "f", "worldClient");
        sendQueue = ApiTools.getPrivateField(WorldClient.class, "B", "sendQueue");
        mc = this;
    }

    public static Minecraft mc() {
    	return mc;
    }

    /**
     * Stops at the first failure and returns false if the mod manager fails to start or the
     * furnace tile entity can't be registered.
     */
    public boolean init()
    {
        Mod.log("ApiCore.init()");
    	if (!modMgr.init()) return false;
    	if (!initOverrides()) return false;
    	return true;
    }
    
    @SuppressWarnings("unchecked")
	private boolean initOverrides() {
    	// Reads TileEntity's two static registries and maps the name "Furnace" to
    	// ApiTileEntityFurnace in both directions, so furnaces load as the API version and save
    	// under the same name. Any reflection failure makes init return false.
    	Field nameToClassMap = ApiTools.getPrivateField(TileEntity.class, "a", "nameToClassMap");
    	Field classToNameMap = ApiTools.getPrivateField(TileEntity.class, "b", "classToNameMap");
    	try {
    		Map<String, Class<? extends TileEntity>> nameToClass = 
    			(Map<String, Class<? extends TileEntity>>)nameToClassMap.get(null);
    		Map<Class<? extends TileEntity>, String> classToName = 
    			(Map<Class<? extends TileEntity>, String>)classToNameMap.get(null);
    		
    		nameToClass.put("Furnace", ApiTileEntityFurnace.class);
    		classToName.put(ApiTileEntityFurnace.class, "Furnace");
    		
    		return true;
    	}
    	catch (Exception e) {
    		return false;
    	}
    }
    
    public void run()
    {
        super.run();
    }

    public void startGame() throws LWJGLException
    {
        super.startGame();
        Mod.log("*** INIT ***");
        // IDs are loaded before mods register and saved afterwards, so newly assigned IDs reach
        // the file; recipes follow because they refer to the registered blocks and items.
        File idMap = new File(this.mcDataDir, "idMaps.dat");
        idMgr.loadIDMap(idMap);
        modMgr.onRegisterBlocksAndItems(); // mods register their blocks and items here
        idMgr.saveIDMap(idMap);
        modMgr.onRegisterRecipes(craftMgr);
        modMgr.onMinecraftStarted();
    }

    public void shutdown()
    {
    	Mod.log("*** SHUTDOWN ***");
        modMgr.onMinecraftEnding();
        super.shutdown();
    }

    public void runTick()
    {
    	modMgr.onTick();
        super.runTick();
    }

    /**
     * Plain overworld and Nether worlds are replaced by an ApiWorld built from the current world
     * plus a new provider of the same kind; other provider classes and null pass through
     * unchanged.
     */
    public void changeWorld(World world, String message, EntityPlayer entityplayer)
    {
        if(world == null) {
            Mod.log("*** Change SPWorld = null");
        } else
        {
            Mod.log("*** Change SPWorld = " + world.toString());
            Mod.log("*** Generate = " + world.field_1033_r);
            if(WorldProviderHell.class.equals(world.worldProvider.getClass()))
            {
                world = new ApiWorld(this.theWorld, new WorldProviderHell());
            } else if(WorldProvider.class.equals(world.worldProvider.getClass()))
            {
                world = new ApiWorld(this.theWorld, new WorldProvider());
            }
        }
        super.changeWorld(world, message, entityplayer);
    }

    /**
     * Rebuilds the incoming single-player world as an ApiWorld from its directory, name and seed;
     * mods hear that a game started only when a world was set.
     */
    public void changeWorld2(World world, String message)
    {
        if(world == null) {
            Mod.log("*** Start SPWorld = null");
        } else
        {
            Mod.log("*** Start SPWorld = " + world.toString());
            Mod.log("*** Generate = " + world.field_1033_r);
            File dir = world.worldFile;
            String name = world.field_9431_w;
            long seed = world.randomSeed;
            world = new ApiWorld(dir, name, seed);
        }
        super.changeWorld(world, message, null);
        if (world != null) modMgr.onGameStarted();
    }

    /**
     * Dimension -1 is checked before and after the portal to log the direction of travel.
     */
    public void usePortal()
    {
        if(this.thePlayer.dimension == -1)
        {
            Mod.log("*** Leaving the Nether");
        } else
        {
            Mod.log("*** Entering the Nether");
        }
        super.usePortal();
        if(this.thePlayer.dimension == -1)
        {
            Mod.log("*** Entered the Nether");
        } else
        {
            Mod.log("*** Left the Nether");
        }
    }

    
    /**
     * A null world means leaving multiplayer, so mods are told the game is ending. Otherwise the
     * world's network handler gets an API player controller and a fresh ApiWorldClient, which is
     * written back into the handler so network updates reach the new world. Reflection errors are
     * printed and the switch still goes ahead.
     */
    public void changeWorld1(World world)
    {
        if(world == null)
        {
            Mod.log("*** MPWorld = null");
            modMgr.onGameEnding();
        } else
        {
            Mod.log("*** Start MPWorld = " + world.toString());
            Mod.log("*** PlrCtrl = " + playerController.toString());
            try
            {
                NetClientHandler netclienthandler = (NetClientHandler)sendQueue.get(world);
                if(this.worldClient != null && this.sendQueue != null)
                {
                    int dimension = 0;
                    // Nether worlds are marked dimension -1, all others 0.
                    if(world.worldProvider instanceof WorldProviderHell)
                        dimension = -1;
                   
                    this.playerController = new ApiPlayerControllerMP(this, netclienthandler);
                    world = new ApiWorldClient(netclienthandler, world.randomSeed, dimension);
                    worldClient.set(netclienthandler, world);
                    world.multiplayerWorld = true;
                }
            }
            catch(Exception exception) { exception.printStackTrace(); }
        }
        super.changeWorld(world, "", null);
    }

    public void startWorld(String world)
    {
    	Mod.log("*** Start game");
    	Mod.log("*** PlrCtrl = " + playerController.toString());
        // Only the stock single-player controller is replaced, so an already swapped controller is
        // kept.
        if(this.playerController instanceof PlayerControllerSP)
        {
        	this.playerController = new ApiPlayerController(this);
        }
    	super.startWorld(world);
    }

    public void displayGuiScreen(GuiScreen guiscreen)
    {
        // Null is first resolved to the main menu or game-over screen, so that a resolved main
        // menu is also swapped for the API one; thePlayer is read only when a world is loaded.
        if(guiscreen == null && this.theWorld == null)
                guiscreen = new GuiMainMenu();
        else if(guiscreen == null && this.thePlayer.health <= 0)
                guiscreen = new GuiGameOver();
        if (guiscreen instanceof GuiMainMenu) {
        	guiscreen = new ApiGuiMainMenu(api);
        }
        super.displayGuiScreen(guiscreen);
    }

    /**
     * Replaces the outer frame's contents with the crash report.
     */
    public void displayUnexpectedThrowable(UnexpectedThrowable unexpectedthrowable)
    {
        mainFrame.removeAll();
        mainFrame.add(new PanelCrashReport(unexpectedthrowable), "Center");
        mainFrame.validate();
    }
}
