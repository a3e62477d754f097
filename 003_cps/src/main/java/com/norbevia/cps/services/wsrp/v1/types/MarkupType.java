package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Contains a standard WSRP type that is used to indicate the defined markup
 * MIME types the consumer and producer support. 
 */
public class MarkupType implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/** Field _mimeType */
	private java.lang.String _mimeType;

	/** Field _modesList */
	private java.util.ArrayList _modesList;

	/** Field _windowStatesList */
	private java.util.ArrayList _windowStatesList;

	/** Field _localesList */
	private java.util.ArrayList _localesList;

	/** Field _extensionsList */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public MarkupType() {
		// Every list starts empty and is never reassigned in the shown code. Callers can therefore
		// use the count and array getters without checking for null.
		super();
		_modesList = new ArrayList();
		_windowStatesList = new ArrayList();
		_localesList = new ArrayList();
		_extensionsList = new ArrayList();
	} // -- com.norbevia.cps.services.wsrp.v1.types.MarkupType()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addExtensions.
	 * 
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addExtensions(
			final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// Null and duplicate entries are accepted as given. ArrayList does no filtering.
		_extensionsList.add(vExtensions);
	} // -- void addExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension)

	/**
	 * Method addExtensions.
	 * 
	 * @param index
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addExtensions(
			final int index,
			final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// index may equal the current size to append. A larger value, or a negative one, makes
		// ArrayList throw IndexOutOfBoundsException.
		_extensionsList.add(index, vExtensions);
	} // -- void addExtensions(int,
	// com.norbevia.cps.services.wsrp.v1.types.Extension)

	/**
	 * Method addLocales.
	 * 
	 * @param vLocales
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addLocales(final java.lang.String vLocales)
			throws java.lang.IndexOutOfBoundsException {
		_localesList.add(vLocales);
	} // -- void addLocales(java.lang.String)

	/**
	 * Method addLocales.
	 * 
	 * @param index
	 * @param vLocales
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addLocales(final int index, final java.lang.String vLocales)
			throws java.lang.IndexOutOfBoundsException {
		_localesList.add(index, vLocales);
	} // -- void addLocales(int, java.lang.String)

	/**
	 * Method addModes.
	 * 
	 * @param vModes
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addModes(final java.lang.String vModes)
			throws java.lang.IndexOutOfBoundsException {
		_modesList.add(vModes);
	} // -- void addModes(java.lang.String)

	/**
	 * Method addModes.
	 * 
	 * @param index
	 * @param vModes
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addModes(final int index, final java.lang.String vModes)
			throws java.lang.IndexOutOfBoundsException {
		_modesList.add(index, vModes);
	} // -- void addModes(int, java.lang.String)

	/**
	 * Method addWindowStates.
	 * 
	 * @param vWindowStates
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addWindowStates(final java.lang.String vWindowStates)
			throws java.lang.IndexOutOfBoundsException {
		_windowStatesList.add(vWindowStates);
	} // -- void addWindowStates(java.lang.String)

	/**
	 * Method addWindowStates.
	 * 
	 * @param index
	 * @param vWindowStates
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addWindowStates(final int index,
			final java.lang.String vWindowStates)
			throws java.lang.IndexOutOfBoundsException {
		_windowStatesList.add(index, vWindowStates);
	} // -- void addWindowStates(int, java.lang.String)

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	} // -- void clearExtensions()

	/**
	 * Method clearLocales.
	 */
	public void clearLocales() {
		_localesList.clear();
	} // -- void clearLocales()

	/**
	 * Method clearModes.
	 */
	public void clearModes() {
		_modesList.clear();
	} // -- void clearModes()

	/**
	 * Method clearWindowStates.
	 */
	public void clearWindowStates() {
		_windowStatesList.clear();
	} // -- void clearWindowStates()

	/**
	 * Method enumerateExtensions.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		// The enumeration wraps a live iterator over the internal list. Changing the list while
		// enumerating makes the iterator throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(_extensionsList
				.iterator());
	} // -- java.util.Enumeration enumerateExtensions()

	/**
	 * Method enumerateLocales.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateLocales() {
		return new org.exolab.castor.util.IteratorEnumeration(_localesList
				.iterator());
	} // -- java.util.Enumeration enumerateLocales()

	/**
	 * Method enumerateModes.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateModes() {
		return new org.exolab.castor.util.IteratorEnumeration(_modesList
				.iterator());
	} // -- java.util.Enumeration enumerateModes()

	/**
	 * Method enumerateWindowStates.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateWindowStates() {
		return new org.exolab.castor.util.IteratorEnumeration(_windowStatesList
				.iterator());
	} // -- java.util.Enumeration enumerateWindowStates()

	/**
	 * Method equals.
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(final java.lang.Object obj) {
		// Equality is structural: mimeType plus all four lists, compared element by element in
		// order.
		if (this == obj)
			return true;

		if (obj instanceof MarkupType) {

			MarkupType temp = (MarkupType) obj;
			// Null-safe comparison: two nulls are equal, and null never equals non-null.
			if (this._mimeType != null) {
				if (temp._mimeType == null)
					return false;
				else if (!(this._mimeType.equals(temp._mimeType)))
					return false;
			} else if (temp._mimeType != null)
				return false;
			// List equality is order-sensitive, so the same modes in a different order make the
			// objects unequal.
			if (this._modesList != null) {
				if (temp._modesList == null)
					return false;
				else if (!(this._modesList.equals(temp._modesList)))
					return false;
			} else if (temp._modesList != null)
				return false;
			if (this._windowStatesList != null) {
				if (temp._windowStatesList == null)
					return false;
				else if (!(this._windowStatesList.equals(temp._windowStatesList)))
					return false;
			} else if (temp._windowStatesList != null)
				return false;
			if (this._localesList != null) {
				if (temp._localesList == null)
					return false;
				else if (!(this._localesList.equals(temp._localesList)))
					return false;
			} else if (temp._localesList != null)
				return false;
			if (this._extensionsList != null) {
				if (temp._extensionsList == null)
					return false;
				else if (!(this._extensionsList.equals(temp._extensionsList)))
					return false;
			} else if (temp._extensionsList != null)
				return false;

			// Reached only when every field matched. Any subclass instance also passes the
			// instanceof test above.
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
	public com.norbevia.cps.services.wsrp.v1.types.Extension getExtensions(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// ArrayList.get does its own range check and throws IndexOutOfBoundsException for any
		// index outside 0 to size minus 1.
		return (com.norbevia.cps.services.wsrp.v1.types.Extension) _extensionsList
				.get(index);
	} // -- com.norbevia.cps.services.wsrp.v1.types.Extension
	// getExtensions(int)

	/**
	 * Method getExtensions.
	 * 
	 * @return Extension
	 */
	public com.norbevia.cps.services.wsrp.v1.types.Extension[] getExtensions() {
		// Returns a fresh array, never null. It is empty when there are no extensions, and writing
		// to it does not change the list.
		int size = _extensionsList.size();
		com.norbevia.cps.services.wsrp.v1.types.Extension[] mArray = new com.norbevia.cps.services.wsrp.v1.types.Extension[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (com.norbevia.cps.services.wsrp.v1.types.Extension) _extensionsList
					.get(index);
		}
		return mArray;
	} // --
		// com.norbevia.cps.services.wsrp.v1.types.Extension[]
		// getExtensions()

	/**
	 * Method getExtensionsCount.
	 * 
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	} // -- int getExtensionsCount()

	/**
	 * Method getLocales.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return String
	 */
	public java.lang.String getLocales(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _localesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _localesList.get(index);
	} // -- java.lang.String getLocales(int)

	/**
	 * Method getLocales.
	 * 
	 * @return String
	 */
	public java.lang.String[] getLocales() {
		int size = _localesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _localesList.get(index);
		}
		return mArray;
	} // -- java.lang.String[] getLocales()

	/**
	 * Method getLocalesCount.
	 * 
	 * @return int
	 */
	public int getLocalesCount() {
		return _localesList.size();
	} // -- int getLocalesCount()

	/**
	 * Method getMimeType.
	 * 
	 * @return String
	 */
	public java.lang.String getMimeType() {
		return this._mimeType;
	} // -- java.lang.String getMimeType()

	/**
	 * Method getModes.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return String
	 */
	public java.lang.String getModes(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _modesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _modesList.get(index);
	} // -- java.lang.String getModes(int)

	/**
	 * Method getModes.
	 * 
	 * @return String
	 */
	public java.lang.String[] getModes() {
		int size = _modesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _modesList.get(index);
		}
		return mArray;
	} // -- java.lang.String[] getModes()

	/**
	 * Method getModesCount.
	 * 
	 * @return int
	 */
	public int getModesCount() {
		return _modesList.size();
	} // -- int getModesCount()

	/**
	 * Method getWindowStates.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return String
	 */
	public java.lang.String getWindowStates(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _windowStatesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _windowStatesList.get(index);
	} // -- java.lang.String getWindowStates(int)

	/**
	 * Method getWindowStates.
	 * 
	 * @return String
	 */
	public java.lang.String[] getWindowStates() {
		int size = _windowStatesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _windowStatesList.get(index);
		}
		return mArray;
	} // -- java.lang.String[] getWindowStates()

	/**
	 * Method getWindowStatesCount.
	 * 
	 * @return int
	 */
	public int getWindowStatesCount() {
		return _windowStatesList.size();
	} // -- int getWindowStatesCount()

	/**
	 * Method hashCode.
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Uses the same fields as equals, so equal objects give equal hashes. Seed 17, multiplier
		// 37: with only mimeType set the result is 37*17 + mimeType.hashCode(), and each following
		// list repeats the multiply-and-add. The lists always exist here, so they always
		// contribute, even when empty.
		int _hashCode = 17;

		if (_mimeType != null) {
			_hashCode = 37 * _hashCode + _mimeType.hashCode();
		}
		if (_modesList != null) {
			_hashCode = 37 * _hashCode + _modesList.hashCode();
		}
		if (_windowStatesList != null) {
			_hashCode = 37 * _hashCode + _windowStatesList.hashCode();
		}
		if (_localesList != null) {
			_hashCode = 37 * _hashCode + _localesList.hashCode();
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
	public boolean removeExtensions(
			final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) {
		// Removes only the first element equal to the argument. Returns false if none is found.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	} // -- boolean
	// removeExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension)

	/**
	 * Method removeLocales.
	 * 
	 * @param vLocales
	 * @return boolean
	 */
	public boolean removeLocales(final java.lang.String vLocales) {
		boolean removed = _localesList.remove(vLocales);
		return removed;
	} // -- boolean removeLocales(java.lang.String)

	/**
	 * Method removeModes.
	 * 
	 * @param vModes
	 * @return boolean
	 */
	public boolean removeModes(final java.lang.String vModes) {
		boolean removed = _modesList.remove(vModes);
		return removed;
	} // -- boolean removeModes(java.lang.String)

	/**
	 * Method removeWindowStates.
	 * 
	 * @param vWindowStates
	 * @return boolean
	 */
	public boolean removeWindowStates(final java.lang.String vWindowStates) {
		boolean removed = _windowStatesList.remove(vWindowStates);
		return removed;
	} // -- boolean removeWindowStates(java.lang.String)

	/**
	 * Method setExtensions.
	 * 
	 * @param index
	 * @param vExtensions
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setExtensions(
			final int index,
			final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Replaces an existing slot. Unlike add, set needs an index below size.
		_extensionsList.set(index, vExtensions);
	} // -- void setExtensions(int,
	// com.norbevia.cps.services.wsrp.v1.types.Extension)

	/**
	 * Method setExtensions.
	 * 
	 * @param extensionsArray
	 */
	public void setExtensions(
			final com.norbevia.cps.services.wsrp.v1.types.Extension[] extensionsArray) {
		// -- copy array
		_extensionsList.clear();
		// A null array throws NullPointerException after the list has already been cleared,
		// leaving the list empty.
		for (int i = 0; i < extensionsArray.length; i++) {
			this._extensionsList.add(extensionsArray[i]);
		}
	} // -- void setExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension[])

	/**
	 * Method setLocales.
	 * 
	 * @param index
	 * @param vLocales
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setLocales(final int index, final java.lang.String vLocales)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _localesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_localesList.set(index, vLocales);
	} // -- void setLocales(int, java.lang.String)

	/**
	 * Method setLocales.
	 * 
	 * @param localesArray
	 */
	public void setLocales(final java.lang.String[] localesArray) {
		// -- copy array
		_localesList.clear();
		// The elements are copied into the list, so later changes to the array do not affect this
		// object.
		for (int i = 0; i < localesArray.length; i++) {
			this._localesList.add(localesArray[i]);
		}
	} // -- void setLocales(java.lang.String[])

	/**
	 * Sets the value of field 'mimeType'.
	 * 
	 * @param mimeType
	 *            the value of field 'mimeType'.
	 */
	public void setMimeType(final java.lang.String mimeType) {
		// Null is allowed. equals and hashCode handle a null mimeType.
		this._mimeType = mimeType;
	} // -- void setMimeType(java.lang.String)

	/**
	 * Method setModes.
	 * 
	 * @param index
	 * @param vModes
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setModes(final int index, final java.lang.String vModes)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _modesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_modesList.set(index, vModes);
	} // -- void setModes(int, java.lang.String)

	/**
	 * Method setModes.
	 * 
	 * @param modesArray
	 */
	public void setModes(final java.lang.String[] modesArray) {
		// -- copy array
		_modesList.clear();
		for (int i = 0; i < modesArray.length; i++) {
			this._modesList.add(modesArray[i]);
		}
	} // -- void setModes(java.lang.String[])

	/**
	 * Method setWindowStates.
	 * 
	 * @param index
	 * @param vWindowStates
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setWindowStates(final int index, final java.lang.String vWindowStates)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _windowStatesList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_windowStatesList.set(index, vWindowStates);
	} // -- void setWindowStates(int, java.lang.String)

	/**
	 * Method setWindowStates.
	 * 
	 * @param windowStatesArray
	 */
	public void setWindowStates(final java.lang.String[] windowStatesArray) {
		// -- copy array
		_windowStatesList.clear();
		for (int i = 0; i < windowStatesArray.length; i++) {
			this._windowStatesList.add(windowStatesArray[i]);
		}
	} // -- void setWindowStates(java.lang.String[])

} // -- class: com.norbevia.cps.services.wsrp.v1.types.MarkupType
