package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ResourceValue.
 */
public class ResourceValue implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * language abbreviation of a resource value
	 */
	private java.lang.String _lang;

	/**
	 * value of the resource value
	 */
	private java.lang.String _value;

	/**
	 * Extension data
	 */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResourceValue() {
		super();
		// Only the extensions list is created. lang and value stay null until set, and equals and
		// hashCode treat null as a valid value.
		_extensionsList = new java.util.ArrayList();
	}// -- com.norbevia.cps.services.wsrp.v1.types.ResourceValue()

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
		// Appends at the end; duplicates and nulls are kept.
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
		// The index must lie in 0..size inclusive, as ArrayList.add(int, Object) requires, or
		// IndexOutOfBoundsException is thrown.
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
		// Live view of the list: modifying extensions while enumerating triggers
		// ConcurrentModificationException on the next step.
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
		
		// Subclasses are accepted as well; any other argument, including null, gives false.
		if (obj instanceof ResourceValue) {
		
			ResourceValue temp = (ResourceValue) obj;
			// Null-aware field comparison. Two values with null lang are equal on that field, but
			// null never equals a non-null lang.
			if (this._lang != null) {
				if (temp._lang == null) {
					return false;
				}
				else if (!(this._lang.equals(temp._lang))) {
					return false;
				}
			} else if (temp._lang != null) {
				return false;
			}
			if (this._value != null) {
				if (temp._value == null) {
					return false;
				}
				else if (!(this._value.equals(temp._value))) {
					return false;
				}
			} else if (temp._value != null) {
				return false;
			}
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
		int size = _extensionsList.size();
		// Returns a new array each call, so the caller's array is detached from the list but
		// shares the Extension objects.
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
	 * Method getLang.Returns the value of field 'lang'. The field 'lang' has
	 * the following description: language abbreviation of a resource value
	 * 
	 * @return java.lang.String
	 * @return the value of field 'lang'.
	 */
	public java.lang.String getLang() {
		return this._lang;
	}// -- java.lang.String getLang()

	/**
	 * Method getValue.Returns the value of field 'value'. The field 'value' has
	 * the following description: value of the resource value
	 * 
	 * @return java.lang.String
	 * @return the value of field 'value'.
	 */
	public java.lang.String getValue() {
		return this._value;
	}// -- java.lang.String getValue()

	/**
	 * 
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Fields are mixed in equals order: lang, value, extensions. With lang and value null and
		// no extensions: 37 * 17 + 1 = 630.
		int _hashCode = 17;
		if (_lang != null) {
			_hashCode = 37 * _hashCode + _lang.hashCode();
		}
		if (_value != null) {
			_hashCode = 37 * _hashCode + _value.hashCode();
		}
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
		// Removes the first element equal to the argument and reports whether one was found.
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
		// The list is emptied before the array is read. A null array throws NullPointerException
		// and leaves the list empty.
		for (int i = 0; i < extensionsArray.length; i++) {
			_extensionsList.add(extensionsArray[i]);
		}
	}// -- void setExtensions( Extension)

	/**
	 * Method setLang.Sets the value of field 'lang'. The field 'lang' has the
	 * following description: language abbreviation of a resource value
	 * 
	 * @param lang  the value of field 'lang'.
	 */
	public void setLang(java.lang.String lang) {
		this._lang = lang;
	}// -- void setLang( java.lang.String)

	/**
	 * Method setValue.Sets the value of field 'value'. The field 'value' has
	 * the following description: value of the resource value
	 * 
	 * @param value  the value of field 'value'.
	 */
	public void setValue(java.lang.String value) {
		this._value = value;
	}// -- void setValue( java.lang.String)

}
