/*
 * Wraps the game's CraftingManager so mods can add shaped, shapeless and furnace recipes, calling
 * the manager's private adders through reflection. Construction also swaps the idle and lit
 * furnace blocks for ApiBlockFurnace instances. Reflective failures are printed and otherwise
 * ignored, and an adder whose method wasn't found does nothing.
 */
package MCP;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.src.Block;
import net.minecraft.src.CraftingManager;
import net.minecraft.src.FurnaceRecipes;
import net.minecraft.src.IRecipe;
import net.minecraft.src.Item;
import net.minecraft.src.ItemStack;
import net.minecraft.src.ShapedRecipes;
import net.minecraft.src.ShapelessRecipes;

public class ApiCraftMgr
{
    private CraftingManager craftMgr;
    private Method addRecipe;
    private Method addShapelessRecipe;
    private Field recipes;
    private Field stoneOvenIdle;
    private Field stoneOvenActive;

    public ApiCraftMgr(CraftingManager craftMgr)
    {
    	this.craftMgr = craftMgr;
    	addRecipe = ApiTools.getPrivateMethod(this.craftMgr.getClass(), "a", "addRecipe", ItemStack.class, Object[].class);
    	addShapelessRecipe = ApiTools.getPrivateMethod(this.craftMgr.getClass(), "b", "addShapelessRecipe", ItemStack.class, Object[].class);
    	recipes = ApiTools.getPrivateField(this.craftMgr.getClass(), "b", "recipes");
        stoneOvenIdle = ApiTools.getPrivateField(Block.class, "aB", "stoneOvenIdle");
        stoneOvenActive = ApiTools.getPrivateField(Block.class, "aC", "stoneOvenActive");
        initApiFurnace();
    }
    
    private void initApiFurnace()
    {
    	if (stoneOvenActive == null || stoneOvenIdle == null) return;
        // The old furnace entries are cleared from blocksList first so the new blocks can take IDs
        // 61 and 62; the Block static fields then point at the new blocks.
        Block.blocksList[Block.stoneOvenIdle.blockID] = null;
        Block.blocksList[Block.stoneOvenActive.blockID] = null;
        try
        {
        	stoneOvenIdle.set(null, new ApiBlockFurnace(61, false));
        	stoneOvenActive.set(null, new ApiBlockFurnace(62, true));
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    @SuppressWarnings("unchecked")
	void sortRecipes()
    {
    	try {
	    	List<IRecipe> recipes = (List<IRecipe>)this.recipes.get(craftMgr);
	
	    	Collections.sort(recipes, new Comparator<IRecipe>()
	    	{
	
	            public int compare(IRecipe recipe1, IRecipe recipe2)
	            {
	                if((recipe1 instanceof ShapelessRecipes) && (recipe2 instanceof ShapedRecipes))
	                    return 1;
	                if((recipe2 instanceof ShapelessRecipes) && (recipe1 instanceof ShapedRecipes))
	                    return -1;
	                if(recipe2.getRecipeSize() < recipe1.getRecipeSize())
	                    return -1;
	                return recipe2.getRecipeSize() <= recipe1.getRecipeSize() ? 0 : 1;
	            }
	    	});
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    public void addRecipe(ItemStack result, Object[] recipe)
    {
    	if (addRecipe == null) return;
    	try
    	{
    		// recipe is passed unchanged as the private method's argument array.
    		addRecipe.invoke(craftMgr, result, recipe);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    public void addShapelessRecipe(ItemStack result, Object[] recipe)
    {
    	if (addShapelessRecipe == null) return;
    	try
    	{
    		addShapelessRecipe.invoke(craftMgr, result, recipe);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}    	
    }

    public void addFurnaceRecipe(Block block, ItemStack result)
    {
        // Blocks are keyed by blockID and items by shiftedIndex.
        FurnaceRecipes.smelting().addSmelting(block.blockID, result);
    }
    
    public void addFurnaceRecipe(Item item, ItemStack result)
    {
    	FurnaceRecipes.smelting().addSmelting(item.shiftedIndex, result);
    }
}
