/*
 * Pairs a portlet id string with a PortletContext value from the WSRP types, as a plain
 * serializable bean. Both fields start null and are set independently. equals and hashCode compare
 * both fields and treat two nulls as a match.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.PortletContext;

import java.io.Serializable;

/**
 * 
 * Associates a portlet id with a portlet context.
 * 
 */
public class NewPortletContext implements Serializable
{


      //----------------/
     //- Vairables -/
    //----------------/

    private String _portletId;
    /**
     * Compared through PortletContext's own equals and hashCode, so equality here depends on how
     * that class defines them.
     */
    private PortletContext _portletContext;

      //----------------/
     //- Constructors -/
    //----------------/

    public NewPortletContext() 
      {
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
        
        // Subclass instances also pass this instanceof check, so a subclass with the same fields
        // compares equal from this side.
        if (obj instanceof NewPortletContext) {
        
            NewPortletContext temp = (NewPortletContext)obj;
            // Null-safe comparison: both null counts as a match, exactly one null as a mismatch,
            // otherwise String.equals decides.
            if (this._portletId != null) {
                if (temp._portletId == null) 
                    return false;
                else if (!(this._portletId.equals(temp._portletId)))
                    return false;
            } else if (temp._portletId != null)
                    return false;
            if (this._portletContext != null) {
                if (temp._portletContext == null) 
                    return false;
                else if (!(this._portletContext.equals(temp._portletContext)))
                    return false;
            } else if (temp._portletContext != null)
                    return false;
            // Reached only when both the id and the context matched.
            return true;
        }
        return false;
    }
    
    /**
     * Method getPortletContext
     * 
     * Returns:
     *      PortletContext
     *
     */
    public PortletContext getPortletContext(
        )
    {
        return this._portletContext;
    }
    
    /**
     * Method getPortletId
     * 
     * Returns:
     *      String
     *
     */
    public String getPortletId(
        )
    {
        return this._portletId;
    }
    
    /**
     * Method hashCode
     * 
     * Returns:
     *      int
     *
     */
    public int hashCode(
        )
    {
        // The hash starts at 17, and each non-null field folds in as 37 times the running value
        // plus the field hash. With both fields null the result is 17. With only an id whose hash
        // is 5, it is 37*17+5 = 634.
        int _hashCode = 17;
        if (_portletId != null) {
            _hashCode = 37 * _hashCode + _portletId.hashCode();
        }
        
        if (_portletContext != null) {
            _hashCode = 37 * _hashCode + _portletContext.hashCode();
        }
        
        return _hashCode;
    }
    
    /**
     * Method setPortletContext
     * 
     * Parameters:
     *      portletContext
     *
     */
    public void setPortletContext(
            PortletContext portletContext)      
    {
        // Stores the reference as given, so later changes to the context object are visible here
        // and alter this object's hash.
        this._portletContext = portletContext;
    }
    
    /**
     * Method setPortletId
     * 
     * Parameters:
     *      portletId
     *
     */
    public void setPortletId(
            String portletId)      
    {
        this._portletId = portletId;
    }
    
}
