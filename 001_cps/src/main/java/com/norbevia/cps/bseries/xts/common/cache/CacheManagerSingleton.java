/*
 * Lazily builds one shared block cache manager from configuration properties and hands the same
 * instance to every caller of getInstance. The first call constructs it under the class lock, and
 * each private helper reads one property from PropertiesManager. The numeric helpers fall back to
 * a fixed default when their property is missing or not an integer, while a missing temp directory
 * aborts construction with XTSInstructionException. The encryptor passed in either runs cache
 * bytes through a SystemProtectionSession or returns them unchanged, depending on the
 * encryptTemporaryFiles property. All settings are read only at first construction, so later
 * property changes do not reach the existing manager.
 */
package com.norbevia.cps.bseries.xts.common.cache;

import com.norbevia.accman.jcam.crypto.CAMCryptoException;
import com.norbevia.accman.jcam.crypto.SystemProtectionSession;
import com.norbevia.cps.cache.CacheEncryptor;
import com.norbevia.cps.cache.CacheException;
import com.norbevia.cps.cache.CacheManager;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.File;

public class CacheManagerSingleton
{
	/**
	 * Private so the class cannot be instantiated; every caller goes through the static
	 * getInstance.
	 */
	private CacheManagerSingleton() {}
	
    /**
     * Synchronized on the class so concurrent first callers cannot both see null and build two
     * managers; if any helper throws, cacheManager stays null and the next call tries again.
     */
    public synchronized static CacheManager
    	getInstance() throws XTSInstructionException
    {
        if ( cacheManager == null )
        {
            // Argument order is idle seconds, live seconds, expiry check interval seconds,
            // encryptor, then the per-portlet maximum size (which is -1 when that property is
            // unset or invalid).
            cacheManager = new CacheManager(
                "blockCache",
                new File( tempDirPath() ),
                timeToIdleSeconds(),
                timeToLiveSeconds(),
                checkExpiryIntervalSeconds(),
                cacheEncryptor(),
                getCacheMaxSizePerPortlet());
        }
        
        return cacheManager;
    }
    
    /**
     * Used when encryption is off; both directions return the very array passed in.
     */
    private static class NullCacheEncryptor implements CacheEncryptor {
    	public byte[] encrypt( byte[] b ) { return b; }
    	public byte[] decrypt( byte[] b ) { return b; }
    }
    
    /**
     * Methods are synchronized, so one thread at a time uses the single session; a
     * CAMCryptoException is rethrown as CacheException with the original message as its argument,
     * and since encrypt and decrypt declare no checked exceptions, CacheException must be
     * unchecked.
     */
    private static class JCAMCacheEncryptor implements CacheEncryptor {
    	public JCAMCacheEncryptor() throws CAMCryptoException {
    		session = new SystemProtectionSession();
    	}
    	
    	public synchronized byte[] encrypt( byte[] b ) {
    		try {
    			return session.encryptData( b );
    		}
    		catch ( CAMCryptoException e ) {
                String[] args = {e.getMessage()};
    			throw new CacheException("cps.cache.crypto.encryptfailed", args, e);
    		}
    	}
    	
    	public synchronized byte[] decrypt( byte[] b ) {
    		try {
    			return session.decryptData( b );
    		}
    		catch ( CAMCryptoException e ) {
                String[] args = {e.getMessage()};
    			throw new CacheException("cps.cache.crypto.decryptfailed", args, e);
    		}
    	}
    		
    	private SystemProtectionSession session;
    }
    
    private static CacheEncryptor cacheEncryptor() throws XTSInstructionException {
    	final String encryptTemporaryFiles =
        	PropertiesManager.getInstance().getProperty( "encryptTemporaryFiles" );
    		
    	// The comparison is exact and case sensitive, so values such as "TRUE" or " true" select
    	// the pass-through encryptor.
    	if ( encryptTemporaryFiles != null && encryptTemporaryFiles.equals( "true" ) ) {
    		try {
    			return new JCAMCacheEncryptor();
    		}
    		catch ( CAMCryptoException e ) {
    			throw new XTSInstructionException( "cps.cache.creatingencryptorerror", e );
    		}
    	}
    	else {
    		return new NullCacheEncryptor();
    	}
    }
    
    /**
     * Any integer string is returned as parsed, including zero or negatives; a missing or
     * non-numeric value gives 30 * 60 = 1800 seconds.
     */
    private static int timeToIdleSeconds() {
    	final String sTimeToIdleSeconds =
        	PropertiesManager.getInstance().getProperty( "properties.config.cps.cache.timeToIdleSeconds" );
    	
    	if ( sTimeToIdleSeconds != null ) {
    		try {
    			return Integer.parseInt( sTimeToIdleSeconds );
    		}
    		catch ( NumberFormatException e ) {
    			return 30 * 60; // 30 minutes
    		}
    	}
    	else {
    		return 30 * 60; // 30 minutes
    	}
    }
    
    /**
     * Starts at -1 and keeps it when the property is missing or fails to parse, e.g. "abc" gives
     * -1 while "500" gives 500.
     */
    private static int getCacheMaxSizePerPortlet() {
    
    	final String value =
		        PropertiesManager.getInstance().getProperty( "CPSMaxCacheSizePerPortlet" );

    	int cacheValue = -1;
    	
    	try {
    		if ( value != null ) {
    			cacheValue = Integer.parseInt( value );
    		}
    	}
    	catch ( NumberFormatException e ){
    		cacheValue = -1;
    	}

        return cacheValue;
    }
    
    /**
     * Same parsing rule as the idle time, with 24 * 60 * 60 = 86400 seconds as the fallback.
     */
    private static int timeToLiveSeconds() {
    	final String sTimeToLiveSeconds =
        	PropertiesManager.getInstance().getProperty( "properties.config.cps.cache.timeToLiveSeconds" );
    	
    	if ( sTimeToLiveSeconds != null ) {
    		try {
    			return Integer.parseInt( sTimeToLiveSeconds );
    		}
    		catch ( NumberFormatException e ) {
    			return 24 * 60 * 60; // 1 day
    		}
    	}
    	else {
    		return 24 * 60 * 60; // 1 day
    	}
    }
    
    /**
     * Same parsing rule, with 5 * 60 = 300 seconds as the fallback.
     */
    private static int checkExpiryIntervalSeconds() {
    	final String sCheckExpiryIntervalSeconds =
        	PropertiesManager.getInstance().getProperty( "properties.config.cps.cache.checkExpiryIntervalSeconds" );
    	
    	if ( sCheckExpiryIntervalSeconds != null ) {
    		try {
    			return Integer.parseInt( sCheckExpiryIntervalSeconds );
    		}
    		catch ( NumberFormatException e ) {
    			return 5 * 60; // 5 minutes
    		}
    	}
    	else {
    		return 5 * 60; // 5 minutes
    	}
    }
    
    /**
     * Unlike the numeric settings there is no default, so an unset xts.tempdir makes getInstance
     * fail.
     */
    private static String tempDirPath() throws XTSInstructionException {
    	final String tempDirPath = PropertiesManager.getInstance().getProperty( "xts.tempdir" );
        if ( tempDirPath == null ) {
            throw new XTSInstructionException( "cps.cache.undefinedtempdir" );
        }
        
        return tempDirPath;
    }
    
    
    /**
     * Null until the first successful getInstance, then shared for the life of the class.
     */
    private static CacheManager cacheManager;
}
