package com.norbevia.cps.services.soap.envelope;

import java.util.ArrayList;

/**
 * Holds the arbitrary header blocks of a SOAP Header, in document order.
 */
public class SOAPHeader implements java.io.Serializable {
	/**
	 * Field _anyObject
	 */
	private java.util.ArrayList _anyObject;
	/**
	 * Note: this constructor is intended to be used only by Castor.
	 *
	 * Note: use createHeader() instead
	 * 
	 */
	public SOAPHeader() { super();
		// Created once and never reassigned, so the list is never null in normal use.
		_anyObject = new ArrayList(); }
	/**
	 * 
	 * 
	 * @param vAnyObject
	 * @throws IndexOutOfBoundsException
	 */
	public void addAnyObject(final java.lang.Object vAnyObject)
		throws IndexOutOfBoundsException {
			_anyObject.add(vAnyObject);
	} //-- void addAnyObject(java.lang.Object) 
	/**
	 * 
	 * 
	 * @param index
	 * @param vAnyObject
	 * @throws IndexOutOfBoundsException
	 */
	public void addAnyObject(
		final int index,
		final java.lang.Object vAnyObject)
		throws IndexOutOfBoundsException
	{
		_anyObject.add(index, vAnyObject);
	} //-- void addAnyObject(int, java.lang.Object) 
	/**
	 * Method clearAnyObject
	 */
	public void clearAnyObject() {
		_anyObject.clear();
	} //-- void clearAnyObject() 
	/**
	 * Method enumerateAnyObject
	 */
	public java.util.Enumeration enumerateAnyObject()
	{
		return new org.exolab.castor.util.IteratorEnumeration(_anyObject.iterator());
	} //-- java.util.Enumeration enumerateAnyObject() 
	/**
	 * Method equals
	 * 
	 * @param obj
	 */
	public boolean equals(final java.lang.Object obj) {
		// Identity first, then type, then the child list compared item by item.
		if ( this == obj )
			return true;
		if (obj instanceof SOAPHeader) {
			SOAPHeader temp = (SOAPHeader)obj;
			if (this._anyObject != null) {
				if (temp._anyObject == null) 
					return false;
			if(!this._anyObject.equals(temp._anyObject))
				return false;
			
		} else if (temp._anyObject != null) {
			return false;
		}	return true;
	}
	return false;
	} //-- boolean equals(java.lang.Object) 
	/**
	 * Method getAnyObject
	 */
	public java.lang.Object getAnyObject(final int index)
		throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if ((index < 0) || (index > _anyObject.size())) {
			// Index equal to size passes this check and ArrayList.get then throws.
			throw new IndexOutOfBoundsException();
		}
		
		return (java.lang.Object)_anyObject.get(index);
	} //-- java.lang.Object getAnyObject(int) 
	/**
	 * Method getAnyObject
	 */
	public java.lang.Object[] getAnyObject()
	{
		int size = _anyObject.size();
		// Returns a copy; an empty header gives a zero-length array.
		java.lang.Object[] mArray = new java.lang.Object[size];
		for (int index = 0; index < size; index++) 
				mArray[index] = (java.lang.Object)_anyObject.get(index);
		return mArray;
	} //-- java.lang.Object[] getAnyObject() 
	/**
	 * Method getAnyObjectCount
	 */
	public int getAnyObjectCount()
	{
		return _anyObject.size();
	} //-- int getAnyObjectCount() 
	/**
	 * Method hashCode
	 */
	public int hashCode() {
		int _hashCode = 17;		
		if (_anyObject != null) {
			// 37*17 + list.hashCode(), matching equals on the list alone.
			_hashCode = 37*_hashCode + _anyObject.hashCode();
		}
		return _hashCode;
	} //-- int hashCode() 
	/**
	 * Method removeAnyObject
	 * 
	 * @param vAnyObject
	 */
	public boolean removeAnyObject(final java.lang.Object vAnyObject)
	{
		boolean removed = _anyObject.remove(vAnyObject);
		return removed;
	} //-- boolean removeAnyObject(java.lang.Object) 
	/**
	 * Method setAnyObject
	 * 
	 * @param index
	 * @param vAnyObject
	 * @throws IndexOutOfBoundsException
	 */
	public void setAnyObject(
		final int index,
		final java.lang.Object vAnyObject)
		throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if ((index < 0) || (index > _anyObject.size())) {
			throw new IndexOutOfBoundsException();
		}		
		_anyObject.set(index, vAnyObject);
	} //-- void setAnyObject(int, java.lang.Object) 
	/**
	 * Method setAnyObject
	 * 
	 * @param anyObjectArray
	 */
	public void setAnyObject(final java.lang.Object[] anyObjectArray)
	{
		//-- copy array
		_anyObject.clear();
		// A null array throws here after the existing headers were cleared.
		int size = anyObjectArray.length;
		for (int index = 0; index < size; index++) {
			_anyObject.add(anyObjectArray[index]);
		}
	} //-- void setAnyObject(java.lang.Object) 
}
