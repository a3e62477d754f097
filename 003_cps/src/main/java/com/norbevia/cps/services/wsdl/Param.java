/*
 * Holds the name and message attributes of a WSDL tParam element as a mutable bean that Castor
 * fills and reads through the handlers in ParamDescriptor. Equality and hashing both defer to the
 * superclass first and then cover the same two strings, so objects that compare equal also hash
 * alike.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tParam.
 */
public class Param extends com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    private java.lang.String _message;

    public Param() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.Param()

    /**
     * Fails fast when super.equals rejects the object, then requires _name and _message each to be
     * both null or equal by String.equals. An object that passes super.equals but is not a Param
     * still yields false.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Param) {
        
            Param temp = (Param)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._message != null) {
                if (temp._message == null) return false;
                else if (!(this._message.equals(temp._message))) 
                    return false;
            }
            else if (temp._message != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Seeds from the superclass hash and folds in each non-null field as 37*h + fieldHash. With
     * h=1, _name "a" (hash 97) and _message null, the result is 37+97=134, so a null field leaves
     * the value unchanged.
     */
    public int hashCode()
    {
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_message != null) {
            _hashCode = 37 * _hashCode + _message.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getMessage()
    {
        return this._message;
    } //-- java.lang.String getMessage() 

    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public void setMessage(java.lang.String message)
    {
        this._message = message;
    } //-- void setMessage(java.lang.String) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

}
