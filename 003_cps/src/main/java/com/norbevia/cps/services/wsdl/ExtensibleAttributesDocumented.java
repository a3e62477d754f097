package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tExtensibleAttributesDocumented (abstract in the schema; concrete here
 * because TypeFactory creates it).
 */
public class ExtensibleAttributesDocumented extends com.norbevia.cps.services.wsdl.Documented 
implements java.io.Serializable
{

    /**
     * Adds no fields; equality and hash come entirely from Documented.
     */
    public ExtensibleAttributesDocumented() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumented()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        // Also requires this exact type family, so a plain Documented with the same documentation
        // is not equal.
        if (obj instanceof ExtensibleAttributesDocumented) {
        
            ExtensibleAttributesDocumented temp = (ExtensibleAttributesDocumented)obj;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // Same hash as a Documented with the same documentation.
        int _hashCode = super.hashCode();
        return _hashCode;
    } //-- int hashCode() 


}
