package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class NamedString.
 */
public class NamedString implements java.io.Serializable {

	
	//-----------/
	//- Methods -/
	//-----------/
	
	/**
	 * Method equals.
	 * 
	 */
	public boolean equals(final java.lang.Object obj) {
	    // Name and value are each compared null-safely, so two instances with both fields null are
	    // equal.
	    if(this == obj) return true;
	    
	    if (obj instanceof NamedString){
		    
		    NamedString temp = (NamedString) obj;
		    
		    if (this._name != null) {
		        if (temp._name == null) return false;
		        else if (!(this._name.equals(temp._name))) return false;
		    }else if (temp._name != null) return false;
		    
		    
		    if (this._value != null) {
		        if (temp._value == null) return false;
		        else if (!(this._value.equals(temp._value))) return false;
		    }else if (temp._value != null) return false;
		    
		    
		    return true;
		    
	    }
	    
	    return false;
	}
	
    /**
	 * Returns the value of field 'name'. The field 'name' has the
	 * following description: A name
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName() {
	    return this._name;
	}
    
	/**
	 * Returns the value of field 'value'. The field 'value' has the
	 * following description: A string value
	 * 
	 * @return the value of field 'value'.
	 */
	public String getValue() {
	    return this._value;
	}
    
	/**
	 * Method hashCode.
	 * 
	 */
	public int hashCode() {
	    
	    int _hashCode = 17;
	    
	    // Null fields add nothing. For name "a" and value null the hash is 37*17 + 97 = 726. Name
	    // null with value "a" gives the same 726, but equals still tells them apart.
	    if (this._name != null) {_hashCode = 37*_hashCode +this._name.hashCode() ;}
	    
	    
	    if (this._value != null) {_hashCode = 37*_hashCode +this._value.hashCode() ;}
	    
	    
	    return _hashCode;
	    
	}
    
	/**
	 * Sets the value of field 'name'. The field 'name' has the
	 * following description: A name
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(final String name) {
	    this._name = name;
	}
    
	/**
	 * Sets the value of field 'value'. The field 'value' has the
	 * following description: A string value
	 * 
	 * @param value the value of field 'value'.
	 */
	public void setValue(final String value) {
	    this._value = value;
	}
    
	
       private String _name;

    
       private String _value;

}
