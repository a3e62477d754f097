package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class Resource.
 */
public class Resource implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * list of values of a resource
	 */
	private java.util.ArrayList _valuesList;

	/**
	 * name of the resource
	 */
	private java.lang.String _resourceName;

	/**
	 * Extension data
	 */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Resource() {
		super();
		// Both lists are created here, so the accessors and mutators below can call them without
		// null checks.
		_valuesList = new java.util.ArrayList();
		_extensionsList = new java.util.ArrayList();
	}// -- com.norbevia.cps.services.wsrp.v1.types.Resource()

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
		// Appends to the end. Duplicates and null elements are accepted as they are.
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
		// ArrayList.add(int, Object) throws IndexOutOfBoundsException unless 0 <= index <= size;
		// later elements shift right by one.
		_extensionsList.add(index, vExtensions);
	}// -- void addExtensions( int, Extension)

	/**
	 * 
	 * 
	 * @param vValues
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addValues(ResourceValue vValues) throws java.lang.IndexOutOfBoundsException {
		_valuesList.add(vValues);
	}// -- void addValues( ResourceValue)

	/**
	 * 
	 * 
	 * @param index
	 * @param vValues
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addValues(int index, ResourceValue vValues) throws java.lang.IndexOutOfBoundsException {
		_valuesList.add(index, vValues);
	}// -- void addValues( int, ResourceValue)

	/**
	 * Method clearExtensions
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}// -- void clearExtensions()

	/**
	 * Method clearValues
	 */
	public void clearValues() {
		_valuesList.clear();
	}// -- void clearValues()

	/**
	 * Method enumerateExtensions
	 * 
	 * Returns an enumeration of all the Extension elements
	 * 
	 * @return java.util.Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		// Wraps a live iterator over the list. The ArrayList iterator is fail-fast, so changing
		// the list mid-enumeration makes the next step throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
	}// -- java.util.Enumeration enumerateExtensions()

	/**
	 * Method enumerateValues
	 * 
	 * Returns an enumeration of all the ResourceValue elements
	 * 
	 * @return java.util.Enumeration
	 */
	public java.util.Enumeration enumerateValues() {
		return new org.exolab.castor.util.IteratorEnumeration(_valuesList.iterator());
	}// -- java.util.Enumeration enumerateValues()

	/**
	 * 
	 * 
	 * @param obj
	 */
	public boolean equals(java.lang.Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Subclasses of Resource also pass this check; any other type, or null, gives false.
		if (obj instanceof Resource) {
		
			Resource temp = (Resource) obj;
			// Fields are compared in the same order hashCode mixes them: name, then values, then
			// extensions.
			if (this._resourceName != null) {
				if (temp._resourceName == null) {
					return false;
				}
				else if (!(this._resourceName.equals(temp._resourceName))) {
					return false;
				}
			} else if (temp._resourceName != null) {
				return false;
			}
			if (this._valuesList != null) {
				if (temp._valuesList == null) {
					return false;
				}
				else if (!(this._valuesList.equals(temp._valuesList))) {
					return false;
				}
			} else if (temp._valuesList != null) {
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
		// Copies into a new array, so resizing the returned array never touches the list. The
		// element objects themselves are shared, not cloned.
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
	 * Method getResourceName.Returns the value of field 'resourceName'. The
	 * field 'resourceName' has the following description: name of the resource
	 * 
	 * @return java.lang.String
	 * @return the value of field 'resourceName'.
	 */
	public java.lang.String getResourceName() {
		return this._resourceName;
	}// -- java.lang.String getResourceName()

	/**
	 * Method getValues
	 * 
	 * Returns the value of field 'values'. The field 'values' has the following
	 * description: list of values of a resource
	 * 
	 * @param index
	 * @return ResourceValue
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public ResourceValue getValues(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _valuesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		
		return (ResourceValue) _valuesList.get(index);
	}// -- ResourceValue getValues( int)

	/**
	 * Method getValues
	 * 
	 * Returns the value of field 'values'. The field 'values' has the following
	 * description: list of values of a resource
	 * 
	 * @return ResourceValue
	 */
	public ResourceValue[] getValues() {
		int size = _valuesList.size();
		ResourceValue[] mArray = new ResourceValue[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ResourceValue) _valuesList.get(index);
		}
		return mArray;
	}// -- ResourceValue[] getValues()

	/**
	 * Method getValuesCount
	 * 
	 * @return int
	 */
	public int getValuesCount() {
		return _valuesList.size();
	}// -- int getValuesCount()

	/**
	 * 
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Worked example with a null name and both lists empty (an empty ArrayList hashes to 1):
		// 17, skip the name, 37 * 17 + 1 = 630, then 37 * 630 + 1 = 23311.
		int _hashCode = 17;
		if (_resourceName != null) {
			_hashCode = 37 * _hashCode + _resourceName.hashCode();
		}
		if (_valuesList != null) {
			_hashCode = 37 * _hashCode + _valuesList.hashCode();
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
		// Removes only the first element that is equal under Extension.equals. Returns false and
		// leaves the list unchanged when no element matches.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}// -- boolean removeExtensions( Extension)

	/**
	 * Method removeValues
	 * 
	 * @param vValues
	 * @return boolean
	 */
	public boolean removeValues(ResourceValue vValues) {
		boolean removed = _valuesList.remove(vValues);
		return removed;
	}// -- boolean removeValues( ResourceValue)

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
		// ArrayList.set replaces the element in place without changing the size.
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
		// The list is cleared before the array is read. A null array therefore throws
		// NullPointerException with the old contents already gone. An empty array leaves the list
		// empty.
		for (int i = 0; i < extensionsArray.length; i++) {
			_extensionsList.add(extensionsArray[i]);
		}
	}// -- void setExtensions( Extension)

	/**
	 * Method setResourceName.Sets the value of field 'resourceName'. The field
	 * 'resourceName' has the following description: name of the resource
	 * 
	 * @param resourceName
	 *            the value of field 'resourceName'.
	 */
	public void setResourceName(java.lang.String resourceName) {
		this._resourceName = resourceName;
	}// -- void setResourceName( java.lang.String)

	/**
	 * 
	 * 
	 * @param index
	 * @param vValues
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setValues(int index, ResourceValue vValues) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _valuesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_valuesList.set(index, vValues);
	}// -- void setValues( int, ResourceValue)

	/**
	 * 
	 * 
	 * @param valuesArray
	 */
	public void setValues(ResourceValue[] valuesArray) {
		// -- copy array
		_valuesList.clear();
		// Replaces the whole list with the array's elements, keeping their order and any nulls. A
		// null array throws only after the list has been cleared.
		for (int i = 0; i < valuesArray.length; i++) {
			_valuesList.add(valuesArray[i]);
		}
	}// -- void setValues( ResourceValue)

}
