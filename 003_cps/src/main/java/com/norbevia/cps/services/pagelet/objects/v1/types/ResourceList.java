/*
 * Wraps an ordered list of Resource entries in one ArrayList, created in the constructor. The add,
 * set, remove and clear methods change that list; the getters return an element, a copied array or
 * a count; and the enumerator walks the live list. equals and hashCode depend only on the list,
 * compared in order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class ResourceList implements java.io.Serializable
{
    /**
     * A raw list, typed only through the method signatures and the casts made on read.
     */
    private java.util.ArrayList _resourcesList;

    public ResourceList()
    {
        super();
        _resourcesList = new java.util.ArrayList();
    }

    /**
     * Appends without any check on the resource name, so two entries may carry the same name.
     */
    public void addResources(Resource vResources)
        throws java.lang.IndexOutOfBoundsException
    {
        _resourcesList.add(vResources);
    }

    /**
     * Inserts at index and shifts later resources; ArrayList accepts 0 through the current size.
     */
    public void addResources(int index, Resource vResources)
        throws java.lang.IndexOutOfBoundsException
    {
        _resourcesList.add(index, vResources);
    }

    public void clearResources()
    {
        _resourcesList.clear();
    }

    /**
     * Walks the live list, and modifying it through this object mid-walk makes the iterator throw
     * ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateResources()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_resourcesList
                .iterator());
    }

    /**
     * Two lists match when they hold equal Resource objects, by name and values, at every
     * position.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof ResourceList)
        {
            ResourceList temp = (ResourceList) obj;

            if (_resourcesList != null)
            {
                if (temp._resourcesList == null)
                {
                    return false;
                }
                else if (!(_resourcesList.equals(temp._resourcesList)))
                {
                    return false;
                }
            }
            else if (temp._resourcesList != null)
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
     * A negative index raises IndexOutOfBoundsException with no message.
     */
    public Resource getResources(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _resourcesList.size())
        {
            return (Resource) _resourcesList.get(index);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Returns a new array on each call, holding the same Resource references as the list.
     */
    public Resource[] getResources()
    {
        int size = _resourcesList.size();
        Resource[] mArray = new Resource[size];
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (Resource) _resourcesList.get(index);
        }
        return mArray;
    }

    public int getResourcesCount()
    {
        return _resourcesList.size();
    }

    /**
     * An empty list hashes to 1 in ArrayList, so an empty ResourceList gives 37 * 17 + 1 = 630.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_resourcesList != null)
        {
            _hashCode = 37 * _hashCode + _resourcesList.hashCode();
        }

        return _hashCode;
    }

    /**
     * Removes the first resource equal to the argument and reports whether one was removed.
     */
    public boolean removeResources(Resource vResources)
    {
        boolean removed = _resourcesList.remove(vResources);
        return removed;
    }

    public void setResources(int index, Resource vResources)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _resourcesList.size())
        {
            _resourcesList.set(index, vResources);
        }
        else
        {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }

    /**
     * Replaces the whole contents. A null array throws NullPointerException after the existing
     * entries have been cleared.
     */
    public void setResources(Resource[] resourcesArray)
    {
        _resourcesList.clear();

        for (int i = 0; i < resourcesArray.length; i++)
        {
            _resourcesList.add(resourcesArray[i]);
        }
    }

}
