package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ModifyRegistration.
 */
public class ModifyRegistration implements java.io.Serializable {

	
	//-----------/
	//- Methods -/
	//-----------/
	
	/**
	 * Method equals.
	 * 
	 */
	public boolean equals(final java.lang.Object obj) {
	    // Both fields are compared null-safely: null equals null, and null never equals a non-null
	    // value.
	    if(this == obj) return true;
	    
	    if (obj instanceof ModifyRegistration){
		    
		    ModifyRegistration temp = (ModifyRegistration) obj;
		    
		    if (this._registrationContext != null) {
		        if (temp._registrationContext == null) return false;
		        else if (!(this._registrationContext.equals(temp._registrationContext))) return false;
		    }else if (temp._registrationContext != null) return false;
		    
		    
		    if (this._registrationData != null) {
		        if (temp._registrationData == null) return false;
		        else if (!(this._registrationData.equals(temp._registrationData))) return false;
		    }else if (temp._registrationData != null) return false;
		    
		    
		    return true;
		    
	    }
	    
	    return false;
	}
	
    /**
	 * Returns the value of field 'registrationContext'.
	 * 
	 */
	public RegistrationContext getRegistrationContext() {
	    return this._registrationContext;
	}
    
	/**
	 * Returns the value of field 'registrationData'.
	 * 
	 */
	public RegistrationData getRegistrationData() {
	    return this._registrationData;
	}
    
	/**
	 * Method hashCode.
	 * 
	 */
	public int hashCode() {
	    
	    int _hashCode = 17;
	    
	    // Null fields are skipped. With both fields null the hash stays 17, and with one field set
	    // it is 37*17 + that field's hash = 629 + hash.
	    if (this._registrationContext != null) {_hashCode = 37*_hashCode +this._registrationContext.hashCode() ;}
	    
	    
	    if (this._registrationData != null) {_hashCode = 37*_hashCode +this._registrationData.hashCode() ;}
	    
	    
	    return _hashCode;
	    
	}
    
	/**
	 * Sets the value of field 'registrationContext'.
	 * 
	 * @param registrationContext the value of field
	 * 'registrationContext'.
	 */
	public void setRegistrationContext(final RegistrationContext registrationContext) {
	    this._registrationContext = registrationContext;
	}
    
	/**
	 * Sets the value of field 'registrationData'.
	 * 
	 * @param registrationData the value of field 'registrationData'
	 */
	public void setRegistrationData(final RegistrationData registrationData) {
	    this._registrationData = registrationData;
	}
    
	
       private RegistrationContext _registrationContext;

    
       private RegistrationData _registrationData;

}
