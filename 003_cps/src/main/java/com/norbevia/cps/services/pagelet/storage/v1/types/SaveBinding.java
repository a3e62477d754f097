/*
 * Request to store a Binding under a path. Both fields are plain references that start null and
 * are set through the setters. Equality compares the path and the binding field by field, with
 * null matching only null, and hashCode mixes the same two fields.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

public class SaveBinding implements java.io.Serializable {
	
	
	   //--------------------------/
	  //- Class/Member Variables -/
	 //--------------------------/
	
	private java.lang.String _path;
	
	private com.norbevia.cps.services.pagelet.objects.v1.types.Binding _binding;
	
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
	    
	    if (obj instanceof SaveBinding) {
	        SaveBinding temp = (SaveBinding)obj;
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
	        
	        // This point is reached even when the paths differ, but thisEquals is already false in
	        // that case; a binding that is null on only one side returns false at once.
	        if( this._binding != null ) {
	            if(temp._binding == null){
	            	return false;
	            }
	            
	            thisEquals = thisEquals && (this._binding.equals(temp._binding));
	        } else {
	            if (temp._binding != null) {
	            	return false;
	            }
	        }
	        
	        return thisEquals;
	    }
	    return false;
	}
	
	/**
	 * @return com.norbevia.cps.services.pagelet.objects.v1.types.Binding
	 */
	public com.norbevia.cps.services.pagelet.objects.v1.types.Binding getBinding(
	) {
	    return this._binding;
	}
	
	/**
	 * @return String
	 */
	public java.lang.String getPath(
	) {
	    return this._path;
	}
	
	/**
	 * @return int
	 */
	public int hashCode()
	{
	    // With path "a" (hash 97) and no binding, the result is 37*17+97 = 726; a null field adds
	    // nothing rather than being hashed as zero.
	    int _hashCode = 17;
	    
	    if (_path != null) { 
	        _hashCode = 37 * _hashCode + _path.hashCode(); 
	    } 
	    
	    if (_binding != null) { 
	        _hashCode = 37 * _hashCode + _binding.hashCode(); 
	    } 
	    
	    return _hashCode;
	}
	
	/**
	 * @param binding
	 */
	public void setBinding(
	    com.norbevia.cps.services.pagelet.objects.v1.types.Binding binding)
	{
	    // Keeps the caller's Binding reference, so later changes to that object show up in this
	    // request's equality and hash.
	    this._binding = binding;
	}
	
	/**
	 * @param path
	 */
	public void setPath(
	    java.lang.String path)
	{
	    this._path = path;
	}


}
