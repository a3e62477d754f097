package com.norbevia.cps.services.wsrp.v1.types;

/**
* Class LocalizedString.
*/
public class LocalizedString implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _lang
     */
    private java.lang.String _lang;

    /**
     * Field _resourceName
     */
    private java.lang.String _resourceName;

    /**
     * Field _value
     */
    private java.lang.String _value;


      //----------------/
     //- Constructors -/
    //----------------/

    public LocalizedString() {
        // Plain value holder. Any field may be null, and equals and hashCode treat null as a value
        // of its own.
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.LocalizedString()


      //-----------/
     //- Methods -/
    //----------/

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Each field is compared null-safely: both null match, and one null against a value does
        // not. Any subclass passes the instanceof test.
        if (obj instanceof LocalizedString) {
        
            LocalizedString temp = (LocalizedString)obj;
            if (this._lang != null) {
                if (temp._lang == null) return false;
                else if (!(this._lang.equals(temp._lang))) 
                    return false;
            }
            else if (temp._lang != null)
                return false;
            if (this._resourceName != null) {
                if (temp._resourceName == null) return false;
                else if (!(this._resourceName.equals(temp._resourceName))) 
                    return false;
            }
            else if (temp._resourceName != null)
                return false;
            if (this._value != null) {
                if (temp._value == null) return false;
                else if (!(this._value.equals(temp._value))) 
                    return false;
            }
            else if (temp._value != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'lang'.
     * 
     * @return the value of field 'Lang'.
     */
    public java.lang.String getLang(
            ) {
        return this._lang;
    } //-- java.lang.String getLang() 

    /**
     * Returns the value of field 'resourceName'.
     * 
     * @return the value of field 'ResourceName'.
     */
    public java.lang.String getResourceName(
            ) {
        return this._resourceName;
    } //-- java.lang.String getResourceName() 

    /**
     * Returns the value of field 'value'.
     * 
     * @return the value of field 'Value'.
     */
    public java.lang.String getValue(
            ) {
        return this._value;
    } //-- java.lang.String getValue() 

    /**
     * Method hashCode
     */
    public int hashCode(
            ) {
        // With every field null this returns 17. Null fields are skipped rather than mixed in, so
        // an object with only lang "x" and one with only value "x" hash alike. They are still
        // unequal, which is allowed.
        int _hashCode = 17;
        if (_lang != null) {
            _hashCode = 37*_hashCode + _lang.hashCode();
        }
        if (_resourceName != null) {
            _hashCode = 37*_hashCode + _resourceName.hashCode();
        }
        if (_value != null) {
            _hashCode = 37*_hashCode + _value.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Sets the value of field 'lang'.
     * 
     * @param lang the value of field 'lang'.
     */
    public void setLang(
            final java.lang.String lang) {
        this._lang = lang;
    } //-- void setLang(java.lang.String) 

    /**
     * Sets the value of field 'resourceName'.
     * 
     * @param resourceName the value of field 'resourceName'.
     */
    public void setResourceName(
            final java.lang.String resourceName) {
        this._resourceName = resourceName;
    } //-- void setResourceName(java.lang.String) 

    /**
     * Sets the value of field 'value'.
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(
            final java.lang.String value) {
        this._value = value;
    } //-- void setValue(java.lang.String) 

}
