/*
 * Keeps an ordered list of Property entries behind add, insert, set, remove and clear wrappers
 * over a single ArrayList that is created in the constructor. Registration holds one of these as
 * its backup. Readers can take one entry, a copied array, a count or an Enumeration over the live
 * list. equals and hashCode depend only on the list contents and their order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class RegistrationBackup implements java.io.Serializable
{
    /**
     * A raw list, so the Property type holds only through the method signatures, and reads cast
     * each element back.
     */
    private java.util.ArrayList _propertyList;

    public RegistrationBackup()
    {
        super();
        _propertyList = new java.util.ArrayList();
    }

    /**
     * Appends to the end; duplicate and null entries are kept.
     */
    public void addProperty(Property vProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        _propertyList.add(vProperty);
    }

    /**
     * Inserts at index and shifts later entries. ArrayList allows 0 through the current size, and
     * any other index throws.
     */
    public void addProperty(int index, Property vProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        _propertyList.add(index, vProperty);
    }

    public void clearProperty()
    {
        _propertyList.clear();
    }

    /**
     * Iterates the live list, so a change made through this object mid-enumeration makes the
     * iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateProperty()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_propertyList
                .iterator());
    }

    /**
     * Delegates to ArrayList.equals, so two backups match only with the same number of entries and
     * equal entries at every position.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof RegistrationBackup)
        {
            RegistrationBackup temp = (RegistrationBackup) obj;

            if (_propertyList != null)
            {
                if (temp._propertyList == null)
                {
                    return false;
                }
                else if (!(_propertyList.equals(temp._propertyList)))
                {
                    return false;
                }
            }
            else if (temp._propertyList != null)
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
     * A negative index throws an IndexOutOfBoundsException with no message.
     */
    public Property getProperty(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _propertyList.size())
        {
            return (Property) _propertyList.get(index);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Returns a fresh array on each call. The array is separate from the list, but the Property
     * objects are shared with it.
     */
    public Property[] getProperty()
    {
        int size = _propertyList.size();
        Property[] mArray = new Property[size];
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (Property) _propertyList.get(index);
        }
        return mArray;
    }

    public int getPropertyCount()
    {
        return _propertyList.size();
    }

    /**
     * With an empty list, whose ArrayList hash is 1, the result is 37 * 17 + 1 = 630.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_propertyList != null)
        {
            _hashCode = 37 * _hashCode + _propertyList.hashCode();
        }

        return _hashCode;
    }

    /**
     * Removes the first equal entry only and returns false when none matches.
     */
    public boolean removeProperty(Property vProperty)
    {
        boolean removed = _propertyList.remove(vProperty);
        return removed;
    }

    public void setProperty(int index, Property vProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _propertyList.size())
        {
            _propertyList.set(index, vProperty);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Empties the list and then copies the array in order. A null array throws
     * NullPointerException after the clear has already happened.
     */
    public void setProperty(Property[] propertyArray)
    {
        _propertyList.clear();

        for (int i = 0; i < propertyArray.length; i++)
        {
            _propertyList.add(propertyArray[i]);
        }
    }

}
