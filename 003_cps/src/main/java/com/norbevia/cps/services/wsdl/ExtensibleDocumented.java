/*
 * Adds to the inherited documentation an ordered list of arbitrary child objects, the open content
 * of a WSDL extensible element. Each method is a thin wrapper over one ArrayList created in the
 * constructor. The methods append or insert, read and replace by index with bounds checks, copy
 * out to an array, replace the whole list, remove, clear and enumerate. equals and hashCode first
 * apply the Documented versions and then fold in the list.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL 1.1 type tExtensibleDocumented (abstract in the schema; concrete here
 * because TypeFactory creates it).
 */
public class ExtensibleDocumented extends com.norbevia.cps.services.wsdl.Documented 
implements java.io.Serializable
{

    /**
     * Created in the constructor and never reassigned, so the accessors use it without null
     * checks.
     */
    private java.util.ArrayList _anyObject;

    public ExtensibleDocumented() 
     {
        super();
        _anyObject = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.ExtensibleDocumented()

    public void addAnyObject(java.lang.Object vAnyObject)
        throws java.lang.IndexOutOfBoundsException
    {
        // Accepts null and duplicate entries, since ArrayList imposes no restriction.
        _anyObject.add(vAnyObject);
    } //-- void addAnyObject(java.lang.Object) 

    public void addAnyObject(int index, java.lang.Object vAnyObject)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may range from 0 to the current size inclusive; outside that range ArrayList
        // throws IndexOutOfBoundsException.
        _anyObject.add(index, vAnyObject);
    } //-- void addAnyObject(int, java.lang.Object) 

    public void clearAnyObject()
    {
        _anyObject.clear();
    } //-- void clearAnyObject() 

    public java.util.Enumeration enumerateAnyObject()
    {
        // Walks the live list, so changing the list during enumeration can make the fail-fast
        // ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_anyObject.iterator());
    } //-- java.util.Enumeration enumerateAnyObject() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // The Documented fields must match before the list is compared.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof ExtensibleDocumented) {
        
            ExtensibleDocumented temp = (ExtensibleDocumented)obj;
            // List equality is element-wise and order-sensitive, so the same children in a
            // different order make two objects unequal.
            if (this._anyObject != null) {
                if (temp._anyObject == null) return false;
                else if (!(this._anyObject.equals(temp._anyObject))) 
                    return false;
            }
            else if (temp._anyObject != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        int _hashCode = super.hashCode();
        if (_anyObject != null) {
            // An empty list still contributes: its hashCode is 1, so the result is 37 times the
            // Documented hash plus 1.
            _hashCode = 37 * _hashCode + _anyObject.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.Object getAnyObject(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.Object) _anyObject.get(index);
    } //-- java.lang.Object getAnyObject(int) 

    public java.lang.Object[] getAnyObject()
    {
        int size = _anyObject.size();
        // Builds a fresh array on each call, so changing its slots does not change the list.
        java.lang.Object[] mArray = new java.lang.Object[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.Object) _anyObject.get(index);
        }
        return mArray;
    } //-- java.lang.Object[] getAnyObject() 

    public int getAnyObjectCount()
    {
        return _anyObject.size();
    } //-- int getAnyObjectCount() 

    public boolean removeAnyObject(java.lang.Object vAnyObject)
    {
        // Removes only the first entry equal to the argument and reports whether one was found.
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    } //-- boolean removeAnyObject(java.lang.Object) 

    public void setAnyObject(int index, java.lang.Object vAnyObject)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            throw new IndexOutOfBoundsException();
        }
        _anyObject.set(index, vAnyObject);
    } //-- void setAnyObject(int, java.lang.Object) 

    public void setAnyObject(java.lang.Object[] anyObjectArray)
    {
        //-- copy array
        _anyObject.clear();
        // The list is cleared first, so a null array leaves it empty when this loop throws
        // NullPointerException.
        for (int i = 0; i < anyObjectArray.length; i++) {
            _anyObject.add(anyObjectArray[i]);
        }
    } //-- void setAnyObject(java.lang.Object) 

}
