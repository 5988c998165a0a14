/*
 * Hands out free texture-atlas slots and block/item IDs to mods, and copies 16x16 tiles from mod
 * images into the game's texture atlases. Slot allocation uses two 256-entry free maps, filled in
 * the constructor and walked by cursors that only move forward, so each slot is given out at most
 * once per run. ID requests first consult a table from class name to ID. loadIDMap must fill that
 * table before IDs are requested and saveIDMap writes it back afterwards, so a mod class keeps the
 * same ID across runs. Loaded source images are cached by path.
 */
package MCP;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import net.minecraft.src.Block;
import net.minecraft.src.GLAllocation;
import net.minecraft.src.Item;

import org.lwjgl.opengl.GL11;

public class ApiBlockAndItemManager
{
	private ApiCore core;
	
	/**
	 * One flag per atlas tile slot; true means the slot is free, and getFreeIndex clears the flag
	 * when it hands the slot out.
	 */
	private final boolean itemMap[] = new boolean[256];
	private final boolean blockMap[] = new boolean[256];
	/**
	 * Cursor where the next free-slot search starts; slots are only ever claimed, so the search
	 * never needs to go back before it.
	 */
	private int itemIconIndex = 0;
	private int blockTextureIndex = 0;
	
	private Map<String,BufferedImage> srcMap = new HashMap<String,BufferedImage>();
	/**
	 * One direct buffer of 1 MiB, reused for every tile upload; a 16x16 RGBA tile needs only 1024
	 * bytes of it.
	 */
	private ByteBuffer imageData;
	/**
	 * Placeholder that getBlockItemID stores in Block.blocksList to reserve an ID.
	 */
	private final Block dummy;
	
	/**
	 * Maps a class's fully qualified name to its ID, held as a decimal string because Properties
	 * stores and loads strings.
	 */
	private Properties idsMap = new Properties();
	
	public ApiBlockAndItemManager(ApiCore core)
	{
		this.core = core;
		
		// Each string has 256 characters, one per atlas slot, and a '0' marks that slot as free.
		String  itemMap = "1111111111111111111111111111111111111101111110011111111111110001111111111111111111111001111000111111100110000011111110000000001111111001100000110000000100000011000000010000001100000000000000110000000000000000000000000000000000000000000000001100000000000000";
		String blockMap = "1111111111111111111111111111110111111100011111111111110001111110111111111111000011111111111111111111111111000000111111111111100011101100000010001110000000000000111000000000000011100000000000001110000000000111111000000000001101000000000001111111111111000011";
		
		for (int i = 0; i < 256; i++)
		{
			this.itemMap[i] = (itemMap.charAt(i) == '0');
			this.blockMap[i] = (blockMap.charAt(i) == '0');
		}
		
		this.imageData = GLAllocation.createDirectByteBuffer(1 * 1024 * 1024);
		// Entry 127 is cleared right after the dummy is created, leaving that ID free for
		// getFreeBlockID.
		this.dummy = new BlockBase(127, null);
		Block.blocksList[127] = null;
	}
	
	public int getItemIconIndex()
	{
		// The search starts at the last index handed out, whose flag is already cleared, so it
		// moves past it. Once every slot up to 255 is taken it returns -1, and the cursor then
		// stays at -1, so later calls also return -1.
		itemIconIndex = getFreeIndex(itemMap, itemIconIndex);
		return itemIconIndex;
	}
	
	public int getBlockTextureIndex()
	{
		blockTextureIndex = getFreeIndex(blockMap, blockTextureIndex);
		return blockTextureIndex;
	}
	
	
	/**
	 * Linear scan upward that claims the first free slot by clearing its flag; example: with slots
	 * 5 and 6 free and id 3 it returns 5, and the next call, starting at 5, returns 6.
	 */
	private int getFreeIndex(boolean[] map, int id)
	{
		while (id >= 0 && id < 256)
		{
			if (map[id])
			{
				map[id] = false;
				return id;
			}
			id++;
		}
		return -1;
	}

