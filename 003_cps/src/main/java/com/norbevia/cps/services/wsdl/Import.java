/*
 * Represents a WSDL import as a namespace string and a location string on top of the inherited
 * documentation. equals and hashCode extend the inherited versions field by field. They treat two
 * nulls as equal and skip null fields when hashing. Neither value is checked or parsed here.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tImport.
 */
public class Import extends com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumented 
implements java.io.Serializable
{

    private java.lang.String _namespace;

    private java.lang.String _location;

    public Import() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.Import()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Import) {
        
            Import temp = (Import)obj;
            // The same null-aware comparison applies to each field: two nulls match, a single null
            // fails.
            if (this._namespace != null) {
                if (temp._namespace == null) return false;
                else if (!(this._namespace.equals(temp._namespace))) 
                    return false;
            }
            else if (temp._namespace != null)
                return false;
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
        // With inherited hash h, a null namespace and location "a", the result is 37*h + 97, since
        // the null namespace is skipped and "a".hashCode() is 97.
        if (_namespace != null) {
            _hashCode = 37 * _hashCode + _namespace.hashCode();
        }
        if (_location != null) {
            _hashCode = 37 * _hashCode + _location.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    /**
     * Returned exactly as set, or null when no location was given.
     */
    public java.lang.String getLocation()
    {
        return this._location;
    } //-- java.lang.String getLocation() 

    public java.lang.String getNamespace()
    {
        return this._namespace;
    } //-- java.lang.String getNamespace() 

    public void setLocation(java.lang.String location)
    {
        this._location = location;
    } //-- void setLocation(java.lang.String) 

    public void setNamespace(java.lang.String namespace)
    {
        this._namespace = namespace;
    } //-- void setNamespace(java.lang.String) 

}
