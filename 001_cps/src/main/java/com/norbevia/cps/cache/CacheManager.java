/*
 * Keeps a map from region key to Cache and creates block-backed caches on demand, all sharing one
 * BlockManager and one encryptor. A size-limited kind is chosen when the maximum size is positive.
 * Every change to the map is synchronized on the map itself. A daemon thread started in the
 * constructor wakes every check interval, drops empty caches idle longer than the idle time and
 * asks the others to expire old content; terminate only asks that thread to stop.
 */
package com.norbevia.cps.cache;

import com.norbevia.cps.cache.block.BlockCache;
import com.norbevia.cps.cache.block.BlockCacheLimited;
import com.norbevia.cps.cache.block.BlockManager;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The purpose of this class is to handle the cache regions and 
 *  to manage the creation and deletion of the Cache objects that 
 * are in use by the application / subsystem. A background thread
 * monitors the caches for expired content.
 */
public class CacheManager
{
   private BlockManager blockManager;
   
   /**
    * Held in seconds; the expiry thread copies these into milliseconds when it is built.
    */
   int timeToLiveSeconds;

   int timeToIdleSeconds;

   int checkExpiryIntervalSeconds;

   /**
    * Region key to Cache, guarded by synchronizing on the map itself.
    */
   Map caches;
   
   /**
    * Zero or a negative value makes createCache build an unlimited BlockCache.
    */
   private int maxCacheSize;
   
   private CacheEncryptor cacheEncryptor;   
   
   private ExpiryThread expiryThread;

   /**
    *   This is the thread that will be used to handle removing expired content 
    * from each cache that is maintained by the CacheManager
    *    
    *    
    */
   private class ExpiryThread extends Thread 
   {
      private final int checkExpiryInterval; 
      private final int timeToIdle;
      private final int timeToLive;
      
      /**
       * Read and written only through the synchronized accessors below, so a stop request from
       * another thread is seen by the loop.
       */
      private boolean keepRunning;

      public ExpiryThread( )
      {
         super("CPS Cache Expiry Thread");
         // Reads the outer fields, so the thread must be built after the constructor has set them;
         // for example, 300 idle seconds become 300000 ms.
         checkExpiryInterval = checkExpiryIntervalSeconds * 1000;
         timeToIdle          = timeToIdleSeconds * 1000;
         timeToLive          = timeToLiveSeconds * 1000;             
         
         keepRunning = true;
         // Daemon, so a running loop does not keep the JVM alive.
         setDaemon(true);
      }
      
      public synchronized boolean keepRunning()
      {
         return keepRunning;
      }
      
      public synchronized void stopRunning()
      {
         keepRunning = false;
      }      

      public void run()
      {         
         try
         {
            while( keepRunning() )
            {
               // Sleeps before the first check, so nothing expires during the first interval.
               sleep(checkExpiryInterval);
               // Works on a copy of the keys, so caches can be added or removed while the loop
               // runs.
               Collection ids = getCacheIds();
               Object id = null;
               Cache cache = null;
               for( Iterator it=ids.iterator(); it.hasNext(); )
               {
                  id = it.next();
                  cache = (Cache)caches.get(id);
                  if( cache != null )
                  {
                     if( cache.isEmpty() )
                     {
                        synchronized( caches)
                        {
                           // Checked under the same lock getCache uses to touch, so a cache
                           // fetched in the meantime counts as recently used and stays in the map.
                           if( System.currentTimeMillis() >= cache.lastAccessTime()+timeToIdle )
                              caches.remove(id);
                        }
                        cache.clear();
                     }
                     else
                        cache.handleExpiredContent(timeToLive, timeToIdle);
                  }
               }
            }
         }
         catch (InterruptedException e)
         {}
      }
   }
   
   
   public CacheManager(String name, File fragmentDirectory, int timeToIdleSeconds, 
                       int timeToLiveSeconds, int checkExpiryIntervalSeconds,
                       CacheEncryptor cacheEncryptor, int maxCacheSize)
   {
      // One BlockManager, built from fragmentDirectory and name, is shared by every cache this
      // manager creates.
      blockManager = new BlockManager(fragmentDirectory, name);
      caches = new HashMap();
      this.cacheEncryptor = cacheEncryptor;     
      this.timeToIdleSeconds = timeToIdleSeconds;
      this.timeToLiveSeconds = timeToLiveSeconds;
      this.checkExpiryIntervalSeconds = checkExpiryIntervalSeconds;
      this.maxCacheSize = maxCacheSize;
      
      // Started last, after every field it reads has been set.
      expiryThread = new ExpiryThread();
      expiryThread.start();
   }

   /**
    * Returns null for an unknown region rather than creating one. A hit refreshes the cache's
    * access time, which keeps the expiry thread from dropping it while it is empty.
    */
   public Cache getCache(Object region)
   {
      Cache cache = null;
      synchronized (caches)
      {
         cache = (Cache) caches.get(region);
         if (cache != null)
            cache.touch();
      }
      return cache;
   }

   /**
    * Does nothing for an unknown region.
    */
   public void removeCache(Object region)
   {
      Cache cache = null;
      synchronized (caches)
      {
         cache = (Cache) caches.remove(region);
      }
      //clear outside of the synch block in case there is a lot of work to do
      if( cache != null )
         cache.clear();
   }

   /**
    * Lookup and insert happen under one lock, so two callers asking for the same region get the
    * same cache. An existing cache is returned without a touch.
    */
   public Cache createCache(Object region)
   {
      Cache cache = null;
      synchronized (caches)
      {
         cache = (Cache) caches.get(region);
         if (cache == null) 
         {
            if( maxCacheSize > 0 )
               cache = new BlockCacheLimited(blockManager, cacheEncryptor, maxCacheSize);
            else
               cache = new BlockCache(blockManager, cacheEncryptor);
            caches.put(region, cache);
         }
      }
      return cache;
   }

   
   /**
    * Returns a snapshot copy, so later changes to the map do not show in it.
    */
   public Collection getCacheIds()
   {
      synchronized (caches)
      {
         return new HashSet(caches.keySet());
      }
   }

   /**
    * Only sets the stop flag: the thread finishes its current sleep and one more pass before
    * exiting, and no cache is cleared.
    */
   public void terminate()
   {
      expiryThread.stopRunning();
   }
}
