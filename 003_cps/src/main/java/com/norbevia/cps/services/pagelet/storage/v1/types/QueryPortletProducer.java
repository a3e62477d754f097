/*
 * Request object that names a portlet producer by path and carries the wanted locales as an
 * ordered list. The list is created once in the constructor; every later call adds, removes,
 * clears or overwrites entries in that same list. equals and hashCode both depend on the path and
 * on the list contents in order.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

public class QueryPortletProducer implements java.io.Serializable {
	
	
	   //--------------------------/
	  //- Class/Member Variables -/
	 //--------------------------/
	private java.lang.String _path;
	/**
	 * Field _desiredLocalesList.
	 */
	private java.util.ArrayList _desiredLocalesList;
	
	   //----------------/
	  //- Constructors -/
	 //----------------/
	
	public QueryPortletProducer() {
	    super();
	    _desiredLocalesList = new java.util.ArrayList();
	}
	
	   //-----------/
	  //- Methods -/
	 //-----------/
	
	/**
	 * @param vDesiredLocales
	 */
	public void addDesiredLocales(
	        java.lang.String vDesiredLocales)
	throws java.lang.IndexOutOfBoundsException {
	    _desiredLocalesList.add(vDesiredLocales);
	}
	
	/**
	 * @param index
	 * @param vDesiredLocales
	 */
	public void addDesiredLocales(
	        int index,
	        java.lang.String vDesiredLocales)
	throws java.lang.IndexOutOfBoundsException {
	    // Inserting shifts later entries up by one. An index from 0 to the current count is
	    // accepted, and anything outside that range makes ArrayList throw
	    // IndexOutOfBoundsException.
	    _desiredLocalesList.add(index, vDesiredLocales);
	}
	
	public void clearDesiredLocales()
	{
	    _desiredLocalesList.clear();
	}
	
	/**
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateDesiredLocales()
	{
	    // Wraps the list's own iterator, so the enumeration shows the current entries rather than
	    // a snapshot, and changing the list during enumeration can break it.
	    return new org.exolab.castor.util.IteratorEnumeration(_desiredLocalesList.iterator());
	}
	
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
	    
	    if (obj instanceof QueryPortletProducer) {
	        QueryPortletProducer temp = (QueryPortletProducer)obj;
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
	        if( this._desiredLocalesList != null ) {
	            if (temp._desiredLocalesList == null){
	            	return false;
	            }
	            // Compares the lists element by element in order, so the same locales added in a
	            // different order make the requests unequal.
	            thisEquals = thisEquals && this._desiredLocalesList.equals(temp._desiredLocalesList);
	        } else {
	            if (temp._desiredLocalesList != null) {
	            	return false;
	            }
	        }
	        
	        return thisEquals;
	    }
	    return false;
	}
	
	/**
	 * @param index
	 * @return String
	 */
	public java.lang.String getDesiredLocales(
	        int index)
	throws java.lang.IndexOutOfBoundsException {
	    //check bounds for index
	    if ((index < 0) || (index > _desiredLocalesList.size())) {
	        throw new IndexOutOfBoundsException();
	    }
	    // A negative index is rejected by the check above. An index equal to the count slips past
	    // it, but ArrayList.get throws IndexOutOfBoundsException for it as well.
	    return (java.lang.String) _desiredLocalesList.get(index);
	}
	
	/**
	 * @return java.lang.String[]
	 */
	public java.lang.String[] getDesiredLocales()
	{
	    int size = _desiredLocalesList.size();
	    // Returns a fresh array sized to the current count, so an empty list gives a zero-length
	    // array rather than null.
	    java.lang.String[] mArray = new java.lang.String[size];
	    for (int index = 0; index < size; index++) {
	        mArray[index] = (java.lang.String) _desiredLocalesList.get(index);
	    }
	    return mArray;
	}
	
	/**
	 * @return int
	 */
	public int getDesiredLocalesCount()
	{
	    return _desiredLocalesList.size();
	}
	
	public String getPath(){
	    return _path;
	}
	
	/**
	 * @return int
	 */
	public int hashCode()
	{
	    // Each non-null field is folded in as 37*h plus that field's hash. For path "p" (hash 112)
	    // and an empty list (hash 1): 37*(37*17+112)+1 = 37*741+1 = 27418.
	    int _hashCode = 17;
	    
	    if (_path != null) { 
	        _hashCode = 37 * _hashCode + _path.hashCode(); 
	    } 
	    if (_desiredLocalesList != null) { 
	        _hashCode = 37 * _hashCode + _desiredLocalesList.hashCode(); 
	    } 
	    
	    return _hashCode;
	} 
	
	/**
	 * @param vDesiredLocales
	 * @return boolean
	 */
	public boolean removeDesiredLocales(
	        java.lang.String vDesiredLocales)
	{
	    boolean removed = _desiredLocalesList.remove(vDesiredLocales);
	    return removed;
	}
	
	/**
	 * @param index
	 * @param vDesiredLocales
	 */
	public void setDesiredLocales(
	        int index,
	        java.lang.String vDesiredLocales)
	throws java.lang.IndexOutOfBoundsException {
	    //check bounds for index
	    if ((index < 0) || (index > _desiredLocalesList.size())) {
	        throw new IndexOutOfBoundsException();
	    }
	    // ArrayList.set only replaces an existing slot, so index == count, which the check allows,
	    // still ends in IndexOutOfBoundsException.
	    _desiredLocalesList.set(index, vDesiredLocales);
	}
	
	/**
	 * @param desiredLocalesArray
	 */
	public void setDesiredLocales(
	        java.lang.String[] desiredLocalesArray)
	{
	    //-- copy array
	    _desiredLocalesList.clear();
	    // The old entries are dropped before copying, so passing null empties the list and then
	    // throws NullPointerException on the length read.
	    for (int i = 0; i < desiredLocalesArray.length; i++) {
	            this._desiredLocalesList.add(desiredLocalesArray[i]);
	    }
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
