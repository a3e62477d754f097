/*
 * Holds the parameters of a markup request as a mutable, serializable bean. It has a
 * secure-communication boolean with its own presence flag, and single string values for mode,
 * window state, navigational state and validate tag. It also holds a ClientData reference and six
 * ordered lists: locales, MIME types, markup character sets, valid new modes, valid new window
 * states and extensions. Each list starts empty in the constructor and is changed only through its
 * add, set, remove and clear methods, and no method hands out the list itself. Callers read a list
 * back as a new array, one element by index, a count, or an Enumeration over the live list. equals
 * and hashCode both walk every field, so two instances match only when all scalars, the presence
 * flag and every list agree element by element in order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * The lists are raw ArrayLists, and the typed add and set methods keep each one holding only
 * Strings or only Extension objects, which the casts in the getters rely on.
 */
@SuppressWarnings("unchecked")
public class MarkupParams implements Serializable {

	/**
	 * This value means something only while the presence flag below is true.
	 * deleteSecureClientCommunication clears that flag but leaves this value as it was.
	 */
	private boolean _secureClientCommunication;

	// has flag
	private boolean _has_secureClientCommunication;
	/**
	 * Each list keeps insertion order and accepts duplicates and null elements. Each is created in
	 * the constructor and never replaced by any method here.
	 */
	private ArrayList _localesList;
	private ArrayList _mimeTypesList;
	private java.lang.String _mode;
	private java.lang.String _windowState;
	/**
	 * Held by reference: the object passed to setClientData is stored as is, so later changes to
	 * it show through here and also change equals and hashCode.
	 */
	private ClientData _clientData;
	private java.lang.String _navigationalState;
	private ArrayList _markupCharacterSetsList;
	private java.lang.String _validateTag;
	private ArrayList _validNewModesList;
	private ArrayList _validNewWindowStatesList;
	private ArrayList _extensionsList;

	/**
	 * Starting every list empty rather than null is what lets the add, get, count and array
	 * methods call straight into the lists without null checks.
	 */
	public MarkupParams() {
		super();
		_localesList = new ArrayList();
		_mimeTypesList = new ArrayList();
		_markupCharacterSetsList = new ArrayList();
		_validNewModesList = new ArrayList();
		_validNewWindowStatesList = new ArrayList();
		_extensionsList = new ArrayList();
	}

	/**
	 * Appends at the end, accepting duplicates and null. ArrayList's single-argument add does not
	 * throw the declared exception.
	 */
	public void addExtensions(final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		_extensionsList.add(vExtensions);
	}

	/**
	 * Inserts before the element now at index and shifts later ones right. With 3 elements, an
	 * index of 3 appends and an index of 4 makes the list throw IndexOutOfBoundsException.
	 */
	public void addExtensions(final int index, final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		_extensionsList.add(index, vExtensions);
	}

	/**
	 * Locales are kept as plain strings in the order added, with no parsing or duplicate check.
	 */
	public void addLocales(final java.lang.String vLocales)
			throws java.lang.IndexOutOfBoundsException {
		_localesList.add(vLocales);
	}

	/**
	 * Same insertion rules as the indexed addExtensions: index may run from 0 up to the current
	 * size.
	 */
	public void addLocales(final int index, final java.lang.String vLocales)
			throws java.lang.IndexOutOfBoundsException {
		_localesList.add(index, vLocales);
	}

	/**
	 * Character set names are stored as given, with no validation or case folding.
	 */
	public void addMarkupCharacterSets(final java.lang.String vMarkupCharacterSets)
			throws java.lang.IndexOutOfBoundsException {
		_markupCharacterSetsList.add(vMarkupCharacterSets);
	}

	public void addMarkupCharacterSets(final int index, final java.lang.String vMarkupCharacterSets)
			throws java.lang.IndexOutOfBoundsException {
		_markupCharacterSetsList.add(index, vMarkupCharacterSets);
	}

