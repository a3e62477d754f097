/*
 * Caps how many versions of one logical key the cache holds: keys have the form subkey#checksum,
 * and under the bare subkey the cache stores an ArrayList of that subkey's checksums, oldest
 * first. put drops the oldest versions beyond maxSize, remove keeps the list in step, and
 * isMaxSizeReached checks its length.
 */
package com.norbevia.cps.cache.block;

import com.norbevia.cps.cache.CacheEncryptor;

import java.util.ArrayList;

public class BlockCacheLimited extends BlockCache {
	private int maxSize;
	
    public BlockCacheLimited(BlockManager bm,CacheEncryptor cacheEncryptor,int maxSize) {
    	super(bm,cacheEncryptor);
    	this.maxSize = maxSize;
    }	
    
	public Object put(Object key, Object value)
	{
		String strkey = (key instanceof String) ? (String)key : key
				.toString();
		// Every key given to put, remove or isMaxSizeReached must contain '#', or substring
		// throws.
		String subkey = strkey.substring(0,strkey.indexOf("#"));
		String checksum = strkey.substring(strkey.indexOf("#")+1);
		Object obj  = super.get(subkey);
		ArrayList checksumList = null;
		if (obj instanceof ArrayList) {
			checksumList = (ArrayList)obj;
			checksumList.remove(checksum);
			// Trims the list to maxSize-1 items before the new checksum is added: with maxSize 3
			// and [a,b,c], putting k#d drops a and the entry k#a, giving [b,c,d].
			int removeCount = checksumList.size()-maxSize+1;
			for (int i=0; i<removeCount; i++) {
				String removedChecksum  = (String)checksumList.remove(0);
				super.remove(subkey+"#"+removedChecksum);			
			}			
		} else {		
			checksumList = new ArrayList(maxSize);
		}	
		checksumList.add(checksum);
		// The list is a deserialized copy, so changes take effect only once it is stored back.
		super.put(subkey, checksumList);
        return super.put(key, value);
	}

	public Object remove(Object key)
	{
		String strkey = (key instanceof String) ? (String)key : key
				.toString();
		String subkey = strkey.substring(0,strkey.indexOf("#"));
		String checksum = strkey.substring(strkey.indexOf("#")+1);
		Object obj  = super.get(subkey);
		if (obj instanceof ArrayList) {
			ArrayList checksumList = (ArrayList)obj;
			checksumList.remove(checksum);
			if (checksumList.isEmpty()) {
				super.remove(subkey);
			} else {
				super.put(subkey, checksumList);
			}
		}
        return super.remove(key);
	}	
	
	/**
	 * Return true if number of cache entries for the given key reaches the maxSize
	 **/
	public boolean isMaxSizeReached(Object key) {
		String strkey = (key instanceof String) ? (String)key : key
				.toString();
		String subkey = strkey.substring(0,strkey.indexOf("#"));
		Object obj  = super.get(subkey);
		if (obj instanceof ArrayList) {
			ArrayList checksumList = (ArrayList)obj;
			if (checksumList.size() >= this.maxSize) {
				return true;
			}
		}	
		return false;
	}	
	
}
