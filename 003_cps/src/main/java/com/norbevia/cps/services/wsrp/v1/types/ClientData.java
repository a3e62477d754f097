/*
 * Holds a user agent string and an ordered list of Extension objects as a serializable value, with
 * list accessors backed by one ArrayList and with equals and hashCode computed over both fields.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

public class ClientData implements java.io.Serializable 
{
    private String _userAgent;
    private ArrayList _extensionsList;


    public ClientData()
    {
        super();
        // The list is created here and no method replaces it, so list methods never meet a null
        // list; a new object starts with a null user agent and no extensions.
        _extensionsList = new ArrayList();
    }


    public void addExtensions(Extension vExtensions) throws IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    }

    public void addExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
    {
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions()
    {
        _extensionsList.clear();
    }

    public java.util.Enumeration enumerateExtensions()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    /**
     * Two objects are equal when their user agents are equal or both null and their lists hold
     * equal extensions in the same order; because instanceof is used, a subclass instance can also
     * compare equal.
     */
    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof ClientData) {

            ClientData temp = (ClientData)obj;
            if (this._userAgent != null) {
                if (temp._userAgent == null) return false;
                else if (!(this._userAgent.equals(temp._userAgent))) 
                    return false;
            }
            else if (temp._userAgent != null)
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
    }


    /**
     * An index equal to the size passes this check, but ArrayList.get then throws
     * IndexOutOfBoundsException itself, so any index outside 0 to size minus 1 ends in the same
     * exception type.
     */
    public Extension getExtensions(int index) throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size()))
            throw new IndexOutOfBoundsException();

        return (Extension) _extensionsList.get(index);
    }


    /**
     * Copies into a new array on each call, so writing into the returned array does not change the
     * stored list.
     */
    public Extension[] getExtensions()
    {
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    }


    public int getExtensionsCount()
    {
        return _extensionsList.size();
    }


    public String getUserAgent()
    {
        return this._userAgent;
    }


    public int hashCode()
    {
        int _hashCode = 17;

        if (_userAgent != null) {
            _hashCode = 37 * _hashCode + _userAgent.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }

        return _hashCode;
    }


    public boolean removeExtensions(Extension vExtensions)
    {
        return _extensionsList.remove(vExtensions);
    }


    public void setExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size()))
            throw new IndexOutOfBoundsException();
        _extensionsList.set(index, vExtensions);
    }


    /**
     * Replaces the whole content. The list is cleared before the array is read, so a null array
     * leaves the list empty and then throws NullPointerException; null elements are added as they
     * are.
     */
    public void setExtensions(Extension[] extensionsArray)
    {
        _extensionsList.clear();

        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }


    public void setUserAgent(String userAgent)
    {
        this._userAgent = userAgent;
    }

}
