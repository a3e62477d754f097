package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Value holder for the runtime context fields plus an ordered list of Extension entries. equals
 * and hashCode cover all six fields, so two instances match only when every field and the list
 * contents and order match.
 */
public class RuntimeContext implements java.io.Serializable {
    private String _userAuthentication;
    private String _portletInstanceKey;
    private String _namespacePrefix;
    private Templates _templates;
    private String _sessionID;
    private ArrayList _extensionsList;

    //----------------/
//- Constructors -/
    //----------------/

    public RuntimeContext() {
        super();
        // This is the only field set at construction, so the add, count and enumerate methods
        // never meet a null list. The other five fields start as null.
        this._extensionsList = new ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.RuntimeContext()


    //-----------/
//- Methods -/
    //-----------/

    /**
     * Method addExtensions
     *
     * @param vExtensions
     */
    public void addExtensions(Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null argument is stored like any other entry and later counts in
        // size, equals and hashCode.
        this._extensionsList.add(vExtensions);
    } //-- void addExtensions(Extension) 

    /**
     * Method addExtensions
     *
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addExtensions(int index, Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList accepts an index from 0 to size inclusive, where size appends at the end.
        // Anything else throws IndexOutOfBoundsException, and following entries shift right.
        this._extensionsList.add(index, vExtensions);
    } //-- void addExtensions(int, Extension) 

    /**
     * Method clearExtensions
     */
    public void clearExtensions() {
        this._extensionsList.clear();
    } //-- void clearExtensions() 

    /**
     * Method enumerateExtensions
     *
     * @return Enumeration
     */
    public java.util.Enumeration enumerateExtensions() {
        // The enumeration wraps the live list iterator, not a copy. ArrayList iterators are
        // fail-fast, so changing the list while enumerating makes a later step throw
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions() 

    /**
     * Method equals
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof lets a subclass instance compare equal, and a null argument falls through to
        // false.
        if (obj instanceof RuntimeContext) {
            RuntimeContext temp = (RuntimeContext) obj;
            if (this._userAuthentication != null) {
                if (temp._userAuthentication == null) {
                    return false;
                } else if (!this._userAuthentication.equals(temp._userAuthentication)) {
                    return false;
                }
            } else if (temp._userAuthentication != null) {
                return false;
            }
            if (this._portletInstanceKey != null) {
                if (temp._portletInstanceKey == null) {
                    return false;
                } else if (!this._portletInstanceKey.equals(temp._portletInstanceKey)) {
                    return false;
                }
            } else if (temp._portletInstanceKey != null) {
                return false;
            }
            if (this._namespacePrefix != null) {
                if (temp._namespacePrefix == null) {
                    return false;
                } else if (!this._namespacePrefix.equals(temp._namespacePrefix)) {
                    return false;
                }
            } else if (temp._namespacePrefix != null) {
                return false;
            }
            if (this._templates != null) {
                if (temp._templates == null) {
                    return false;
                } else if (!this._templates.equals(temp._templates)) {
                    return false;
                }
            } else if (temp._templates != null) {
                return false;
            }
            if (this._sessionID != null) {
                if (temp._sessionID == null) {
                    return false;
                } else if (!this._sessionID.equals(temp._sessionID)) {
                    return false;
                }
            } else if (temp._sessionID != null) {
                return false;
            }
            // ArrayList.equals needs the same size and pairwise-equal elements in the same order.
            // The same extensions in a different order make the objects unequal.
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) {
                    return false;
                } else if (!this._extensionsList.equals(temp._extensionsList)) {
                    return false;
                }
            } else if (temp._extensionsList != null) {
                return false;
            }

            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method getExtensions
     *
     * @param index
     * @return Extension
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Extension getExtensions(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > this._extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Extension) _extensionsList.get(index);
    } //-- Extension getExtensions(int) 

    /**
     * Method getExtensions
     *
     * @return Extension[]
     */
    public Extension[] getExtensions() {
        // This builds a new array each call, so resizing or replacing slots in it does not touch
        // the list. The Extension objects themselves are shared, not copied.
        int size = this._extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    } //-- Extension[] getExtensions() 

    /**
     * Method getExtensionsCount
     *
     * @return int
     */
    public int getExtensionsCount() {
        return this._extensionsList.size();
    } //-- int getExtensionsCount() 

    /**
     * Method getNamespacePrefix
     *
     * @return String
     */
    public String getNamespacePrefix() {
        return this._namespacePrefix;
    } //-- String getNamespacePrefix() 

    /**
     * Method getPortletInstanceKey
     *
     * @return String
     */
    public String getPortletInstanceKey() {
        return this._portletInstanceKey;
    } //-- String getPortletInstanceKey() 

    /**
     * Method getSessionID
     *
     * @return String
     */
    public String getSessionID() {
        return this._sessionID;
    } //-- String getSessionID() 

    /**
     * Method getTemplates
     *
     * @return Templates
     */
    public Templates getTemplates() {
        return this._templates;
    } //-- Templates getTemplates() 

    /**
     * Method getUserAuthentication
     *
     * @return String
     */
    public String getUserAuthentication() {
        return this._userAuthentication;
    } //-- String getUserAuthentication() 

    /**
     * Method hashCode
     */
    @Override
    public int hashCode() {
        // Seed 17, multiplier 37, and a null field is skipped rather than mixed in. This stays
        // consistent with equals, because equal objects have the same fields null. For example,
        // with only sessionID set to "a", the result is 37 * 17 + 97 = 726.
        int _hashCode = 17;

        if (_userAuthentication != null) {
            _hashCode = 37 * _hashCode + _userAuthentication.hashCode();
        }

        if (_portletInstanceKey != null) {
            _hashCode = 37 * _hashCode + _portletInstanceKey.hashCode();
        }

        if (_namespacePrefix != null) {
            _hashCode = 37 * _hashCode + _namespacePrefix.hashCode();
        }

        if (_templates != null) {
            _hashCode = 37 * _hashCode + _templates.hashCode();
        }

        if (_sessionID != null) {
            _hashCode = 37 * _hashCode + _sessionID.hashCode();
        }

        // ArrayList.hashCode depends on each element and its position. Adding, removing or
        // reordering extensions changes the hash, so an instance held in a hash-based collection
        // should not have its list changed.
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }

        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removeExtensions
     *
     * @param vExtensions
     * @return true if the object was removed from the collection.
     */
    public boolean removeExtensions(Extension vExtensions) {
        // Removes only the first entry that equals the argument, using Extension.equals. It
        // returns false and leaves the list unchanged when there is no match.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(Extension) 

    /**
     * Method setExtensions
     *
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setExtensions(int index, Extension vExtensions)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > this._extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place, so the list size stays the same.
        this._extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, Extension) 

    /**
     * Method setExtensions
     *
     * @param extensionsArray
     */
    public void setExtensions(Extension[] extensionsArray) {
        //-- copy array
        _extensionsList.clear();

        // The list is cleared before the loop runs. A null array therefore throws
        // NullPointerException only after the old entries are gone. Null elements are copied in as
        // they are.
        for (int i = 0; i < extensionsArray.length; i++) {
            this._extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(Extension[]) 

    /**
     * Method setNamespacePrefix
     *
     * @param namespacePrefix
     */
    public void setNamespacePrefix(String namespacePrefix) {
        this._namespacePrefix = namespacePrefix;
    } //-- void setNamespacePrefix(String) 

    /**
     * Method setPortletInstanceKey
     *
     * @param portletInstanceKey
     */
    public void setPortletInstanceKey(String portletInstanceKey) {
        this._portletInstanceKey = portletInstanceKey;
    } //-- void setPortletInstanceKey(String) 

    /**
     * Method setSessionID
     *
     * @param sessionID
     */
    public void setSessionID(String sessionID) {
        this._sessionID = sessionID;
    } //-- void setSessionID(String) 

    /**
     * Method setTemplates
     *
     * @param templates
     */
    public void setTemplates(Templates templates) {
        this._templates = templates;
    } //-- void setTemplates(Templates) 

    /**
     * Method setUserAuthentication
     *
     * @param userAuthentication
     */
    public void setUserAuthentication(String userAuthentication) {
        // This and the other scalar setters store the reference given, including null. Any change
        // here affects equals and hashCode right away.
        this._userAuthentication = userAuthentication;
    } //-- void setUserAuthentication(String) 

}
