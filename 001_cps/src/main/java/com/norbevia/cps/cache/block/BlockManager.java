package com.norbevia.cps.cache.block;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A block manager that controls space in a directory
 * by creating separate block stores for different sizes
 * 
 */
public class BlockManager
{
	private Map			blockStoreMap	= Collections
												.synchronizedMap(new HashMap());

	private String		filePrefix;

	private File		cacheDir;

	/** Create a Block manager.
	 * 
	 * @param file a file containing a suggested location 
	 * or the directory to create a cache
	 * @param prefix a prefix used to put files in the cache directory, these files
	 * will be called <prefix>.123456
	 */
	public BlockManager(File file, String prefix)
	{
		if (file.isDirectory())
		{
			cacheDir = new File(file, prefix);
			cacheDir.mkdir();
		}
		else
		{
			cacheDir = new File(file.getParentFile(), prefix);
		}
		cacheDir.mkdir();
		filePrefix = prefix;
	}

	/** Write a composite array of bytes and return a composite block handle
	 * 
	 * @param bytes the array containing the data
	 * @return a Block Handle that describes how the data was written
	 * @throws IOException any exception that occurs while writing the data
	 */
	public BlockHandle write(byte[] bytes) throws IOException
	{
		// Rounds the length up to a power of two; 300 bytes becomes 512. Each size gets its own
		// store file.
		Long blockSize = new Long(Math.round(Math.pow(2, Math.ceil(Math
				.log(bytes.length)
				/ Math.log(2)))));
		BlockStore bs;
		// Lookup and creation share one lock so two writers of the same size cannot open two
		// stores on one file.
		synchronized (blockStoreMap)
		{
			bs = (BlockStore) blockStoreMap.get(blockSize);
			if (bs == null)
			{
				bs = new BlockStore(new File(cacheDir, filePrefix + "."
						+ blockSize), blockSize.intValue());
				blockStoreMap.put(blockSize, bs);
			}
		}
		BlockHandle bh = new BlockHandle();
		bh.blockSize = blockSize.intValue();
		bh.blockOffSet = bs.write(bytes);

		return bh;
	}

	/** Read an array of bytes that correspond to the block handle
	 * 
	 * @param bh the block handle
	 * @param bytes an array with the bytes read
	 * @throws IOException any problems with reading
	 */
	public void read(BlockHandle bh, byte[] bytes) throws IOException
	{
		BlockStore bs = (BlockStore) blockStoreMap
				.get(new Long(bh.blockSize));
		// An unknown size leaves the caller's array unfilled, for example after clear has dropped
		// every store.
		if (bs == null)
			return;
		bs.read(bh.blockOffSet, bytes);
	}

	/** Release the Block
	 * 
	 * @param bh the block handle
	 * @throws IOException any errors that occur within the block store
	 */
	public void free(BlockHandle bh) throws IOException
	{
		BlockStore bs = (BlockStore) blockStoreMap
				.get(new Long(bh.blockSize));
		if (bs == null)
			return;
		bs.free(bh.blockOffSet);
	}

	/** Clear the entire store
	 * @throws IOException something happens
	 */
	public void clear() throws IOException
	{
		synchronized (blockStoreMap)
		{
			Iterator it = blockStoreMap.values().iterator();
			while (it.hasNext())
			{
				BlockStore bs = (BlockStore) it.next();
				bs.clear();
			}
			// Stores are dropped after clearing, so later handles from before the clear read and
			// free nothing.
			blockStoreMap.clear();
		}
	}
}
