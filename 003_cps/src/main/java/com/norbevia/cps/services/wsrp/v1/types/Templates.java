package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Holds the URL template strings.
 */
public class Templates implements java.io.Serializable {
    /**
     * All template fields are independent, optional strings. A setter stores exactly what it is
     * given, including null, with no validation or defaulting from another template.
     */
    private String _defaultTemplate;

    private String _blockingActionTemplate;

    private String _renderTemplate;

    private String _resourceTemplate;

    /**
     * The secure templates are separate fields with their own getters and setters. Nothing in this
     * class copies a plain template into its secure counterpart.
     */
    private String _secureDefaultTemplate;

    private String _secureBlockingActionTemplate;

    private String _secureRenderTemplate;

    private String _secureResourceTemplate;

    /**
     * Only this initializer assigns the list, so it is never null. The null checks in equals and
     * hashCode always see a list.
     */
    private java.util.ArrayList _extensionsList = new java.util.ArrayList();

    /**
     * Appends an extension to the collection.
     * 
     * @param vExtensions
     */
    public void addExtensions(Extension vExtensions) throws java.lang.IndexOutOfBoundsException {
        // Duplicates and null are accepted; nothing checks an extension before it is stored.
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
        // An index equal to the current size appends. Any other index outside 0..size makes
        // ArrayList throw IndexOutOfBoundsException, and later elements shift right by one.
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
        // The enumeration is backed by the list's live iterator. Adding or removing extensions
        // during enumeration can make it fail with ConcurrentModificationException.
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
        // Equality compares all eight template strings and the extension list, and a null field
        // matches only another null field.
        if (obj instanceof Templates) {
            Templates temp = (Templates) obj;
            // Each template is compared on its own. A secure template and its plain counterpart
            // are never treated as interchangeable here, even when one of them is null.
            if (this._defaultTemplate != null) {
                if (temp._defaultTemplate == null)
                    return false;
                else if (!(this._defaultTemplate.equals(temp._defaultTemplate)))
                    return false;
            } else if (temp._defaultTemplate != null)
                return false;
            if (this._blockingActionTemplate != null) {
                if (temp._blockingActionTemplate == null)
                    return false;
                else if (!(this._blockingActionTemplate.equals(temp._blockingActionTemplate)))
                    return false;
            } else if (temp._blockingActionTemplate != null)
                return false;
            if (this._renderTemplate != null) {
                if (temp._renderTemplate == null)
                    return false;
                else if (!(this._renderTemplate.equals(temp._renderTemplate)))
                    return false;
            } else if (temp._renderTemplate != null)
                return false;
            if (this._resourceTemplate != null) {
                if (temp._resourceTemplate == null)
                    return false;
                else if (!(this._resourceTemplate.equals(temp._resourceTemplate)))
                    return false;
            } else if (temp._resourceTemplate != null)
                return false;
            if (this._secureDefaultTemplate != null) {
                if (temp._secureDefaultTemplate == null)
                    return false;
                else if (!(this._secureDefaultTemplate.equals(temp._secureDefaultTemplate)))
                    return false;
            } else if (temp._secureDefaultTemplate != null)
                return false;
            if (this._secureBlockingActionTemplate != null) {
                if (temp._secureBlockingActionTemplate == null)
                    return false;
                else if (!(this._secureBlockingActionTemplate.equals(temp._secureBlockingActionTemplate)))
                    return false;
            } else if (temp._secureBlockingActionTemplate != null)
                return false;
            if (this._secureRenderTemplate != null) {
                if (temp._secureRenderTemplate == null)
                    return false;
                else if (!(this._secureRenderTemplate.equals(temp._secureRenderTemplate)))
                    return false;
            } else if (temp._secureRenderTemplate != null)
                return false;
            if (this._secureResourceTemplate != null) {
                if (temp._secureResourceTemplate == null)
                    return false;
                else if (!(this._secureResourceTemplate.equals(temp._secureResourceTemplate)))
                    return false;
            } else if (temp._secureResourceTemplate != null)
                return false;
            // List equality is order-sensitive and uses Extension.equals, so reordering extensions
            // breaks equality.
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
     * Returns the value of field 'blockingActionTemplate'.
     * 
     * @return the value of field 'BlockingActionTemplate'.
     */
    public String getBlockingActionTemplate() {
        return this._blockingActionTemplate;
    }

    /**
     * Returns the value of field 'defaultTemplate'.
     * 
     * @return the value of field 'DefaultTemplate'.
     */
    public String getDefaultTemplate() {
        return this._defaultTemplate;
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
        // The array is a fresh copy sized to the list at the time of the call. Later list changes
        // are not reflected in it, but the Extension objects themselves are shared.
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
     * Returns the value of field 'renderTemplate'.
     * 
     * @return the value of field 'RenderTemplate'.
     */
    public String getRenderTemplate() {
        return this._renderTemplate;
    }

    /**
     * Returns the value of field 'resourceTemplate'.
     * 
     * @return the value of field 'ResourceTemplate'.
     */
    public String getResourceTemplate() {
        return this._resourceTemplate;
    }

    /**
     * Returns the value of field 'secureBlockingActionTemplate'.
     * 
     * @return the value of field 'SecureBlockingActionTemplate'.
     */
    public String getSecureBlockingActionTemplate() {
        return this._secureBlockingActionTemplate;
    }

    /**
     * Returns the value of field 'secureDefaultTemplate'.
     * 
     * @return the value of field 'SecureDefaultTemplate'.
     */
    public String getSecureDefaultTemplate() {
        return this._secureDefaultTemplate;
    }

    /**
     * Returns the value of field 'secureRenderTemplate'.
     * 
     * @return the value of field 'SecureRenderTemplate'.
     */
    public String getSecureRenderTemplate() {
        return this._secureRenderTemplate;
    }

    /**
     * Returns the value of field 'secureResourceTemplate'.
     * 
     * @return the value of field 'SecureResourceTemplate'.
     */
    public String getSecureResourceTemplate() {
        return this._secureResourceTemplate;
    }

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode() {
        // Fields are folded in declaration order, and null fields are skipped. Example: with only
        // defaultTemplate set to "5", the hash is 37*17 + 53 = 682; the empty extension list then
        // adds its hash of 1, giving 25235. Because nulls are skipped, objects whose single
        // non-null string sits in different fields can hash alike, which equals still tells apart.
        int _hashCode = 17;
        if (_defaultTemplate != null) {
            _hashCode = 37 * _hashCode + _defaultTemplate.hashCode();
        }
        if (_blockingActionTemplate != null) {
            _hashCode = 37 * _hashCode + _blockingActionTemplate.hashCode();
        }
        if (_renderTemplate != null) {
            _hashCode = 37 * _hashCode + _renderTemplate.hashCode();
        }
        if (_resourceTemplate != null) {
            _hashCode = 37 * _hashCode + _resourceTemplate.hashCode();
        }
        if (_secureDefaultTemplate != null) {
            _hashCode = 37 * _hashCode + _secureDefaultTemplate.hashCode();
        }
        if (_secureBlockingActionTemplate != null) {
            _hashCode = 37 * _hashCode + _secureBlockingActionTemplate.hashCode();
        }
        if (_secureRenderTemplate != null) {
            _hashCode = 37 * _hashCode + _secureRenderTemplate.hashCode();
        }
        if (_secureResourceTemplate != null) {
            _hashCode = 37 * _hashCode + _secureResourceTemplate.hashCode();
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
        // Removes only the first element equal to the argument and returns false when none
        // matches, leaving the list unchanged.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Sets the value of field 'blockingActionTemplate'.
     * 
     * @param blockingActionTemplate
     *            the value of field 'blockingActionTemplate'.
     */
    public void setBlockingActionTemplate(String blockingActionTemplate) {
        // Replacing a template changes hashCode, so an instance already held in a hash-based
        // collection should not be modified while it is there.
        this._blockingActionTemplate = blockingActionTemplate;
    }

    /**
     * Sets the value of field 'defaultTemplate'.
     * 
     * @param defaultTemplate
     *            the value of field 'defaultTemplate'.
     */
    public void setDefaultTemplate(String defaultTemplate) {
        this._defaultTemplate = defaultTemplate;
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
        // The old contents are cleared before the array is read. A null array throws
        // NullPointerException and leaves the list empty, and null elements in the array are
        // stored as they are.
        _extensionsList.clear();
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }

    /**
     * Sets the value of field 'renderTemplate'.
     * 
     * @param renderTemplate
     *            the value of field 'renderTemplate'.
     */
    public void setRenderTemplate(String renderTemplate) {
        this._renderTemplate = renderTemplate;
    }

    /**
     * Sets the value of field 'resourceTemplate'.
     * 
     * @param resourceTemplate
     *            the value of field 'resourceTemplate'.
     */
    public void setResourceTemplate(String resourceTemplate) {
        this._resourceTemplate = resourceTemplate;
    }

    /**
     * Sets the value of field 'secureBlockingActionTemplate'.
     * 
     * @param secureBlockingActionTemplate
     *            the value of field
     *            'secureBlockingActionTemplate'.
     */
    public void setSecureBlockingActionTemplate(String secureBlockingActionTemplate) {
        this._secureBlockingActionTemplate = secureBlockingActionTemplate;
    }

    /**
     * Sets the value of field 'secureDefaultTemplate'.
     * 
     * @param secureDefaultTemplate
     *            the value of field 'secureDefaultTemplate'.
     */
    public void setSecureDefaultTemplate(String secureDefaultTemplate) {
        this._secureDefaultTemplate = secureDefaultTemplate;
    }

    /**
     * Sets the value of field 'secureRenderTemplate'.
     * 
     * @param secureRenderTemplate
     *            the value of field 'secureRenderTemplate'.
     */
    public void setSecureRenderTemplate(String secureRenderTemplate) {
        this._secureRenderTemplate = secureRenderTemplate;
    }

    /**
     * Sets the value of field 'secureResourceTemplate'.
     * 
     * @param secureResourceTemplate
     *            the value of field 'secureResourceTemplate'.
     */
    public void setSecureResourceTemplate(String secureResourceTemplate) {
        this._secureResourceTemplate = secureResourceTemplate;
    }
}
