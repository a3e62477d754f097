/*
 * Bean for the SOAP address extensibility element, holding one location string on top of the
 * inherited ExtensibilityElement state. equals and hashCode both build on the superclass and
 * include the location.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.io.Serializable;

/**
 * Castor bean for the WSDL SOAP binding type tAddress.
 */
public class Address extends com.norbevia.cps.services.wsdl.ExtensibilityElement 
implements java.io.Serializable
{

    private java.lang.String _location;

    public Address() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.soap.Address()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Address) {
        
            Address temp = (Address)obj;
            // Null-aware comparison: two null locations count as equal, while null versus
            // non-null, or two differing strings, make the objects unequal.
            if (this._location != null) {
                if (temp._location == null) return false;
                else if (!(this._location.equals(temp._location))) 
                    return false;
            }
            else if (temp._location != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        int _hashCode = super.hashCode();
        // A null location leaves the superclass hash unchanged. For example, a superclass hash of
        // 5 and a location hash of 10 give 37 * 5 + 10 = 195.
        if (_location != null) {
            _hashCode = 37 * _hashCode + _location.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getLocation()
    {
        return this._location;
    } //-- java.lang.String getLocation() 

    public void setLocation(java.lang.String location)
    {
        // Stores the reference as given. Null is accepted and treated by equals and hashCode as an
        // absent location.
        this._location = location;
    } //-- void setLocation(java.lang.String) 

}
