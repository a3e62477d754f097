/*
 * Holds the optional boolean required attribute of a WSDL extensibility element, plus a second
 * flag that tells "never set" apart from false. setRequired sets both fields, deleteRequired
 * clears only the flag, and equals and hashCode compare both.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tExtensibilityElement (abstract in the schema; concrete here
 * because TypeFactory creates it).
 */
public class ExtensibilityElement implements java.io.Serializable {

    private boolean _required;

    private boolean _has_required;

    public ExtensibilityElement() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.ExtensibilityElement()

    public void deleteRequired()
    {
        // _required keeps its last value, and equals and hashCode still compare it.
        this._has_required= false;
    } //-- void deleteRequired() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof ExtensibilityElement) {
        
            ExtensibilityElement temp = (ExtensibilityElement)obj;
            if (this._required != temp._required)
                return false;
            if (this._has_required != temp._has_required)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        int _hashCode = 17;
        // Same constants as Boolean.hashCode. With both fields false: 17*37+1237 = 1866, then
        // 1866*37+1237 = 70279.
        _hashCode = 37 * _hashCode + (_required?1231:1237);
        _hashCode = 37 * _hashCode + (_has_required?1231:1237);
        return _hashCode;
    } //-- int hashCode() 


    /**
     * Returns false when the value was never set; call hasRequired to tell the two cases apart.
     */
    public boolean getRequired()
    {
        return this._required;
    } //-- boolean getRequired() 

    public boolean hasRequired()
    {
        return this._has_required;
    } //-- boolean hasRequired() 

    public void setRequired(boolean required)
    {
        this._required = required;
        this._has_required = true;
    } //-- void setRequired(boolean) 

}
