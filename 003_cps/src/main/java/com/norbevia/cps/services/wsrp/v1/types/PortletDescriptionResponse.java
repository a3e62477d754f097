/*
 * Holds the response to a portlet description request as a serializable bean with one portlet
 * description, one resource list and an ordered list of extensions. The two single fields use
 * plain getter and setter pairs. The extensions sit in an ArrayList that the constructor creates
 * and that the add, get, set, remove and clear methods then wrap. equals and hashCode cover all
 * three fields, so two responses with equal values and the same extension order compare equal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 PortletDescriptionResponse, the result of getPortletDescription.
 */
public class PortletDescriptionResponse implements java.io.Serializable {

    /** Field _portletDescription */
    private PortletDescription _portletDescription;

    /** Field _resourceList */
    private ResourceList _resourceList;

    /** Field _extensionsList */
    private java.util.ArrayList _extensionsList;

    public PortletDescriptionResponse() {
        super();
        // The list is created here and no method reassigns it, so the extension methods use it
        // without a null check.
        _extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionResponse()

    /**
     * Returns the value of field 'portletDescription'.
     */
    public PortletDescription getPortletDescription() {
        return this._portletDescription;
    }

    /**
     * Sets the value of field 'portletDescription'.
     */
    public void setPortletDescription(final PortletDescription portletDescription) {
        this._portletDescription = portletDescription;
    }

    /**
     * Returns the value of field 'resourceList'.
     */
    public ResourceList getResourceList() {
        return this._resourceList;
    }

    /**
     * Sets the value of field 'resourceList'.
     */
    public void setResourceList(final ResourceList resourceList) {
        this._resourceList = resourceList;
    }

    /**
     * Appends at the end, and ArrayList also accepts a null Extension here.
     */
    public void addExtensions(final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(vExtensions);
    }

    /**
     * Inserts at index and shifts later entries right; index equal to the size appends, while
     * index below zero or above the size throws IndexOutOfBoundsException.
     */
    public void addExtensions(final int index, final Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions() {
        _extensionsList.clear();
    }

    /**
     * Enumerates the live list through its iterator, so changing the list mid-enumeration makes
     * the ArrayList iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateExtensions() {
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    /**
     * With two entries, indexes 0 and 1 are valid and index 2 throws.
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
        // Copies into a fresh array, so changing the array leaves the list alone, though both hold
        // the same Extension objects.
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

    /**
     * Removes only the first entry equal by Extension.equals and returns false if none matches.
     */
    public boolean removeExtensions(final Extension vExtensions) {
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Unlike the insert, index equal to the size is rejected here, so this only replaces an
     * existing entry.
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
     * Clearing first makes the list match the array exactly; a null array throws
     * NullPointerException after the list has already been emptied.
     */
    public void setExtensions(final Extension[] vExtensionsArray) {
        //-- copy array
        _extensionsList.clear();
        for (int i = 0; i < vExtensionsArray.length; i++) {
            _extensionsList.add(vExtensionsArray[i]);
        }
    }

    /**
     * Compares field by field, counting two nulls as equal; list equality is ordered, so
     * extensions [a, b] and [b, a] make the responses unequal.
     */
    public boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PortletDescriptionResponse) {
            PortletDescriptionResponse temp = (PortletDescriptionResponse) obj;
            if (this._portletDescription != null) {
                if (temp._portletDescription == null) {
                    return false;
                } else if (!(this._portletDescription.equals(temp._portletDescription))) {
                    return false;
                }
            } else if (temp._portletDescription != null) {
                return false;
            }
            if (this._resourceList != null) {
                if (temp._resourceList == null) {
                    return false;
                } else if (!(this._resourceList.equals(temp._resourceList))) {
                    return false;
                }
            } else if (temp._resourceList != null) {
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

    /**
     * Null fields are skipped, matching equals; with only a resource list whose hash is 5, the
     * result is 37 * 17 + 5 = 634.
     */
    public int hashCode() {
        int _hashCode = 17;
        if (_portletDescription != null) {
            _hashCode = 37 * _hashCode + _portletDescription.hashCode();
        }
        if (_resourceList != null) {
            _hashCode = 37 * _hashCode + _resourceList.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    }

}
