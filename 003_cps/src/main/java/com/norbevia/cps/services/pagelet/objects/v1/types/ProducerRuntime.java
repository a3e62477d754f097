/*
 * Groups a producer id with an ordered list of Cookies entries. The list is created once in the
 * constructor and is then changed only through the add, set, remove and clear methods, which are
 * thin wrappers over ArrayList. Readers can take one element, a copied array, a count or an
 * Enumeration over the live list. equals and hashCode include both the id and the list contents in
 * order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class ProducerRuntime implements java.io.Serializable
{
    private java.lang.String _id;

    /**
     * A raw ArrayList, so only the method signatures here keep it holding Cookies; reads cast each
     * element back.
     */
    private java.util.ArrayList _cookiesList;

    public ProducerRuntime()
    {
        super();
        _cookiesList = new java.util.ArrayList();
    }

    /**
     * Appends to the end. Duplicates and null are accepted.
     */
    public void addCookies(Cookies vCookies)
        throws java.lang.IndexOutOfBoundsException
    {
        _cookiesList.add(vCookies);
    }

    /**
     * Inserts at index and shifts later entries up by one. ArrayList accepts 0 through size, so
     * with 3 entries index 3 appends, and anything outside that range throws.
     */
    public void addCookies(int index, Cookies vCookies)
        throws java.lang.IndexOutOfBoundsException
    {
        _cookiesList.add(index, vCookies);
    }

    public void clearCookies()
    {
        _cookiesList.clear();
    }

    /**
     * Wraps an iterator over the live list rather than a copy. Changing the list through this
     * object while enumerating makes ArrayList's fail-fast iterator throw
     * ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateCookies()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_cookiesList
                .iterator());
    }

    /**
     * The id is compared null-safely, and the lists through ArrayList.equals, which needs the same
     * size and equal elements at each position, so the same cookies in a different order do not
     * match.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof ProducerRuntime)
        {
            ProducerRuntime temp = (ProducerRuntime) obj;

            if (_id != null)
            {
                if (temp._id == null)
                {
                    return false;
                }
                else if (!(_id.equals(temp._id)))
                {
                    return false;
                }
            }
            else if (temp._id != null)
            {
                return false;
            }

            if (_cookiesList != null)
            {
                if (temp._cookiesList == null)
                {
                    return false;
                }
                else if (!(_cookiesList.equals(temp._cookiesList)))
                {
                    return false;
                }
            }
            else if (temp._cookiesList != null)
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * A negative index is rejected with an IndexOutOfBoundsException that carries no message.
     */
    public Cookies getCookies(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _cookiesList.size())
        {
            return (Cookies) _cookiesList.get(index);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Builds a new array on each call, so changing the array does not change the list, but the
     * Cookies objects themselves are shared.
     */
    public Cookies[] getCookies()
    {
        int size = _cookiesList.size();
        Cookies[] mArray = new Cookies[size];
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (Cookies) _cookiesList.get(index);
        }
        return mArray;
    }

    public int getCookiesCount()
    {
        return _cookiesList.size();
    }

    public java.lang.String getId()
    {
        return this._id;
    }

    /**
     * The list hash comes from its elements in order, so reordering the cookies changes the
     * result.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_id != null)
        {
            _hashCode = 37 * _hashCode + _id.hashCode();
        }

        if (_cookiesList != null)
        {
            _hashCode = 37 * _hashCode + _cookiesList.hashCode();
        }

        return _hashCode;
    }

    /**
     * Removes only the first element that equals the argument and reports whether one was found.
     */
    public boolean removeCookies(Cookies vCookies)
    {
        boolean removed = _cookiesList.remove(vCookies);
        return removed;
    }

    public void setCookies(int index, Cookies vCookies)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _cookiesList.size())
        {
            _cookiesList.set(index, vCookies);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Clears first and then copies the array in order. A null array throws NullPointerException
     * after the list has already been emptied.
     */
    public void setCookies(Cookies[] cookiesArray)
    {
        _cookiesList.clear();

        for (int i = 0; i < cookiesArray.length; i++)
        {
            _cookiesList.add(cookiesArray[i]);
        }
    }

    public void setId(java.lang.String id)
    {
        this._id = id;
    }

}
