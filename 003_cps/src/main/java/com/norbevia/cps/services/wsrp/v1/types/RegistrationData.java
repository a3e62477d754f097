/*
 * Holds what a consumer supplies when it registers: a name and an agent string, an optional
 * boolean whose presence is tracked by a separate flag, and six ordered lists of strings, Property
 * or Extension objects. The constructor creates each list empty. After that, the add, set, remove,
 * clear, get, count and enumerate methods read and change the lists by delegating to the ArrayList
 * underneath, and the array setters replace a list's whole contents. The boolean is changed only
 * through setMethodGetSupported, which also marks it present, and deleteMethodGetSupported, which
 * unmarks it. equals and hashCode cover all ten fields, so two instances match only when every
 * list holds equal elements in the same order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Class RegistrationData.
 */
public class RegistrationData implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _consumerName
	 */
	private java.lang.String _consumerName;

	/**
	 * Field _consumerAgent
	 */
	private java.lang.String _consumerAgent;

	/**
	 * Field _methodGetSupported
	 */
	private boolean _methodGetSupported;

	/**
	 * keeps track of state for field: _methodGetSupported
	 */
	private boolean _has_methodGetSupported;

	/**
	 * Field _consumerModesList
	 */
	private java.util.ArrayList _consumerModesList;

	/**
	 * Field _consumerWindowStatesList
	 */
	private java.util.ArrayList _consumerWindowStatesList;

	/**
	 * Field _consumerUserScopesList
	 */
	private java.util.ArrayList _consumerUserScopesList;

	/**
	 * Field _customUserProfileDataList
	 */
	private java.util.ArrayList _customUserProfileDataList;

	/**
	 * Field _registrationPropertiesList
	 */
	private java.util.ArrayList _registrationPropertiesList;

	/**
	 * Field _extensionsList
	 */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public RegistrationData()
	{
		super();
		// Every list starts empty rather than null, which lets the add, get and count methods use
		// it without a null check. The null branches in equals and hashCode are not taken for
		// instances built here.
		this._consumerModesList = new ArrayList();
		this._consumerWindowStatesList = new ArrayList();
		this._consumerUserScopesList = new ArrayList();
		this._customUserProfileDataList = new ArrayList();
		this._registrationPropertiesList = new ArrayList();
		this._extensionsList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	public void addConsumerModes(java.lang.String vConsumerModes) throws IndexOutOfBoundsException
	{
		// Appends at the end, so insertion order is kept. Duplicates and null are accepted because
		// ArrayList allows both.
		this._consumerModesList.add(vConsumerModes);
	}

	public void addConsumerModes(int index, java.lang.String vConsumerModes) throws IndexOutOfBoundsException
	{
		// Inserts at index and shifts later entries one place right. Index must lie between 0 and
		// the current size inclusive, or ArrayList throws IndexOutOfBoundsException. With two
		// modes stored, index 2 appends and index 3 throws.
		this._consumerModesList.add(index, vConsumerModes);
	}

	public void addConsumerUserScopes(java.lang.String vConsumerUserScopes) throws IndexOutOfBoundsException
	{
		// Same append rule as addConsumerModes: order kept, duplicates allowed.
		this._consumerUserScopesList.add(vConsumerUserScopes);
	}

	public void addConsumerUserScopes(int index, java.lang.String vConsumerUserScopes)
			throws IndexOutOfBoundsException
	{
		// Insert-and-shift with the same 0..size range as the indexed addConsumerModes.
		this._consumerUserScopesList.add(index, vConsumerUserScopes);
	}

	public void addConsumerWindowStates(java.lang.String vConsumerWindowStates) throws IndexOutOfBoundsException
	{
		// Appends a window state string in arrival order.
		this._consumerWindowStatesList.add(vConsumerWindowStates);
	}

	public void addConsumerWindowStates(int index, java.lang.String vConsumerWindowStates)
			throws IndexOutOfBoundsException
	{
		this._consumerWindowStatesList.add(index, vConsumerWindowStates);
	}

	public void addCustomUserProfileData(java.lang.String vCustomUserProfileData) throws IndexOutOfBoundsException
	{
		// Appends a custom profile data string in arrival order.
		this._customUserProfileDataList.add(vCustomUserProfileData);
	}

	public void addCustomUserProfileData(int index, java.lang.String vCustomUserProfileData)
			throws IndexOutOfBoundsException
	{
		this._customUserProfileDataList.add(index, vCustomUserProfileData);
	}

	public void addExtensions(Extension vExtensions) throws IndexOutOfBoundsException
	{
		// Stores the Extension reference itself, not a copy, so later changes to that object are
		// visible through this list.
		this._extensionsList.add(vExtensions);
	}

	public void addExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
	{
		// Inserts the Extension reference at index, shifting later entries. An index outside
		// 0..size throws from ArrayList.
		this._extensionsList.add(index, vExtensions);
	}

	public void addRegistrationProperties(Property vRegistrationProperties) throws IndexOutOfBoundsException
	{
		// Stores the Property reference itself, so the caller and this object share it.
		this._registrationPropertiesList.add(vRegistrationProperties);
	}

	public void addRegistrationProperties(int index, Property vRegistrationProperties) throws IndexOutOfBoundsException
	{
		this._registrationPropertiesList.add(index, vRegistrationProperties);
	}

	public void clearConsumerModes()
	{
		// Empties the list in place. The same list object stays in the field, so later adds work
		// without any reinitialising.
		this._consumerModesList.clear();
	}

	public void clearConsumerUserScopes()
	{
		this._consumerUserScopesList.clear();
	}

	public void clearConsumerWindowStates()
	{
		this._consumerWindowStatesList.clear();
	}

	public void clearCustomUserProfileData()
	{
		this._customUserProfileDataList.clear();
	}

	public void clearExtensions()
	{
		// Empties the extensions list in place.
		this._extensionsList.clear();
	}

	public void clearRegistrationProperties()
	{
		// Empties the registration properties list in place.
		this._registrationPropertiesList.clear();
	}

	public void deleteMethodGetSupported()
	{
		// Only the presence flag is cleared. The stored boolean keeps its last value, so
		// getMethodGetSupported still returns it and equals and hashCode still compare it.
		this._has_methodGetSupported = false;
	}

	public java.util.Enumeration enumerateConsumerModes()
	{
		// Wraps the list's own iterator, so the enumeration reads the live list rather than a
		// snapshot. Use the array getter when a stable copy is needed.
		return new org.exolab.castor.util.IteratorEnumeration(this._consumerModesList.iterator());
	}

	public java.util.Enumeration enumerateConsumerUserScopes()
	{
		return new org.exolab.castor.util.IteratorEnumeration(this._consumerUserScopesList.iterator());
	}

	public java.util.Enumeration enumerateConsumerWindowStates()
	{
		return new org.exolab.castor.util.IteratorEnumeration(this._consumerWindowStatesList.iterator());
	}

	public java.util.Enumeration enumerateCustomUserProfileData()
	{
		return new org.exolab.castor.util.IteratorEnumeration(this._customUserProfileDataList.iterator());
	}

	public java.util.Enumeration enumerateExtensions()
	{
		return new org.exolab.castor.util.IteratorEnumeration(this._extensionsList.iterator());
	}

	public java.util.Enumeration enumerateRegistrationProperties()
	{
		// Wraps the live registration properties iterator, in list order.
		return new org.exolab.castor.util.IteratorEnumeration(this._registrationPropertiesList.iterator());
	}

	public boolean equals(java.lang.Object obj)
	{
		// Identity shortcut: an object always equals itself, and this check skips the
		// field-by-field walk.
		if (this == obj)
			return true;

		// A null argument fails instanceof and falls through to false. Subclasses of
		// RegistrationData pass this test.
		if (obj instanceof RegistrationData)
		{

			RegistrationData temp = (RegistrationData) obj;
			// Each reference field is compared null-safely. Both null counts as equal, exactly one
			// null as unequal, and otherwise the field's own equals decides.
			if (this._consumerName != null)
			{
				if (temp._consumerName == null)
					return false;
				else if (!(this._consumerName.equals(temp._consumerName)))
					return false;
			}
			else if (temp._consumerName != null)
				return false;
			if (this._consumerAgent != null)
			{
				if (temp._consumerAgent == null)
					return false;
				else if (!(this._consumerAgent.equals(temp._consumerAgent)))
					return false;
			}
			else if (temp._consumerAgent != null)
				return false;
			// Both the value and its presence flag must match. A fresh instance and one set to
			// false then deleted are equal (false, false on both). One set to true then deleted
			// differs from a fresh one, because its value is still true.
			if (this._methodGetSupported != temp._methodGetSupported)
				return false;
			if (this._has_methodGetSupported != temp._has_methodGetSupported)
				return false;
			// List comparison uses ArrayList.equals: the same size and pairwise equal elements in
			// the same order. So the lists view, edit and edit, view are unequal.
			if (this._consumerModesList != null)
			{
				if (temp._consumerModesList == null)
					return false;
				else if (!(this._consumerModesList.equals(temp._consumerModesList)))
					return false;
			}
			else if (temp._consumerModesList != null)
				return false;
			if (this._consumerWindowStatesList != null)
			{
				if (temp._consumerWindowStatesList == null)
					return false;
				else if (!(this._consumerWindowStatesList.equals(temp._consumerWindowStatesList)))
					return false;
			}
			else if (temp._consumerWindowStatesList != null)
				return false;
			if (this._consumerUserScopesList != null)
			{
				if (temp._consumerUserScopesList == null)
					return false;
				else if (!(this._consumerUserScopesList.equals(temp._consumerUserScopesList)))
					return false;
			}
			else if (temp._consumerUserScopesList != null)
				return false;
			if (this._customUserProfileDataList != null)
			{
				if (temp._customUserProfileDataList == null)
					return false;
				else if (!(this._customUserProfileDataList.equals(temp._customUserProfileDataList)))
					return false;
			}
			else if (temp._customUserProfileDataList != null)
				return false;
			if (this._registrationPropertiesList != null)
			{
				if (temp._registrationPropertiesList == null)
					return false;
				else if (!(this._registrationPropertiesList.equals(temp._registrationPropertiesList)))
					return false;
			}
			else if (temp._registrationPropertiesList != null)
				return false;
			if (this._extensionsList != null)
			{
				if (temp._extensionsList == null)
					return false;
				else if (!(this._extensionsList.equals(temp._extensionsList)))
					return false;
			}
			else if (temp._extensionsList != null)
				return false;
			return true;
		}
		return false;
	}

	public java.lang.String getConsumerAgent()
	{
		return this._consumerAgent;
	}

	public java.lang.String getConsumerModes(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._consumerModesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		// The cast holds because every mutator of this list accepts only String.
		return (java.lang.String) _consumerModesList.get(index);
	}

	public java.lang.String[] getConsumerModes()
	{
		// Copies the references into a new array sized to the list. Callers can reorder or
		// overwrite the returned array without touching this object.
		int size = this._consumerModesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (java.lang.String) _consumerModesList.get(index);
		}
		return mArray;
	}

	public int getConsumerModesCount()
	{
		// Count for sizing loops over getConsumerModes(int); it is zero for a new instance.
		return this._consumerModesList.size();
	}

	public java.lang.String getConsumerName()
	{
		// May be null when no name was set. equals treats two null names as equal.
		return this._consumerName;
	}

	public java.lang.String getConsumerUserScopes(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._consumerUserScopesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _consumerUserScopesList.get(index);
	}

	public java.lang.String[] getConsumerUserScopes()
	{
		int size = this._consumerUserScopesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (java.lang.String) _consumerUserScopesList.get(index);
		}
		return mArray;
	}

	public int getConsumerUserScopesCount()
	{
		return this._consumerUserScopesList.size();
	}

	public java.lang.String getConsumerWindowStates(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._consumerWindowStatesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _consumerWindowStatesList.get(index);
	}

	public java.lang.String[] getConsumerWindowStates()
	{
		int size = this._consumerWindowStatesList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (java.lang.String) _consumerWindowStatesList.get(index);
		}
		return mArray;
	}

	public int getConsumerWindowStatesCount()
	{
		return this._consumerWindowStatesList.size();
	}

	public java.lang.String getCustomUserProfileData(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._customUserProfileDataList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _customUserProfileDataList.get(index);
	}

	public java.lang.String[] getCustomUserProfileData()
	{
		int size = this._customUserProfileDataList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (java.lang.String) _customUserProfileDataList.get(index);
		}
		return mArray;
	}

	public int getCustomUserProfileDataCount()
	{
		return this._customUserProfileDataList.size();
	}

	public Extension getExtensions(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._extensionsList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		// The cast holds because only Extension values are ever put into this list.
		return (Extension) _extensionsList.get(index);
	}

	public Extension[] getExtensions()
	{
		int size = this._extensionsList.size();
		// A new array is built, but the Extension objects are shared, so changing one through the
		// array changes it here too.
		Extension[] mArray = new Extension[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (Extension) _extensionsList.get(index);
		}
		return mArray;
	}

	public int getExtensionsCount()
	{
		return this._extensionsList.size();
	}

	public boolean getMethodGetSupported()
	{
		// Returns the stored value whether or not hasMethodGetSupported is true. If the value was
		// never set, this is false, the boolean default.
		return this._methodGetSupported;
	}

	public Property getRegistrationProperties(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._registrationPropertiesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		return (Property) _registrationPropertiesList.get(index);
	}

	public Property[] getRegistrationProperties()
	{
		// Same snapshot rule as getExtensions: a new array whose Property elements are shared with
		// this object.
		int size = this._registrationPropertiesList.size();
		Property[] mArray = new Property[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (Property) _registrationPropertiesList.get(index);
		}
		return mArray;
	}

	public int getRegistrationPropertiesCount()
	{
		return this._registrationPropertiesList.size();
	}

	public boolean hasMethodGetSupported()
	{
		// True only after setMethodGetSupported and until deleteMethodGetSupported. This is the
		// only way to tell an explicit false from an absent value.
		return this._has_methodGetSupported;
	}

	public int hashCode()
	{
		// Mixes fields in the same order as equals, multiplying the running value by 37 before
		// each addition.
		int _hashCode = 17;

		if (this._consumerName != null)
		{
			// A null name or agent contributes nothing, so it hashes the same as skipping the
			// field.
			_hashCode = 37 * _hashCode + this._consumerName.hashCode();
		}
		if (this._consumerAgent != null)
		{
			_hashCode = 37 * _hashCode + this._consumerAgent.hashCode();
		}
		// 1231 and 1237 are the constants Boolean.hashCode uses for true and false. For a fresh
		// instance with no name or agent, the running value goes 17, then 37*17+1237 = 1866, then
		// 37*1866+1237 = 70279 before the lists are mixed in. Later steps may overflow int and
		// wrap around.
		_hashCode = 37 * _hashCode + (this._methodGetSupported ? 1231 : 1237);
		_hashCode = 37 * _hashCode + (this._has_methodGetSupported ? 1231 : 1237);
		// Each list adds its content-based hash, so adding or reordering elements changes the
		// result. Equal instances still get equal hashes because the same fields feed both
		// methods.
		if (this._consumerModesList != null)
		{
			_hashCode = 37 * _hashCode + this._consumerModesList.hashCode();
		}
		if (this._consumerWindowStatesList != null)
		{
			_hashCode = 37 * _hashCode + this._consumerWindowStatesList.hashCode();
		}
		if (this._consumerUserScopesList != null)
		{
			_hashCode = 37 * _hashCode + this._consumerUserScopesList.hashCode();
		}
		if (this._customUserProfileDataList != null)
		{
			_hashCode = 37 * _hashCode + this._customUserProfileDataList.hashCode();
		}
		if (this._registrationPropertiesList != null)
		{
			_hashCode = 37 * _hashCode + this._registrationPropertiesList.hashCode();
		}
		if (this._extensionsList != null)
		{
			_hashCode = 37 * _hashCode + this._extensionsList.hashCode();
		}

		return _hashCode;
	}

	public boolean removeConsumerModes(java.lang.String vConsumerModes)
	{
		// Removes only the first entry equal to the argument and reports whether one was found.
		// With duplicates view, view, a single call leaves one view.
		boolean removed = _consumerModesList.remove(vConsumerModes);
		return removed;
	}

	public boolean removeConsumerUserScopes(java.lang.String vConsumerUserScopes)
	{
		boolean removed = _consumerUserScopesList.remove(vConsumerUserScopes);
		return removed;
	}

	public boolean removeConsumerWindowStates(java.lang.String vConsumerWindowStates)
	{
		boolean removed = _consumerWindowStatesList.remove(vConsumerWindowStates);
		return removed;
	}

	public boolean removeCustomUserProfileData(java.lang.String vCustomUserProfileData)
	{
		boolean removed = _customUserProfileDataList.remove(vCustomUserProfileData);
		return removed;
	}

	public boolean removeExtensions(Extension vExtensions)
	{
		// Removal uses Extension.equals to find the first matching entry, which may not be the
		// same object that was added.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}

	public boolean removeRegistrationProperties(Property vRegistrationProperties)
	{
		boolean removed = _registrationPropertiesList.remove(vRegistrationProperties);
		return removed;
	}

	public void setConsumerAgent(java.lang.String consumerAgent)
	{
		// Accepts null, which clears the agent.
		this._consumerAgent = consumerAgent;
	}

	public void setConsumerModes(int index, java.lang.String vConsumerModes) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._consumerModesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		// Overwrites the entry at index and leaves the size unchanged, unlike the indexed
		// addConsumerModes, which shifts.
		this._consumerModesList.set(index, vConsumerModes);
	}

	public void setConsumerModes(java.lang.String[] consumerModesArray)
	{
		// -- copy array
		_consumerModesList.clear();
		// The list is cleared first, so the array replaces the old contents instead of adding to
		// them. A null array throws NullPointerException at this length check after the list has
		// already been emptied. Elements are copied into the list, so later writes to the array
		// are not seen here.
		for (int i = 0; i < consumerModesArray.length; i++)
		{
			this._consumerModesList.add(consumerModesArray[i]);
		}
	}

	public void setConsumerName(java.lang.String consumerName)
	{
		this._consumerName = consumerName;
	}

	public void setConsumerUserScopes(int index, java.lang.String vConsumerUserScopes) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._consumerUserScopesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		// Replaces one user scope in place without changing the list size.
		this._consumerUserScopesList.set(index, vConsumerUserScopes);
	}

	public void setConsumerUserScopes(java.lang.String[] consumerUserScopesArray)
	{
		// -- copy array
		_consumerUserScopesList.clear();
		// Clears, then copies every element from the array, so an empty array leaves the list
		// empty.
		for (int i = 0; i < consumerUserScopesArray.length; i++)
		{
			this._consumerUserScopesList.add(consumerUserScopesArray[i]);
		}
	}

	public void setConsumerWindowStates(int index, java.lang.String vConsumerWindowStates)
			throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._consumerWindowStatesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		this._consumerWindowStatesList.set(index, vConsumerWindowStates);
	}

	public void setConsumerWindowStates(java.lang.String[] consumerWindowStatesArray)
	{
		// -- copy array
		_consumerWindowStatesList.clear();
		// Clears, then copies every element from the array in order.
		for (int i = 0; i < consumerWindowStatesArray.length; i++)
		{
			this._consumerWindowStatesList.add(consumerWindowStatesArray[i]);
		}
	}

	public void setCustomUserProfileData(int index, java.lang.String vCustomUserProfileData)
			throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._customUserProfileDataList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		this._customUserProfileDataList.set(index, vCustomUserProfileData);
	}

	public void setCustomUserProfileData(java.lang.String[] customUserProfileDataArray)
	{
		// -- copy array
		_customUserProfileDataList.clear();
		// Clears, then copies every element from the array in order.
		for (int i = 0; i < customUserProfileDataArray.length; i++)
		{
			this._customUserProfileDataList.add(customUserProfileDataArray[i]);
		}
	}

	public void setExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._extensionsList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		this._extensionsList.set(index, vExtensions);
	}

	public void setExtensions(Extension[] extensionsArray)
	{
		// -- copy array
		_extensionsList.clear();
		// Copies the Extension references, not the objects, into the cleared list.
		for (int i = 0; i < extensionsArray.length; i++)
		{
			this._extensionsList.add(extensionsArray[i]);
		}
	}

	public void setMethodGetSupported(boolean methodGetSupported)
	{
		this._methodGetSupported = methodGetSupported;
		// The presence flag is set together with the value, so hasMethodGetSupported becomes true
		// even when the value is false.
		this._has_methodGetSupported = true;
	}

	public void setRegistrationProperties(int index, Property vRegistrationProperties)
			throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._registrationPropertiesList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		this._registrationPropertiesList.set(index, vRegistrationProperties);
	}

	public void setRegistrationProperties(Property[] registrationPropertiesArray)
	{
		// -- copy array
		_registrationPropertiesList.clear();
		// Copies the Property references into the cleared list, keeping the array's order.
		for (int i = 0; i < registrationPropertiesArray.length; i++)
		{
			this._registrationPropertiesList.add(registrationPropertiesArray[i]);
		}
	}
}
