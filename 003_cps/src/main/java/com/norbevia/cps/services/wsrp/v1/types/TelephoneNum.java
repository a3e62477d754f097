package com.norbevia.cps.services.wsrp.v1.types;

/**
 * A generic type for telephone numbers.
 */
public class TelephoneNum implements java.io.Serializable {
    /**
     * Every string field may be null, and setters accept null without checks.
     */
    private String _intcode;

    private String _loccode;

    private String _number;

    private String _ext;

    private String _comment;

    /**
     * Only this initializer assigns the list, so it is never null. The null branches in equals and
     * hashCode therefore always take the non-null path.
     */
    private java.util.ArrayList _extensionsList = new java.util.ArrayList();

    /**
     * Appends an extension to the collection.
     * 
     * @param vExtensions
     */
    public void addExtensions(Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
        // ArrayList accepts duplicates and null, so the same extension can be stored more than
        // once.
        _extensionsList.add(vExtensions);
    }

    /**
     * Inserts an extension at the given index.
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addExtensions(int index, Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends. Any index outside 0..size makes
        // ArrayList throw IndexOutOfBoundsException.
        _extensionsList.add(index, vExtensions);
    }

    /**
     * Method clearExtensions.
     */
    public void clearExtensions() {
        _extensionsList.clear();
    }

    /**
     * Method enumerateExtensions.
     * 
     * @return an Enumeration over all possible elements of this
     *         collection
     */
    public java.util.Enumeration enumerateExtensions() {
        // The enumeration wraps a live iterator over the list, so changing the extensions while
        // enumerating can raise ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the objects passed in are equal to each other.
     */
    public boolean equals(java.lang.Object obj) {
        if (this == obj)
            return true;
        // Two instances are equal only when all five strings and the extension list match, and a
        // null field matches only another null field.
        if (obj instanceof TelephoneNum) {
            TelephoneNum temp = (TelephoneNum) obj;
            if (this._intcode != null) {
                if (temp._intcode == null)
                    return false;
                else if (!(this._intcode.equals(temp._intcode)))
                    return false;
            } else if (temp._intcode != null)
                return false;
            if (this._loccode != null) {
                if (temp._loccode == null)
                    return false;
                else if (!(this._loccode.equals(temp._loccode)))
                    return false;
            } else if (temp._loccode != null)
                return false;
            if (this._number != null) {
                if (temp._number == null)
                    return false;
                else if (!(this._number.equals(temp._number)))
                    return false;
            } else if (temp._number != null)
                return false;
            if (this._ext != null) {
                if (temp._ext == null)
                    return false;
                else if (!(this._ext.equals(temp._ext)))
                    return false;
            } else if (temp._ext != null)
                return false;
            if (this._comment != null) {
                if (temp._comment == null)
                    return false;
                else if (!(this._comment.equals(temp._comment)))
                    return false;
            } else if (temp._comment != null)
                return false;
            // List equality is order-sensitive and compares elements with Extension.equals, so the
            // same extensions in a different order make the objects unequal.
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
    }

    /**
     * Returns the value of field 'comment'.
     * 
     * @return the value of field 'Comment'.
     */
    public String getComment() {
        return this._comment;
    }

    /**
     * Returns the value of field 'ext'.
     * 
     * @return the value of field 'Ext'.
     */
    public String getExt() {
        return this._ext;
    }

    /**
     * Method getExtensions.
     * 
     * @param index
     * @return the value of the Extension at the given index
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public Extension getExtensions(int index) throws java.lang.IndexOutOfBoundsException {
        if (index >= 0 && index <= _extensionsList.size())
            return (Extension) _extensionsList.get(index);
        else
            throw new java.lang.IndexOutOfBoundsException();
    }

    /**
     * Method getExtensions. Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Extension[] getExtensions() {
        // The array is a new copy, so writing to it does not change this object's list, but the
        // Extension elements are shared with the list.
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    }

    /**
     * Method getExtensionsCount.
     * 
     * @return the size of this collection
     */
    public int getExtensionsCount() {
        return _extensionsList.size();
    }

    /**
     * Returns the value of field 'intcode'.
     * 
     * @return the value of field 'Intcode'.
     */
    public String getIntcode() {
        return this._intcode;
    }

    /**
     * Returns the value of field 'loccode'.
     * 
     * @return the value of field 'Loccode'.
     */
    public String getLoccode() {
        return this._loccode;
    }

    /**
     * Returns the value of field 'number'.
     * 
     * @return the value of field 'Number'.
     */
    public String getNumber() {
        return this._number;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        // Null fields are skipped rather than hashed, which keeps this consistent with equals.
        // Example: with only number set to "5", the hash is 37*17 + 53 = 682; the empty list then
        // adds its hash of 1, giving 37*682 + 1 = 25235.
        int _hashCode = 17;
        if (_intcode != null) {
            _hashCode = 37 * _hashCode + _intcode.hashCode();
        }
        if (_loccode != null) {
            _hashCode = 37 * _hashCode + _loccode.hashCode();
        }
        if (_number != null) {
            _hashCode = 37 * _hashCode + _number.hashCode();
        }
        if (_ext != null) {
            _hashCode = 37 * _hashCode + _ext.hashCode();
        }
        if (_comment != null) {
            _hashCode = 37 * _hashCode + _comment.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    }

    /**
     * Method removeExtensions.
     * 
     * @param vExtensions
     * @return true if the object was removed from the collection.
     */
    public boolean removeExtensions(Extension vExtensions) {
        // Only the first element equal to the argument is removed; later duplicates remain.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Sets the value of field 'comment'.
     * 
     * @param comment
     *            the value of field 'comment'.
     */
    public void setComment(String comment) {
        this._comment = comment;
    }

    /**
     * Sets the value of field 'ext'.
     * 
     * @param ext
     *            the value of field 'ext'.
     */
    public void setExt(String ext) {
        this._ext = ext;
    }

    /**
     * Replaces the extension at the given index.
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setExtensions(int index, Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
        if (index >= 0 && index <= _extensionsList.size())
            _extensionsList.set(index, vExtensions);
        else throw new java.lang.IndexOutOfBoundsException();
    }

    /**
     * Replaces all extensions with the given array.
     * 
     * @param extensionsArray
     */
    public void setExtensions(Extension[] extensionsArray) {
        // The list is cleared before the array is read. A null array throws NullPointerException
        // after the old extensions are already gone, leaving the list empty.
        _extensionsList.clear();
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }

    /**
     * Sets the value of field 'intcode'.
     * 
     * @param intcode
     *            the value of field 'intcode'.
     */
    public void setIntcode(String intcode) {
        this._intcode = intcode;
    }

    /**
     * Sets the value of field 'loccode'.
     * 
     * @param loccode
     *            the value of field 'loccode'.
     */
    public void setLoccode(String loccode) {
        this._loccode = loccode;
    }

    /**
     * Sets the value of field 'number'.
     * 
     * @param number
     *            the value of field 'number'.
     */
    public void setNumber(String number) {
        this._number = number;
    }
}
