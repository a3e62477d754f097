/*
 * Keeps a static, process-wide table from identifiers to attribute maps, each stamped with its
 * creation time and a reference count. addRef creates a map on first use. removeRef drops every
 * entry pointing at a map once its count reaches zero. synchronizeSessions points a group of
 * identifiers at the oldest map among them and carries over the count of each map it replaces. All
 * methods lock the class, while callers lock individual maps to read or write attributes.
 */
package com.norbevia.cps.wsrp.consumer.helpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApplicationSessionManager
{
	/**
	 * Raw HashMap that holds the attributes; creationTime decides which map wins in
	 * synchronizeSessions, and refCount counts bindings.
	 */
	private static class CreationTimeHashMap extends HashMap
	{
		private static final long serialVersionUID = 6342548451254730962L;

		long creationTime;
		long refCount;
		
		public CreationTimeHashMap() {
			creationTime = System.currentTimeMillis();
			refCount = 0L;
		} 
	}
	
	private static Map applicationMap = new HashMap();
	
	public static synchronized void addRef( String identifier )
	{
		CreationTimeHashMap ctMap = (CreationTimeHashMap) applicationMap.get( identifier );
		if( ctMap == null )
		{
			ctMap = new CreationTimeHashMap();
			applicationMap.put( identifier, ctMap);
		}
		++ctMap.refCount;
	}
	
	public static synchronized void removeRef( String identifier )
	{
		CreationTimeHashMap ctMap = (CreationTimeHashMap) applicationMap.get( identifier );
		if( ctMap != null )
		{
			--ctMap.refCount;
			if( ctMap.refCount == 0 )
			{
				// Removes every entry whose value is this map, not just the given identifier,
				// because synchronizeSessions can point several identifiers at one map.
				Iterator it = applicationMap.values().iterator();
				while( it.hasNext() )
					if( it.next() == ctMap )
						it.remove();
			}
		}	
	}
	
	public static synchronized Map getAttributeMap( String identifier )
	{
		return (Map) applicationMap.get( identifier );
	}
	
	/*
	 * Makes all the given sessions share the attribute map of the oldest of them.
	 */
	public static synchronized void synchronizeSessions( List sessions )
	{
		CreationTimeHashMap oldest = null;
		Iterator it = sessions.iterator();
		
		while( it.hasNext() )
		{
			CreationTimeHashMap current = (CreationTimeHashMap) applicationMap.get( it.next() );
			if( current != null
			    && ( oldest == null 
				|| current.creationTime < oldest.creationTime ) )
			{
				oldest = current;
			}
		}
			
		// If none of the listed identifiers has a map yet, they all get one fresh empty map with a
		// count of zero.
		if( oldest == null )
			oldest = new CreationTimeHashMap();
		
		it = sessions.iterator();
		 while( it.hasNext() )
		{
			// put returns the map the identifier held before; for example, with A's map created at
			// 100 and count 1 and B's at 200 and count 1, B is moved to A's map, which ends with
			// count 2.
			CreationTimeHashMap previous = (CreationTimeHashMap) applicationMap.put( it.next(), oldest);
			// Skips identifiers with no earlier map or already on the oldest one, so a map shared
			// by two listed identifiers has its count added once.
			if( previous != null && previous != oldest )
			{
				// identifiers outside the list that share the replaced map follow it, with its count
				oldest.refCount += previous.refCount;
				Iterator all = applicationMap.entrySet().iterator();
				while( all.hasNext() )
				{
					Map.Entry entry = (Map.Entry) all.next();
					if( entry.getValue() == previous )
						entry.setValue( oldest );
				}
			}
		}
	}
}
