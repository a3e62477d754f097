/*
 * Holds a user's employer, department and job title, plus a list of extension objects, as a
 * serializable bean that Castor fills and reads through the matching descriptor. The three strings
 * are plain fields that may be null. Extensions are kept in an ArrayList that the add, set, remove
 * and clear methods change in place, while the array getter hands out copies. equals and hashCode
 * cover all four fields, so two beans with the same strings and the same extensions in the same
 * order compare equal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 EmployerInfo: employer, department and job title of a user. All optional.
 */
public class EmployerInfo implements java.io.Serializable {

    /** Field _employer */
    private java.lang.String _employer;

    /** Field _department */
    private java.lang.String _department;

    /** Field _jobtitle */
    private java.lang.String _jobtitle;

    /** Field _extensionsList */
    private java.util.ArrayList _extensionsList;

    public EmployerInfo() {
        super();
        // The list is created eagerly so that every collection method can use it without a null
        // check. A new instance starts with zero extensions.
        _extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.EmployerInfo()

    /**
     * Returns the value of field 'employer'.
     */
    public java.lang.String getEmployer() {
        return this._employer;
    }

    /**
     * Sets the value of field 'employer'.
     */
    public void setEmployer(final java.lang.String employer) {
        this._employer = employer;
    }

    /**
     * Returns the value of field 'department'.
     */
    public java.lang.String getDepartment() {
        return this._department;
    }

    /**
     * Sets the value of field 'department'.
     */
    public void setDepartment(final java.lang.String department) {
        this._department = department;
    }

    /**
     * Returns the value of field 'jobtitle'.
     */
    public java.lang.String getJobtitle() {
        return this._jobtitle;
    }

    /**
     * Sets the value of field 'jobtitle'.
     */
    public void setJobtitle(final java.lang.String jobtitle) {
        this._jobtitle = jobtitle;
    }

    public void addExtensions(final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null argument is stored as an element too.
        _extensionsList.add(vExtensions);
    }

    public void addExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList.add accepts an index from 0 up to the current size inclusive, where index
        // equal to size appends. Any other index throws IndexOutOfBoundsException, and later
        // elements shift right.
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions() {
        _extensionsList.clear();
    }

    public java.util.Enumeration enumerateExtensions() {
        // The enumeration wraps the live list iterator. If the list is changed while the
        // enumeration is in use, the iterator may throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    public Extension getExtensions(final int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _extensionsList.size()) {
            // Valid indexes run from 0 to size minus 1. For example, with 2 extensions, index 2 or
            // index -1 ends up here.
            throw new IndexOutOfBoundsException();
        }
        return (Extension) _extensionsList.get(index);
    }

    /**
     * Returns the contents of the collection in a new array.
     */
    public Extension[] getExtensions() {
        // Copies element references into a new array. Replacing array slots leaves the list alone,
        // but the Extension objects themselves are shared.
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
        // Removes only the first element equal to the argument under Extension.equals, and returns
        // false when none matches.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    public void setExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element in place. The size stays the same, and the bounds are checked as in
        // getExtensions(int).
        _extensionsList.set(index, vExtensions);
    }

    public void setExtensions(final Extension[] vExtensionsArray) {
        //-- copy array
        _extensionsList.clear();
        // The list is cleared before the copy. A null array therefore throws NullPointerException
        // after the list has already been emptied.
        for (int i = 0; i < vExtensionsArray.length; i++) {
            _extensionsList.add(vExtensionsArray[i]);
        }
    }

    /**
     * Fields match when both are null or both are non-null and equal. The lists compare through
     * ArrayList.equals, which needs the same size and pairwise equal elements in the same order.
     */
    public boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmployerInfo) {
            EmployerInfo temp = (EmployerInfo) obj;
            if (this._employer != null) {
                if (temp._employer == null) {
                    return false;
                } else if (!(this._employer.equals(temp._employer))) {
                    return false;
                }
            } else if (temp._employer != null) {
                return false;
            }
            if (this._department != null) {
                if (temp._department == null) {
                    return false;
                } else if (!(this._department.equals(temp._department))) {
                    return false;
                }
            } else if (temp._department != null) {
                return false;
            }
            if (this._jobtitle != null) {
                if (temp._jobtitle == null) {
                    return false;
                } else if (!(this._jobtitle.equals(temp._jobtitle))) {
                    return false;
                }
            } else if (temp._jobtitle != null) {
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
        // Starts at 17 and folds in each non-null field as 37 times the hash plus that field's
        // hash. All strings null with no extensions gives 37*17+1 = 630, since an empty ArrayList
        // hashes to 1. With employer "a" (hash 97), the result is 37*17+97 = 726, then 37*726+1 =
        // 26863.
        int _hashCode = 17;
        if (_employer != null) {
            _hashCode = 37 * _hashCode + _employer.hashCode();
        }
        if (_department != null) {
            _hashCode = 37 * _hashCode + _department.hashCode();
        }
        if (_jobtitle != null) {
            _hashCode = 37 * _hashCode + _jobtitle.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    }

}
