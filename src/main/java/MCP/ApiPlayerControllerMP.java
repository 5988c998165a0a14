/*
 * Multiplayer controller with the same mod hooks as the single-player one: entity and block clicks
 * go to ApiModManager first and skip the default handling when a mod returns true, and block
 * removal notifies mods without letting them cancel it. It also creates an ApiEntityPlayerMP,
 * passing it the network handler read by reflection from a private field of PlayerControllerMP.
 * The Minecraft instance must be an ApiCore, because the constructor casts it.
 */
package MCP;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.src.Entity;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.ItemStack;
import net.minecraft.src.NetClientHandler;
import net.minecraft.src.PlayerControllerMP;
import net.minecraft.src.World;

public class ApiPlayerControllerMP extends PlayerControllerMP {
    private ApiCore core;
    private Field netClientHandlerField;

    public ApiPlayerControllerMP(Minecraft minecraft, NetClientHandler netClientHandler) {
        super(minecraft, netClientHandler);
        core = (ApiCore) minecraft;
        // Looks up the private handler field under the names "k" and "field_9438_k" once, so that
        // each new player can reuse it.
        netClientHandlerField = ApiTools.getPrivateField(PlayerControllerMP.class, "k", "field_9438_k");
    }

    public EntityPlayer func_4087_b(World world) {
        NetClientHandler netClientHandler;
        try {
            // Reads the handler stored by the superclass constructor, because this class has no
            // direct access to it.
            netClientHandler = (NetClientHandler) netClientHandlerField.get(this);
        }
        catch (Exception e) {
            // If the reflective read fails, no player is created and callers receive null.
            return null;
        }
        Mod.log("*** Creating new player");
        return new ApiEntityPlayerMP(mc, world, mc.session, netClientHandler);
    }

    @Override
    public void func_6472_b(EntityPlayer player, Entity entity) {
        if (core.modMgr.onEntityLeftClick(player, entity,
                player.inventory.getCurrentItem()))
            return;
        super.func_6472_b(player, entity);
    }

    @Override
    public void func_6475_a(EntityPlayer player, Entity entity) {
        if (core.modMgr.onEntityRightClick(player, entity,
                player.inventory.getCurrentItem()))
            return;
        super.func_6475_a(player, entity);
    }

    @Override
    public void sendBlockRemoving(int x, int y, int z, int side) {
        // The held item comes from core.thePlayer, because this method receives no player
        // argument.
        if (core.modMgr.onBlockLeftClick(x, y, z, side,
                core.thePlayer.inventory.getCurrentItem()))
            return;
        super.sendBlockRemoving(x, y, z, side);
    }

    @Override
    public boolean sendPlaceBlock(EntityPlayer player, World world,
                                  ItemStack stack, int x, int y, int z, int side) {
        // Returning true reports the placement as handled and skips the game's own placement.
        if (core.modMgr.onBlockRightClick(x, y, z, side, stack)) return true;
        return super.sendPlaceBlock(player, world, stack, x, y, z, side);
    }

    @Override
    public boolean sendBlockRemoved(int x, int y, int z, int side) {
        // Mods are notified before super runs, while the block is still in the world for the block
        // lookup.
        core.modMgr.onBlockDestroyed(x, y, z, side);
        return super.sendBlockRemoved(x, y, z, side);
    }
}
