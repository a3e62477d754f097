package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Class ModelDescription.
 */
public class ModelDescription implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/** Field _propertyDescriptionsList */
	private java.util.ArrayList _propertyDescriptionsList;

	/** Field _modelTypes */
	private ModelTypes _modelTypes;

	/** Field _extensionsList */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ModelDescription() {
		// _modelTypes is not created here and stays null until set. The two lists always start
		// empty.
		super();
		_propertyDescriptionsList = new ArrayList();
		_extensionsList = new ArrayList();
	} // -- com.norbevia.cps.services.wsrp.v1.types.ModelDescription()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addExtensions.
	 * 
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addExtensions(final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// Null and duplicate extensions are stored as given.
		_extensionsList.add(vExtensions);
	} // -- void addExtensions(Extension)

	/**
	 * Method addExtensions.
	 * 
	 * @param index
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addExtensions(final int index, final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		_extensionsList.add(index, vExtensions);
	} // -- void addExtensions(int, Extension)

	/**
	 * Method addPropertyDescriptions.
	 * 
	 * @param vPropertyDescriptions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addPropertyDescriptions(
			final PropertyDescription vPropertyDescriptions)
			throws java.lang.IndexOutOfBoundsException {
		// Insertion order is kept, and equals compares this list in order.
		_propertyDescriptionsList.add(vPropertyDescriptions);
	} // --
		// void
		// addPropertyDescriptions(com.norbevia.cps.services.wsrp.v1.types.PropertyDescription)

	/**
	 * Method addPropertyDescriptions.
	 * 
	 * @param index
	 * @param vPropertyDescriptions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addPropertyDescriptions(final int index,
			final PropertyDescription vPropertyDescriptions)
			throws java.lang.IndexOutOfBoundsException {
		_propertyDescriptionsList.add(index, vPropertyDescriptions);
	} // --
		// void
		// addPropertyDescriptions(int,
		// com.norbevia.cps.services.wsrp.v1.types.PropertyDescription)

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	} // -- void clearExtensions()

	/**
	 * Method clearPropertyDescriptions.
	 */
	public void clearPropertyDescriptions() {
		_propertyDescriptionsList.clear();
	} // -- void clearPropertyDescriptions()

	/**
	 * Method enumerateExtensions.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		return new org.exolab.castor.util.IteratorEnumeration(_extensionsList
				.iterator());
	} // -- java.util.Enumeration enumerateExtensions()

	/**
	 * Method enumeratePropertyDescriptions.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumeratePropertyDescriptions() {
		// Live view over the internal list. The list must not change while the enumeration is in
		// use.
		return new org.exolab.castor.util.IteratorEnumeration(
				_propertyDescriptionsList.iterator());
	} // -- java.util.Enumeration enumeratePropertyDescriptions()

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(final java.lang.Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof ModelDescription) {

			ModelDescription temp = (ModelDescription) obj;
			// Null-safe, order-sensitive comparison over the property list, modelTypes and
			// extensions.
			if (this._propertyDescriptionsList != null) {
				if (temp._propertyDescriptionsList == null)
					return false;
				else if (!(this._propertyDescriptionsList
						.equals(temp._propertyDescriptionsList)))
					return false;
			} else if (temp._propertyDescriptionsList != null)
				return false;
			// Delegates to ModelTypes.equals. Two null values count as equal.
			if (this._modelTypes != null) {
				if (temp._modelTypes == null)
					return false;
				else if (!(this._modelTypes.equals(temp._modelTypes)))
					return false;
			} else if (temp._modelTypes != null)
				return false;
			if (this._extensionsList != null) {
				if (temp._extensionsList == null)
					return false;
				else if (!(this._extensionsList.equals(temp._extensionsList)))
					return false;
			} else if (temp._extensionsList != null)
				return false;

			return true;
		}
		return false;
	} // -- boolean equals(java.lang.Object)

	/**
	 * Method getExtensions.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return Extension
	 */
	public Extension getExtensions(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// ArrayList.get throws IndexOutOfBoundsException for any index not below size.
		return (Extension) _extensionsList.get(index);
	} // -- Extension getExtensions(int)

	/**
	 * Method getExtensions.
	 * 
	 * @return Extension
	 */
	public Extension[] getExtensions() {
		// Returns a new array, empty when there are no extensions. It is never null.
		int size = _extensionsList.size();
		Extension[] mArray = new Extension[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Extension) _extensionsList.get(index);
		}
		return mArray;
	} // -- Extension[] getExtensions()

	/**
	 * Method getExtensionsCount.
	 * 
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	} // -- int getExtensionsCount()

	/**
	 * Returns the value of field 'modelTypes'.
	 * 
	 * @return the value of field 'modelTypes'.
	 */
	public ModelTypes getModelTypes() {
		// May return null, since the constructor does not create a ModelTypes.
		return this._modelTypes;
	} // -- ModelTypes getModelTypes()

	/**
	 * Method getPropertyDescriptions.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return PropertyDescription
	 */
	public PropertyDescription getPropertyDescriptions(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _propertyDescriptionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// Same bounds rule as getExtensions(int). ArrayList.get rejects an index equal to size.
		return (PropertyDescription) _propertyDescriptionsList
				.get(index);
	} // -- com.norbevia.cps.services.wsrp.v1.types.PropertyDescription
	// getPropertyDescriptions(int)

	/**
	 * Method getPropertyDescriptions.
	 * 
	 * @return PropertyDescription
	 */
	public PropertyDescription[] getPropertyDescriptions() {
		// Snapshot copy. Writing to the returned array does not change the list.
		int size = _propertyDescriptionsList.size();
		PropertyDescription[] mArray = new PropertyDescription[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (PropertyDescription) _propertyDescriptionsList
					.get(index);
		}
		return mArray;
	} // -- com.norbevia.cps.services.wsrp.v1.types.PropertyDescription[]
	// getPropertyDescriptions()

	/**
	 * Method getPropertyDescriptionsCount.
	 * 
	 * @return int
	 */
	public int getPropertyDescriptionsCount() {
		return _propertyDescriptionsList.size();
	} // -- int getPropertyDescriptionsCount()

	/**
	 * Method hashCode.
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Hashes the same fields as equals. A null _modelTypes is skipped, so only the two lists
		// contribute: 37*(37*17 + props.hashCode()) + ext.hashCode().
		int _hashCode = 17;

		if (_propertyDescriptionsList != null) {
			_hashCode = 37 * _hashCode + _propertyDescriptionsList.hashCode();
		}
		if (_modelTypes != null) {
			_hashCode = 37 * _hashCode + _modelTypes.hashCode();
		}
		if (_extensionsList != null) {
			_hashCode = 37 * _hashCode + _extensionsList.hashCode();
		}

		return _hashCode;
	} // -- int hashCode()

	/**
	 * Method removeExtensions.
	 * 
	 * @param vExtensions
	 * @return boolean
	 */
	public boolean removeExtensions(final Extension vExtensions) {
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	} // -- boolean removeExtensions(Extension)

	/**
	 * Method removePropertyDescriptions.
	 * 
	 * @param vPropertyDescriptions
	 * @return boolean
	 */
	public boolean removePropertyDescriptions(
			final PropertyDescription vPropertyDescriptions) {
		// Removes only the first equal element and returns whether one was found.
		boolean removed = _propertyDescriptionsList
				.remove(vPropertyDescriptions);
		return removed;
	} // --
		// boolean
		// removePropertyDescriptions(com.norbevia.cps.services.wsrp.v1.types.PropertyDescription)

	/**
	 * Method setExtensions.
	 * 
	 * @param index
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setExtensions(final int index, final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// set needs an existing slot, so to grow the list use addExtensions.
		_extensionsList.set(index, vExtensions);
	} // -- void setExtensions(int, Extension)

	/**
	 * Method setExtensions.
	 * 
	 * @param extensionsArray
	 */
	public void setExtensions(final Extension[] extensionsArray) {
		// -- copy array
		_extensionsList.clear();
		// A null array throws NullPointerException after the clear, leaving the list empty.
		for (int i = 0; i < extensionsArray.length; i++) {
			this._extensionsList.add(extensionsArray[i]);
		}
	} // -- void setExtensions(Extension[])

	/**
	 * Sets the value of field 'modelTypes'.
	 * 
	 * @param modelTypes
	 *            the value of field 'modelTypes'.
	 */
	public void setModelTypes(final ModelTypes modelTypes) {
		// Null is accepted and clears the model types. equals and hashCode handle null.
		this._modelTypes = modelTypes;
	} // -- void setModelTypes(ModelTypes)

	/**
	 * Method setPropertyDescriptions.
	 * 
	 * @param index
	 * @param vPropertyDescriptions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setPropertyDescriptions(
			final int index,
			final PropertyDescription vPropertyDescriptions)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _propertyDescriptionsList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Replaces in place. The list size does not change.
		_propertyDescriptionsList.set(index, vPropertyDescriptions);
	} // -- void setPropertyDescriptions(int,
	// com.norbevia.cps.services.wsrp.v1.types.PropertyDescription)

	/**
	 * Method setPropertyDescriptions.
	 * 
	 * @param propertyDescriptionsArray
	 */
	public void setPropertyDescriptions(
			final PropertyDescription[] propertyDescriptionsArray) {
		// -- copy array
		_propertyDescriptionsList.clear();
		// The array's elements are copied one by one, so later changes to the array are not
		// reflected here.
		for (int i = 0; i < propertyDescriptionsArray.length; i++) {
			this._propertyDescriptionsList.add(propertyDescriptionsArray[i]);
		}
	} // --
		// void
		// setPropertyDescriptions(com.norbevia.cps.services.wsrp.v1.types.PropertyDescription[])

} // -- class: com.norbevia.cps.services.wsrp.v1.types.ModelDescription
