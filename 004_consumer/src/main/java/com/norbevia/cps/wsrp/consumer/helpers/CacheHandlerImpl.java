package com.norbevia.cps.wsrp.consumer.helpers;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.wsrp.consumer.CacheHandler;
import com.norbevia.cps.wsrp.consumer.CachedMarkup;
import com.norbevia.cps.wsrp.consumer.PortaletSession;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Keeps cached markup as session properties under a fixed name prefix, and evicts the least
 * recently used entry once the count passes the limit.
 */
public class CacheHandlerImpl implements CacheHandler
{
	private static final String KEY_PREFIX = "CPS-cache-";
	private PortaletSession m_session;
	private int m_maxCachedPages;
    private ServiceLogger m_logger;
    private String m_cacheKeyPrefix;

	private CacheHandlerImpl()
	{
	}

	public CacheHandlerImpl( ServiceLogger logger, PortaletSession session, int maxCachedPages )
	{
		m_logger = logger;
		m_session = session;
        m_cacheKeyPrefix = KEY_PREFIX;
        m_maxCachedPages = maxCachedPages;
	}

	public void putCachedMarkup( String key, CachedMarkup cachedMarkup )
	{
        m_logger.debug( "putCachedMarkup() called." );

        //
        // We need to purge the LRU object if we're over the Max.
        //

		//
		// First, if we're not set up for caching, just bail
		//
		if( m_maxCachedPages == 0 )
        {
            m_logger.debug( "caching is currently disabled. ");
			return;
        }

		/*
		 * Let's step through the session properties and count how many cached objects we
		 * have. If we're over the max, we need to step through them and find the LRU
		 */
        int cachedPageCount = 0;
        String name = null;
        Enumeration attributeNames = m_session.fetchAllMyPropertyNames();
        while( attributeNames.hasMoreElements() )
        {
            name = (String)attributeNames.nextElement();
            if( name.startsWith( m_cacheKeyPrefix ) )			
				cachedPageCount++;
        }

		// if we're over the max, we need to do some cleanup.
		if( cachedPageCount > m_maxCachedPages )
		{
            m_logger.debug( "Current cache size exceeds the maximum, purging cache." );
			//
			// Linearly search for the least recently used cached object and delete it.
			//
			String keyOfOldestCachedMarkup = null;
			// Starting at the current time means only entries last accessed earlier can be chosen;
			// with all of them newer, none is removed.
			long lruTime = System.currentTimeMillis();
			CachedMarkup previousCachedMarkup = null;		
			
			//
			// Step through all of the session attributes and decide which to remove
			//
	        attributeNames = m_session.fetchAllMyPropertyNames();
	        while( attributeNames.hasMoreElements() )
	        {
	            name = (String)attributeNames.nextElement();
	            if( name.startsWith( m_cacheKeyPrefix ) )			
	            {
	            	// grab this one and compare its last access time with the last access time for our current
	            	// candidate LRU cached object
					previousCachedMarkup = (CachedMarkup)m_session.fetchPropertyByName( name );
					if( previousCachedMarkup != null && previousCachedMarkup.getLastAccessTime() < lruTime )
					{
						// We've found thus far the oldest one,
						keyOfOldestCachedMarkup = name;
						lruTime = previousCachedMarkup.getLastAccessTime();
					}				
	            }
	        }

			//
			// Let's actually remove that key now
			//
			if( keyOfOldestCachedMarkup != null )
			{
                m_logger.debug( "Removing cached object with key: " + keyOfOldestCachedMarkup );
				m_session.killPropertyByName( keyOfOldestCachedMarkup );
			}
		}

        // The same key overwrites its earlier entry without changing the count.
        m_session.applyPropertyByName( m_cacheKeyPrefix + key, cachedMarkup );
	}

	public void invalidateCachedMarkup()
	{
        String name = null;
        Enumeration attributeNames = m_session.fetchAllMyPropertyNames();
        // Names are gathered first and removed afterwards, so the session is not changed while its
        // names are being enumerated.
        ArrayList attributeToBeRemoved = new ArrayList();
        while( attributeNames.hasMoreElements() )
        {
            name = (String)attributeNames.nextElement();
            if( name.startsWith( m_cacheKeyPrefix ) )			
				attributeToBeRemoved.add( name );
		}
    
        for( int i = 0; i < attributeToBeRemoved.size(); i++ ) {
			name = (String)attributeToBeRemoved.get( i );
	        m_session.killPropertyByName( name );
		}
	}

	
    public CachedMarkup getCachedMarkup( String key )
    {
		CachedMarkup cachedMarkup = null;
		try {
	        cachedMarkup = (CachedMarkup)m_session.fetchPropertyByName( m_cacheKeyPrefix + key );
			if( cachedMarkup != null )
				cachedMarkup.updateLastAccessTime();
		}
		catch( ClassCastException e ) {
			invalidateCachedMarkup();
		}
		return cachedMarkup;
	}
}
