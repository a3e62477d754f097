package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class Online.
 */
public class Online implements java.io.Serializable {

	
        /**
         * Created here and never reassigned in this class, so the extension methods need no null
         * check.
         */
        private java.util.ArrayList _extensionsList=new java.util.ArrayList();
			
	
	//-----------/
	//- Methods -/
	//-----------/
	
	/**
	 * Method equals.
	 * 
	 */
	public boolean equals(final java.lang.Object obj) {
	    if(this == obj) return true;
	    
	    if (obj instanceof Online){
		    
		    Online temp = (Online) obj;
		    
		    // Email, uri and the extension list are all compared null-safely. The list comparison
		    // is order-sensitive.
		    if (this._email != null) {
		        if (temp._email == null) return false;
		        else if (!(this._email.equals(temp._email))) return false;
		    }else if (temp._email != null) return false;
		    
		    
		    if (this._uri != null) {
		        if (temp._uri == null) return false;
		        else if (!(this._uri.equals(temp._uri))) return false;
		    }else if (temp._uri != null) return false;
		    
		    
		    if (this._extensionsList != null) {
		        if (temp._extensionsList == null) return false;
		        else if (!(this._extensionsList.equals(temp._extensionsList))) return false;
		    }else if (temp._extensionsList != null) return false;
		    
		    
		    return true;
		    
	    }
	    
	    return false;
	}
	
    /**
	 * Returns the value of field 'email'.
	 * 
	 */
	public String getEmail() {
	    return this._email;
	}
    
    public void addExtensions(final Extension vExtensions) throws IndexOutOfBoundsException {
        // Appends at the end; null and duplicate extensions are accepted.
        this._extensionsList.add(vExtensions);
    }

	
	public void addExtensions( int index, final Extension vExtensions) throws IndexOutOfBoundsException {
    	// ArrayList throws IndexOutOfBoundsException for an index below 0 or above the size. An
    	// index equal to the size appends.
    	this._extensionsList.add(index, vExtensions);
    }

/**
	 * Method clearExtensions.
	 * 
	 */
	public void clearExtensions() {
	    this._extensionsList.clear();
	}
    
	
    /**
	 * Method enumerateExtensions.
	 * 
	 */
    public java.util.Enumeration enumerateExtensions() {
	    // Iterates the live list; a change to the list during enumeration affects this walk.
	    return new org.exolab.castor.util.IteratorEnumeration(this._extensionsList.iterator());
	}
    
	
    /**
	 * Method getExtensions.
	 * 
	 * @param index
	 */
    public Extension getExtensions(int index) throws IndexOutOfBoundsException {
	//-- check bounds for index
	    if ((index < 0) || (index > this._extensionsList.size())) {
	        throw new IndexOutOfBoundsException();
	    }
	    
	    return (Extension) _extensionsList.get(index);
	}
    
	/**
	 * Method getExtensions. Returns the contents of the collection
	 * in an Array.
	 * 
	 */
    public Extension[] getExtensions() {
	    // Builds a new array on each call. The Extension objects inside it are shared with the
	    // list.
	    int size = this._extensionsList.size();
	    Extension[] mArray = new Extension[size];
	    for (int index = 0; index < size; index++) {
	        mArray[index] = (Extension) this._extensionsList.get(index);
	    }
	    return mArray;
	}
    
	/**
	 * Method getExtensionsCount.
	 * 
	 */
    public int getExtensionsCount() {
	    return this._extensionsList.size();
	}
    
	/**
	 * Returns the value of field 'uri'.
	 * 
	 */
	public String getUri() {
	    return this._uri;
	}
    
	/**
	 * Method hashCode.
	 * 
	 */
	public int hashCode() {
	    
	    int _hashCode = 17;
	    
	    // Each non-null field adds 37*hash + its hash, in the order email, uri, list. With only
	    // email "a" set, the result is 37*(37*17 + 97) + 1 = 26863, because an empty ArrayList
	    // hashes to 1.
	    if (this._email != null) {_hashCode = 37*_hashCode +this._email.hashCode() ;}
	    
	    
	    if (this._uri != null) {_hashCode = 37*_hashCode +this._uri.hashCode() ;}
	    
	    
	    if (this._extensionsList != null) {_hashCode = 37*_hashCode +this._extensionsList.hashCode() ;}
	    
	    
	    return _hashCode;
	    
	}
    
	/**
	 * Method removeExtensions.
	 * 
	 * @param vExtensions
	 */
	public boolean removeExtensions(final Extension vExtensions) {
	    // Removes the first extension equal to the argument; returns false when none matches.
	    boolean removed = _extensionsList.remove(vExtensions);
	    return removed;
	}
    
	/**
	 * Sets the value of field 'email'.
	 * 
	 * @param email the value of field 'email'.
	 */
	public void setEmail(final String email) {
	    this._email = email;
	}
    
	/**
	 * Method setExtensions.
	 * 
	 * @param index
	 * @param vExtensions
	 */
    public void setExtensions(int index, final Extension vExtensions) throws IndexOutOfBoundsException {
	    //-- check bounds for index
	    if ((index < 0) || (index > this._extensionsList.size())) {
	        throw new IndexOutOfBoundsException();
	    }
	    this._extensionsList.set(index, vExtensions);
    }
    
	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param extensionsArray
	 */
	public void setExtensions(Extension[] extensionsArray) {
	    //-- copy array
	    _extensionsList.clear();
	    // Runs after the clear, so a null array throws NullPointerException with the list already
	    // emptied.
	    for (int i = 0; i < extensionsArray.length; i++) {
	        this._extensionsList.add(extensionsArray[i]);
	    }
	    
	}
    
	/**
	 * Sets the value of field 'uri'.
	 * 
	 * @param uri the value of field 'uri'.
	 */
	public void setUri(final String uri) {
	    this._uri = uri;
	}
    
	
       private String _email;

    
       private String _uri;

}
