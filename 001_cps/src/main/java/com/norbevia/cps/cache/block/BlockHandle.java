package com.norbevia.cps.cache.block;

/** The write operation on a BlockStore preserves the size
*/ 
public class BlockHandle
{
	/** The size of the Block (always a power of 2) */
	public int blockSize;
	
	/** The offset of the Block */
	public int blockOffSet;

}
