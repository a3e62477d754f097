package com.norbevia.cps.cache;

import java.util.AbstractMap;

/**
 *    A Cache is essentially a Map with some additional methods added
 * to provide a certain amount of common functionality to implementations.
 * 
 */
public abstract class Cache extends AbstractMap
{
   /**
    * Separator for composite cache keys.
    */
   public final static String KEY_SEP = "#";
   
   /**
    *    Time the cache contents were last accessed tracked separately from the 
    * per element tracking so that we can determine if this cache can be safely 
    * removed wholesale.
    */
   private long lastAccessTime = System.currentTimeMillis();
   /**
    * Guards only the cache-wide access time; per-element times have their own mutex.
    */
   Object accessMutex = new Object();
   
   /**
    * Called by CacheManager.getCache on each lookup, which the expiry thread uses to decide
    * whether an empty cache may be dropped.
    */
   void touch()
   {
      synchronized( accessMutex )
      {
         lastAccessTime = System.currentTimeMillis();
      }
   }
   
   long lastAccessTime()
   {
      long time = 0L;
      synchronized( accessMutex )
      {
         time = lastAccessTime;
      }
      return time;
   }

   void handleExpiredContent( int timeToLive, int timeToIdle )
   {
      expireOldContent(timeToLive, timeToIdle);
   }

   /**
    * Checks if the maximum size of the cache has been reached for the given key.
    * 
    * @param key  
    *    
    * @return True if the key can no longer be inserted into the cache.
    */
   public boolean isMaxSizeReached( Object key )
   {
      // Default never limits size; subclasses override to refuse new keys.
      return false;
   }
   
   /**
    * Times are in milliseconds: CacheManager converts its second settings before calling.
    */
   protected abstract void expireOldContent( int timeToLive, int timeToIdle );
   
   /**
    *   Stores an element and keeps track of stats about it so its easier to
    * deterimine expiry/lru
    */
   protected class CacheElement
   {
      /**
       * Creation time is fixed at construction and read without locking; only the access time
       * changes.
       */
      private long creationTime   = System.currentTimeMillis();
      private long lastAccessTime = creationTime;
      Object accessMutex = new Object();
      
      public void touch()
      {
         synchronized( accessMutex )
         {
            lastAccessTime = System.currentTimeMillis();
         }
      }
      
      public long lastAccessTime()
      {
         long time = 0L;
         synchronized( accessMutex )
         {
            time = lastAccessTime;
         }
         return time;
      }
      
      public long creationTime()
      {
         return creationTime;
      }
      
   }
}
