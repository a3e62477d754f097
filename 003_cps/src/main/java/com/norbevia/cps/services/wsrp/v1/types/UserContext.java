/*
 * Holds a key string, an ordered list of category strings, a UserProfile and an ordered list of
 * Extension entries. Both lists are built with the object and are only cleared, appended to or
 * edited in place, never replaced. equals and hashCode walk the four fields in the same order and
 * call into the profile's own equals and hashCode. Comparing or hashing two contexts therefore
 * also compares or hashes their entire profiles, including the profiles' nested fields and
 * extensions.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

public class UserContext implements java.io.Serializable {

	private String _userContextKey;
	/**
	 * Elements are Strings, so removal and list equality go by String.equals. A newly built String
	 * with the same text finds and matches an existing entry.
	 */
	private ArrayList _userCategoriesList = new ArrayList();
	private UserProfile _profile;
	private ArrayList _extensionsList = new ArrayList();

	/**
	 * Method addExtensions.
	 * @param vExtensions
	 */
	public void addExtensions(Extension vExtensions)
		throws IndexOutOfBoundsException {
		_extensionsList.add(vExtensions);
	}

	/**
	 * Method addExtensions.
	 * @param index
	 * @param vExtensions
	 */
	public void addExtensions(int index, Extension vExtensions)
		throws IndexOutOfBoundsException {
		_extensionsList.add(index, vExtensions);
	}

	/**
	 * Method addUserCategories.
	 * @param vUserCategories
	 */
	public void addUserCategories(String vUserCategories)
		throws IndexOutOfBoundsException {
		// Duplicates are allowed. Adding the same category twice keeps both, and
		// removeUserCategories then drops only the first one.
		_userCategoriesList.add(vUserCategories);
	}

	/**
	 * Method addUserCategories.
	 * @param index
	 * @param vUserCategories
	 */
	public void addUserCategories(int index, String vUserCategories)
		throws IndexOutOfBoundsException {
		// Valid insert positions are 0 through size. Any other index makes ArrayList.add throw
		// IndexOutOfBoundsException, and the list is left unchanged.
		_userCategoriesList.add(index, vUserCategories);
	}

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}

	/**
	 * Method clearUserCategories.
	 */
	public void clearUserCategories() {
		_userCategoriesList.clear();
	}

	/**
	 * Method enumerateExtensions.
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		return new org.exolab.castor.util.IteratorEnumeration(
			_extensionsList.iterator());
	}

	/**
	 * Method enumerateUserCategories.
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateUserCategories() {
		// The enumeration reads the list itself, not a copy. Any change to the list before the
		// enumeration finishes can make the wrapped fail-fast iterator throw
		// ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(
			_userCategoriesList.iterator());
	}

	/**
	 * Method equals.
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(java.lang.Object obj) {
		if(this == obj)
			return true;
		if(obj instanceof UserContext)
		{
			UserContext temp = (UserContext)obj;
			if(this._userContextKey != null)
			{
				if(temp._userContextKey == null)
					return false;
				else if(!(this._userContextKey.equals(temp._userContextKey)))
				return false;
			}
			else if(temp._userContextKey != null)
				return false;
			// List comparison is order-sensitive, so categories [x, y] and [y, x] make two
			// otherwise identical contexts unequal.
			if(this._userCategoriesList != null)
			{
				if(temp._userCategoriesList == null)
					return false;
				else if(!(this._userCategoriesList.equals(temp._userCategoriesList)))
				return false;
			}
			else if(temp._userCategoriesList != null)
				return false;
			// Delegates to UserProfile.equals, which in turn compares every profile field,
			// including its own extension list.
			if(this._profile != null)
			{
				if(temp._profile == null)
					return false;
				else if(!(this._profile.equals(temp._profile)))
				return false;
			}
			else if(temp._profile != null)
				return false;
			if(this._extensionsList != null)
			{
				if(temp._extensionsList == null)
					return false;
				else if(!(this._extensionsList.equals(temp._extensionsList)))
					return false;
			}
			else if(temp._extensionsList != null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Method getExtensions.
	 * @param index
	 * @return Extension
	 */
	public Extension getExtensions(int index)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _extensionsList.size())
		{
			return (Extension)_extensionsList.get(index);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Method getExtensions.
	 * @return Extension[]
	 */
	public Extension[] getExtensions() {
		int size = _extensionsList.size();
		Extension[] mArray = new Extension[size];
		for(int index = 0; index < size; index++)
		{
			mArray[index] = (Extension)_extensionsList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getExtensionsCount.
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	}

	/**
	 * Method getProfile.
	 * @return UserProfile
	 */
	public UserProfile getProfile() {
		return _profile;
	}

	/**
	 * Method getUserCategories.
	 * @param index
	 * @return String
	 */
	public String getUserCategories(int index)
		throws IndexOutOfBoundsException {
		// Negative indexes fail here, and indexes at or beyond size fail inside ArrayList.get with
		// the same exception type.
		if(index >= 0 && index <= _userCategoriesList.size())
		{
			return (String)_userCategoriesList.get(index);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Method getUserCategories.
	 * @return String[]
	 */
	public String[] getUserCategories() {
		// Copies into a new array of exactly the current size. An empty list yields a zero-length
		// array, never null.
		int size = _userCategoriesList.size();
		String[] mArray = new String[size];
		for(int index = 0; index < size; index++)
		{
			mArray[index] = (String)_userCategoriesList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getUserCategoriesCount.
	 * @return int
	 */
	public int getUserCategoriesCount() {
		return _userCategoriesList.size();
	}

	/**
	 * Method getUserContextKey.
	 * @return String
	 */
	public String getUserContextKey() {
		return _userContextKey;
	}

	/**
	 * @return int
	 */
	public int hashCode() {
		// Worked example with key "a" (hash 97), no profile and empty lists. The key gives
		// 37*17+97 = 726. The empty category list, which hashes to 1, gives 37*726+1 = 26863. The
		// absent profile is skipped. The empty extension list gives 37*26863+1 = 993932.
		final int LOOP_FACTOR = 37;
		int _hashCode = 17;
		if(_userContextKey != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _userContextKey.hashCode();
		}
		if(_userCategoriesList != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _userCategoriesList.hashCode();
		}
		if(_profile != null)
		{
			// The profile's hash is recomputed on every call. A profile changed after setProfile
			// therefore changes this context's hash too, which matters if the context is already a
			// key in a hash-based collection.
			_hashCode = LOOP_FACTOR * _hashCode + _profile.hashCode();
		}
		if(_extensionsList != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _extensionsList.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Method removeExtensions.
	 * @param vExtensions
	 * @return boolean
	 */
	public boolean removeExtensions(Extension vExtensions) {
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}

	/**
	 * Method removeUserCategories.
	 * @param vUserCategories
	 * @return boolean
	 */
	public boolean removeUserCategories(String vUserCategories) {
		boolean removed = _userCategoriesList.remove(vUserCategories);
		return removed;
	}

	/**
	 * Method setExtensions.
	 * @param index
	 * @param vExtensions
	 */
	public void setExtensions(int index, Extension vExtensions)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _extensionsList.size())
		{
			_extensionsList.set(index, vExtensions);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Method setExtensions.
	 * @param extensionsArray
	 */
	public void setExtensions(Extension[] extensionsArray) {
		//-- copy array
		_extensionsList.clear();
		for(int i = 0; i < extensionsArray.length; i++)
		{
			_extensionsList.add(extensionsArray[i]);
		}
	}

	/**
	 * Method setProfile.
	 * @param vProfile
	 */
	public void setProfile(UserProfile vProfile) {
		this._profile = vProfile;
	}

	/**
	 * Method setUserCategories.
	 * @param index
	 * @param vUserCategories
	 */
	public void setUserCategories(int index, String vUserCategories)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _userCategoriesList.size())
		{
			_userCategoriesList.set(index, vUserCategories);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Method setUserCategories.
	 * @param userCategoriesArray
	 */
	public void setUserCategories(String[] userCategoriesArray) {
		//-- copy array
		_userCategoriesList.clear();
		// Clears first, then appends each array element in order, so afterwards the list mirrors
		// the array. A null array fails with NullPointerException only after the old categories
		// are already gone.
		for(int i = 0; i < userCategoriesArray.length; i++)
		{
			_userCategoriesList.add(userCategoriesArray[i]);
		}
	}

	/**
	 * Method setUserContextKey.
	 * @param vUserContextKey
	 */
	public void setUserContextKey(String vUserContextKey) {
		this._userContextKey = vUserContextKey;
	}
}
