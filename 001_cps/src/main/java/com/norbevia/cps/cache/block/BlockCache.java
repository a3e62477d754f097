/*
 * Keeps cached values outside the heap: each value is serialized, passed through the
 * CacheEncryptor and written into a block from BlockManager, while cacheMap holds only a
 * BlockCacheElement per key with the ciphertext length and block handle. get and remove read the
 * bytes back, decrypt and deserialize them, so each read returns a new copy rather than the stored
 * instance. Replacing, removing, clearing or expiring an entry frees its block for reuse; clear
 * and expireOldContent detach entries under the map's lock and free blocks after releasing it.
 */
package com.norbevia.cps.cache.block;

import com.norbevia.cps.cache.Cache;
import com.norbevia.cps.cache.CacheEncryptor;
import com.norbevia.cps.cache.CacheException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockCache extends Cache
{
	/**
	 * Maps each key to its BlockCacheElement; code that iterates it holds its lock, as the
	 * synchronized map requires.
	 */
	Map		cacheMap = Collections.synchronizedMap(new HashMap());
	BlockManager blockManager;
	
	private CacheEncryptor cacheEncryptor;
	/**
	 * size is the exact ciphertext length, kept because the block is rounded up to a power of two
	 * and would otherwise pad the data read back.
	 */
	protected class BlockCacheElement extends CacheElement
	{
		int size;
		BlockHandle blockHandle;
	}

	/**
	 * Holds only the key: each getValue reads and deserializes the value anew, and setValue goes
	 * through put, which a subclass may override.
	 */
	protected class BlockCacheEntry implements Map.Entry
	{
		private Object key;

		BlockCacheEntry(Object key)
		{
			this.key = key;
		}

		public Object getKey()
		{
			return key;
		}

		public Object getValue()
		{
			return BlockCache.this.get(key);
		}

		public Object setValue(Object value)
		{
			return BlockCache.this.put(key, value);
		}
		
		
	}

	public BlockCache(BlockManager bm,CacheEncryptor cacheEncryptor)
	{
		blockManager = bm;
		this.cacheEncryptor = cacheEncryptor;
	}

	public int size()
	{
		return cacheMap.size();
	}

	public void clear()
	{
		List freeList = new ArrayList();
		synchronized (cacheMap)
		{
			// Iterates a copy from keySet, so removing from cacheMap inside the loop does not
			// disturb the iterator.
			Iterator iterator = keySet().iterator();
			while (iterator.hasNext())
			{
				Object key = iterator.next();
				BlockCacheElement element = (BlockCacheElement) cacheMap
						.remove(key);
				freeList.add(element);
			}
		}

		Iterator it=freeList.iterator();
		while (it.hasNext())
		{
			BlockCacheElement element = (BlockCacheElement) it.next();

			// A failure to free one block is ignored so the remaining blocks are still freed.
			try
			{
				blockManager.free(element.blockHandle);
			}
			catch (IOException e)
			{
			}
		}
	}

	public boolean isEmpty()
	{
		return cacheMap.isEmpty();
	}

	public boolean containsKey(Object key)
	{
		return cacheMap.containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return super.containsValue(value);
	}

	public Collection values()
	{
		return super.values();
	}

	public void putAll(Map t)
	{
		if (t instanceof BlockCache)
		{
			// Only BlockCache sources are copied; each value is read back and stored again in
			// this cache's own blocks; any other map is ignored.
			Iterator it = t.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
				// not put: an override (BlockCacheLimited) would take the copied entries for new keys
				store(entry.getKey(), entry.getValue());
			}
		}
	}

	public Set entrySet()
	{
		// Keys are copied under the lock but values are fetched only when getValue runs, so an
		// entry whose key was removed meanwhile yields null.
		Set entrySet = new HashSet();
		synchronized (cacheMap)
		{
			Iterator iterator = cacheMap.keySet().iterator();
			while (iterator.hasNext())
			{
				Object key = iterator.next();
				if (key != null)
					entrySet.add(new BlockCacheEntry(key));
			}
		}
		return entrySet;
	}

	public Set keySet()
	{
		Set copy;
		synchronized (cacheMap)
		{
			copy = new HashSet(cacheMap.keySet());
		}
		return copy;
	}

	public Object get(Object key)
	{
		BlockCacheElement element;
		synchronized (cacheMap)
		{
			element = (BlockCacheElement) cacheMap.get(key);
			if (element != null)
			{
				element.touch();
			}
		// The block read and decoding run inside the map's lock, so a concurrent store or remove
		// cannot free this block while it is read.
		if (element != null)
		{
			byte[] bytes = new byte[element.size];
			try
			{
				blockManager.read(element.blockHandle, bytes);
				byte [] clearBytes=cacheEncryptor.decrypt(bytes);
				ByteArrayInputStream instr = new ByteArrayInputStream(
						clearBytes);
				ObjectInputStream objstr = new ObjectInputStream(instr);
				return objstr.readObject();
			}
			catch (IOException e)
			{
				String[] args = { e.getMessage() };
				throw new CacheException("cps.cache.block.getfailed", args, e);
			}
			catch (ClassNotFoundException e)
			{
				String[] args = { e.getMessage() };
				throw new CacheException("cps.cache.block.getfailed", args, e);
			}
		}
		}
		// Null both for an absent key and for a key stored with a null value.
		return null;
	}

	public Object remove(Object key)
	{
		BlockCacheElement element = (BlockCacheElement) cacheMap.remove(key);
		if (element != null)
		{
			byte[] bytes = new byte[element.size];
			try
			{
				// The bytes are read before the block is freed, since a later write may reuse the
				// freed slot.
				blockManager.read(element.blockHandle, bytes);
				blockManager.free(element.blockHandle);
				byte [] clearBytes=cacheEncryptor.decrypt(bytes);
				ByteArrayInputStream instr = new ByteArrayInputStream(
						clearBytes);
				ObjectInputStream objstr = new ObjectInputStream(instr);
				return objstr.readObject();
			}
			catch (IOException e)
			{
				throw new CacheException("BlockCache.removefailed"
						+ e.getMessage());
			}
			catch (ClassNotFoundException e)
			{
				throw new CacheException("BlockCache.removefailed"
						+ e.getMessage());
			}
		}
		return null;
	}

	public Object put(Object key, Object value)
	{
		store(key, value);
		return null;
	}

	private void store(Object key, Object value)
	{
		BlockCacheElement element = new BlockCacheElement();
		ByteArrayOutputStream outstr = new ByteArrayOutputStream();
		try
		{
			ObjectOutputStream objstr = new ObjectOutputStream(outstr);
			objstr.writeObject(value);
			objstr.close();
			byte[] bytes = outstr.toByteArray();
			byte [] cipherBytes=cacheEncryptor.encrypt(bytes);
			element.size = cipherBytes.length;
			// The new block is written before the map changes, so a failed serialization or write
			// leaves the old entry in place; the old block is freed only after the key points to
			// the new one.
			element.blockHandle = blockManager.write(cipherBytes);
			BlockCacheElement oldElement = (BlockCacheElement) cacheMap.put(
					key, element);
			if (oldElement != null)
			{
				blockManager.free(oldElement.blockHandle);
			}
		}
		catch (IOException e)
		{
			throw new CacheException("BlockCache.putfailed" + e.getMessage());
		}
	}

	public void expireOldContent(int expiresAfter, int maxIdle)
	{
		long now = System.currentTimeMillis();
		List freeList = new ArrayList();
		synchronized (cacheMap)
		{
			Iterator iterator = keySet().iterator();
			while (iterator.hasNext())
			{
				Object key = iterator.next();
				BlockCacheElement element = (BlockCacheElement) cacheMap
						.get(key);
				// Times are in milliseconds: with expiresAfter 60000, an element created at 1000
				// is removed once now reaches 61000, however recently it was read.
				if (now >= element.creationTime() + expiresAfter
						|| now >= element.lastAccessTime() + maxIdle)
				{
					cacheMap.remove(key);
					freeList.add(element);
				}
			}
		}

		Iterator it=freeList.iterator();
		while (it.hasNext())
		{
			BlockCacheElement element = (BlockCacheElement) it.next();

			try
			{
				blockManager.free(element.blockHandle);
			}
			catch (IOException e)
			{
			}
		}
	}
}
