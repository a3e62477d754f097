/*
 * Holds one named resource together with an ordered list of ResourceValue entries. The name is a
 * plain field, and the list is created in the constructor and changed only through the add, set,
 * remove and clear wrappers. Readers get single values, a copied array, a count or an Enumeration
 * over the live list. ResourceList collects these, and equality and hashing combine the name with
 * the list contents in order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class Resource implements java.io.Serializable
{
    private java.lang.String _resourceName;

    /**
     * A raw ArrayList; the ResourceValue type is kept by the method signatures and restored by
     * casts on read.
     */
    private java.util.ArrayList _valuesList;

    public Resource()
    {
        super();
        _valuesList = new java.util.ArrayList();
    }

    /**
     * Appends a value. Nothing stops two values that share the same lang, or a null entry.
     */
    public void addValues(ResourceValue vValues)
        throws java.lang.IndexOutOfBoundsException
    {
        _valuesList.add(vValues);
    }

    /**
     * Inserts at index and shifts the entries behind it. Valid positions run from 0 to the current
     * size; others throw from ArrayList.
     */
    public void addValues(int index, ResourceValue vValues)
        throws java.lang.IndexOutOfBoundsException
    {
        _valuesList.add(index, vValues);
    }

    public void clearValues()
    {
        _valuesList.clear();
    }

    /**
     * Enumerates the live list rather than a snapshot, so adding or removing values during the
     * walk makes the iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateValues()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_valuesList
                .iterator());
    }

    /**
     * The name is compared null-safely, then the lists element by element. The same values in a
     * different order make the resources unequal.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof Resource)
        {
            Resource temp = (Resource) obj;

            if (_resourceName != null)
            {
                if (temp._resourceName == null)
                {
                    return false;
                }
                else if (!(_resourceName.equals(temp._resourceName)))
                {
                    return false;
                }
            }
            else if (temp._resourceName != null)
            {
                return false;
            }

            if (_valuesList != null)
            {
                if (temp._valuesList == null)
                {
                    return false;
                }
                else if (!(_valuesList.equals(temp._valuesList)))
                {
                    return false;
                }
            }
            else if (temp._valuesList != null)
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

    public java.lang.String getResourceName()
    {
        return this._resourceName;
    }

    /**
     * A negative index throws IndexOutOfBoundsException without a message.
     */
    public ResourceValue getValues(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _valuesList.size())
        {
            return (ResourceValue) _valuesList.get(index);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Copies the references into a new array, so resizing or replacing array slots leaves the list
     * untouched, while edits to a shared ResourceValue show through both.
     */
    public ResourceValue[] getValues()
    {
        int size = _valuesList.size();
        ResourceValue[] mArray = new ResourceValue[size];
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (ResourceValue) _valuesList.get(index);
        }
        return mArray;
    }

    public int getValuesCount()
    {
        return _valuesList.size();
    }

    /**
     * Starts at 17, adds the name's hash when it is present, then folds in the list's hash with
     * multiplier 37 each time. With a null name and an empty list, it gives 37 * 17 + 1 = 630.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_resourceName != null)
        {
            _hashCode = 37 * _hashCode + _resourceName.hashCode();
        }

        if (_valuesList != null)
        {
            _hashCode = 37 * _hashCode + _valuesList.hashCode();
        }

        return _hashCode;
    }

    /**
     * Matches through ResourceValue.equals, that is on content and lang, and removes only the
     * first hit.
     */
    public boolean removeValues(ResourceValue vValues)
    {
        boolean removed = _valuesList.remove(vValues);
        return removed;
    }

    public void setResourceName(java.lang.String resourceName)
    {
        this._resourceName = resourceName;
    }

    public void setValues(int index, ResourceValue vValues)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _valuesList.size())
        {
            _valuesList.set(index, vValues);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Clears first and then copies the array in order. A null array raises NullPointerException
     * and leaves the list empty.
     */
    public void setValues(ResourceValue[] valuesArray)
    {
        _valuesList.clear();

        for (int i = 0; i < valuesArray.length; i++)
        {
            _valuesList.add(valuesArray[i]);
        }
    }

}
