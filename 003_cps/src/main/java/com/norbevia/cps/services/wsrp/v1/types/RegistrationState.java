/*
 * Pairs a byte array with an ordered list of Extension objects. The setter and getter store and
 * return the byte array by reference. The list is created empty in the constructor and then
 * changed through add, set, remove, clear and array-replace methods. equals and hashCode look at
 * the bytes element by element, not at array identity, and combine them with the list contents.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Class RegistrationState.
 */
public class RegistrationState implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _registrationState
	 */
	private byte[] _registrationState;

	/**
	 * Field _extensionsList
	 */
	private java.util.ArrayList _extensionsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public RegistrationState()
	{
		super();
		// The list starts empty rather than null, so the add and count methods need no null check.
		this._extensionsList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	public void addExtensions(Extension vExtensions) throws IndexOutOfBoundsException
	{
		this._extensionsList.add(vExtensions);
	}

	public void addExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
	{
		// Inserts at index and shifts later entries. Index must be within 0..size, or ArrayList
		// throws.
		this._extensionsList.add(index, vExtensions);
	}

	public void clearExtensions()
	{
		this._extensionsList.clear();
	}

	public java.util.Enumeration enumerateExtensions()
	{
		return new org.exolab.castor.util.IteratorEnumeration(this._extensionsList.iterator());
	}

	public boolean equals(java.lang.Object obj)
	{
		if (this == obj)
			return true;

		if (obj instanceof RegistrationState)
		{

			RegistrationState temp = (RegistrationState) obj;
			// Arrays are compared by content: the same length and the same byte at each position.
			// Both null counts as equal, which gives the same result as java.util.Arrays.equals.
			if (this._registrationState != null)
			{
				if (temp._registrationState == null)
					return false;
				else if (this._registrationState.length != temp._registrationState.length)
					return false;
				else
					for (int i = 0; i < this._registrationState.length; i++)
					{
						if (this._registrationState[i] != temp._registrationState[i])
							return false;
					}
			}
			else if (temp._registrationState != null)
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

	public Extension getExtensions(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._extensionsList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		return (Extension) _extensionsList.get(index);
	}

	public Extension[] getExtensions()
	{
		int size = this._extensionsList.size();
		Extension[] mArray = new Extension[size];
		for (int index = 0; index < size; index++)
		{
			// Builds a new array, but the Extension objects in it are shared with this list.
			mArray[index] = (Extension) _extensionsList.get(index);
		}
		return mArray;
	}

	public int getExtensionsCount()
	{
		return this._extensionsList.size();
	}

	public byte[] getRegistrationState()
	{
		// Returns the stored array itself, so a caller's writes to it change this object's state
		// and its hash.
		return this._registrationState;
	}

	public int hashCode()
	{
		int _hashCode = 17;

		if (this._registrationState != null)
		{
			for (int i = 0; i < this._registrationState.length; i++)
			{
				// Each signed byte is added in turn, so negative bytes lower the value. For the
				// bytes 1, 2 the value goes 17, 630, 23312. An empty array and null both leave 17,
				// so they hash alike although equals tells them apart.
				_hashCode = 37 * _hashCode + this._registrationState[i];
			}
		}
		if (this._extensionsList != null)
		{
			_hashCode = 37 * _hashCode + this._extensionsList.hashCode();
		}

		return _hashCode;
	}

	public boolean removeExtensions(Extension vExtensions)
	{
		// Removes only the first equal Extension and returns whether one was found.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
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
		// The list is cleared before copying, so the array's entries fully replace the old ones.
		for (int i = 0; i < extensionsArray.length; i++)
		{
			this._extensionsList.add(extensionsArray[i]);
		}
	}

	public void setRegistrationState(byte[] registrationState)
	{
		// Keeps the caller's array without copying, so later writes to it by the caller show up
		// here.
		this._registrationState = registrationState;
	}
}
