/*
 * Carries a registration context and an ordered list of session ID strings. The list is created
 * empty in the constructor and managed through add, set, remove, clear, get and array methods. The
 * context is a plain field, set and read by reference. equals and hashCode combine the context's
 * own equals and hashCode with the list contents, so two instances match when they hold equal
 * contexts and the same IDs in the same order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Class ReleaseSessions.
 */
public class ReleaseSessions implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _registrationContext
	 */
	private RegistrationContext _registrationContext;

	/**
	 * Field _sessionIDsList
	 */
	private java.util.ArrayList _sessionIDsList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ReleaseSessions()
	{
		super();
		// The ID list starts empty rather than null, so the list methods can use it directly.
		this._sessionIDsList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	public void addSessionIDs(java.lang.String vSessionIDs) throws IndexOutOfBoundsException
	{
		// Appends in order. Duplicate IDs are kept, so the same ID can appear twice.
		this._sessionIDsList.add(vSessionIDs);
	}

	public void addSessionIDs(int index, java.lang.String vSessionIDs) throws IndexOutOfBoundsException
	{
		// Inserts at index within 0..size and shifts later IDs. Any other index throws from
		// ArrayList.
		this._sessionIDsList.add(index, vSessionIDs);
	}

	public void clearSessionIDs()
	{
		this._sessionIDsList.clear();
	}

	public java.util.Enumeration enumerateSessionIDs()
	{
		return new org.exolab.castor.util.IteratorEnumeration(this._sessionIDsList.iterator());
	}

	public boolean equals(java.lang.Object obj)
	{
		if (this == obj)
			return true;

		if (obj instanceof ReleaseSessions)
		{

			ReleaseSessions temp = (ReleaseSessions) obj;
			// The context is compared with its own equals, and both null counts as equal.
			if (this._registrationContext != null)
			{
				if (temp._registrationContext == null)
					return false;
				else if (!(this._registrationContext.equals(temp._registrationContext)))
					return false;
			}
			else if (temp._registrationContext != null)
				return false;
			// ID lists must hold the same strings in the same order to be equal.
			if (this._sessionIDsList != null)
			{
				if (temp._sessionIDsList == null)
					return false;
				else if (!(this._sessionIDsList.equals(temp._sessionIDsList)))
					return false;
			}
			else if (temp._sessionIDsList != null)
				return false;
			return true;
		}
		return false;
	}

	public RegistrationContext getRegistrationContext()
	{
		return this._registrationContext;
	}

	public java.lang.String getSessionIDs(int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._sessionIDsList.size()))
		{
			throw new IndexOutOfBoundsException();
		}

		return (java.lang.String) _sessionIDsList.get(index);
	}

	public java.lang.String[] getSessionIDs()
	{
		int size = this._sessionIDsList.size();
		java.lang.String[] mArray = new java.lang.String[size];
		for (int index = 0; index < size; index++)
		{
			// Copies the ID references into a new array, so changing the array leaves this object
			// unchanged.
			mArray[index] = (java.lang.String) _sessionIDsList.get(index);
		}
		return mArray;
	}

	public int getSessionIDsCount()
	{
		return this._sessionIDsList.size();
	}

	public int hashCode()
	{
		int _hashCode = 17;

		if (this._registrationContext != null)
		{
			// A null context adds nothing, so only the ID list shapes the hash in that case.
			_hashCode = 37 * _hashCode + this._registrationContext.hashCode();
		}
		if (this._sessionIDsList != null)
		{
			_hashCode = 37 * _hashCode + this._sessionIDsList.hashCode();
		}

		return _hashCode;
	}

	public boolean removeSessionIDs(java.lang.String vSessionIDs)
	{
		// Removes the first matching ID only. A duplicated ID needs one call per copy.
		boolean removed = _sessionIDsList.remove(vSessionIDs);
		return removed;
	}

	public void setRegistrationContext(RegistrationContext registrationContext)
	{
		// Stores the reference, so later changes to that context object are seen here and in
		// equals.
		this._registrationContext = registrationContext;
	}

	public void setSessionIDs(int index, java.lang.String vSessionIDs) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if ((index < 0) || (index > this._sessionIDsList.size()))
		{
			throw new IndexOutOfBoundsException();
		}
		this._sessionIDsList.set(index, vSessionIDs);
	}

	public void setSessionIDs(java.lang.String[] sessionIDsArray)
	{
		// -- copy array
		_sessionIDsList.clear();
		// Clears first, then copies each ID, so the array replaces the old list. A null array
		// throws after the list is emptied.
		for (int i = 0; i < sessionIDsArray.length; i++)
		{
			this._sessionIDsList.add(sessionIDsArray[i]);
		}
	}
}
