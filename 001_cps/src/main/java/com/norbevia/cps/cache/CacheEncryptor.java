/*
 * Pluggable byte-array encrypt and decrypt pair that CacheManager hands to each cache.
 */
package com.norbevia.cps.cache;

public interface CacheEncryptor
{
   public byte[] encrypt(byte[] in);
   
   public byte[] decrypt(byte[] in);
}
