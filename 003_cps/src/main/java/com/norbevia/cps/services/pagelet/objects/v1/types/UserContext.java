/*
 * Carries the data that describes a user: a context key, a name, a profile, preferences, a
 * capability string and an ordered list of category strings. The category list is created with the
 * object and only changed in place, so the index-based accessors, the array copy and the
 * enumeration all work on the same list. equals and hashCode walk the same six fields, and a null
 * field matches only another null field.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class UserContext implements Serializable {

	/**
	 * Only String values enter this raw list, because every method that adds to it takes a String,
	 * so the casts in the getters hold.
	 */
	private ArrayList _userCategoriesList= new ArrayList();

	private String _userContextKey;

	private String _userName;

	private UserProfile _profile;

	private Preferences _preferences;

	private String _capabilities;

	public UserContext() {
	}

	/**
	 * Appends at the end; ArrayList.add with no index does not throw the declared exception.
	 */
	public void addUserCategories(String vUserCategories) throws IndexOutOfBoundsException {
		this._userCategoriesList.add(vUserCategories);
	}

	/**
	 * Inserts at the index and shifts later entries right; ArrayList rejects an index that is
	 * negative or greater than the current size.
	 */
	public void addUserCategories(int index, String vUserCategories) throws IndexOutOfBoundsException {
		this._userCategoriesList.add(index, vUserCategories);
	}

	public void clearUserCategories() {
		this._userCategoriesList.clear();
	}

	/**
	 * The enumeration wraps an iterator over the live list, not a copy.
	 */
	public Enumeration enumerateUserCategories() {
		return new IteratorEnumeration(this._userCategoriesList.iterator());
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof UserContext) {
			UserContext temp= (UserContext) obj;
			// Each field is compared with the same null-aware pattern, and the first mismatch
			// returns false at once.
			if (this._userContextKey != null) {
				if (temp._userContextKey == null)
					return false;
				else if ( !(this._userContextKey.equals(temp._userContextKey)))
					return false;
			}
			else if (temp._userContextKey != null)
				return false;
			if (this._userName != null) {
				if (temp._userName == null)
					return false;
				else if ( !(this._userName.equals(temp._userName)))
					return false;
			}
			else if (temp._userName != null)
				return false;
			// List equality is element by element in order, so ["a","b"] and ["b","a"] are not
			// equal.
			if (this._userCategoriesList != null) {
				if (temp._userCategoriesList == null)
					return false;
				else if ( !(this._userCategoriesList.equals(temp._userCategoriesList)))
					return false;
			}
			else if (temp._userCategoriesList != null)
				return false;
			if (this._profile != null) {
				if (temp._profile == null)
					return false;
				else if ( !(this._profile.equals(temp._profile)))
					return false;
			}
			else if (temp._profile != null)
				return false;
			if (this._preferences != null) {
				if (temp._preferences == null)
					return false;
				else if ( !(this._preferences.equals(temp._preferences)))
					return false;
			}
			else if (temp._preferences != null)
				return false;
			if (this._capabilities != null) {
				if (temp._capabilities == null)
					return false;
				else if ( !(this._capabilities.equals(temp._capabilities)))
					return false;
			}
			else if (temp._capabilities != null)
				return false;
			return true;
		}
		return false;
	}

	public String getCapabilities() {
		return this._capabilities;
	}

	public Preferences getPreferences() {
		return this._preferences;
	}

	public UserProfile getProfile() {
		return this._profile;
	}

	public String getUserCategories(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._userCategoriesList.size()) {
			// Negative indexes are rejected here; ArrayList.get itself rejects an index at or past
			// the size.
			throw new IndexOutOfBoundsException();
		}

		return (String) _userCategoriesList.get(index);
	}

	/**
	 * Returns a new array, so later changes to it do not reach the list. An empty list gives a
	 * zero-length array, not null.
	 */
	public String[] getUserCategories() {
		int size= this._userCategoriesList.size();
		String[] mArray= new String[size];

		for (int index= 0; index < size; index++) {
			mArray[index]= (String) this._userCategoriesList.get(index);
		}
		return mArray;
	}

	public int getUserCategoriesCount() {
		return this._userCategoriesList.size();
	}

	public String getUserContextKey() {
		return this._userContextKey;
	}

	public String getUserName() {
		return this._userName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Fields are folded in the same order equals checks them. A null field is skipped, so
		// equal objects still give equal hashes.
		int _hashCode= 17;

		if (_userContextKey != null) {
			_hashCode= 37 * _hashCode + _userContextKey.hashCode();
		}

		if (_userName != null) {
			_hashCode= 37 * _hashCode + _userName.hashCode();
		}

		if (_userCategoriesList != null) {
			_hashCode= 37 * _hashCode + _userCategoriesList.hashCode();
		}

		if (_profile != null) {
			_hashCode= 37 * _hashCode + _profile.hashCode();
		}

		if (_preferences != null) {
			_hashCode= 37 * _hashCode + _preferences.hashCode();
		}

		if (_capabilities != null) {
			_hashCode= 37 * _hashCode + _capabilities.hashCode();
		}

		return _hashCode;
	}

	/**
	 * Removes only the first element equal to the argument and returns false when there is no such
	 * element.
	 */
	public boolean removeUserCategories(String vUserCategories) {
		boolean removed= _userCategoriesList.remove(vUserCategories);
		return removed;
	}

	public void setCapabilities(String capabilities) {
		this._capabilities= capabilities;
	}

	public void setPreferences(Preferences preferences) {
		this._preferences= preferences;
	}

	public void setProfile(UserProfile profile) {
		this._profile= profile;
	}

	public void setUserCategories(int index, String vUserCategories) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._userCategoriesList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// Replaces the element in place without shifting; ArrayList rejects an index at or past
		// the size.
		this._userCategoriesList.set(index, vUserCategories);
	}

	public void setUserCategories(String[] userCategoriesArray) {
		// Clearing first makes the call replace the categories rather than merge with them. A null
		// array throws only after the list has already been cleared.
		this._userCategoriesList.clear();

		for (int i= 0; i < userCategoriesArray.length; i++) {
			this._userCategoriesList.add(userCategoriesArray[i]);
		}
	}

	public void setUserContextKey(String userContextKey) {
		this._userContextKey= userContextKey;
	}

	public void setUserName(String userName) {
		this._userName= userName;
	}

}
