/*
 * Ordered list of NamedString items with indexed, bulk and enumeration accessors. Items live in a
 * single ArrayList that is created with the object. The array getter and the array setter both
 * copy item by item, so the returned array and the list do not share storage. equals and hashCode
 * compare and hash the list, which makes equality depend on order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class NamedStringArray.
 */
public class NamedStringArray implements java.io.Serializable {

	
        /**
         * Created eagerly so the add methods can append without a null check; the ArrayList
         * accepts duplicates and null items.
         */
        private java.util.ArrayList _namedStringList=new java.util.ArrayList();
	
	
	//-----------/
	//- Methods -/
	//-----------/
	
	/**
	 * Method equals.
	 * 
	 */
	public boolean equals(final java.lang.Object obj) {
	    if(this == obj) return true;
	    
	    // Equal when the other object is a NamedStringArray whose list holds equal items in the
	    // same order.
	    if (obj instanceof NamedStringArray){
		    
		    NamedStringArray temp = (NamedStringArray) obj;
		    
		    if (this._namedStringList != null) {
		        if (temp._namedStringList == null) return false;
		        else if (!(this._namedStringList.equals(temp._namedStringList))) return false;
		    }else if (temp._namedStringList != null) return false;
		    
		    
		    return true;
		    
	    }
	    
	    return false;
	}
	
    public void addNamedString(final NamedString vNamedString) throws IndexOutOfBoundsException {
        this._namedStringList.add(vNamedString);
    }

	
	/**
	 * Inserts at index and shifts later items right; ArrayList throws IndexOutOfBoundsException
	 * for an index below 0 or above the size.
	 */
	public void addNamedString( int index, final NamedString vNamedString) throws IndexOutOfBoundsException {
    	this._namedStringList.add(index, vNamedString);
    }

/**
	 * Method clearNamedString.
	 * 
	 */
	public void clearNamedString() {
	    this._namedStringList.clear();
	}
    
	
    /**
	 * Method enumerateNamedString.
	 * 
	 */
    public java.util.Enumeration enumerateNamedString() {
	    // Wraps a live iterator, so changing the list while enumerating can make the iterator fail
	    // with ConcurrentModificationException.
	    return new org.exolab.castor.util.IteratorEnumeration(this._namedStringList.iterator());
	}
    
	
    /**
	 * Method getNamedString.
	 * 
	 * @param index
	 */
    public NamedString getNamedString(int index) throws IndexOutOfBoundsException {
	//-- check bounds for index
	    if ((index < 0) || (index > this._namedStringList.size())) {
	        throw new IndexOutOfBoundsException();
	    }
	    
	    return (NamedString) _namedStringList.get(index);
	}
    
	/**
	 * Method getNamedString. Returns the contents of the collection
	 * in an Array.
	 * 
	 */
    public NamedString[] getNamedString() {
	    // Builds a fresh array of the current size; an empty list gives a zero-length array, not
	    // null.
	    int size = this._namedStringList.size();
	    NamedString[] mArray = new NamedString[size];
	    for (int index = 0; index < size; index++) {
	        mArray[index] = (NamedString) this._namedStringList.get(index);
	    }
	    return mArray;
	}
    
	/**
	 * Method getNamedStringCount.
	 * 
	 */
    public int getNamedStringCount() {
	    return this._namedStringList.size();
	}
    
	/**
	 * Method hashCode.
	 * 
	 */
	public int hashCode() {
	    
	    int _hashCode = 17;
	    
	    // With this list, 17 becomes 37*17 plus the list hash, that is 629 plus it; an empty
	    // ArrayList hashes to 1, giving 630.
	    if (this._namedStringList != null) {_hashCode = 37*_hashCode +this._namedStringList.hashCode() ;}
	    
	    
	    return _hashCode;
	    
	}
    
	/**
	 * Method removeNamedString.
	 * 
	 * @param vNamedString
	 */
	public boolean removeNamedString(final NamedString vNamedString) {
	    // Removes only the first item equal to the argument and reports whether one was found.
	    boolean removed = _namedStringList.remove(vNamedString);
	    return removed;
	}
    
	/**
	 * Method setNamedString.
	 * 
	 * @param index
	 * @param vNamedString
	 */
    public void setNamedString(int index, final NamedString vNamedString) throws IndexOutOfBoundsException {
	    //-- check bounds for index
	    if ((index < 0) || (index > this._namedStringList.size())) {
	        throw new IndexOutOfBoundsException();
	    }
	    // Replaces the item at index, so the list size stays the same.
	    this._namedStringList.set(index, vNamedString);
    }
    
	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param namedStringArray
	 */
	public void setNamedString(NamedString[] namedStringArray) {
	    //-- copy array
	    _namedStringList.clear();
	    // The list is cleared first, so the array replaces the whole contents; a null array throws
	    // NullPointerException here, after the list has already been emptied.
	    for (int i = 0; i < namedStringArray.length; i++) {
	        this._namedStringList.add(namedStringArray[i]);
	    }
	    
	}
    
}
