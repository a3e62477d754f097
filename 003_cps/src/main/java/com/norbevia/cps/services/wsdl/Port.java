/*
 * Holds the name and binding attributes of a WSDL tPort element as a mutable bean that Castor
 * fills and reads through the handlers in PortDescriptor. Equality and hashing first defer to the
 * superclass and then cover the same two strings, so equal objects always hash alike.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tPort.
 */
public class Port extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    private java.lang.String _binding;

    public Port() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.Port()

    /**
     * Returns false as soon as super.equals fails. It then requires _name and _binding each to be
     * both null or equal by String.equals. A non-Port that passes super.equals is still unequal.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Port) {
        
            Port temp = (Port)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._binding != null) {
                if (temp._binding == null) return false;
                else if (!(this._binding.equals(temp._binding))) 
                    return false;
            }
            else if (temp._binding != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Combines the superclass hash with each non-null field as 37*h + fieldHash. For example, with
     * h=2, name "a" (97) and binding null, the result is 74+97=171.
     */
    public int hashCode()
    {
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_binding != null) {
            _hashCode = 37 * _hashCode + _binding.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getBinding()
    {
        return this._binding;
    } //-- java.lang.String getBinding() 

    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public void setBinding(java.lang.String binding)
    {
        this._binding = binding;
    } //-- void setBinding(java.lang.String) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

}
