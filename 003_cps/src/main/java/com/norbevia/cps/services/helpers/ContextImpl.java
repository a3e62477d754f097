package com.norbevia.cps.services.helpers;

import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.services.IContext;

import java.util.Map;
import java.util.Set;

/**
 * Defines a context for SOAP or RPC operations
 */
public class ContextImpl implements IContext
{
	// Stores all the properties for a particular context
	private Map m_properties = new SmallMap();
	
	/**
	 * Starts empty; properties are added through setProperty.
	 */
	public ContextImpl()
	{
	}
	
	public Object getProperty(String name)
	{
		return m_properties.get(name);
	}
	
	public Set getPropertyNames()
	{
		// Returns the map's own key set, so changes to the map through setProperty show up in it.
		return m_properties.keySet();
	}
	
	public void setProperty(String name, Object value)
	{
		m_properties.put(name, value);
	}
}
