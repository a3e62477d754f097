package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ReturnAny.
 */
public class ReturnAny implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Extension data
	 */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ReturnAny() {
		super();
		// The only field. It is created here so every method can use it without a null check.
		_extensionsList = new java.util.ArrayList();
	}// -- com.norbevia.cps.services.wsrp.v1.types.ReturnAny()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addExtensions(Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
		// Appends in call order. The descriptor's setValue uses this to add each unmarshalled
		// extension.
		_extensionsList.add(vExtensions);
	}// -- void addExtensions( Extension)

	/**
	 * 
	 * 
	 * @param index
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addExtensions(int index, Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
		// ArrayList rules apply: index must be between 0 and size inclusive; later elements shift
		// right.
		_extensionsList.add(index, vExtensions);
	}// -- void addExtensions( int, Extension)

	/**
	 * Method clearExtensions
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}// -- void clearExtensions()

	/**
	 * Method enumerateExtensions
	 * 
	 * Returns an enumeration of all the Extension elements
	 * 
	 * @return java.util.Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		// Backed by the live list. Structural changes during enumeration make the next call throw
		// ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
	}// -- java.util.Enumeration enumerateExtensions()

	/**
	 * 
	 * 
	 * @param obj
	 */
	public boolean equals(java.lang.Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Equality depends only on the extensions list. Two empty instances are always equal.
		if (obj instanceof ReturnAny) {
		
			ReturnAny temp = (ReturnAny) obj;
			if (this._extensionsList != null) {
				if (temp._extensionsList == null) {
					return false;
				}
				else if (!(this._extensionsList.equals(temp._extensionsList))) {
					return false;
				}
			} else if (temp._extensionsList != null) {
				return false;
			}
			
			
			return true;
		}
		return false;
	}// -- boolean equals( java.lang.Object)

	/**
	 * Method getExtensions
	 * 
	 * Returns the value of field 'extensions'. The field 'extensions' has the
	 * following description: Extension data
	 * 
	 * @param index
	 * @return Extension
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public Extension getExtensions(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}
		
		return (Extension) _extensionsList.get(index);
	}// -- Extension getExtensions( int)

	/**
	 * Method getExtensions
	 * 
	 * Returns the value of field 'extensions'. The field 'extensions' has the
	 * following description: Extension data
	 * 
	 * @return Extension
	 */
	public Extension[] getExtensions() {
		// Fresh array per call; resizing it does not affect the list, but the elements are shared.
		int size = _extensionsList.size();
		Extension[] mArray = new Extension[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Extension) _extensionsList.get(index);
		}
		return mArray;
	}// -- Extension[] getExtensions()

	/**
	 * Method getExtensionsCount
	 * 
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	}// -- int getExtensionsCount()

	/**
	 * 
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Consistent with equals. An empty instance hashes to 37 * 17 + 1 = 630, since an empty
		// ArrayList hashes to 1.
		int _hashCode = 17;
		if (_extensionsList != null) {
			_hashCode = 37 * _hashCode + _extensionsList.hashCode();
		}
		return _hashCode;
	}// -- int hashCode()

	/**
	 * Method removeExtensions
	 * 
	 * @param vExtensions
	 * @return boolean
	 */
	public boolean removeExtensions(Extension vExtensions) {
		// Removes the first equal element only; returns false if none matches.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}// -- boolean removeExtensions( Extension)

	/**
	 * 
	 * 
	 * @param index
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setExtensions(int index, Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_extensionsList.set(index, vExtensions);
	}// -- void setExtensions( int, Extension)

	/**
	 * 
	 * 
	 * @param extensionsArray
	 */
	public void setExtensions(Extension[] extensionsArray) {
		// -- copy array
		_extensionsList.clear();
		// Clears before copying. A null array throws after the existing extensions are already
		// gone; an empty array leaves none.
		for (int i = 0; i < extensionsArray.length; i++) {
			_extensionsList.add(extensionsArray[i]);
		}
	}// -- void setExtensions( Extension)

}