	/**
	 * MIME type strings are appended unchecked, so the same type can appear more than once.
	 */
	public void addMimeTypes(final java.lang.String vMimeTypes)
			throws java.lang.IndexOutOfBoundsException {
		_mimeTypesList.add(vMimeTypes);
	}

	public void addMimeTypes(final int index, final java.lang.String vMimeTypes)
			throws java.lang.IndexOutOfBoundsException {
		_mimeTypesList.add(index, vMimeTypes);
	}

	/**
	 * Valid new modes are only stored here; nothing in this class checks the mode field against
	 * them.
	 */
	public void addValidNewModes(final java.lang.String vValidNewModes)
			throws java.lang.IndexOutOfBoundsException {
		_validNewModesList.add(vValidNewModes);
	}

	public void addValidNewModes(final int index, final java.lang.String vValidNewModes)
			throws java.lang.IndexOutOfBoundsException {
		_validNewModesList.add(index, vValidNewModes);
	}

	/**
	 * Valid new window states are likewise only stored; setWindowState does not consult this list.
	 */
	public void addValidNewWindowStates(final java.lang.String vValidNewWindowStates)
			throws java.lang.IndexOutOfBoundsException {
		_validNewWindowStatesList.add(vValidNewWindowStates);
	}

	public void addValidNewWindowStates(final int index, final java.lang.String vValidNewWindowStates)
			throws java.lang.IndexOutOfBoundsException {
		_validNewWindowStatesList.add(index, vValidNewWindowStates);
	}

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		// Empties the same list object in place, so the count drops to 0 and any later
		// get-by-index call throws.
		_extensionsList.clear();
	}

	/**
	 * Method clearLocales.
	 */
	public void clearLocales() {
		_localesList.clear();
	}

	/**
	 * Method clearMarkupCharacterSets.
	 */
	public void clearMarkupCharacterSets() {
		_markupCharacterSetsList.clear();
	}

	/**
	 * Method clearMimeTypes.
	 */
	public void clearMimeTypes() {
		_mimeTypesList.clear();
	}

	/**
	 * Method clearValidNewModes.
	 */
	public void clearValidNewModes() {
		_validNewModesList.clear();
	}

	/**
	 * Method clearValidNewWindowStates.
	 */
	public void clearValidNewWindowStates() {
		_validNewWindowStatesList.clear();
	}

	/**
	 * Only the presence flag is reset, and getSecureClientCommunication keeps returning the last
	 * value set. Callers therefore need hasSecureClientCommunication to tell a real false from an
	 * unset one.
	 */
	public void deleteSecureClientCommunication() {
		_has_secureClientCommunication = false;
	}

	/**
	 * The Enumeration walks the live list through its iterator, so adding or removing elements
	 * before the walk ends can make the next step throw ConcurrentModificationException.
	 */
	public Enumeration enumerateExtensions() {
		return new IteratorEnumeration(_extensionsList.iterator());
	}

	public Enumeration enumerateLocales() {
		return new IteratorEnumeration(_localesList.iterator());
	}

	public Enumeration enumerateMarkupCharacterSets() {
		return new IteratorEnumeration(_markupCharacterSetsList.iterator());
	}

	public Enumeration enumerateMimeTypes() {
		return new IteratorEnumeration(_mimeTypesList.iterator());
	}

	public Enumeration enumerateValidNewModes() {
		return new IteratorEnumeration(_validNewModesList.iterator());
	}

	public Enumeration enumerateValidNewWindowStates() {
		return new IteratorEnumeration(_validNewWindowStatesList.iterator());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		// A subclass instance also passes this instanceof test, so the exact class is not
		// compared.
		if (obj instanceof MarkupParams) {

			MarkupParams temp = (MarkupParams)obj;
			// Both the stored boolean and its presence flag are compared. Two objects whose values
			// were both deleted still differ if their leftover booleans differ.
			if (this._secureClientCommunication != temp._secureClientCommunication) {
				return false;
			}
			if (this._has_secureClientCommunication != temp._has_secureClientCommunication) {
				return false;
			}
			// List comparison uses ArrayList.equals, which needs the same size and equal elements
			// in the same positions, so [en, fr] and [fr, en] are unequal.
			if (this._localesList != null) {
				if (temp._localesList == null) {
					return false;
				} else if (!(this._localesList.equals(temp._localesList))) {
					return false;
				}
			} else if (temp._localesList != null) {
				return false;
			}
			if (this._mimeTypesList != null) {
				if (temp._mimeTypesList == null) {
					return false;
				} else if (!(this._mimeTypesList.equals(temp._mimeTypesList))) {
					return false;
				}
			} else if (temp._mimeTypesList != null) {
				return false;
			}
			if (this._mode != null) {
				if (temp._mode == null) {
					return false;
				} else if (!(this._mode.equals(temp._mode))) {
					return false;
				}
			} else if (temp._mode != null) {
				return false;
			}
			if (this._windowState != null) {
				if (temp._windowState == null) {
					return false;
				} else if (!(this._windowState.equals(temp._windowState))) {
					return false;
				}
			} else if (temp._windowState != null) {
				return false;
			}
			// Delegates to ClientData.equals, so this comparison goes only as deep as that class
			// defines it.
			if (this._clientData != null) {
				if (temp._clientData == null) {
					return false;
				} else if (!(this._clientData.equals(temp._clientData))) {
					return false;
				}
			} else if (temp._clientData != null) {
				return false;
			}
			if (this._navigationalState != null) {
				if (temp._navigationalState == null) {
					return false;
				} else if (!(this._navigationalState.equals(temp._navigationalState))) {
					return false;
				}
			} else if (temp._navigationalState != null) {
				return false;
			}
			if (this._markupCharacterSetsList != null) {
				if (temp._markupCharacterSetsList == null) {
					return false;
				} else if (!(this._markupCharacterSetsList
						.equals(temp._markupCharacterSetsList))) {
					return false;
				}
			} else if (temp._markupCharacterSetsList != null) {
				return false;
			}
			if (this._validateTag != null) {
				if (temp._validateTag == null) {
					return false;
				} else if (!(this._validateTag.equals(temp._validateTag))) {
					return false;
				}
			} else if (temp._validateTag != null) {
				return false;
			}
			if (this._validNewModesList != null) {
				if (temp._validNewModesList == null) {
					return false;
				} else if (!(this._validNewModesList.equals(temp._validNewModesList))) {
					return false;
				}
			} else if (temp._validNewModesList != null) {
				return false;
			}
			if (this._validNewWindowStatesList != null) {
				if (temp._validNewWindowStatesList == null) {
					return false;
				} else if (!(this._validNewWindowStatesList
						.equals(temp._validNewWindowStatesList))) {
					return false;
				}
			} else if (temp._validNewWindowStatesList != null) {
				return false;
			}
			if (this._extensionsList != null) {
				if (temp._extensionsList == null) {
					return false;
				} else if (!(this._extensionsList.equals(temp._extensionsList))) {
					return false;
				}
			} else if (temp._extensionsList != null) {
				return false;
			}

			return true;
		}
		return false;
	}

	/**
	 * Method getClientData.
	 * 
	 * @return ClientData
	 */
	public ClientData getClientData() {
		return _clientData;
	}

	/**
	 * Negative indexes are turned away by the check below before the list is read. The element
	 * returned is the stored Extension object itself.
	 */
	public Extension getExtensions(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (Extension)_extensionsList.get(index);
	}

	/**
	 * Method getExtensions.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return Extension[]
	 */
	public Extension[] getExtensions() {
		// A new array is built on each call, so writing into its slots does not change the list,
		// although the Extension objects are shared. An empty list gives a zero-length array, not
		// null.
		int size = _extensionsList.size();
		Extension[] mArray = new Extension[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Extension)_extensionsList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getExtensionsCount.Returns the size of the collection.

	 * 
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	}

	public java.lang.String getLocales(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _localesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (String) _localesList.get(index);
	}

	/**
	 * Method getLocales.Returns the contents of the collection in an Array.

	 * 
	 * @return java.lang.String[]
	 */
	public java.lang.String[] getLocales() {
		// Copies the locales in list order into a new array; with no locales added this returns a
		// zero-length array.
		int size = _localesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _localesList.get(
					index);
		}
		return mArray;
	}

	/**
	 * Method getLocalesCount.Returns the size of the collection.

	 * 
	 * @return int
	 */
	public int getLocalesCount() {
		return _localesList.size();
	}

	public java.lang.String getMarkupCharacterSets(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _markupCharacterSetsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (String) _markupCharacterSetsList
				.get(index);
	}

	/**
	 * Method getMarkupCharacterSets.Returns the contents of the
	 * collection in an Array.

	 * 
	 * @return java.lang.String[]
	 */
	public java.lang.String[] getMarkupCharacterSets() {
		int size = _markupCharacterSetsList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _markupCharacterSetsList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getMarkupCharacterSetsCount.Returns the size of the
	 * collection.

	 * 
	 * @return int
	 */
	public int getMarkupCharacterSetsCount() {
		return _markupCharacterSetsList.size();
	}

	public java.lang.String getMimeTypes(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _mimeTypesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (String) _mimeTypesList.get(index);
	}

	/**
	 * Method getMimeTypes.Returns the contents of the collection in an
	 * Array.

	 * 
	 * @return java.lang.String[]
	 */
	public java.lang.String[] getMimeTypes() {
		// Sizes the array from the list and loops to the array length, which gives the same result
		// as the other array getters.
		java.lang.String[] mArray = new java.lang.String[_mimeTypesList.size()];
		for (int index = 0; index < mArray.length; ++index) {
			mArray[index] = (java.lang.String) _mimeTypesList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getMimeTypesCount.Returns the size of the collection.

	 * 
	 * @return int
	 */
	public int getMimeTypesCount() {
		return _mimeTypesList.size();
	}

	/**
	 * Method getMode.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getMode() {
		return _mode;
	}

	/**
	 * Method getNavigationalState.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getNavigationalState() {
		return _navigationalState;
	}

	/**
	 * Method getSecureClientCommunication.
	 * 
	 * @return boolean
	 */
	public boolean getSecureClientCommunication() {
		return _secureClientCommunication;
	}

	public java.lang.String getValidNewModes(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _validNewModesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (String) _validNewModesList.get(index);
	}

	/**
	 * Method getValidNewModes.Returns the contents of the collection in an
	 * Array.

	 * 
	 * @return java.lang.String[]
	 */
	public java.lang.String[] getValidNewModes() {
		int size = _validNewModesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _validNewModesList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getValidNewModesCount.Returns the size of the collection.

	 * 
	 * @return int
	 */
	public int getValidNewModesCount() {
		return _validNewModesList.size();
	}

	public java.lang.String getValidNewWindowStates(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _validNewWindowStatesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (String) _validNewWindowStatesList
				.get(index);
	}

	/**
	 * Method getValidNewWindowStates.Returns the contents of the
	 * collection in an Array.

	 * 
	 * @return java.lang.String[]
	 */
	public java.lang.String[] getValidNewWindowStates() {
		int size = _validNewWindowStatesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (java.lang.String) _validNewWindowStatesList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getValidNewWindowStatesCount.Returns the size of the
	 * collection.

	 * 
	 * @return int
	 */
	public int getValidNewWindowStatesCount() {
		return _validNewWindowStatesList.size();
	}

	/**
	 * Method getValidateTag.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getValidateTag() {
		return _validateTag;
	}

	/**
	 * Method getWindowState.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getWindowState() {
		return _windowState;
	}

	/**
	 * Method hasSecureClientCommunication.
	 * 
	 * @return boolean
	 */
	public boolean hasSecureClientCommunication() {
		return _has_secureClientCommunication;
	}

	@Override
	public int hashCode() {
		// The seed is 17, and each field is folded in by multiplying the running value by 37 and
		// adding the field's hash; int overflow simply wraps.
		int _hashCode = 17;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		_hashCode = 37 * _hashCode + (_secureClientCommunication ? 1231 : 1237);
		_hashCode = 37 * _hashCode + (_has_secureClientCommunication ? 1231 : 1237);
		// Null fields are skipped rather than folded in. This stays consistent with equals,
		// because equal objects have the same fields null.
		if (_localesList != null) {
			// Worked example for a new instance: 17, then 37*17+1237 = 1866, then 37*1866+1237 =
			// 70279, then 37*70279+1 = 2600324 for the empty locales list, whose hash is 1.
			_hashCode = 37 * _hashCode + _localesList.hashCode();
		}
		if (_mimeTypesList != null) {
			_hashCode = 37 * _hashCode + _mimeTypesList.hashCode();
		}
		if (_mode != null) {
			_hashCode = 37 * _hashCode + _mode.hashCode();
		}
		if (_windowState != null) {
			_hashCode = 37 * _hashCode + _windowState.hashCode();
		}
		if (_clientData != null) {
			// The ClientData hash is used as is, so changing that object after storing this one in
			// a hash-based collection changes this hash too.
			_hashCode = 37 * _hashCode + _clientData.hashCode();
		}
		if (_navigationalState != null) {
			_hashCode = 37 * _hashCode + _navigationalState.hashCode();
		}
		if (_markupCharacterSetsList != null) {
			_hashCode = 37 * _hashCode + _markupCharacterSetsList.hashCode();
		}
		if (_validateTag != null) {
			_hashCode = 37 * _hashCode + _validateTag.hashCode();
		}
		if (_validNewModesList != null) {
			_hashCode = 37 * _hashCode + _validNewModesList.hashCode();
		}
		if (_validNewWindowStatesList != null) {
			_hashCode = 37 * _hashCode + _validNewWindowStatesList.hashCode();
		}
		if (_extensionsList != null) {
			_hashCode = 37 * _hashCode + _extensionsList.hashCode();
		}

		return _hashCode;
	}

	/**
	 * Removes only the first element equal to the argument and returns true. When none matches, it
	 * returns false and leaves the list unchanged.
	 */
	public boolean removeExtensions(final Extension vExtensions) {
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}

	public boolean removeLocales(final java.lang.String vLocales) {
		boolean removed = _localesList.remove(vLocales);
		return removed;
	}

	public boolean removeMarkupCharacterSets(final java.lang.String vMarkupCharacterSets) {
		boolean removed = _markupCharacterSetsList.remove(vMarkupCharacterSets);
		return removed;
	}

	public boolean removeMimeTypes(final java.lang.String vMimeTypes) {
		boolean removed = _mimeTypesList.remove(vMimeTypes);
		return removed;
	}

	public boolean removeValidNewModes(final java.lang.String vValidNewModes) {
		boolean removed = _validNewModesList.remove(vValidNewModes);
		return removed;
	}

	public boolean removeValidNewWindowStates(final java.lang.String vValidNewWindowStates) {
		boolean removed = _validNewWindowStatesList.remove(vValidNewWindowStates);
		return removed;
	}

	/**
	 * @param clientData the value of field 'clientData'.
	 */
	public void setClientData(final ClientData clientData) {
		_clientData = clientData;
	}

	/**
	 * Overwrites the slot at index and keeps the list size the same; the old element is dropped.
	 */
	public void setExtensions(final int index, final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_extensionsList.set(index, vExtensions);
	}

	/**
	 * Replaces the whole contents by clearing the list and then copying the array in order. A null
	 * array throws NullPointerException after the clear, leaving the list empty.
	 */
	public void setExtensions(final Extension[] vExtensionsArray) {
		// -- copy array
		_extensionsList.clear();

		for (int i = 0; i < vExtensionsArray.length; i++) {
			_extensionsList.add(vExtensionsArray[i]);
		}
	}

	public void setLocales(final int index, final java.lang.String vLocales)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _localesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_localesList.set(index, vLocales);
	}

	/**
	 * Same replace-all behaviour as setExtensions(Extension[]): later changes to the array do not
	 * reach the list.
	 */
	public void setLocales(final java.lang.String[] vLocalesArray) {
		// -- copy array
		_localesList.clear();

		for (int i = 0; i < vLocalesArray.length; i++) {
			_localesList.add(vLocalesArray[i]);
		}
	}

	public void setMarkupCharacterSets(final int index, final java.lang.String vMarkupCharacterSets)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _markupCharacterSetsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_markupCharacterSetsList.set(index, vMarkupCharacterSets);
	}

	public void setMarkupCharacterSets(final java.lang.String[] vMarkupCharacterSetsArray) {
		// -- copy array
		_markupCharacterSetsList.clear();

		for (int i = 0; i < vMarkupCharacterSetsArray.length; i++) {
			_markupCharacterSetsList.add(vMarkupCharacterSetsArray[i]);
		}
	}

	public void setMimeTypes(final int index, final java.lang.String vMimeTypes)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _mimeTypesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_mimeTypesList.set(index, vMimeTypes);
	}

	public void setMimeTypes(final java.lang.String[] vMimeTypesArray) {
		// -- copy array
		_mimeTypesList.clear();

		for (int i = 0; i < vMimeTypesArray.length; i++) {
			_mimeTypesList.add(vMimeTypesArray[i]);
		}
	}

	/**
	 * @param _mode the value of field 'mode'.
	 */
	public void setMode(final java.lang.String _mode) {
		// Stored as given, without checking it against the valid new modes list.
		this._mode = _mode;
	}

	/**
	 * @param _navigationalState the value of field 'navigationalState'.
	 */
	public void setNavigationalState(final java.lang.String _navigationalState) {
		this._navigationalState = _navigationalState;
	}

	/**
	 * @param secureClientCommunication the value of field
	 *  'SecureClientCommunication'.
	 */
	public void setSecureClientCommunication(final boolean secureClientCommunication) {
		// Setting the value also marks it present; this is the one place the presence flag becomes
		// true.
		_secureClientCommunication = secureClientCommunication;
		_has_secureClientCommunication = true;
	}

	public void setValidNewModes(final int index, final java.lang.String vValidNewModes)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _validNewModesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_validNewModesList.set(index, vValidNewModes);
	}

	public void setValidNewModes(final java.lang.String[] vValidNewModesArray) {
		// -- copy array
		_validNewModesList.clear();

		for (int i = 0; i < vValidNewModesArray.length; i++) {
			_validNewModesList.add(vValidNewModesArray[i]);
		}
	}

	public void setValidNewWindowStates(final int index, final java.lang.String vValidNewWindowStates)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _validNewWindowStatesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_validNewWindowStatesList.set(index, vValidNewWindowStates);
	}

	public void setValidNewWindowStates(final java.lang.String[] vValidNewWindowStatesArray) {
		// -- copy array
		_validNewWindowStatesList.clear();

		for (int i = 0; i < vValidNewWindowStatesArray.length; i++) {
			_validNewWindowStatesList.add(vValidNewWindowStatesArray[i]);
		}
	}

	/**
	 * @param _validateTag the value of field 'validateTag'.
	 */
	public void setValidateTag(final java.lang.String _validateTag) {
		// Any string, including null, is stored as is. equals treats null as matching only null,
		// and hashCode skips it.
		this._validateTag = _validateTag;
	}

	/**
	 * @param _windowState the value of field 'windowState'.
	 */
	public void setWindowState(final java.lang.String _windowState) {
		// Stored as given, without checking it against the valid new window states list.
		this._windowState = _windowState;
	}

}
