package com.norbevia.cps.services;

import java.util.Set;

/**
 * Defines a context for SOAP or RPC operations
 */
public interface IContext
{
	/**
	 * Retrieves a property value
	 * 
	 * @param	name	The name of the property to retrieve
	 * @return			The property value
	 */
	public abstract Object getProperty(String name);
	
	/**
	 * Retrieves the collection of property names in this context
	 * 
	 * @return			a set of property names in this context
	 */
	public abstract Set getPropertyNames();

	/**
	 * Sets a property
	 * 
	 * @param name		The name of the property to set
	 * @param value		The property value.
	 */
	public abstract void setProperty(String name, Object value);
}
