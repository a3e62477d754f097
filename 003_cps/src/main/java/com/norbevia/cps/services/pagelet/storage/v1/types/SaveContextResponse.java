/*
 * Empty reply to saveContext with no fields. All instances are equal to one another and share the
 * hash 17, so only a normal return carries meaning.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

public class SaveContextResponse implements java.io.Serializable {
	
	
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
	    
	    if (obj instanceof SaveContextResponse) {
	        boolean thisEquals = true;
	        return thisEquals;
	    }
	    return false;
	}
	
	/**
	 * @return int
	 */
	public int hashCode()
	{
	    int _hashCode = 17;
	    
	    return _hashCode;
	}


}
