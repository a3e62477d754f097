package com.norbevia.cps.cache;

/**
 * Unchecked exception for cache errors; only the message key is kept.
 */
public class CacheException extends RuntimeException
{
   public CacheException()
   {
      super();
   }
   
   public CacheException( String key )
   {
      super(key);
   }
   
   /**
    * Root cause and args are accepted but dropped; only the key becomes the message.
    */
   public CacheException( String key, Throwable rootCause)
   {
      super(key);
   }
   
   public CacheException( String key, String[] args )
   {
      super(key);
   }
   
   public CacheException( String key, String[] args, Throwable rootCause)
   {
      super(key);
   }
}
