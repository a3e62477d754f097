/*
 * Carries cache settings for generated markup: an int expiry, a user scope, an optional validation
 * tag and a list of extensions. CacheControlDescriptor binds it to XML through these getters and
 * setters. Because an int cannot be null, a companion flag records whether expires has been set;
 * setExpires raises the flag, deleteExpires lowers it, and the descriptor checks hasExpires before
 * reading the value. equals and hashCode cover every field, including the flag.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * How long and for whom generated markup may be cached.
 */
public class CacheControl implements java.io.Serializable
{
    /**
     * Meaningful only while _has_expires is true; deleteExpires leaves the old number in place.
     */
    private int _expires;

    /**
     * Tells "expires not set" apart from "expires set to 0".
     */
    private boolean _has_expires;

    private java.lang.String _userScope;

    private java.lang.String _validateTag;

    /**
     * Created in the constructor and never reassigned. Insertion order is kept, and equals
     * compares lists in that order.
     */
    private java.util.ArrayList _extensionsList;


    public CacheControl()
    {
        super();
        this._extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.CacheControl()


    public void addExtensions(Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    } //-- void addExtensions(Extension)

    /**
     * ArrayList.add does the bounds check. An index equal to the size appends, while a negative
     * index or one past the size throws IndexOutOfBoundsException.
     */
    public void addExtensions(int index, Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        _extensionsList.add(index, vExtensions);
    } //-- void addExtensions(int, Extension)

    public void clearExtensions()
    {
        _extensionsList.clear();
    } //-- void clearExtensions()

    /**
     * Lowers only the flag, and _expires keeps its stale value, which equals and hashCode still
     * read. As a result, two instances with deleted but different expiry numbers compare unequal.
     */
    public void deleteExpires()
    {
        this._has_expires = false;
    } //-- void deleteExpires()

    /**
     * Enumerates the live list, so changing the list during enumeration makes the iterator throw
     * ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateExtensions()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions()

    /**
     * Compares the raw expiry number as well as the flag, then the two strings and the ordered
     * extension list, treating two nulls as equal.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof CacheControl) {

            CacheControl temp = (CacheControl)obj;
            if (this._expires != temp._expires)
                return false;
            if (this._has_expires != temp._has_expires)
                return false;
            if (this._userScope != null) {
                if (temp._userScope == null) return false;
                else if (!(this._userScope.equals(temp._userScope)))
                    return false;
            }
            else if (temp._userScope != null)
                return false;
            if (this._validateTag != null) {
                if (temp._validateTag == null) return false;
                else if (!(this._validateTag.equals(temp._validateTag)))
                    return false;
            }
            else if (temp._validateTag != null)
                return false;
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) return false;
                else if (!(this._extensionsList.equals(temp._extensionsList)))
                    return false;
            }
            else if (temp._extensionsList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object)

    /**
     * Returns 0 on a fresh instance and a stale number after deleteExpires, so check hasExpires
     * first.
     */
    public int getExpires()
    {
        return this._expires;
    } //-- int getExpires()

    /**
     * Accepts only existing indexes, from 0 to size - 1.
     */
    public Extension getExtensions(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Extension)_extensionsList.get(index);
    } //-- Extension getExtensions(int)

    /**
     * Returns a fresh array copy; empty, not null, when there are none.
     */
    public Extension[] getExtensions()
    {
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension)_extensionsList.get(index);
        }
        return mArray;
    } //-- Extension[] getExtensions()

    public int getExtensionsCount()
    {
        return _extensionsList.size();
    } //-- int getExtensionsCount()

    public java.lang.String getUserScope()
    {
        return this._userScope;
    } //-- java.lang.String getUserScope()

    public java.lang.String getValidateTag()
    {
        return this._validateTag;
    } //-- java.lang.String getValidateTag()

    public boolean hasExpires()
    {
        return this._has_expires;
    } //-- boolean hasExpires()

    /**
     * Mixes every field into a 17/37 hash and adds 1231 or 1237 for the flag, as Boolean.hashCode
     * does. Example: with expires 60 set, both strings null and no extensions, the steps are 17 *
     * 37 + 60 = 689, then 689 * 37 + 1231 = 26724, then 26724 * 37 + 1 for the empty list =
     * 988789. Large values make the int arithmetic wrap, which changes only the hash.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        _hashCode = 37 * _hashCode + _expires;
        _hashCode = 37 * _hashCode + (_has_expires? 1231 : 1237);
        if (_userScope != null) {
            _hashCode = 37 * _hashCode + _userScope.hashCode();
        }
        if (_validateTag != null) {
            _hashCode = 37 * _hashCode + _validateTag.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }

        return _hashCode;
    } //-- int hashCode()

    /**
     * Removes only the first equal element and returns false when no element matches.
     */
    public boolean removeExtensions(Extension vExtensions)
    {
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(Extension)

    /**
     * Accepts any int, including 0 and negative values, and raises the flag in every case.
     */
    public void setExpires(int expires)
    {
        this._expires = expires;
        this._has_expires = true;
    } //-- void setExpires(int)

    public void setExtensions(int index, Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, Extension)

    /**
     * Clears first, so the list ends up holding exactly the array's elements. A null array throws
     * NullPointerException after the list has been cleared.
     */
    public void setExtensions(Extension[] extensionsArray)
    {
        //-- copy array
        _extensionsList.clear();
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(Extension[])

    public void setUserScope(java.lang.String userScope)
    {
        this._userScope = userScope;
    } //-- void setUserScope(java.lang.String)

    public void setValidateTag(java.lang.String validateTag)
    {
        this._validateTag = validateTag;
    } //-- void setValidateTag(java.lang.String)

}
