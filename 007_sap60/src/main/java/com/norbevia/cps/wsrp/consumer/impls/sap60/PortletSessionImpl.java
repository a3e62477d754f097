/*
 * Adapts a portal component session to the PortaletSession interface. Properties set without a
 * scope, or with any scope other than 9, live in the component session under scope code 1. Their
 * names are also recorded in a Set kept in that same session, which is what
 * fetchAllMyPropertyNames lists. Scope 9 calls go straight to the HTTP session attributes and are
 * not recorded in that Set. Timeout, timestamps, id and invalidation all delegate to the HTTP
 * session.
 */
package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.wsrp.consumer.PortaletSession;
import com.sapportals.portal.prt.component.IPortalComponentSession;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This is an implementation of the Propylaealet session interface
 * backed by an SAP portal component session.
 */
public class PortletSessionImpl implements PortaletSession 
{
	/**
	 * Reserved key for the name-tracking Set. The Set's own entry is not added to itself, so it
	 * never shows up among listed names.
	 */
	private static final String SESSION_ATTRIBUTES_KEY = "CPS_PORTLET_SESSION_ATTRIBUTES";
	private IPortalComponentSession portalComponentSession;
	
	public PortletSessionImpl(IPortalComponentSession portalComponentSession)
	{
		this.portalComponentSession = portalComponentSession;
	}
	
	/**
	 * Creates and stores the Set on first use. Later calls return that same instance, so changes
	 * made to it stay in the session without storing it again.
	 */
	private Set getAttributesSet()
	{
		Set attributesSet = (Set)portalComponentSession.getValue(SESSION_ATTRIBUTES_KEY, (short) 1);
		if (attributesSet == null)
		{
			attributesSet = new HashSet();
			portalComponentSession.putValue(SESSION_ATTRIBUTES_KEY, attributesSet, (short) 1);
		}
		return attributesSet;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#applyNewTimeoutSetting(int)
	 */
	public void applyNewTimeoutSetting(int newTimeInSeconds) 
	{
		portalComponentSession.getHttpSession().setMaxInactiveInterval(newTimeInSeconds);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#applyPropertyByName(java.lang.String, java.lang.Object)
	 */
	public void applyPropertyByName(String theNameOfThePropertyToApply, Object theObjectToAppyToTheProperty) 
	{
		// The value is stored before its name is recorded. Setting the same name twice leaves one
		// entry, because the Set ignores duplicates.
		portalComponentSession.putValue(theNameOfThePropertyToApply, theObjectToAppyToTheProperty, (short) 1);
		getAttributesSet().add(theNameOfThePropertyToApply);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#applyPropertyByName(java.lang.String, java.lang.Object, int)
	 */
	public void applyPropertyByNameAndScope(String theNameOfThePropertyToApply, Object theObjectToAppyToTheProperty, int scope) 
	{
		// scope 9 targets the underlying HTTP session
		if (scope == 9)
			portalComponentSession.getHttpSession().setAttribute(theNameOfThePropertyToApply, theObjectToAppyToTheProperty);
		else
			applyPropertyByName(theNameOfThePropertyToApply, theObjectToAppyToTheProperty);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchAllMyPropertyNames()
	 */
	public Enumeration fetchAllMyPropertyNames()
	{
		// The iterator is taken when the enumeration is created. Adding or removing tracked
		// properties while enumerating makes the HashSet iterator throw
		// ConcurrentModificationException.
		return new Enumeration()
		{
			Iterator it = getAttributesSet().iterator();
			
			public boolean hasMoreElements() 
			{
				return it.hasNext();
			}

			public Object nextElement() 
			{
				return it.next();
			}
			
		};
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchAllMyPropertyNames(int)
	 */
	public Enumeration fetchAllMyPropertyNames(int scope) 
	{
		// For scope 9 this lists every HTTP session attribute, not only ones set through this
		// class.
		if (scope == 9)
			return portalComponentSession.getHttpSession().getAttributeNames();
		else
			return fetchAllMyPropertyNames();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchMyLastTimeAccessed()
	 */
	public long fetchMyLastTimeAccessed() 
	{
		return portalComponentSession.getHttpSession().getLastAccessedTime();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchMyTimeCreated()
	 */
	public long fetchMyTimeCreated() 
	{
		return portalComponentSession.getHttpSession().getCreationTime();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchMyTimeout()
	 */
	public int fetchMyTimeout() 
	{
		return portalComponentSession.getHttpSession().getMaxInactiveInterval();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchMyUniqueId()
	 */
	public String fetchMyUniqueId() 
	{
		return portalComponentSession.getHttpSession().getId();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchPropertyByName(java.lang.String)
	 */
	public Object fetchPropertyByName(String theNameOfThePropertyToFetch) 
	{
		// Reads the component session directly, so a value stored under scope code 1 by other code
		// is found even if its name was never recorded in the Set.
		return portalComponentSession.getValue(theNameOfThePropertyToFetch, (short) 1);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#fetchPropertyByName(java.lang.String, int)
	 */
	public Object fetchPropertyByNameAndScope(String theNameOfThePropertyToFetch, int scope) 
	{
		if (scope == 9)
			return portalComponentSession.getHttpSession().getAttribute(theNameOfThePropertyToFetch);
		else
			return fetchPropertyByName(theNameOfThePropertyToFetch);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#hasSomeoneConnectedToMe()
	 */
	public boolean hasSomeoneConnectedToMe() 
	{
		// approximated by whether the HTTP session is new
		return portalComponentSession.getHttpSession().isNew();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#invalidateMe()
	 */
	public void invalidateMe() 
	{
		// After this, further calls that reach the HTTP session can fail, as the servlet API
		// defines for invalidated sessions.
		portalComponentSession.getHttpSession().invalidate();	
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#killPropertyByName(java.lang.String)
	 */
	public void killPropertyByName(String theNameOfThePropertyToKill) 
	{
		// Removes both the value and its recorded name, so listings stay in step with stored
		// values.
		portalComponentSession.removeValue(theNameOfThePropertyToKill, (short) 1);	
		getAttributesSet().remove(theNameOfThePropertyToKill);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.wsrp.consumer.PortaletSession#killPropertyByName(java.lang.String, int)
	 */
	public void killPropertyByNameAndScope(String theNameOfThePropertyToKill, int scope) 
	{
		// Scope 9 removals touch only the HTTP session attribute, matching how scope 9 values were
		// stored.
		if (scope == 9)
			portalComponentSession.getHttpSession().removeAttribute(theNameOfThePropertyToKill);
		else
			killPropertyByName(theNameOfThePropertyToKill);
	}

}
