/*
 * Bean for the WSDL types section. It adds no fields of its own, so its equality and hash come
 * entirely from ExtensibleDocumented.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tTypes.
 */
public class Types extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    public Types() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.Types()

    /**
     * Equality depends only on the superclass check plus a Types instanceof test. Two Types with
     * equal inherited state are equal.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Types) {
        
            Types temp = (Types)obj;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // With no fields of its own, the hash is exactly the superclass hash, which keeps it
        // consistent with equals.
        int _hashCode = super.hashCode();
        return _hashCode;
    } //-- int hashCode() 


}
