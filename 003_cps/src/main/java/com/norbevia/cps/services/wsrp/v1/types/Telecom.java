/*
 * Holds up to four optional phone numbers and an open-ended list of Extension objects, the data
 * behind the WSRP v1 Telecom type. The four numbers are plain fields read and set directly, with
 * null meaning the number is not given. The extensions live in an ArrayList created by the
 * constructor and are changed in place through add, insert, replace-by-index, remove-by-value and
 * bulk-replace methods, while getExtensions() returns an array copy. equals and hashCode cover all
 * five fields in the same order, so equal objects always hash alike.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 Telecom: telephone, fax, mobile and pager numbers. All optional.
 */
public class Telecom implements java.io.Serializable {

    /** Field _telephone */
    private TelephoneNum _telephone;

    /** Field _fax */
    private TelephoneNum _fax;

    /** Field _mobile */
    private TelephoneNum _mobile;

    /** Field _pager */
    private TelephoneNum _pager;

    /** Field _extensionsList */
    private java.util.ArrayList _extensionsList;

    public Telecom() {
        super();
        // Only the extensions list is created here; the four number fields start out null.
        _extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.Telecom()

    /**
     * Returns the value of field 'telephone'.
     */
    public TelephoneNum getTelephone() {
        return this._telephone;
    }

    /**
     * Sets the value of field 'telephone'.
     */
    public void setTelephone(final TelephoneNum telephone) {
        // Stores the reference as given, so the caller's TelephoneNum is shared with this object,
        // and passing null clears the number.
        this._telephone = telephone;
    }

    /**
     * Returns the value of field 'fax'.
     */
    public TelephoneNum getFax() {
        return this._fax;
    }

    /**
     * Sets the value of field 'fax'.
     */
    public void setFax(final TelephoneNum fax) {
        this._fax = fax;
    }

    /**
     * Returns the value of field 'mobile'.
     */
    public TelephoneNum getMobile() {
        return this._mobile;
    }

    /**
     * Sets the value of field 'mobile'.
     */
    public void setMobile(final TelephoneNum mobile) {
        this._mobile = mobile;
    }

    /**
     * Returns the value of field 'pager'.
     */
    public TelephoneNum getPager() {
        return this._pager;
    }

    /**
     * Sets the value of field 'pager'.
     */
    public void setPager(final TelephoneNum pager) {
        this._pager = pager;
    }

    public void addExtensions(final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(vExtensions);
    }

    public void addExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        // Inserting shifts later extensions right; an index below 0 or above the current count
        // throws IndexOutOfBoundsException from the ArrayList.
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions() {
        _extensionsList.clear();
    }

    public java.util.Enumeration enumerateExtensions() {
        // Backed by a live iterator over the list, so adding or removing extensions during the
        // enumeration makes it throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    /**
     * Unlike the insert, this method checks bounds itself: valid indexes run from 0 to count minus
     * 1.
     */
    public Extension getExtensions(final int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (Extension) _extensionsList.get(index);
    }

    /**
     * Returns the contents of the collection in a new array.
     */
    public Extension[] getExtensions() {
        // Copies into a new array sized to the current count, so changing the array does not alter
        // the list, though the Extension objects themselves are shared.
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    }

    public int getExtensionsCount() {
        return _extensionsList.size();
    }

    public boolean removeExtensions(final Extension vExtensions) {
        // Uses Extension.equals to find the first match and removes only that one; returns false
        // if nothing matches.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    public void setExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _extensionsList.set(index, vExtensions);
    }

    public void setExtensions(final Extension[] vExtensionsArray) {
        //-- copy array
        _extensionsList.clear();
        // The list was cleared before this loop, so a null array leaves Telecom with no extensions
        // and then throws NullPointerException.
        for (int i = 0; i < vExtensionsArray.length; i++) {
            _extensionsList.add(vExtensionsArray[i]);
        }
    }

    public boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Telecom) {
            Telecom temp = (Telecom) obj;
            // Each field is compared with null treated as a value of its own: both null counts as
            // equal, one null counts as unequal, and otherwise TelephoneNum.equals decides.
            if (this._telephone != null) {
                if (temp._telephone == null) {
                    return false;
                } else if (!(this._telephone.equals(temp._telephone))) {
                    return false;
                }
            } else if (temp._telephone != null) {
                return false;
            }
            if (this._fax != null) {
                if (temp._fax == null) {
                    return false;
                } else if (!(this._fax.equals(temp._fax))) {
                    return false;
                }
            } else if (temp._fax != null) {
                return false;
            }
            if (this._mobile != null) {
                if (temp._mobile == null) {
                    return false;
                } else if (!(this._mobile.equals(temp._mobile))) {
                    return false;
                }
            } else if (temp._mobile != null) {
                return false;
            }
            if (this._pager != null) {
                if (temp._pager == null) {
                    return false;
                } else if (!(this._pager.equals(temp._pager))) {
                    return false;
                }
            } else if (temp._pager != null) {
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

    public int hashCode() {
        int _hashCode = 17;
        // Null fields are skipped rather than mixed in as zero. Example: with only telephone set,
        // hashing to t, and no extensions, the result is 37 * (37 * 17 + t) + 1, because an empty
        // list hashes to 1.
        if (_telephone != null) {
            _hashCode = 37 * _hashCode + _telephone.hashCode();
        }
        if (_fax != null) {
            _hashCode = 37 * _hashCode + _fax.hashCode();
        }
        if (_mobile != null) {
            _hashCode = 37 * _hashCode + _mobile.hashCode();
        }
        if (_pager != null) {
            _hashCode = 37 * _hashCode + _pager.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    }

}
