package com.norbevia.cps.wsrp.consumer;

import java.util.Enumeration;

/**
 * 
 * Pagelet Object Model 
 * This file interface declares the functions that (portalet)session objects
 * must implement
 */
public interface PortaletSession {
	
	/**
	 * Namespace selectors for the ...AndScope methods; callers pass one of these two values as the
	 * namespace argument.
	 */
	public static final int APPSCOPE = 9;
	/**
	 * The ...AndScope methods take exactly one of these two values as the namespace. The two must
	 * stay distinct, because an implementation can only tell application scope from portlet scope
	 * by comparing the argument against them. The methods without a scope argument take no
	 * selector at all. For those, the interface speaks only of a default namespace, or of ignoring
	 * namespaces.
	 */
	public static final int PORTSCOPE = 99;

// ---- general function about the object we are connected to -----
	
	/**
	 * Fetch a property by only its name ignoring namespace issues
	 * @param propname
	 * @return the object private property with that name
	 */
	public Object fetchPropertyByName(final String propname);
	
	/**
	 * Fetch a property by its namespace and name
	 * @param propname
	 * @param namespace
	 * @return  the object private property with that name
	 */
	public Object fetchPropertyByNameAndScope(final String propname, int namespace);

	/**
	 * Fetch the names of all visible to us properties in the default namespace
	 * @return an enumeration of all stored property names
	 */
	public Enumeration fetchAllMyPropertyNames();
	
	/** Fetch the names of all visible to us properties in a namespace
	 * Returns an enumeration of all stored property names in the namespace the caller has access to.
	 * 
	 * @param namespace
	 * @return an enumeration of all stored property names
	 */
	public Enumeration fetchAllMyPropertyNames(final int namespace);

// --- queriables about the object we are connected to ---
	
	/**
	 * Fetch the time at which the resource attributed to this session handle has been opened.
	 * @return the creation time
	 */
	public long fetchMyTimeCreated();
	
	/**
	 * Fetch the unique Handle of the resource we are connected to
	 * 
	 * @return the unique id
	 */
	public String fetchMyUniqueId();
	
	/**
	 *	Fetch the time the target object was last accessed
	 * @return the last time accessed in msec of the object this pagelet is dealing with
	 */
	public long fetchMyLastTimeAccessed();
	
	/**
	 * Fetch the lifespan of our object in Pageletspace.
	 * 
	 * @return the timeout in seconds
	 */
	public int fetchMyTimeout();

	
	/**
	 * Invalidate the object we are connected to.
	 */
	public void invalidateMe();
	
	
	/**
	 * Did we connect ? True if the Pagelet was successfully opened
	 * @return whether a connection exists
	 */
	public boolean hasSomeoneConnectedToMe();
	
	
// --- alterables about the object we are connected to ---

	
	/**
	 * delete a property of our target.
	 * @param propname the name of the property that must be destroyed
	 */
	public void killPropertyByName(final String propname);
	
	
	/**
	 * delete a property of our target applying to a scope.
	 * @param propname the name of the property that must be destroyed
	 * @param namespace the namespace PORTSCOPE or APPSCOPE
	 */
	public void killPropertyByNameAndScope(final String propname, final int namespace);
	
	
	/**
	 * Apply a value to a Property.
	 * @param object_value
	 * @param propname
	 */
	public void applyPropertyByName(String propname, Object object_value);
	
	/**
	 * Apply a value to a Property applying to a namespace.
	 * @param object_value
	 * @param propname
	 * @param namespace
	 */
	public void applyPropertyByNameAndScope(String propname, Object object_value , int namespace);
	

	/**
	 * Change the lifespan of our pagelet in the pageletspace
	 * @param new_seconds_timeout the new time
	 */
	public void applyNewTimeoutSetting(int new_seconds_timeout);

	
};
