package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.wsrp.consumer.PortaletSession;

import java.util.Enumeration;

import javax.portlet.PortletSession;

/**
 * Wraps a JSR 286 portlet session for the WSRP engine's use. Scoped calls map the engine's application-shared
 * and page-private scopes onto the portlet session's application and portlet scopes.
 */
public class PortletSessionImpl implements PortaletSession {

  // Instance data
  private PortletSession session;

  // Construction
  public PortletSessionImpl(PortletSession theSession) {
    // Save a reference to the actual session
    session = theSession;
  }

  // *************************************************************************
  // Implementation of the PortaletSession interface.
  // *************************************************************************

  public Object fetchPropertyByName(String theNameOfThePropertyToFetch) {
    return session.getAttribute(theNameOfThePropertyToFetch);
  }

  /**
   * Scope must be one of the engine's codes 9 or 99; any other value throws IllegalStateException
   * before the session is touched.
   */
  public Object fetchPropertyByNameAndScope(String theNameOfThePropertyToFetch, int scope) {
    return session.getAttribute(theNameOfThePropertyToFetch, getJSRScope(scope));
  }

  @SuppressWarnings("unchecked")
  public Enumeration<String> fetchAllMyPropertyNames() {
    return session.getAttributeNames();
  }

  /**
   * The portlet API returns an untyped Enumeration; attribute names are strings, so the cast is
   * unchecked but holds.
   */
  @SuppressWarnings("unchecked")
  public Enumeration<String> fetchAllMyPropertyNames(int scope) {
    return session.getAttributeNames(getJSRScope(scope));
  }

  public long fetchMyTimeCreated() {
    return session.getCreationTime();
  }

  public String fetchMyUniqueId() {
    return session.getId();
  }

  public long fetchMyLastTimeAccessed() {
    return session.getLastAccessedTime();
  }

  /**
   * Value is in seconds, as set by applyNewTimeoutSetting.
   */
  public int fetchMyTimeout() {
    return session.getMaxInactiveInterval();
  }

  public void invalidateMe() {
    session.invalidate();
  }

  /**
   * Returns the portlet session's isNew flag as is, so true means no client has yet joined the
   * session.
   */
  public boolean hasSomeoneConnectedToMe() {
    return session.isNew();
  }

  public void killPropertyByName(String theNameOfThePropertyToKill) {
    session.removeAttribute(theNameOfThePropertyToKill);
  }

  public void killPropertyByNameAndScope(String theNameOfThePropertyToKill, int scope) {
    session.removeAttribute(theNameOfThePropertyToKill, getJSRScope(scope));
  }

  public void applyPropertyByName(String theNameOfThePropertyToApply, Object theObjectToAppyToTheProperty) {
    session.setAttribute(theNameOfThePropertyToApply, theObjectToAppyToTheProperty);
  }

  @Override
  public void applyPropertyByNameAndScope(String theNameOfThePropertyToApply, Object theObjectToAppyToTheProperty, int scope) {
    session.setAttribute(theNameOfThePropertyToApply, theObjectToAppyToTheProperty, getJSRScope(scope));
  }

  public void applyNewTimeoutSetting(int newTimeInSeconds) {
    session.setMaxInactiveInterval(newTimeInSeconds);
  }

  // Internal helper method to convert the scope passed in into the PortletSession scope, and
  // validate the scope passed in in case it is invalid.
  protected int getJSRScope(int scope) throws IllegalStateException  {
    // 9 is the engine's application-shared scope and 99 its page-private scope; these codes must
    // match the values callers pass, such as the 9 used by RequestContextImpl.getSession.
    if (scope == 9) {
      return PortletSession.APPLICATION_SCOPE;
    } else if (scope == 99) {
      return PortletSession.PORTLET_SCOPE;
    } else {
      // Invalid scope passed in.
      throw new IllegalStateException("Invalid session scope.");
    }
  }

}
