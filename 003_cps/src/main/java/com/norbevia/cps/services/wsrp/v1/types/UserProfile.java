/*
 * Groups a PersonName, a java.util.Date, a String, an EmployerInfo, two Contact values and an
 * ordered list of Extension entries, each reachable through plain getters and setters. The
 * Extension list is built with the object and changed only in place. equals and hashCode visit all
 * seven fields in declaration order and rely on each nested type's own equals and hashCode. The
 * two methods stay consistent with each other only as long as those nested types are consistent
 * too.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

public class UserProfile implements java.io.Serializable {

	private PersonName _name;

	/**
	 * java.util.Date is mutable and is stored by reference. Calling setTime on the Date passed to
	 * setBdate, or on the one returned by getBdate, changes this profile's equality and hash.
	 */
	private java.util.Date _bdate;

	private String _gender;

	private EmployerInfo _employerInfo;

	/**
	 * The two Contact fields are compared position by position. Swapping the values between them
	 * makes two profiles unequal even though they hold the same two Contacts.
	 */
	private Contact _homeInfo;

	private Contact _businessInfo;

	private ArrayList _extensionsList = new ArrayList();

	/**
	 * Method addExtensions.
	 * @param vExtensions
	 */
	public void addExtensions(Extension vExtensions)
		throws IndexOutOfBoundsException {
		_extensionsList.add(vExtensions);
	}

	/**
	 * Method addExtensions.
	 * @param index
	 * @param vExtensions
	 */
	public void addExtensions(int index, Extension vExtensions)
		throws IndexOutOfBoundsException {
		// Insert positions run from 0 to size. For example, with three entries, index 3 appends
		// and index 4 throws IndexOutOfBoundsException.
		_extensionsList.add(index, vExtensions);
	}

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}

	/**
	 * Method enumerateExtensions.
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		// Iterates the live list through Castor's IteratorEnumeration wrapper. Changing the list
		// while the enumeration is in use can make the fail-fast ArrayList iterator throw.
		return new org.exolab.castor.util.IteratorEnumeration(
			_extensionsList.iterator());
	}

	/**
	 * Method equals.
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(java.lang.Object obj) {
		if(this == obj)
			return true;
		if(obj instanceof UserProfile)
		{
			UserProfile temp = (UserProfile)obj;
			if(this._name != null)
			{
				if(temp._name == null)
					return false;
				else if(!(this._name.equals(temp._name)))
				return false;
			}
			else if(temp._name != null)
				return false;
			// Date.equals compares the millisecond time values, so two distinct Date objects for
			// the same instant match.
			if(this._bdate != null)
			{
				if(temp._bdate == null)
					return false;
				else if(!(this._bdate.equals(temp._bdate)))
				return false;
			}
			else if(temp._bdate != null)
				return false;
			if(this._gender != null)
			{
				if(temp._gender == null)
					return false;
				else if(!(this._gender.equals(temp._gender)))
				return false;
			}
			else if(temp._gender != null)
				return false;
			if(this._employerInfo != null)
			{
				if(temp._employerInfo == null)
					return false;
				else if(!(this._employerInfo.equals(temp._employerInfo)))
				return false;
			}
			else if(temp._employerInfo != null)
				return false;
			if(this._homeInfo != null)
			{
				if(temp._homeInfo == null)
					return false;
				else if(!(this._homeInfo.equals(temp._homeInfo)))
				return false;
			}
			else if(temp._homeInfo != null)
				return false;
			if(this._businessInfo != null)
			{
				if(temp._businessInfo == null)
					return false;
				else if(!(this._businessInfo.equals(temp._businessInfo)))
				return false;
			}
			else if(temp._businessInfo != null)
				return false;
			if(this._extensionsList != null)
			{
				if(temp._extensionsList == null)
					return false;
				else if(!(this._extensionsList.equals(temp._extensionsList)))
					return false;
			}
			else if(temp._extensionsList != null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Method getBdate.
	 * @return Date
	 */
	public java.util.Date getBdate() {
		return _bdate;
	}

	/**
	 * Method getBusinessInfo.
	 * @return Contact
	 */
	public Contact getBusinessInfo() {
		return _businessInfo;
	}

	/**
	 * Method getEmployerInfo.
	 * @return EmployerInfo
	 */
	public EmployerInfo getEmployerInfo() {
		return _employerInfo;
	}

	/**
	 * Method getExtensions.
	 * @param index
	 * @return Extension
	 */
	public Extension getExtensions(int index)
		throws IndexOutOfBoundsException {
		// Combined with ArrayList.get, which rejects indexes from size upward, any index outside 0
		// to size-1 ends in IndexOutOfBoundsException.
		if(index >= 0 && index <= _extensionsList.size())
		{
			return (Extension)_extensionsList.get(index);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Method getExtensions.
	 * @return Extension[]
	 */
	public Extension[] getExtensions() {
		// The returned array is a snapshot. Later adds or removes on the profile neither resize it
		// nor change its slots.
		int size = _extensionsList.size();
		Extension[] mArray = new Extension[size];
		for(int index = 0; index < size; index++)
		{
			mArray[index] = (Extension)_extensionsList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getExtensionsCount.
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	}

	/**
	 * Method getGender.
	 * @return String
	 */
	public String getGender() {
		return _gender;
	}

	/**
	 * Method getHomeInfo.
	 * @return Contact
	 */
	public Contact getHomeInfo() {
		return _homeInfo;
	}

	/**
	 * Method getName.
	 * @return PersonName
	 */
	public PersonName getName() {
		return _name;
	}

	/**
	 * Method hashCode.
	 * @return int
	 */
	public int hashCode() {
		// Each non-null field sets the hash to 37 times its old value plus the field's hash, in
		// the same order equals checks them. A profile whose only non-null field is an empty
		// extension list hashes to 37*17+1 = 630, since an empty ArrayList hashes to 1.
		final int LOOP_FACTOR = 37;
		int _hashCode = 17;
		if(_name != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _name.hashCode();
		}
		if(_bdate != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _bdate.hashCode();
		}
		if(_gender != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _gender.hashCode();
		}
		if(_employerInfo != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _employerInfo.hashCode();
		}
		if(_homeInfo != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _homeInfo.hashCode();
		}
		if(_businessInfo != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _businessInfo.hashCode();
		}
		if(_extensionsList != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _extensionsList.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Method removeExtensions.
	 * @param vExtensions
	 * @return boolean
	 */
	public boolean removeExtensions(Extension vExtensions) {
		// ArrayList.remove(Object) drops the first equal entry and shifts the rest left, returning
		// false if nothing matched.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}

	/**
	 * Method setBdate.
	 * @param vBdate
	 */
	public void setBdate(java.util.Date vBdate) {
		this._bdate = vBdate;
	}

	/**
	 * Method setBusinessInfo.
	 * @param vBusinessInfo
	 */
	public void setBusinessInfo(Contact vBusinessInfo) {
		this._businessInfo = vBusinessInfo;
	}

	/**
	 * Method setEmployerInfo.
	 * @param vEmployerInfo
	 */
	public void setEmployerInfo(EmployerInfo vEmployerInfo) {
		this._employerInfo = vEmployerInfo;
	}

	/**
	 * Method setExtensions.
	 * @param index
	 * @param vExtensions
	 */
	public void setExtensions(int index, Extension vExtensions)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _extensionsList.size())
		{
			_extensionsList.set(index, vExtensions);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Method setExtensions.
	 * @param extensionsArray
	 */
	public void setExtensions(Extension[] extensionsArray) {
		//-- copy array
		_extensionsList.clear();
		// Copies element by element after clearing, so the profile keeps no reference to the array
		// itself. A later write into the array does not reach the list.
		for(int i = 0; i < extensionsArray.length; i++)
		{
			_extensionsList.add(extensionsArray[i]);
		}
	}

	/**
	 * Method setGender.
	 * @param vGender
	 */
	public void setGender(String vGender) {
		this._gender = vGender;
	}

	/**
	 * Method setHomeInfo.
	 * @param vHomeInfo
	 */
	public void setHomeInfo(Contact vHomeInfo) {
		this._homeInfo = vHomeInfo;
	}

	/**
	 * Method setName.
	 * @param vName
	 */
	public void setName(PersonName vName) {
		this._name = vName;
	}
}
