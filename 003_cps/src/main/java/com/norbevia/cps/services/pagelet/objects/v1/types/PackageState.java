/*
 * Holds a path and an ordered, growable list of ProducerRuntime entries, with Castor-style
 * accessors for the list. These cover single and indexed add, indexed get and set, removal by
 * equality, clearing, bulk replacement from an array, copying out to an array, enumeration and a
 * count. The list is created in the constructor and no method replaces it. Equality and hashing
 * cover the path and the list, and the list comparison is element-wise and order-sensitive.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * Package state: a path and its collection of producer runtimes.
 * 
 */
public class PackageState implements Serializable
{


      //----------------/
     //- Vairables -/
    //----------------/

    private String _path;
    /**
     * Raw ArrayList whose elements the typed accessors cast back to ProducerRuntime; insertion
     * order is kept, and duplicates and nulls are allowed.
     */
    private ArrayList _producerRuntimeList;

      //----------------/
     //- Constructors -/
    //----------------/

    public PackageState() 
      {
        super();
        // Creating the list here lets every accessor use it on a new instance without a null
        // check.
        _producerRuntimeList = new ArrayList();
      }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addProducerRuntime
     * 
     * 
     * 
     * @param vProducerRuntime
     */
    public void addProducerRuntime(
            ProducerRuntime vProducerRuntime)
        throws IndexOutOfBoundsException
    {
        // Appends at the end; the list grows as needed.
        _producerRuntimeList.add(vProducerRuntime);
    }
    
    /**
     * Method addProducerRuntime
     * 
     * 
     * 
     * @param index
     * @param vProducerRuntime
     */
    public void addProducerRuntime(
            int index,
            ProducerRuntime vProducerRuntime)
        throws IndexOutOfBoundsException
    {
        // Inserts before the element currently at index and shifts later ones up. ArrayList throws
        // IndexOutOfBoundsException for a negative index or one above the size, and index equal to
        // size appends.
        _producerRuntimeList.add(index, vProducerRuntime);
    }
    
    /**
     * Method clearProducerRuntime
     * 
     */
    public void clearProducerRuntime(
    )
    {
        // Empties the list in place; the list object stays, and the count drops to zero.
        _producerRuntimeList.clear();
    }
    
    /**
     * Method enumerateProducerRuntime
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateProducerRuntime(
    )
    {
        // Wraps the live list iterator, so changing the list while enumerating makes the next step
        // throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_producerRuntimeList.iterator());
    }
    
    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(
            Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof PackageState) {
        
            PackageState temp = (PackageState)obj;
            if (this._path != null) {
                if (temp._path == null) 
                    return false;
                else if (!(this._path.equals(temp._path)))
                    return false;
            } else if (temp._path != null)
                    return false;
            // ArrayList.equals compares the size and then each element in order, so the same
            // runtimes in a different order make two states unequal.
            if (this._producerRuntimeList != null) {
                if (temp._producerRuntimeList == null) return false;
                else if (!(this._producerRuntimeList.equals(temp._producerRuntimeList))) {
                     return false;
                }
            }
            else if (temp._producerRuntimeList != null)
                return false;
            return true;
        }
        return false;
    }
    
    /**
     * Method getPath
     * 
     * Returns:
     *      String
     *
     */
    public String getPath(
        )
    {
        return this._path;
    }
    
    /**
     * Method getProducerRuntime
     * 
     * Returns:
     *      ProducerRuntime
     *
     */
    public ProducerRuntime getProducerRuntime(
            int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _producerRuntimeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Returns the stored element without copying, so changes to it affect the entry held here.
        return (ProducerRuntime) _producerRuntimeList.get(index);
    }
    
    /**
     * Method getProducerRuntime
     * 
     * 
     * 
     * @return ProducerRuntime[]
     */
    public ProducerRuntime[] getProducerRuntime(
    )
    {
        int size = _producerRuntimeList.size();
        // Copies into a new array sized to the current count. An empty list yields a zero-length
        // array, and changing the array leaves the list untouched, though the elements are shared.
        ProducerRuntime[] mArray = new ProducerRuntime[size];
        
        for (int index = 0; index < size; index++) {
            mArray[index] = (ProducerRuntime) _producerRuntimeList.get(index);
        }
        
        return mArray;
    }
    
    /**
     * Method getProducerRuntimeCount
     * 
     * 
     * 
     * @return int
     */
    public int getProducerRuntimeCount(
    )
    {
        return _producerRuntimeList.size();
    }
    
    /**
     * Method hashCode
     * 
     * Returns:
     *      int
     *
     */
    public int hashCode(
        )
    {
        int _hashCode = 17;
        if (_path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }
        
        if (_producerRuntimeList != null) {
            // ArrayList.hashCode folds elements in sequence, which keeps the hash consistent with
            // the order-sensitive equals.
            _hashCode = 37 * _hashCode + _producerRuntimeList.hashCode();
        }
        
        return _hashCode;
    }
    
    /**
     * Method removeProducerRuntime
     * 
     * 
     * 
     * @param vProducerRuntime
     * @return boolean
     */
    public boolean removeProducerRuntime(
            ProducerRuntime vProducerRuntime)
    {
        // Removes only the first element equal to the argument, and returns false when none
        // matched.
        boolean removed = _producerRuntimeList.remove(vProducerRuntime);
        return removed;
    }
    
    /**
     * Method setPath
     * 
     * Parameters:
     *      path
     *
     */
    public void setPath(
            String path)      
    {
        this._path = path;
    }
    
    /**
     * Method setProducerRuntime
     * 
     * Parameters:
     *      index
     *      vProducerRuntime
     *
     */
    public void setProducerRuntime(
            int index,
            ProducerRuntime vProducerRuntime)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _producerRuntimeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry at index in place; the list size does not change.
        _producerRuntimeList.set(index, vProducerRuntime);
    }
    
    /**
     * Method setProducerRuntime
     * 
     * Parameters:
     *      producerRuntimeArray
     *
     */
    public void setProducerRuntime(
            ProducerRuntime[] producerRuntimeArray)      
    {
        //-- copy array
        _producerRuntimeList.clear();
        
        // Old entries are cleared before copying, so a null array leaves the list empty when the
        // length access throws NullPointerException. The elements are copied in order and the
        // array itself is not kept.
        for (int i = 0; i < producerRuntimeArray.length; i++) {
            _producerRuntimeList.add(producerRuntimeArray[i]);
        }
    }
    
}
