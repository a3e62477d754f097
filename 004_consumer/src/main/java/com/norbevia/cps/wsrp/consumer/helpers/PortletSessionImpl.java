package com.norbevia.cps.wsrp.consumer.helpers;

import com.norbevia.cps.wsrp.consumer.PortaletSession;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

/**
 * The PortaletSession Implementation, which makes use of the HttpSession.
 * A scope value of 9 selects the shared application session.
 */
public class PortletSessionImpl implements PortaletSession
{
    private HttpSession session;

    public PortletSessionImpl(HttpSession session)
    {
        this.session = session;
    }

    public boolean equals(Object obj) {
        // Compares the HttpSession with the other object directly, so two wrappers of one session
        // are not equal by this test.
        return session.equals(obj);
    }

    public int hashCode() {
        return session.hashCode();
    }

    public String toString() {
        return session.toString();
    }
    
    /**
     * Creates the handle lazily, keyed by "p" plus the session id; storing it in the session binds
     * it, which registers the shared map.
     */
    protected ApplicationSession getApplicationSession() {
    	ApplicationSession appSession = (ApplicationSession) fetchPropertyByName( "ApplicationSession" );
    	if( appSession == null )
    	{
    		appSession = new ApplicationSession( "p" + fetchMyUniqueId() );
    		applyPropertyByName( "ApplicationSession", appSession );
    	}
    	
    	return appSession;
    }

    /**
     * Sets a new session time out setting for a window's
     * internal session/propylaelet/application
     */
    public void applyNewTimeoutSetting(int newTimeInSeconds)
    {
        session.setMaxInactiveInterval(newTimeInSeconds);
    }

    /**
     * Places an hinted Object to a PortaletSession.
     */
    public void applyPropertyByName(String theNameOfThePropertyToApply, Object theObjectToAppyToTheProperty)
    {
        session.setAttribute(theNameOfThePropertyToApply, theObjectToAppyToTheProperty);
    }

    /**
     * Places an hinted Object to a PortaletSession
     * using the given scope type.
     */
    public void applyPropertyByNameAndScope(String theNameOfThePropertyToApply, Object theObjectToAppyToTheProperty, int scope)
    {
        if( scope == 9 )
            getApplicationSession().setAttribute(theNameOfThePropertyToApply, theObjectToAppyToTheProperty);
        else
            applyPropertyByName(theNameOfThePropertyToApply, theObjectToAppyToTheProperty);
    }

    /**
     * Gets the names of all properties attached to
     * MY PortaletSession.
     */
    public Enumeration fetchAllMyPropertyNames()
    {
        return session.getAttributeNames();
    }

    /**
     * Gets the names of all properties attached to
     * MY PortaletSession using the given scope type.
     */
    public Enumeration fetchAllMyPropertyNames(int scope)
    {
        if( scope == 9 )
            return getApplicationSession().getAttributeNames();
        return fetchAllMyPropertyNames();
    }

    /**
     * Gets the last time accessed in milliseconds
     * since the epoche for MY PortaletSession.
     */
    public long fetchMyLastTimeAccessed()
    {
        return session.getLastAccessedTime();
    }

    /**
     * Gets the time created in milliseconds
     * since the epoche for MY PortaletSession.
     */
    public long fetchMyTimeCreated()
    {
        return session.getCreationTime();
    }

    /**
     * Gets a window's session timeout setting
     */
    public int fetchMyTimeout()
    {
        return session.getMaxInactiveInterval();
    }

    /**
     * Gets the unique identifier for MY PortaletSession.
     */
    public String fetchMyUniqueId()
    {
        return session.getId();
    }

    /**
     * Gets a property based on it's seek string
     */
    public Object fetchPropertyByName(String theNameOfThePropertyToFetch)
    {
        return session.getAttribute(theNameOfThePropertyToFetch);
    }

    /**
     * Gets a property based on it's seek string and scope type.
     */
    public Object fetchPropertyByNameAndScope(String theNameOfThePropertyToFetch, int scope)
    {
        if( scope == 9 )
            return getApplicationSession().getAttribute(theNameOfThePropertyToFetch);
        return fetchPropertyByName(theNameOfThePropertyToFetch);
    }

	/**
	 * Returns true if the underlying session is new.
	 */
	public boolean hasSomeoneConnectedToMe() {
		// True until the client has joined the session.
		return session.isNew();
	}
	
	 /**
	  * Invalidates MY PortaletSession.
	 */
    public void invalidateMe()
    {
        // Invalidating unbinds the application session handle, releasing this session's reference
        // to the shared map.
        session.invalidate();
    }

    /**
	  * Kills a property attached to a PortaletSession
	  * by the property's name.
	 */
    public void killPropertyByName(String theNameOfThePropertyToKill)
    {
        session.removeAttribute(theNameOfThePropertyToKill);
    }

    /**
	  * Kills a property attached to a PortaletSession
	  * by the property's name and scope type.
	 */
    public void killPropertyByNameAndScope(String theNameOfThePropertyToKill, int scope)
    {
        if( scope == 9 )
            getApplicationSession().removeAttribute(theNameOfThePropertyToKill);
        else
            killPropertyByName(theNameOfThePropertyToKill);
    }
 }
