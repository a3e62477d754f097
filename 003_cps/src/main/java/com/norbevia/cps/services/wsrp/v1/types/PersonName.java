/*
 * Mutable holder for the parts of a person's name as six optional strings plus an ordered list of
 * Extension objects. The strings are plain getter and setter pairs with no checks. The list is
 * created empty in the constructor and afterwards reached only through the add, get, set, remove,
 * clear and enumerate methods, every one of which takes or returns Extension. equals and hashCode
 * cover all seven fields in the same order, with the list compared element by element and in
 * order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 PersonName: the parts of a user's name. All fields are optional.
 */
public class PersonName implements java.io.Serializable {

    /** Field _prefix */
    private java.lang.String _prefix;

    /** Field _given */
    private java.lang.String _given;

    /** Field _family */
    private java.lang.String _family;

    /** Field _middle */
    private java.lang.String _middle;

    /** Field _suffix */
    private java.lang.String _suffix;

    /** Field _nickname */
    private java.lang.String _nickname;

    /** Field _extensionsList */
    private java.util.ArrayList _extensionsList;

    public PersonName() {
        super();
        // Starting with an empty list rather than null lets every list method run without a null
        // check; no method here replaces the list afterwards.
        _extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.PersonName()

    /**
     * Returns the value of field 'prefix'.
     */
    public java.lang.String getPrefix() {
        return this._prefix;
    }

    /**
     * Sets the value of field 'prefix'.
     */
    public void setPrefix(final java.lang.String prefix) {
        this._prefix = prefix;
    }

    /**
     * Returns the value of field 'given'.
     */
    public java.lang.String getGiven() {
        return this._given;
    }

    /**
     * Sets the value of field 'given'.
     */
    public void setGiven(final java.lang.String given) {
        this._given = given;
    }

    /**
     * Returns the value of field 'family'.
     */
    public java.lang.String getFamily() {
        return this._family;
    }

    /**
     * Sets the value of field 'family'.
     */
    public void setFamily(final java.lang.String family) {
        this._family = family;
    }

    /**
     * Returns the value of field 'middle'.
     */
    public java.lang.String getMiddle() {
        return this._middle;
    }

    /**
     * Sets the value of field 'middle'.
     */
    public void setMiddle(final java.lang.String middle) {
        this._middle = middle;
    }

    /**
     * Returns the value of field 'suffix'.
     */
    public java.lang.String getSuffix() {
        return this._suffix;
    }

    /**
     * Sets the value of field 'suffix'.
     */
    public void setSuffix(final java.lang.String suffix) {
        this._suffix = suffix;
    }

    /**
     * Returns the value of field 'nickname'.
     */
    public java.lang.String getNickname() {
        return this._nickname;
    }

    /**
     * Sets the value of field 'nickname'.
     */
    public void setNickname(final java.lang.String nickname) {
        this._nickname = nickname;
    }

    /**
     * Appends at the end; null is accepted and stored like any other element.
     */
    public void addExtensions(final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(vExtensions);
    }

    /**
     * ArrayList checks this index itself: 0 through size inclusive is allowed, so with two
     * elements index 2 appends and index 3 throws IndexOutOfBoundsException.
     */
    public void addExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions() {
        _extensionsList.clear();
    }

    public java.util.Enumeration enumerateExtensions() {
        // Wraps an iterator over the live list, not a copy, so the enumeration sees the list as it
        // is while being walked.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    /**
     * Bounds are checked before the list is read: with two elements, index 2 or -1 throws
     * IndexOutOfBoundsException.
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
        // Copies the current elements into a fresh array of the same size; the array is new but
        // the Extension objects are shared, and an empty list gives an empty array, never null.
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
        // Removes only the first element equal to the argument, as ArrayList.remove(Object) does,
        // and reports whether one was found.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Unlike the two-argument add, this only replaces an existing entry: index must be below size,
     * so it cannot grow the list.
     */
    public void setExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _extensionsList.set(index, vExtensions);
    }

    /**
     * Replaces the whole list with the array's contents in array order. The list is cleared before
     * the array is read, so a null array throws NullPointerException and leaves the list empty.
     */
    public void setExtensions(final Extension[] vExtensionsArray) {
        //-- copy array
        _extensionsList.clear();
        for (int i = 0; i < vExtensionsArray.length; i++) {
            _extensionsList.add(vExtensionsArray[i]);
        }
    }

    /**
     * Compares the six strings with String.equals, then the extension lists with List.equals,
     * which is order-sensitive: the same extensions in another order do not compare equal.
     */
    public boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PersonName) {
            PersonName temp = (PersonName) obj;
            if (this._prefix != null) {
                if (temp._prefix == null) {
                    return false;
                } else if (!(this._prefix.equals(temp._prefix))) {
                    return false;
                }
            } else if (temp._prefix != null) {
                return false;
            }
            if (this._given != null) {
                if (temp._given == null) {
                    return false;
                } else if (!(this._given.equals(temp._given))) {
                    return false;
                }
            } else if (temp._given != null) {
                return false;
            }
            if (this._family != null) {
                if (temp._family == null) {
                    return false;
                } else if (!(this._family.equals(temp._family))) {
                    return false;
                }
            } else if (temp._family != null) {
                return false;
            }
            if (this._middle != null) {
                if (temp._middle == null) {
                    return false;
                } else if (!(this._middle.equals(temp._middle))) {
                    return false;
                }
            } else if (temp._middle != null) {
                return false;
            }
            if (this._suffix != null) {
                if (temp._suffix == null) {
                    return false;
                } else if (!(this._suffix.equals(temp._suffix))) {
                    return false;
                }
            } else if (temp._suffix != null) {
                return false;
            }
            if (this._nickname != null) {
                if (temp._nickname == null) {
                    return false;
                } else if (!(this._nickname.equals(temp._nickname))) {
                    return false;
                }
            } else if (temp._nickname != null) {
                return false;
            }
            // The list is set in the constructor and never replaced, so in practice only the
            // List.equals branch runs.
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
     * Starts at 17 and, for each non-null field in equals' order, multiplies by 37 and adds its
     * hash. The list is set in the constructor and never replaced, so it contributes even when
     * empty; an empty list hashes to 1, so a PersonName with nothing set gives 37*17 + 1 = 630.
     */
    public int hashCode() {
        int _hashCode = 17;
        if (_prefix != null) {
            _hashCode = 37 * _hashCode + _prefix.hashCode();
        }
        if (_given != null) {
            _hashCode = 37 * _hashCode + _given.hashCode();
        }
        if (_family != null) {
            _hashCode = 37 * _hashCode + _family.hashCode();
        }
        if (_middle != null) {
            _hashCode = 37 * _hashCode + _middle.hashCode();
        }
        if (_suffix != null) {
            _hashCode = 37 * _hashCode + _suffix.hashCode();
        }
        if (_nickname != null) {
            _hashCode = 37 * _hashCode + _nickname.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    }

}
