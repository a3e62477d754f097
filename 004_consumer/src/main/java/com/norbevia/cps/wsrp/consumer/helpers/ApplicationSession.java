/*
 * Gives an HTTP session a view onto an attribute map that ApplicationSessionManager keeps under an
 * identifier. The container's bind and unbind callbacks raise and lower the manager's reference
 * count for that identifier. Each accessor looks the map up again, so a map swapped in by
 * synchronizeSessions takes effect on the next access.
 */
package com.norbevia.cps.wsrp.consumer.helpers;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class ApplicationSession implements HttpSessionBindingListener
{
	private String identifier;
	
	public ApplicationSession( String identifier )
	{
		this.identifier = identifier;
	}

	/**
	 * Called by the container when this object is stored as a session attribute; the first bind
	 * for an identifier creates its map.
	 */
	public void valueBound(HttpSessionBindingEvent event) {
		ApplicationSessionManager.addRef( identifier );
	}
	/**
	 * Once the last binding goes away the manager drops the map, and the accessors below then find
	 * null.
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		ApplicationSessionManager.removeRef( identifier );
	}

	public Object getAttribute( String name )
	{
		Map attributeMap = ApplicationSessionManager.getAttributeMap( identifier );
		
		if( attributeMap == null )
			return null;
		else
		{
			// Lock the map itself, since sessions joined by synchronizeSessions reach the same
			// instance from different requests.
			synchronized( attributeMap )
			{
				return attributeMap.get( name );
			}
		}			
	}
	
	public Enumeration getAttributeNames()
	{
		Map attributeMap = ApplicationSessionManager.getAttributeMap( identifier );
		
		// Returns null, not an empty enumeration, before any bind or after the last unbind.
		if( attributeMap == null )
			return null;
		else
		{
			synchronized( attributeMap )
			{
				// Copying the keys under the lock keeps the enumeration usable after the lock is
				// released, even if the map later changes.
				Vector v = new Vector( attributeMap.keySet() );
				return v.elements();
			}
		}			

	}
	
	public void setAttribute( String name, Object value )
	{
		Map attributeMap = ApplicationSessionManager.getAttributeMap( identifier );
		// Writes made while no map exists are silently dropped.
		if( attributeMap != null )
		{
			synchronized( attributeMap )
			{
				 attributeMap.put( name, value );
			}
		}			

	}
	
	public void removeAttribute( String name )
	{
		Map attributeMap = ApplicationSessionManager.getAttributeMap( identifier );
		if( attributeMap != null )
		{
			synchronized( attributeMap )
			{
				 attributeMap.remove( name );
			}
		}			
	}

}