    /**
     * Copies tile srcTileID of the image at resource path src into slot texTileID of the loaded
     * texture tex, changing only the GPU copy. Both images are treated as grids of 16x16 tiles,
     * and the destination as 16 tiles wide. A load failure prints a stack trace and leaves the
     * texture untouched.
     */
    public void updateTexture(String tex, int texTileID, String src, int srcTileID)
    {
    	int texID = core.renderEngine.getTexture(tex);
    	BufferedImage img;
    	try
    	{
    		img = getImage(src);
    	}
    	catch (IOException e)
    	{
    		e.printStackTrace();
    		return;
    	}
    	
    	GL11.glBindTexture(GL11.GL_TEXTURE_2D, texID);
        int w = img.getWidth();
        int h = img.getHeight();
        int[] imgBuf = new int[w * h];
        byte[] byteBuf = new byte[1024];
        img.getRGB(0, 0, w, h, imgBuf, 0, w);
        
        // Source tiles are numbered row by row; example: a 256-pixel-wide image has 16 tiles per
        // row, so tile 18 starts at x=(18%16)*16=32, y=(18/16)*16=16.
        int wTiles = w / 16;
        int sx = (srcTileID % wTiles) * 16;
        int sy = (srcTileID / wTiles) * 16;
        for (int y = 0; y < 16; y++)
        {
	        for (int x = 0; x < 16; x++)
	        {
	            int spos = sx + x + (sy + y) * w;
	            int dpos = x + y * 16;
	            // getRGB yields packed ARGB ints, which are unpacked here and written out in RGBA
	            // order to match GL_RGBA below.
	            int a = (imgBuf[spos] >> 24) & 0xff;
	            int r = (imgBuf[spos] >> 16) & 0xff;
	            int g = (imgBuf[spos] >> 8) & 0xff;
	            int b = imgBuf[spos] & 0xff;
	            
	            if (core.gameSettings != null && core.gameSettings.anaglyph)
	            {
	                // In anaglyph mode each colour channel is replaced by a weighted mix, e.g. red
	                // becomes 30% r + 59% g + 11% b, while alpha is kept.
	                int ra = (r * 30 + g * 59 + b * 11) / 100;
	                int ga = (r * 30 + g * 70) / 100;
	                int ba = (r * 30 + b * 70) / 100;
	                r = ra;
	                g = ga;
	                b = ba;
	            }
	            byteBuf[dpos * 4 + 0] = (byte)r;
	            byteBuf[dpos * 4 + 1] = (byte)g;
	            byteBuf[dpos * 4 + 2] = (byte)b;
	            byteBuf[dpos * 4 + 3] = (byte)a;
	        }
        }
        
        // clear() resets the position before put; the buffer is then rewound and limited to 1024
        // bytes so GL reads exactly one tile.
        imageData.clear();
        imageData.put(byteBuf);
        imageData.position(0).limit(byteBuf.length);
        // The destination is laid out 16 tiles per row, so slot 35 lands at pixel (48, 32).
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, (texTileID % 16) * 16, (texTileID / 16) * 16, 16, 16, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, imageData);
    }
    
    /**
     * A cached image is returned without reading the resource again; a missing resource throws
     * FileNotFoundException and nothing is cached for it.
     */
    private BufferedImage getImage(String src) throws IOException
    {
    	BufferedImage img = srcMap.get(src);
    	
    	if (img != null) return img;
    	
    	Mod.log("Loading "+src);
        InputStream strm = this.getClass().getResourceAsStream(src);
        if (strm == null) throw new FileNotFoundException(src);
        img = ImageIO.read(strm);
        strm.close();
        srcMap.put(src, img);
        
        return img;
    }

    /**
     * A class already in the table keeps its stored ID; otherwise the first free item ID from 1000
     * upward is taken. Any ID found is written back to the table so saveIDMap persists it, and -1
     * means none was free.
     */
    public int getItemID(Class<?> cls)
    {
    	int id = getMappedID(cls);
    	if (id < 0) id = getFreeItemID();
    	if (id >= 0) idsMap.put(cls.getName(), Integer.toString(id));
    	return id;
    }
    
    public int getBlockID(Class<?> cls)
    {
    	int id = getMappedID(cls);
    	if (id < 0) id = getFreeBlockID();
    	if (id >= 0) idsMap.put(cls.getName(), Integer.toString(id));
    	return id;
    }
    
    /**
     * Same lookup as getBlockID, but the ID is also filled with the placeholder block, so a later
     * getFreeBlockID call can't return it before the real block is created.
     */
    public int getBlockItemID(Class<?> cls)
    {
    	int id = getMappedID(cls);
    	if (id < 0) id = getFreeBlockID();
    	if (id >= 0) idsMap.put(cls.getName(), Integer.toString(id));
    	
    	// reserve the block ID with a placeholder block
    	if (id >= 0) Block.blocksList[id] = dummy;
    	
    	return id;
    }

    private int getFreeItemID()
    {
    	// Item IDs are searched from 1000 through 29999, and itemsList is checked at id+256.
    	int id = 1000;
        while (true)
        {
        	if (Item.itemsList[id + 256] == null) return id;
        	if (++id >= 30000) return -1;
        }
    }
    
    private int getFreeBlockID()
    {
    	// Block IDs are searched from 1 through 127; 0 and anything at or above 128 are never
    	// handed out.
    	int id = 1;
    	while (true)
    	{
	    	if (Block.blocksList[id] == null) return id;
	    	if (++id >= 128) return -1;
    	}
    }

    private int getMappedID(Class<?> cls)
    {
    	String idName = cls.getName();
    	if (idsMap.containsKey(idName))
    	{
    		int id;
    		try
    		{
    			// An unparseable stored value counts as no mapping, so a new ID is chosen and
    			// overwrites it.
    			id = Integer.parseInt(idsMap.getProperty(idName));
    		}
    		catch (Exception e)
    		{
    			return -1;
    		}
    		return id;
    	}
    	return -1;
    }
    
    public void saveIDMap(File file)
    {
    	OutputStream outstream = null;
    	Writer writer = null;
    	try
    	{
    		outstream = new FileOutputStream(file);
    		writer = new OutputStreamWriter(outstream);
    		idsMap.store(writer, "Mappings for item and block IDs");
    	}
    	catch (IOException e)
    	{
    		e.printStackTrace();
    	}
    	finally
    	{
    		try {
	    		if (writer != null) writer.close();
	    		if (outstream != null) outstream.close();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * A missing or unreadable file is silently ignored and leaves the table unchanged; loaded
     * entries are merged into what the table already holds.
     */
    public void loadIDMap(File file)
    {
    	InputStream instream = null;
    	Reader reader = null;
    	try
    	{
    		instream = new FileInputStream(file);
    		reader = new InputStreamReader(instream);
    		idsMap.load(reader);
    	}
    	catch (IOException e)
    	{
    	}
    	finally
    	{
    		try {
	    		if (reader != null) reader.close();
	    		if (instream != null) instream.close();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
}
