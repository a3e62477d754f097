/*
 * Groups optional postal, telecom and online details with an ordered list of Extension objects in
 * a serializable value object. The list lives in one ArrayList behind add, get, set, remove and
 * enumerate methods, and equals and hashCode cover all four fields.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

public class Contact implements java.io.Serializable 
{
    private Postal _postal;
    private Telecom _telecom;
    private Online _online;
    private ArrayList _extensionsList;


    public Contact()
    {
        super();
        // Creating the list here gives every Contact an empty, non-null extension list, while the
        // three detail references start as null.
        _extensionsList = new ArrayList();
    }


    public void addExtensions(Extension vExtensions) throws IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    }

    /**
     * ArrayList.add accepts an index from 0 up to the size, so passing the size appends; any index
     * outside that range makes the list throw IndexOutOfBoundsException.
     */
    public void addExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
    {
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions()
    {
        _extensionsList.clear();
    }

    /**
     * The enumeration walks the live list's iterator, so changing the list while enumerating can
     * make the next step throw ConcurrentModificationException, as ArrayList iterators do.
     */
    public java.util.Enumeration enumerateExtensions()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    }

    /**
     * Fields are compared in declaration order, with an early return on the first difference. The
     * extension lists are equal only when they hold equal elements in the same order, so the same
     * extensions added in a different order make two contacts unequal.
     */
    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof Contact) {

            Contact temp = (Contact)obj;
            if (this._postal != null) {
                if (temp._postal == null) return false;
                else if (!(this._postal.equals(temp._postal))) 
                    return false;
            }
            else if (temp._postal != null)
                return false;
            if (this._telecom != null) {
                if (temp._telecom == null) return false;
                else if (!(this._telecom.equals(temp._telecom))) 
                    return false;
            }
            else if (temp._telecom != null)
                return false;
            if (this._online != null) {
                if (temp._online == null) return false;
                else if (!(this._online.equals(temp._online))) 
                    return false;
            }
            else if (temp._online != null)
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
     * For an index equal to the size, the check lets the call through and ArrayList.get throws
     * IndexOutOfBoundsException instead, so the caller sees the same exception either way.
     */
    public Extension getExtensions(int index) throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size()))
            throw new IndexOutOfBoundsException();

        return (Extension) _extensionsList.get(index);
    }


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


    public Online getOnline()
    {
        return this._online;
    }


    public Postal getPostal()
    {
        return this._postal;
    }


    public Telecom getTelecom()
    {
        return this._telecom;
    }


    /**
     * Example: a contact with only a postal part whose hash is 2 and no extensions gives 37 * (37
     * * 17 + 2) + 1 = 23348, because an empty ArrayList hashes to 1 and the list is never null.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_postal != null) {
            _hashCode = 37 * _hashCode + _postal.hashCode();
        }
        if (_telecom != null) {
            _hashCode = 37 * _hashCode + _telecom.hashCode();
        }
        if (_online != null) {
            _hashCode = 37 * _hashCode + _online.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }

        return _hashCode;
    }


    /**
     * Removes only the first element that equals the argument and reports whether one was found.
     */
    public boolean removeExtensions(Extension vExtensions)
    {
        return _extensionsList.remove(vExtensions);
    }


    /**
     * An index equal to the size passes the check and ArrayList.set then throws
     * IndexOutOfBoundsException, so this method can only replace existing positions and never
     * appends.
     */
    public void setExtensions(int index, Extension vExtensions) throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size()))
            throw new IndexOutOfBoundsException();
        _extensionsList.set(index, vExtensions);
    }


    /**
     * The array's elements are copied into the cleared list, so later changes to the array do not
     * affect this contact; a null array leaves the list empty before the NullPointerException is
     * thrown.
     */
    public void setExtensions(Extension[] extensionsArray)
    {
        _extensionsList.clear();

        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }


    public void setOnline(Online online)
    {
        this._online = online;
    }


    public void setPostal(Postal postal)
    {
        this._postal = postal;
    }


    public void setTelecom(Telecom telecom)
    {
        this._telecom = telecom;
    }

}
