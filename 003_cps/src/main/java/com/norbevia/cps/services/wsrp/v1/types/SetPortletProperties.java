/*
 * Holds four nullable references (registration context, portlet context, user context and property
 * list) as a serializable value object. equals and hashCode both cover all four fields and treat
 * null per field, so two instances with every field null are equal and both hash to 17.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;

public class SetPortletProperties implements Serializable {
	private RegistrationContext _registrationContext;
	private PortletContext _portletContext;
	private UserContext _userContext;
	private PropertyList _propertyList;
	public SetPortletProperties() {
		super();
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( this == obj )
			return true;
		// Only another SetPortletProperties can be equal; null and other types fall through to
		// false.
		if (obj instanceof SetPortletProperties) {
			SetPortletProperties temp = (SetPortletProperties)obj;
			// Each field passes when both sides are null, or both are non-null and equal; one null
			// and one not fails at once. The same check repeats for the other three fields.
			if (this._registrationContext != null) {
				if (temp._registrationContext == null) return false;
				else if (!(this._registrationContext.equals(temp._registrationContext))) 
					return false;
			}
			else if (temp._registrationContext != null)
				return false;
			if (this._portletContext != null) {
				if (temp._portletContext == null) return false;
				else if (!(this._portletContext.equals(temp._portletContext))) 
					return false;
			}
			else if (temp._portletContext != null)
				return false;
			if (this._userContext != null) {
				if (temp._userContext == null) return false;
				else if (!(this._userContext.equals(temp._userContext)))
					return false;
			}
			else if (temp._userContext != null)
				return false;
			if (this._propertyList != null) {
				if (temp._propertyList == null) return false;
				else if (!(this._propertyList.equals(temp._propertyList)))
					return false;
			}
			else if (temp._propertyList != null)
				return false;
			return true;
		}
		return false;
	}

	public PortletContext getPortletContext()
	{
		return this._portletContext;
	}

	public PropertyList getPropertyList()
	{
		return this._propertyList;
	}

	public RegistrationContext getRegistrationContext()
	{
		return this._registrationContext;
	}

	public UserContext getUserContext()
	{
		return this._userContext;
	}

	@Override
	public int hashCode() {
		// Null fields are skipped rather than mixed in as zero, so an instance with only
		// propertyList set hashes to 37 * 17 + propertyList.hashCode(), that is 629 plus that
		// hash.
		int _hashCode = 17;
		
		if (_registrationContext != null) 
			_hashCode = 37 * _hashCode + _registrationContext.hashCode();
		if (_portletContext != null) 
			_hashCode = 37 * _hashCode + _portletContext.hashCode();
		if (_userContext != null) 
			_hashCode = 37 * _hashCode + _userContext.hashCode();
		if (_propertyList != null) 
			_hashCode = 37 * _hashCode + _propertyList.hashCode();
		
		return _hashCode;
	}

	public void setPortletContext( PortletContext portletContext)
	{
		// Stores the reference as given, null included, so later changes to the passed object show
		// through in equals and hashCode.
		this._portletContext = portletContext;
	}

	/**
	 * Sets the value of field 'propertyList'.
	 * 
	 * @param propertyList the value of field 'propertyList'.
	 */
	public void setPropertyList(PropertyList propertyList)
	{
		this._propertyList = propertyList;
	}

	public void setRegistrationContext( RegistrationContext registrationContext)
	{
		this._registrationContext = registrationContext;
	}

	/**
	 * Sets the value of field 'userContext'.
	 * 
	 * @param userContext the value of field 'userContext'.
	 */
	public void setUserContext(UserContext userContext)
	{
		this._userContext = userContext;
	}
}
