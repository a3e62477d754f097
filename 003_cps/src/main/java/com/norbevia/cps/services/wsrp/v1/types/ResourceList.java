package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Encapsulated all the resources with their values
 */
public class ResourceList implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * list of resources
	 */
	private java.util.ArrayList _resourcesList;

	/**
	 * Extension data
	 */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResourceList() {
		// Both lists start empty and non-null, which getResourcesCount and the array getters rely
		// on.
		super();
		_resourcesList = new java.util.ArrayList();
		_extensionsList = new java.util.ArrayList();
	}// -- com.norbevia.cps.services.wsrp.v1.types.ResourceList()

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
		_extensionsList.add(index, vExtensions);
	}// -- void addExtensions( int, Extension)

	/**
	 * 
	 * 
	 * @param vResources
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addResources(Resource vResources) throws java.lang.IndexOutOfBoundsException {
		// Appends in call order. The unmarshalling handler relies on this to rebuild resources in
		// document order.
		_resourcesList.add(vResources);
	}// -- void addResources( Resource)

	/**
	 * 
	 * 
	 * @param index
	 * @param vResources
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addResources(int index, Resource vResources) throws java.lang.IndexOutOfBoundsException {
		// Follows ArrayList.add(int, Object): index must be between 0 and size inclusive, or
		// IndexOutOfBoundsException is thrown.
		_resourcesList.add(index, vResources);
	}// -- void addResources( int, Resource)

	/**
	 * Method clearExtensions
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}// -- void clearExtensions()

	/**
	 * Method clearResources
	 */
	public void clearResources() {
		_resourcesList.clear();
	}// -- void clearResources()

	/**
	 * Method enumerateExtensions
	 * 
	 * Returns an enumeration of all the Extension elements
	 * 
	 * @return java.util.Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
	}// -- java.util.Enumeration enumerateExtensions()

	/**
	 * Method enumerateResources
	 * 
	 * Returns an enumeration of all the Resource elements
	 * 
	 * @return java.util.Enumeration
	 */
	public java.util.Enumeration enumerateResources() {
		// The enumeration is backed by the live list. Adding or removing resources while iterating
		// makes the fail-fast iterator throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(_resourcesList.iterator());
	}// -- java.util.Enumeration enumerateResources()

	/**
	 * 
	 * 
	 * @param obj
	 */
	public boolean equals(java.lang.Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Instances of subclasses are accepted too; a null or foreign argument yields false.
		if (obj instanceof ResourceList) {
		
			ResourceList temp = (ResourceList) obj;
			// Lists are compared element by element and in order, via ArrayList.equals and each
			// Resource's own equals.
			if (this._resourcesList != null) {
				if (temp._resourcesList == null) {
					return false;
				}
				else if (!(this._resourcesList.equals(temp._resourcesList))) {
					return false;
				}
			} else if (temp._resourcesList != null) {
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
		Extension[] mArray = new Extension[size];
		// Builds a fresh array on each call. Callers may keep or resize it without affecting this
		// object, but the Resource objects inside are shared.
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
	 * Method getResources
	 * 
	 * Returns the value of field 'resources'. The field 'resources' has the
	 * following description: list of resources
	 * 
	 * @param index
	 * @return Resource
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public Resource getResources(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _resourcesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		
		return (Resource) _resourcesList.get(index);
	}// -- Resource getResources( int)

	/**
	 * Method getResources
	 * 
	 * Returns the value of field 'resources'. The field 'resources' has the
	 * following description: list of resources
	 * 
	 * @return Resource
	 */
	public Resource[] getResources() {
		int size = _resourcesList.size();
		Resource[] mArray = new Resource[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Resource) _resourcesList.get(index);
		}
		return mArray;
	}// -- Resource[] getResources()

	/**
	 * Method getResourcesCount
	 * 
	 * @return int
	 */
	public int getResourcesCount() {
		return _resourcesList.size();
	}// -- int getResourcesCount()

	/**
	 * 
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Mixes resources, then extensions, matching the order equals checks them. Two empty lists
		// give 37 * (37 * 17 + 1) + 1 = 23311.
		int _hashCode = 17;
		if (_resourcesList != null) {
			_hashCode = 37 * _hashCode + _resourcesList.hashCode();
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
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}// -- boolean removeExtensions( Extension)

	/**
	 * Method removeResources
	 * 
	 * @param vResources
	 * @return boolean
	 */
	public boolean removeResources(Resource vResources) {
		// Matches by Resource.equals, so a different instance with equal content is removed. Only
		// the first match goes.
		boolean removed = _resourcesList.remove(vResources);
		return removed;
	}// -- boolean removeResources( Resource)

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
		for (int i = 0; i < extensionsArray.length; i++) {
			_extensionsList.add(extensionsArray[i]);
		}
	}// -- void setExtensions( Extension)

	/**
	 * 
	 * 
	 * @param index
	 * @param vResources
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setResources(int index, Resource vResources) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _resourcesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Replaces in place; the list size stays the same.
		_resourcesList.set(index, vResources);
	}// -- void setResources( int, Resource)

	/**
	 * 
	 * 
	 * @param resourcesArray
	 */
	public void setResources(Resource[] resourcesArray) {
		// -- copy array
		_resourcesList.clear();
		// Clears first, then copies in array order. Passing a null array throws after the existing
		// resources have been discarded.
		for (int i = 0; i < resourcesArray.length; i++) {
			_resourcesList.add(resourcesArray[i]);
		}
	}// -- void setResources( Resource)

}
