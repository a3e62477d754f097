/*
 * Holds an ordered, growable list of strings in an ArrayList that the constructor creates and
 * every method reads or changes in place. Single items are appended or inserted with addString,
 * read or replaced by index, and removed by value. getString() copies the whole list into a fresh
 * array, and setString(String[]) replaces the contents. equals and hashCode both derive from the
 * list, so two instances holding the same strings in the same order are equal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 StringArray: a list of strings, one String element each.
 */
public class StringArray implements java.io.Serializable {

    /** Field _stringList */
    private java.util.ArrayList _stringList;

    public StringArray() {
        super();
        // Created eagerly, so the list methods below use it without a null check.
        _stringList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.StringArray()

    public void addString(final java.lang.String vString)
            throws java.lang.IndexOutOfBoundsException {
        _stringList.add(vString);
    }

    public void addString(final int index, final java.lang.String vString)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList accepts index 0 through size; anything outside throws
        // IndexOutOfBoundsException, and later elements shift right by one.
        _stringList.add(index, vString);
    }

    public void clearString() {
        _stringList.clear();
    }

    public java.util.Enumeration enumerateString() {
        // Wraps a live iterator, so changing the list while enumerating makes the iterator throw
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_stringList.iterator());
    }

    /**
     * Checks bounds itself: valid indexes run from 0 to count minus 1.
     */
    public java.lang.String getString(final int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _stringList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (java.lang.String) _stringList.get(index);
    }

    /**
     * Returns the contents of the collection in a new array.
     */
    public java.lang.String[] getString() {
        int size = _stringList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _stringList.get(index);
        }
        return mArray;
    }

    public int getStringCount() {
        return _stringList.size();
    }

    public boolean removeString(final java.lang.String vString) {
        // Removes only the first element equal to vString, and returns false when none matches.
        boolean removed = _stringList.remove(vString);
        return removed;
    }

    public void setString(final int index, final java.lang.String vString)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _stringList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _stringList.set(index, vString);
    }

    public void setString(final java.lang.String[] vStringArray) {
        //-- copy array
        _stringList.clear();
        // The list is cleared before the array is read, so a null array leaves the list empty and
        // then throws NullPointerException.
        for (int i = 0; i < vStringArray.length; i++) {
            _stringList.add(vStringArray[i]);
        }
    }

    public boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringArray) {
            StringArray temp = (StringArray) obj;
            if (this._stringList != null) {
                if (temp._stringList == null) {
                    return false;
                } else if (!(this._stringList.equals(temp._stringList))) {
                    return false;
                }
            } else if (temp._stringList != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int _hashCode = 17;
        if (_stringList != null) {
            // Example: an empty list hashes to 1, giving 37 * 17 + 1 = 630; equal lists always
            // give equal results, which keeps hashCode consistent with equals.
            _hashCode = 37 * _hashCode + _stringList.hashCode();
        }
        return _hashCode;
    }

}
