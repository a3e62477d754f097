package com.norbevia.cps.services.soap.envelope;

/**
 * SOAP 1.1 Fault content: code, string, actor and optional detail, each of which may be null.
 */
public class SOAPFault implements java.io.Serializable {
	/**
	 * Field _faultcode
	 */
	private java.lang.String _faultcode;
	/**
	 * Field _faultstring
	 */
	private java.lang.String _faultstring;
	/**
	 * Field _faultactor
	 */
	private java.lang.String _faultactor;
	/**
	 * Field _detail
	 */
	private com.norbevia.cps.services.soap.envelope.Detail _detail;
	/**
	 * Note: this constructor is intended to be used only by Castor.
	 *
	 * Note: use createFault() instead
	 * 
	 */
	public SOAPFault() { super();
		 }
	/**
	 * Method equals
	 * 
	 * @param obj
	 */
	public boolean equals(final java.lang.Object obj) {
		if ( this == obj )
			return true;
		if (obj instanceof SOAPFault) {
			SOAPFault temp = (SOAPFault)obj;
			// Each field compares equal when both are null or both are equal; one null against one
			// set is unequal.
			if (this._faultcode != null) {
				if (temp._faultcode == null) 
					return false;
				else if(!this._faultcode.equals(temp._faultcode)) 
					return false;
			}
			else if (temp._faultcode != null) {
				return false;
			}
			if (this._faultstring != null) {
				if (temp._faultstring == null) return false;
			else if(!this._faultstring.equals(temp._faultstring)) return false;
		}else if (temp._faultstring != null) {
			return false;
		}	if (this._faultactor != null) {
			if (temp._faultactor == null) 
					return false;
			if(!this._faultactor.equals(temp._faultactor))
				return false;
			
		} 
		else if (temp._faultactor != null) {
			return false;
		}	if (this._detail != null) {
			if (temp._detail == null) 
					return false;
			// Detail equality compares the child lists item by item in order.
			if(!this._detail.equals(temp._detail))
				return false;
			
		} 
		else if (temp._detail != null) {
			return false;
		}	return true;
	}
	return false;
	} //-- boolean equals(java.lang.Object) 
	/**
	 * Returns the value of field 'detail'.
	 * 
	 * @return Detail
	 * @return the value of field 'detail'.
	 */
	public com.norbevia.cps.services.soap.envelope.Detail getDetail() {
		return this._detail;
	} //-- com.norbevia.cps.services.soap.envelope.Detail getDetail() 
	/**
	 * Returns the value of field 'faultactor'.
	 * 
	 * @return String
	 * @return the value of field 'faultactor'.
	 */
	public java.lang.String getFaultactor() {
		return this._faultactor;
	} //-- java.lang.String getFaultactor() 
	/**
	 * Returns the value of field 'faultcode'.
	 * 
	 * @return String
	 * @return the value of field 'faultcode'.
	 */
	public java.lang.String getFaultcode() {
		return this._faultcode;
	} //-- java.lang.String getFaultcode() 
	/**
	 * Returns the value of field 'faultstring'.
	 * 
	 * @return String
	 * @return the value of field 'faultstring'.
	 */
	public java.lang.String getFaultstring() {
		return this._faultstring;
	} //-- java.lang.String getFaultstring() 
	/**
	 * Method hashCode
	 */
	public int hashCode() {
		int _hashCode = 17;		
		if (_faultcode != null) {
			// Null fields add nothing; for example a fault with only a code hashes as 37*17 +
			// code.hashCode().
			_hashCode = 37*_hashCode + _faultcode.hashCode();
		}
		if (_faultstring != null) {
			_hashCode = 37*_hashCode + _faultstring.hashCode();
		}
		if (_faultactor != null) {
			_hashCode = 37*_hashCode + _faultactor.hashCode();
		}
		if (_detail != null) {
			_hashCode = 37*_hashCode + _detail.hashCode();
		}
		return _hashCode;
	} //-- int hashCode() 
	/**
	 * Sets the value of field 'detail'.
	 * 
	 * @param detail the value of field 'detail'.
	 */
	public void setDetail(final com.norbevia.cps.services.soap.envelope.Detail detail) {
		this._detail = detail;
	} //-- void setDetail(com.norbevia.cps.services.soap.envelope.Detail) 
	/**
	 * Sets the value of field 'faultactor'.
	 * 
	 * @param faultactor the value of field 'faultactor'.
	 */
	public void setFaultactor(final java.lang.String faultactor) {
		this._faultactor = faultactor;
	} //-- void setFaultactor(java.lang.String) 
	/**
	 * Sets the value of field 'faultcode'.
	 * 
	 * @param faultcode the value of field 'faultcode'.
	 */
	public void setFaultcode(final java.lang.String faultcode) {
		this._faultcode = faultcode;
	} //-- void setFaultcode(java.lang.String) 
	/**
	 * Sets the value of field 'faultstring'.
	 * 
	 * @param faultstring the value of field 'faultstring'.
	 */
	public void setFaultstring(final java.lang.String faultstring) {
		this._faultstring = faultstring;
	} //-- void setFaultstring(java.lang.String) 
}
