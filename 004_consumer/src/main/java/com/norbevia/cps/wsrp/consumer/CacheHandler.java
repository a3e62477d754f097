package com.norbevia.cps.wsrp.consumer;

/**
 * This interface provides methods necessary to perform
 * markup caching.
 */
public interface CacheHandler
{
    /**
     * Put a markup object into this cache using the specified key.
     * @param key Key
     * @param obj Markup object represented by the key.
     */
    public void putCachedMarkup(String key, CachedMarkup obj);
    
    /**
     * Invalidates all cached markup objects in this cache.
     */
    public void invalidateCachedMarkup();
    
    /**
     * Returns the markup object associated with the specified key.
     * @param key Key to markup object.
     * @return The markup object associated with the specified key.
     */
    public CachedMarkup getCachedMarkup(String key);
}
