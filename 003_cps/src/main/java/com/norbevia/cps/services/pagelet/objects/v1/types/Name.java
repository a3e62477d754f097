/*
 * Holds the text content of a localized name on top of the LocalizedString fields. Its equality
 * and hashing combine the superclass result with the content string.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;

/**
 * 
 * Localized name of an artifact.
 * 
 */
public class Name extends com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedString 
implements Serializable
{


      //----------------/
     //- Vairables -/
    //----------------/

    private String _content = "";

      //----------------/
     //- Constructors -/
    //----------------/

    public Name() 
      {
        super();
        // Starting from an empty string rather than null means a fresh Name's content takes part
        // in hashCode and equals.
        setContent( "");
      }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(
            Object obj)
    {
        if ( this == obj )
            return true;
        
        // The superclass comparison runs first, so two names with equal text but different
        // inherited fields are unequal.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Name) {
        
            Name temp = (Name)obj;
            if (this._content != null) {
                if (temp._content == null) return false;
                else if (!(this._content.equals(temp._content))) 
                    return false;
            }
            else if (temp._content != null)
                return false;
            return true;
        }
        return false;
    }
    
    /**
     * Method getContent.
     * 
     * @return String
     */
    public String getContent(
        )
    {
        return this._content;
    }
    
    /**
     * Method hashCode.
     * 
     * @return int
     */
    public int hashCode(
        )
    {
        int _hashCode  = super.hashCode();
        if (_content != null) {
            // Mixes the content into the superclass hash using the multiplier 37 common to these
            // types; null content leaves the superclass hash unchanged.
            _hashCode = 37 * _hashCode + _content.hashCode();
        }
        
        return _hashCode;
    }
    
    /**
     * Method setContent.
     * 
     * @param content
     */
    public void setContent(
            String content)      
    {
        // No check is made here: null is stored, and both equals and hashCode handle it.
        this._content = content;
    }
    
}
