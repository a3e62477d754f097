/*
 * Carries an optional documentation child for the WSDL types built on tDocumented. Its only state
 * is a single Documentation reference, which may be null. equals and hashCode treat two null
 * references as equal and compare non-null ones with Documentation.equals.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tDocumented.
 */
public class Documented implements java.io.Serializable {

    private com.norbevia.cps.services.wsdl.Documentation _documentation;

    public Documented() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.Documented()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof Documented) {
        
            Documented temp = (Documented)obj;
            if (this._documentation != null) {
                if (temp._documentation == null) return false;
                else if (!(this._documentation.equals(temp._documentation))) 
                    return false;
            }
            else if (temp._documentation != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // With no documentation the hash is 17; otherwise it is 37 * 17 +
        // documentation.hashCode(), that is, 629 plus that hash.
        int _hashCode = 17;
        if (_documentation != null) {
            _hashCode = 37 * _hashCode + _documentation.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public com.norbevia.cps.services.wsdl.Documentation getDocumentation()
    {
        return this._documentation;
    } //-- com.norbevia.cps.services.wsdl.Documentation getDocumentation() 

    /**
     * Stores the reference as given; passing null removes the documentation.
     */
    public void setDocumentation(com.norbevia.cps.services.wsdl.Documentation documentation)
    {
        this._documentation = documentation;
    } //-- void setDocumentation(com.norbevia.cps.services.wsdl.Documentation) 

}
