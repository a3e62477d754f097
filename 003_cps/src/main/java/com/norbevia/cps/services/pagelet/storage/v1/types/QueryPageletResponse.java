package com.norbevia.cps.services.pagelet.storage.v1.types;

/**
 * Result of queryPagelet; the pagelet is null until it is set.
 */
public class QueryPageletResponse implements java.io.Serializable {
	
	
	  //--------------------------/
	 //- Class/Member Variables -/
	//--------------------------/
	
	private com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet _pagelet;
	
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
	    
	    // Two responses are equal when both pagelets are null or the pagelets are equal.
	    if (obj instanceof QueryPageletResponse) {
	        QueryPageletResponse temp = (QueryPageletResponse)obj;
	        boolean thisEquals = true;
	        if( this._pagelet != null ) {
	            if(temp._pagelet == null){
	            	return false;
	            }
	            thisEquals = thisEquals && (this._pagelet.equals(temp._pagelet));
	        } else {
	            if(temp._pagelet != null){
	            	return false;
	            }
	        }
	        
	        return thisEquals;
	    }
	    return false;
	}
	
	/**
	 * @return com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet
	 */
	public com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet getPagelet(
	) {
	    return this._pagelet;
	}
	
	/**
	 * @return int
	 */
	public int hashCode()
	{
	    int _hashCode = 17;
	    
	    // A null pagelet leaves the hash at the seed value 17.
	    if (_pagelet != null) { 
	        _hashCode = 37 * _hashCode + _pagelet.hashCode(); 
	    } 
	    
	    return _hashCode;
	}
	
	/**
	 * @param pagelet
	 */
	public void setPagelet(
	    com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet pagelet)
	{
	    this._pagelet = pagelet;
	}


}
