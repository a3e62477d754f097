/*
 * Holds the root of a WSDL document as a Java bean: an optional target namespace and name, plus an
 * ordered list of top-level optional elements, on top of whatever ExtensibleDocumented carries.
 * Castor fills and reads it through DefinitionsDescriptor, whose handlers call setTargetNamespace,
 * setName, addAnyTopLevelOptionalElement and getAnyTopLevelOptionalElement. The list is created
 * once in the constructor and is not reassigned anywhere in this class, so every list method works
 * on that one instance. equals and hashCode combine the parent's result with these three fields.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL 1.1 type tDefinitions.
 */
public class Definitions extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _targetNamespace;

    private java.lang.String _name;

    /**
     * Live backing list whose order is document order, because the descriptor's setValue appends
     * one unmarshalled element per call.
     */
    private java.util.ArrayList _anyTopLevelOptionalElementList;

    public Definitions() 
     {
        super();
        // Created here so every accessor can use the list without a null check; targetNamespace
        // and name stay null until they are set.
        _anyTopLevelOptionalElementList = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.Definitions()

    /**
     * Appends at the end; ArrayList accepts both null and duplicate entries.
     */
    public void addAnyTopLevelOptionalElement(com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement vAnyTopLevelOptionalElement)
        throws java.lang.IndexOutOfBoundsException
    {
        _anyTopLevelOptionalElementList.add(vAnyTopLevelOptionalElement);
    } //-- void addAnyTopLevelOptionalElement(com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) 

    /**
     * Inserts before the element at index and shifts later ones right. index may equal the count,
     * which appends; any index outside 0..count makes ArrayList throw IndexOutOfBoundsException.
     */
    public void addAnyTopLevelOptionalElement(int index, com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement vAnyTopLevelOptionalElement)
        throws java.lang.IndexOutOfBoundsException
    {
        _anyTopLevelOptionalElementList.add(index, vAnyTopLevelOptionalElement);
    } //-- void addAnyTopLevelOptionalElement(int, com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) 

    public void clearAnyTopLevelOptionalElement()
    {
        _anyTopLevelOptionalElementList.clear();
    } //-- void clearAnyTopLevelOptionalElement() 

    /**
     * The enumeration wraps the live list iterator, so changing the list while enumerating makes
     * the next step fail with ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateAnyTopLevelOptionalElement()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_anyTopLevelOptionalElementList.iterator());
    } //-- java.util.Enumeration enumerateAnyTopLevelOptionalElement() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // Delegates to ExtensibleDocumented.equals first, so anything it rejects is unequal here
        // regardless of the three fields below.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Definitions) {
        
            Definitions temp = (Definitions)obj;
            // Each field is compared null-safely: both null counts as equal, and exactly one null
            // counts as unequal.
            if (this._targetNamespace != null) {
                if (temp._targetNamespace == null) return false;
                else if (!(this._targetNamespace.equals(temp._targetNamespace))) 
                    return false;
            }
            else if (temp._targetNamespace != null)
                return false;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            // ArrayList.equals compares element by element in order, so the same elements in a
            // different order make the two objects unequal.
            if (this._anyTopLevelOptionalElementList != null) {
                if (temp._anyTopLevelOptionalElementList == null) return false;
                else if (!(this._anyTopLevelOptionalElementList.equals(temp._anyTopLevelOptionalElementList))) 
                    return false;
            }
            else if (temp._anyTopLevelOptionalElementList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // Starts from the parent's hash and folds in each non-null field as 37 * hash + fieldHash,
        // skipping null fields instead of hashing them as zero. For example, if the parent gives h
        // and only name is set, the result is 37 * h + name.hashCode().
        int _hashCode = super.hashCode();
        if (_targetNamespace != null) {
            _hashCode = 37 * _hashCode + _targetNamespace.hashCode();
        }
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_anyTopLevelOptionalElementList != null) {
            _hashCode = 37 * _hashCode + _anyTopLevelOptionalElementList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    /**
     * Rejects a negative index or one at or past the count; the exception carries no message.
     */
    public com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement getAnyTopLevelOptionalElement(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyTopLevelOptionalElementList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) _anyTopLevelOptionalElementList.get(index);
    } //-- com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement getAnyTopLevelOptionalElement(int) 

    /**
     * Fills a new array from the list, so changing the array does not change this object, although
     * the elements themselves are shared.
     */
    public com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement[] getAnyTopLevelOptionalElement()
    {
        int size = _anyTopLevelOptionalElementList.size();
        com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement[] mArray = new com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) _anyTopLevelOptionalElementList.get(index);
        }
        return mArray;
    } //-- com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement[] getAnyTopLevelOptionalElement() 

    public int getAnyTopLevelOptionalElementCount()
    {
        return _anyTopLevelOptionalElementList.size();
    } //-- int getAnyTopLevelOptionalElementCount() 

    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public java.lang.String getTargetNamespace()
    {
        return this._targetNamespace;
    } //-- java.lang.String getTargetNamespace() 

    /**
     * Removes only the first element equal to the argument under equals, and returns false when
     * nothing matches.
     */
    public boolean removeAnyTopLevelOptionalElement(com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement vAnyTopLevelOptionalElement)
    {
        boolean removed = _anyTopLevelOptionalElementList.remove(vAnyTopLevelOptionalElement);
        return removed;
    } //-- boolean removeAnyTopLevelOptionalElement(com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) 

    /**
     * Only replaces an existing slot and cannot grow the list, so index must be below the current
     * count.
     */
    public void setAnyTopLevelOptionalElement(int index, com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement vAnyTopLevelOptionalElement)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyTopLevelOptionalElementList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _anyTopLevelOptionalElementList.set(index, vAnyTopLevelOptionalElement);
    } //-- void setAnyTopLevelOptionalElement(int, com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) 

    /**
     * Clears before copying, so the array fully replaces the old content. A null array throws
     * NullPointerException after the list has already been emptied, and null entries are copied as
     * they are.
     */
    public void setAnyTopLevelOptionalElement(com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement[] anyTopLevelOptionalElementArray)
    {
        //-- copy array
        _anyTopLevelOptionalElementList.clear();
        for (int i = 0; i < anyTopLevelOptionalElementArray.length; i++) {
            _anyTopLevelOptionalElementList.add(anyTopLevelOptionalElementArray[i]);
        }
    } //-- void setAnyTopLevelOptionalElement(com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    public void setTargetNamespace(java.lang.String targetNamespace)
    {
        this._targetNamespace = targetNamespace;
    } //-- void setTargetNamespace(java.lang.String) 

}
