/*
 * Keeps equal-sized slots in one random-access file: block index n starts at byte n*blockSize,
 * freed indices go into a sorted set and the lowest is reused first, and the file grows by one
 * slot only when none is free.
 */
package com.norbevia.cps.cache.block;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.SortedSet;
import java.util.TreeSet;

public class BlockStore
{

	private RandomAccessFile	blockFile;

	private int					blockSize;

	private SortedSet			freeBlocks;

	public BlockStore(File file, int blockSize) throws IOException
	{
		this.blockSize = blockSize;
		freeBlocks = new TreeSet();
		file.deleteOnExit();
		blockFile = new RandomAccessFile(file, "rw");
		blockFile.setLength(0); // clear file should make sure we start with
								// empty

	}

	public synchronized void read(int block, byte[] bytes) throws IOException
	{
		blockFile.seek(block * blockSize);
		blockFile.readFully(bytes, 0, Math.min(blockSize, bytes.length));
	}

	public synchronized int write(byte[] bytes) throws IOException
	{
		int block;
		if (!freeBlocks.isEmpty())
		{
			block = ((Integer) freeBlocks.first()).intValue();
			blockFile.seek(block * blockSize);
			blockFile.write(bytes, 0, Math.min(blockSize, bytes.length));
			freeBlocks.remove(freeBlocks.first());
		}
		else
		{
			// The next index is the current slot count, e.g. a 256-byte file with 64-byte blocks
			// gives index 4.
			block = new Long(blockFile.length() / blockSize).intValue();
			blockFile.seek(blockFile.length());
			blockFile.setLength(blockFile.length() + blockSize);
			blockFile.write(bytes, 0, Math.min(blockSize, bytes.length));
		}

		return block;
	}

	public synchronized void free(int block) throws IOException
	{
		if ((block * blockSize) < blockFile.length())
		{
			// only need to free if file has length
			freeBlocks.add(new Integer(block));
			// Once every slot is free the file is truncated to zero and the set emptied, so later
			// writes start again at index 0.
			if (freeBlocks.size() * blockSize >= blockFile.length())
			{
				// if all blocks in file are freed, clear entire file
				blockFile.setLength(0);
				freeBlocks.clear();
			}
		}
	}

	public synchronized long size() throws IOException
	{
		return blockFile.length();
	}

	public synchronized void clear() throws IOException
	{
		blockFile.setLength(0);
		freeBlocks.clear();
	}

}
