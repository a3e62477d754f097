/*
 * Holds a message entry of a binding operation, identified by an optional name plus superclass
 * state. BindingOperation keeps one for input and one for output, and
 * BindingOperationMessageDescriptor maps the name to an optional XML attribute.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tBindingOperationMessage.
 */
public class BindingOperationMessage extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    public BindingOperationMessage() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.BindingOperationMessage()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // Superclass state decides first. Names then match when both are null or equal strings,
        // which is how BindingOperation compares its input and output.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof BindingOperationMessage) {
        
            BindingOperationMessage temp = (BindingOperationMessage)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // Adds 37 times the superclass hash plus the name's hash; a null name adds nothing, as
        // equals expects.
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

}
