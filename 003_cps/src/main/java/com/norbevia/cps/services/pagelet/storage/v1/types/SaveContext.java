/*
 * Request to store a PortletContext from the wsrp types for a portlet id under a path. All three
 * fields start null and are set independently. Equality requires each pair of fields to match,
 * with null equal only to null, and hashCode folds in the same three fields in the same order.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

public class SaveContext implements java.io.Serializable {
	
	
	  //--------------------------/
	 //- Class/Member Variables -/
	//--------------------------/
	
	private java.lang.String _path;
	
	private java.lang.String _portletId;
	
	private com.norbevia.cps.services.wsrp.v1.types.PortletContext _portletContext;
	
	  //-----------/
	 //- Methods -/
	//-----------/
	/**
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(
	    java.lang.Object obj)
	{
	    if ( this == obj ) {
	        return true;
	    }
	    
	    if (obj instanceof SaveContext) {
	        SaveContext temp = (SaveContext)obj;
	        boolean thisEquals = true;
	        if(this._path != null) {
	            if (temp._path == null) {
	            	return false;
	            }
	            thisEquals = thisEquals && (this._path.equals(temp._path));
	        } else {
	            if (temp._path != null) {
	            	return false;
	            }
	        } 
	        
	        // The comparison goes on after a path mismatch, but thisEquals is already false by
	        // then; only a null on one side cuts it short with false.
	        if( this._portletId != null ) {
	            if(temp._portletId == null){
	            	return false;
	            }
	            
	            thisEquals = thisEquals && (this._portletId.equals(temp._portletId));
	        } else {
	            if(temp._portletId != null){
	            	return false;
	            }
	        }
	        
	        if( this._portletContext != null ) {
	            if (temp._portletContext == null) {
	            	return false;
	            }
	            // The last step defers to PortletContext.equals, so whether two contexts count as
	            // the same is decided by that class.
	            thisEquals = thisEquals && (this._portletContext.equals(temp._portletContext));
	        } else {
	            if(temp._portletContext != null){
	            	return false;
	            }
	        }
	        
	        return thisEquals;
	    }
	    return false;
	}
	
	/**
	 * @return String
	 */
	public java.lang.String getPath(
	) {
	    return this._path;
	}
	
	/**
	 * @return com.norbevia.cps.services.wsrp.v1.types.PortletContext
	 */
	public com.norbevia.cps.services.wsrp.v1.types.PortletContext getPortletContext(
	) {
	    return this._portletContext;
	}
	
	/**
	 * @return String
	 */
	public java.lang.String getPortletId(
	) {
	    return this._portletId;
	}
	
	/**
	 * @return int
	 */
	public int hashCode()
	{
	    // Null fields are skipped, so a request with only path "a" and one with only portletId "a"
	    // both hash to 37*17+97 = 726. equals still tells them apart.
	    int _hashCode = 17;
	    
	    if (_path != null) { 
	        _hashCode = 37 * _hashCode + _path.hashCode(); 
	    } 
	    
	    if (_portletId != null) { 
	        _hashCode = 37 * _hashCode + _portletId.hashCode(); 
	    } 
	    
	    if (_portletContext != null) { 
	        _hashCode = 37 * _hashCode + _portletContext.hashCode(); 
	    } 
	    
	    return _hashCode;
	}
	
	/**
	 * @param path
	 */
	public void setPath(
	    java.lang.String path)
	{
	    this._path = path;
	}
	
	/**
	 * @param portletContext
	 */
	public void setPortletContext(
	    com.norbevia.cps.services.wsrp.v1.types.PortletContext portletContext)
	{
	    // The PortletContext is stored by reference, so changing it afterwards changes this
	    // request's equality and hash.
	    this._portletContext = portletContext;
	}
	
	/**
	 * @param portletId
	 */
	public void setPortletId(
	    java.lang.String portletId)
	{
	    this._portletId = portletId;
	}


}
