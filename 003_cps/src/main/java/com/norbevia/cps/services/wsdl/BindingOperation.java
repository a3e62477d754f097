/*
 * Holds one operation of a WSDL binding: its name, an optional input and output message, and an
 * ordered list of faults. The name, input and output are plain fields with getters and setters.
 * The faults live in an ArrayList that is created in the constructor and only changed in place
 * afterwards. equals and hashCode both defer to the superclass first and then take in the same
 * four fields in the same order, which keeps them consistent. BindingOperationDescriptor reads and
 * writes the fields through these accessors, using addFault for each fault.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL 1.1 type tBindingOperation.
 */
public class BindingOperation extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    private com.norbevia.cps.services.wsdl.BindingOperationMessage _input;

    private com.norbevia.cps.services.wsdl.BindingOperationMessage _output;

    /**
     * Raw list of BindingOperationFault entries in document order. It is private and assigned only
     * in the constructor, so it is never null and no fault method needs a null check.
     */
    private java.util.ArrayList _faultList;

    public BindingOperation() 
     {
        super();
        _faultList = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.BindingOperation()

    public void addFault(com.norbevia.cps.services.wsdl.BindingOperationFault vFault)
        throws java.lang.IndexOutOfBoundsException
    {
        _faultList.add(vFault);
    } //-- void addFault(com.norbevia.cps.services.wsdl.BindingOperationFault) 

    /**
     * Shifts later faults to the right. An index equal to getFaultCount() appends; a negative or
     * larger index makes ArrayList throw IndexOutOfBoundsException.
     */
    public void addFault(int index, com.norbevia.cps.services.wsdl.BindingOperationFault vFault)
        throws java.lang.IndexOutOfBoundsException
    {
        _faultList.add(index, vFault);
    } //-- void addFault(int, com.norbevia.cps.services.wsdl.BindingOperationFault) 

    public void clearFault()
    {
        _faultList.clear();
    } //-- void clearFault() 

    public java.util.Enumeration enumerateFault()
    {
        // Walks the live list rather than a copy.
        return new org.exolab.castor.util.IteratorEnumeration(_faultList.iterator());
    } //-- java.util.Enumeration enumerateFault() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // The superclass comparison runs first, so operations that differ only in inherited state
        // are unequal even when every field below matches.
        if (super.equals(obj)==false)
            return false;
        
        // Each field is compared null-safely: two nulls are equal, one null is unequal, and
        // otherwise the field's own equals decides. Fault lists compare element by element, so the
        // same faults in another order are unequal.
        if (obj instanceof BindingOperation) {
        
            BindingOperation temp = (BindingOperation)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._input != null) {
                if (temp._input == null) return false;
                else if (!(this._input.equals(temp._input))) 
                    return false;
            }
            else if (temp._input != null)
                return false;
            if (this._output != null) {
                if (temp._output == null) return false;
                else if (!(this._output.equals(temp._output))) 
                    return false;
            }
            else if (temp._output != null)
                return false;
            if (this._faultList != null) {
                if (temp._faultList == null) return false;
                else if (!(this._faultList.equals(temp._faultList))) 
                    return false;
            }
            else if (temp._faultList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // Starts from the superclass hash and, for each non-null field, multiplies by 37 and adds
        // that field's hash. For example, a superclass hash of 1 and the name "a" (hash 97) give
        // 37*1+97 = 134 before input, output and faults are added. Null fields are skipped,
        // matching equals.
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_input != null) {
            _hashCode = 37 * _hashCode + _input.hashCode();
        }
        if (_output != null) {
            _hashCode = 37 * _hashCode + _output.hashCode();
        }
        if (_faultList != null) {
            _hashCode = 37 * _hashCode + _faultList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public com.norbevia.cps.services.wsdl.BindingOperationFault getFault(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _faultList.size())) {
            // Checks the bounds explicitly and throws without a message for any index outside 0 to
            // getFaultCount()-1, for example index 2 on a two-fault list.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.norbevia.cps.services.wsdl.BindingOperationFault) _faultList.get(index);
    } //-- com.norbevia.cps.services.wsdl.BindingOperationFault getFault(int) 

    public com.norbevia.cps.services.wsdl.BindingOperationFault[] getFault()
    {
        int size = _faultList.size();
        // Copies into a new array sized to the current count; an empty list gives a zero-length
        // array. The fault objects are shared with the list, so changing one changes this
        // operation.
        com.norbevia.cps.services.wsdl.BindingOperationFault[] mArray = new com.norbevia.cps.services.wsdl.BindingOperationFault[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.norbevia.cps.services.wsdl.BindingOperationFault) _faultList.get(index);
        }
        return mArray;
    } //-- com.norbevia.cps.services.wsdl.BindingOperationFault[] getFault() 

    public int getFaultCount()
    {
        return _faultList.size();
    } //-- int getFaultCount() 

    public com.norbevia.cps.services.wsdl.BindingOperationMessage getInput()
    {
        return this._input;
    } //-- com.norbevia.cps.services.wsdl.BindingOperationMessage getInput() 

    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public com.norbevia.cps.services.wsdl.BindingOperationMessage getOutput()
    {
        return this._output;
    } //-- com.norbevia.cps.services.wsdl.BindingOperationMessage getOutput() 

    public boolean removeFault(com.norbevia.cps.services.wsdl.BindingOperationFault vFault)
    {
        // Removes only the first fault that is equal to vFault by equals. It returns false when
        // none matches.
        boolean removed = _faultList.remove(vFault);
        return removed;
    } //-- boolean removeFault(com.norbevia.cps.services.wsdl.BindingOperationFault) 

    public void setFault(int index, com.norbevia.cps.services.wsdl.BindingOperationFault vFault)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _faultList.size())) {
            // Unlike addFault(int, ...), this rejects an index equal to the count, so it can only
            // replace existing entries.
            throw new IndexOutOfBoundsException();
        }
        _faultList.set(index, vFault);
    } //-- void setFault(int, com.norbevia.cps.services.wsdl.BindingOperationFault) 

    public void setFault(com.norbevia.cps.services.wsdl.BindingOperationFault[] faultArray)
    {
        //-- copy array
        _faultList.clear();
        // The list is cleared first, so the array's faults replace all the old ones; the array
        // itself is not kept. A null array throws NullPointerException here, after the old faults
        // are already gone.
        for (int i = 0; i < faultArray.length; i++) {
            _faultList.add(faultArray[i]);
        }
    } //-- void setFault(com.norbevia.cps.services.wsdl.BindingOperationFault) 

    public void setInput(com.norbevia.cps.services.wsdl.BindingOperationMessage input)
    {
        this._input = input;
    } //-- void setInput(com.norbevia.cps.services.wsdl.BindingOperationMessage) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    public void setOutput(com.norbevia.cps.services.wsdl.BindingOperationMessage output)
    {
        this._output = output;
    } //-- void setOutput(com.norbevia.cps.services.wsdl.BindingOperationMessage) 

}
