package com.norbevia.cps.services.soap.envelope;

import java.util.ArrayList;

/**
 * Root SOAP Envelope: optional Header, a Body, then any further child elements, in that order as
 * set by its descriptor.
 */
public class SOAPEnvelope implements java.io.Serializable {
	/**
	 * Field _header
	 */
	private com.norbevia.cps.services.soap.envelope.SOAPHeader _header;
	/**
	 * Field _body
	 */
	private com.norbevia.cps.services.soap.envelope.SOAPBody _body;
	/**
	 * Field _anyObject
	 */
	private java.util.ArrayList _anyObject;
	/**
	 * Note: this constructor is intended to be used only by Castor.
	 *
	 * Note: use createEnvelope() instead
	 * 
	 */
	public SOAPEnvelope() { super();
		// Only the extension list is created; header and body stay null until set.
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
		// Live view of the extension list; modifying the list while enumerating fails the
		// iterator.
		return new org.exolab.castor.util.IteratorEnumeration(_anyObject.iterator());
	} //-- java.util.Enumeration enumerateAnyObject() 
	/**
	 * Method equals
	 * 
	 * @param obj
	 */
	public boolean equals(final java.lang.Object obj) {
		if ( this == obj )
			return true;
		if (obj instanceof SOAPEnvelope) {
			SOAPEnvelope temp = (SOAPEnvelope)obj;
			// Header, body and extension list are each compared with both-null counted as equal
			// and one-null as different.
			if (this._header != null) {
				if (temp._header == null) 
					return false;
				else if(!this._header.equals(temp._header)) 
					return false;
			}
			else if (temp._header != null) {
				return false;
			}
			if (this._body != null) {
				if (temp._body == null) return false;
			else if(!this._body.equals(temp._body)) return false;
		}else if (temp._body != null) {
			return false;
		}	if (this._anyObject != null) {
			if (temp._anyObject == null) 
					return false;
			if(!this._anyObject.equals(temp._anyObject))
				return false;
			
		} 
		else if (temp._anyObject != null) {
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
			// Index equal to size passes this check and is then rejected by ArrayList.get.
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
		// Returns a copy, so changes to the array do not reach the envelope.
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
	 * Returns the value of field 'body'.
	 * 
	 * @return SOAPBody
	 * @return the value of field 'body'.
	 */
	public com.norbevia.cps.services.soap.envelope.SOAPBody getBody() {
		// May be null until setBody is called, even though the descriptor marks Body as required.
		return this._body;
	} //-- com.norbevia.cps.services.soap.envelope.SOAPBody getBody() 
	/**
	 * Returns the value of field 'header'.
	 * 
	 * @return SOAPHeader
	 * @return the value of field 'header'.
	 */
	public com.norbevia.cps.services.soap.envelope.SOAPHeader getHeader() {
		return this._header;
	} //-- com.norbevia.cps.services.soap.envelope.SOAPHeader getHeader() 
	/**
	 * Method hashCode
	 */
	public int hashCode() {
		int _hashCode = 17;		
		if (_header != null) {
			// Null fields are skipped, so an envelope with only a body hashes as 37*(37*17 + list
			// hash) plus nothing for the header.
			_hashCode = 37*_hashCode + _header.hashCode();
		}
		if (_body != null) {
			_hashCode = 37*_hashCode + _body.hashCode();
		}
		if (_anyObject != null) {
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
		// Only the first equal extension item is removed.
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
		// Index equal to size passes the check but ArrayList.set throws for it.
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
		// A null array throws here after the extension list has been cleared.
		int size = anyObjectArray.length;
		for (int index = 0; index < size; index++) {
			_anyObject.add(anyObjectArray[index]);
		}
	} //-- void setAnyObject(java.lang.Object) 
	/**
	 * Sets the value of field 'body'.
	 * 
	 * @param body the value of field 'body'.
	 */
	public void setBody(final com.norbevia.cps.services.soap.envelope.SOAPBody body) {
		// No check is made here; a null body is only caught if validation is turned on.
		this._body = body;
	} //-- void setBody(com.norbevia.cps.services.soap.envelope.SOAPBody) 
	/**
	 * Sets the value of field 'header'.
	 * 
	 * @param header the value of field 'header'.
	 */
	public void setHeader(final com.norbevia.cps.services.soap.envelope.SOAPHeader header) {
		this._header = header;
	} //-- void setHeader(com.norbevia.cps.services.soap.envelope.SOAPHeader) 
}
