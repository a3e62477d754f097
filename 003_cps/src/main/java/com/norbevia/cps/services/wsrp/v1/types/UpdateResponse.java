/*
 * Holds three nested context objects and three strings, all set and read through plain accessors
 * that do no checking, so any of them may be null. equals and hashCode walk the same six fields in
 * the same order. Both treat null consistently: two nulls count as equal, and null fields are left
 * out of the hash, so equal objects hash alike. Only references are kept. Because the class is
 * Serializable, any non-null nested object must also be serializable for Java serialization to
 * succeed.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class UpdateResponse implements java.io.Serializable {

	private SessionContext _sessionContext;

	private PortletContext _portletContext;

	private MarkupContext _markupContext;

	private String _navigationalState;

	private String _newWindowState;

	private String _newMode;

	/**
	 * Overrides the java.lang.Object.equals method.
	 * @param obj
	 * @return true or false
	 */
	public boolean equals(final java.lang.Object obj) {
		// Identity check first. A null argument fails the instanceof test below and returns false,
		// and instances of subclasses pass that test.
		if(this == obj)
			return true;
		if(obj instanceof UpdateResponse)
		{
			UpdateResponse temp = (UpdateResponse)obj;
			// Each field follows the same pattern. Both null counts as a match, and exactly one
			// null is a mismatch. Otherwise the field's own equals decides, and the first mismatch
			// returns at once.
			if(this._sessionContext != null)
			{
				if(temp._sessionContext == null)
					return false;
				else if(!(this._sessionContext.equals(temp._sessionContext)))
				return false;
			}
			else if(temp._sessionContext != null)
				return false;
			if(this._portletContext != null)
			{
				if(temp._portletContext == null)
					return false;
				else if(!(this._portletContext.equals(temp._portletContext)))
				return false;
			}
			else if(temp._portletContext != null)
				return false;
			if(this._markupContext != null)
			{
				if(temp._markupContext == null)
					return false;
				else if(!(this._markupContext.equals(temp._markupContext)))
				return false;
			}
			else if(temp._markupContext != null)
				return false;
			if(this._navigationalState != null)
			{
				if(temp._navigationalState == null)
					return false;
				else if(!(this._navigationalState.equals(temp._navigationalState)))
				return false;
			}
			else if(temp._navigationalState != null)
				return false;
			if(this._newWindowState != null)
			{
				if(temp._newWindowState == null)
					return false;
				else if(!(this._newWindowState.equals(temp._newWindowState)))
				return false;
			}
			else if(temp._newWindowState != null)
				return false;
			if(this._newMode != null)
			{
				if(temp._newMode == null)
					return false;
				else if(!(this._newMode.equals(temp._newMode)))
				return false;
			}
			else if(temp._newMode != null)
				return false;
			// Reached only when all six fields matched.
			return true;
		}
		return false;
	}

	/**
	 * Returns the _markupContext.
	 * @return MarkupContext
	 */
	public MarkupContext getMarkupContext() {
		return _markupContext;
	}

	/**
	 * Returns the _navigationalState.
	 * @return String
	 */
	public String getNavigationalState() {
		return _navigationalState;
	}

	/**
	 * Returns the _newMode.
	 * @return String
	 */
	public String getNewMode() {
		return _newMode;
	}

	/**
	 * Returns the _newWindowState.
	 * @return String
	 */
	public String getNewWindowState() {
		return _newWindowState;
	}

	/**
	 * Returns the _portletContext.
	 * @return PortletContext
	 */
	public PortletContext getPortletContext() {
		return _portletContext;
	}

	/**
	 * Returns the _sessionContext.
	 * @return SessionContext
	 */
	public SessionContext getSessionContext() {
		return _sessionContext;
	}

	/**
	 * Overrides the java.lang.Object.hashCode method.
	 * @return int
	 */
	public int hashCode() {
		// Starts at 17 and, for each non-null field, multiplies by 37 and adds that field's hash.
		// With every field null the result is 17. With only the mode set to "a" (hash 97), it is
		// 37*17+97 = 726. Int overflow wraps around without error.
		final int LOOP_FACTOR = 37;
		int _hashCode = 17;
		if(_sessionContext != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _sessionContext.hashCode();
		}
		if(_portletContext != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _portletContext.hashCode();
		}
		if(_markupContext != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _markupContext.hashCode();
		}
		if(_navigationalState != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _navigationalState.hashCode();
		}
		if(_newWindowState != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _newWindowState.hashCode();
		}
		if(_newMode != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _newMode.hashCode();
		}
		return _hashCode;
	}
	
	/**
	 * Sets the _markupContext.
	 * @param vMarkupContext
	 */
	public void setMarkupContext(MarkupContext vMarkupContext) {
		// Each setter stores the given reference as is, so later changes made through that
		// reference show up in this object.
		this._markupContext = vMarkupContext;
	}

	/**
	 * Sets the _navigationalState.
	 * @param vNavigationalState
	 */
	public void setNavigationalState(String vNavigationalState) {
		this._navigationalState = vNavigationalState;
	}

	/**
	 * Sets the _newMode.
	 * @param vNewMode
	 */
	public void setNewMode(String vNewMode) {
		this._newMode = vNewMode;
	}

	/**
	 * Sets the _newWindowState.
	 * @param vNewWindowState
	 */
	public void setNewWindowState(String vNewWindowState) {
		this._newWindowState = vNewWindowState;
	}

	/**
	 * Sets the _portletContext.
	 * @param vPortletContext
	 */
	public void setPortletContext(PortletContext vPortletContext) {
		this._portletContext = vPortletContext;
	}

	/**
	 * Sets the _sessionContext.
	 * @param vSessionContext
	 */
	public void setSessionContext(SessionContext vSessionContext) {
		this._sessionContext = vSessionContext;
	}
}
