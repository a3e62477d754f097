/*
 * Bean for a WSDL binding: a name, a type reference held as a String, and an ordered list of
 * BindingOperation children, on top of whatever ExtensibleDocumented holds. The list is created
 * empty in the constructor and reached only through the add, get, set, remove, clear and enumerate
 * methods, which index it from zero in insertion order. BindingDescriptor unmarshals by calling
 * addOperation once per operation element and marshals by reading the array from getOperation().
 * equals and hashCode extend the superclass versions with these three fields.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL 1.1 type tBinding.
 */
public class Binding extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    private java.lang.String _type;

    /**
     * Raw ArrayList of BindingOperation, cast back on every read; created once in the constructor
     * and never replaced, and it accepts null entries and duplicates.
     */
    private java.util.ArrayList _operationList;

    public Binding() 
     {
        super();
        _operationList = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.Binding()

    public void addOperation(com.norbevia.cps.services.wsdl.BindingOperation vOperation)
        throws java.lang.IndexOutOfBoundsException
    {
        _operationList.add(vOperation);
    } //-- void addOperation(com.norbevia.cps.services.wsdl.BindingOperation) 

    /**
     * Inserts at index and shifts later entries right; index may equal the size to append, while a
     * negative or larger index makes ArrayList throw IndexOutOfBoundsException.
     */
    public void addOperation(int index, com.norbevia.cps.services.wsdl.BindingOperation vOperation)
        throws java.lang.IndexOutOfBoundsException
    {
        _operationList.add(index, vOperation);
    } //-- void addOperation(int, com.norbevia.cps.services.wsdl.BindingOperation) 

    public void clearOperation()
    {
        _operationList.clear();
    } //-- void clearOperation() 

    /**
     * Enumerates the live list, not a copy; changing the list during enumeration makes the
     * underlying ArrayList iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateOperation()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_operationList.iterator());
    } //-- java.util.Enumeration enumerateOperation() 

    /**
     * Requires the superclass equals to hold first, then compares name, type and the operation
     * list null-safely; list equality is by size and element-wise equals in order, so the same
     * operations in another order are unequal.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Binding) {
        
            Binding temp = (Binding)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._type != null) {
                if (temp._type == null) return false;
                else if (!(this._type.equals(temp._type))) 
                    return false;
            }
            else if (temp._type != null)
                return false;
            if (this._operationList != null) {
                if (temp._operationList == null) return false;
                else if (!(this._operationList.equals(temp._operationList))) 
                    return false;
            }
            else if (temp._operationList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Starts from the superclass hash and folds in each non-null field as 37 times the total plus
     * its hash. Example: with a super hash of 1, a name hashing to 2, no type, and an empty list
     * whose hash is 1, the result is 37*1+2 = 39, then 37*39+1 = 1444.
     */
    public int hashCode()
    {
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_type != null) {
            _hashCode = 37 * _hashCode + _type.hashCode();
        }
        if (_operationList != null) {
            _hashCode = 37 * _hashCode + _operationList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public com.norbevia.cps.services.wsdl.BindingOperation getOperation(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _operationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.norbevia.cps.services.wsdl.BindingOperation) _operationList.get(index);
    } //-- com.norbevia.cps.services.wsdl.BindingOperation getOperation(int) 

    /**
     * Copies into a new array on each call, so changing the array leaves the binding untouched,
     * but the BindingOperation objects are shared; an empty list yields a zero-length array.
     */
    public com.norbevia.cps.services.wsdl.BindingOperation[] getOperation()
    {
        int size = _operationList.size();
        com.norbevia.cps.services.wsdl.BindingOperation[] mArray = new com.norbevia.cps.services.wsdl.BindingOperation[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.norbevia.cps.services.wsdl.BindingOperation) _operationList.get(index);
        }
        return mArray;
    } //-- com.norbevia.cps.services.wsdl.BindingOperation[] getOperation() 

    public int getOperationCount()
    {
        return _operationList.size();
    } //-- int getOperationCount() 

    public java.lang.String getType()
    {
        return this._type;
    } //-- java.lang.String getType() 

    /**
     * Removes only the first element equal to vOperation and reports whether one was found.
     */
    public boolean removeOperation(com.norbevia.cps.services.wsdl.BindingOperation vOperation)
    {
        boolean removed = _operationList.remove(vOperation);
        return removed;
    } //-- boolean removeOperation(com.norbevia.cps.services.wsdl.BindingOperation) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Replaces an existing slot only; index must be below the current size, so this cannot append.
     */
    public void setOperation(int index, com.norbevia.cps.services.wsdl.BindingOperation vOperation)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _operationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _operationList.set(index, vOperation);
    } //-- void setOperation(int, com.norbevia.cps.services.wsdl.BindingOperation) 

    /**
     * Clears before copying, so a null array empties the list and then throws
     * NullPointerException; an empty array leaves the list empty.
     */
    public void setOperation(com.norbevia.cps.services.wsdl.BindingOperation[] operationArray)
    {
        //-- copy array
        _operationList.clear();
        for (int i = 0; i < operationArray.length; i++) {
            _operationList.add(operationArray[i]);
        }
    } //-- void setOperation(com.norbevia.cps.services.wsdl.BindingOperation) 

    public void setType(java.lang.String type)
    {
        this._type = type;
    } //-- void setType(java.lang.String) 

}
