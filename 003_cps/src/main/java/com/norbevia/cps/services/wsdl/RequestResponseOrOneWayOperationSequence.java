package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**

 * Class RequestResponseOrOneWayOperationSequence.

 * 

 */
@SuppressWarnings({
  "unchecked", "unused", "rawtypes"
})
public class RequestResponseOrOneWayOperationSequence implements Serializable {
    // --------------------------/

    // - Class/Member Variables -/

    // --------------------------/

    private Param _output;

    private ArrayList _faultList;

    public RequestResponseOrOneWayOperationSequence() {
        super();
        // The list is created here and never replaced, so fault methods can use it without null
        // checks.
        _faultList = new ArrayList();
    }

    // -----------/

    // - Methods -/

    // -----------/

    /**
     * 

     * 

     * @param vFault

     * @throws IndexOutOfBoundsException if the index given is outside the
     *         bounds of the collection

     */
    public void addFault(Fault vFault) throws IndexOutOfBoundsException {
        // Null faults are accepted and stored as list entries.
        _faultList.add(vFault);
    }


    /**
     * 

     * 

     * @param index

     * @param vFault

     * @throws IndexOutOfBoundsException if the index given is outside the
     *         bounds of the collection

     */
    public void addFault(int index, Fault vFault) throws IndexOutOfBoundsException {
        // ArrayList.add throws IndexOutOfBoundsException when index is below zero or above the
        // size; index equal to size appends.
        _faultList.add(index, vFault);
    }


    /**
     * Method clearFault.

     */
    public void clearFault() {
        _faultList.clear();
    }


    /**
     * Method enumerateFault.

     * 

     * @return Enumeration

     */
    public Enumeration enumerateFault() {
        // The enumeration is backed by the live list, so modifying faults while enumerating can
        // fail.
        return new IteratorEnumeration(_faultList.iterator());
    }


    /**
     * Method equals.

     * 

     * @param obj

     */
    public boolean equals(java.lang.Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof RequestResponseOrOneWayOperationSequence) {
            RequestResponseOrOneWayOperationSequence temp = (RequestResponseOrOneWayOperationSequence) obj;
            if (this._output != null) {
                if (temp._output == null)
                    return false;
                else if (!(this._output.equals(temp._output)))
                    return false;
            } else if (temp._output != null)
                return false;
            // Fault lists are compared by order and element equality, so the same faults in a
            // different order are not equal.
            if (this._faultList != null) {
                if (temp._faultList == null)
                    return false;
                else if (!(this._faultList.equals(temp._faultList)))
                    return false;
            } else if (temp._faultList != null)
                return false;
            return true;
        }
        return false;
    }


    /**
     * 

     * 

     * @param index

     * @throws IndexOutOfBoundsException if the index given is outside the
     *         bounds of the collection

     */
    public Fault getFault(int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _faultList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // ArrayList.get throws IndexOutOfBoundsException itself when index equals the size.
        return (Fault) _faultList.get(index);
    }


    /**
     * Method getFault.Returns the contents of the collection in an Array.

     * 

     * @return Fault[]

     */
    public Fault[] getFault() {
        // Returns a new array, so changes to it do not affect the list; an empty list gives a
        // zero-length array.
        int size = _faultList.size();
        Fault[] mArray = new Fault[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Fault) _faultList.get(index);
        }
        return mArray;
    }


    /**
     * Method getFaultCount.

     * 

     * @return int

     */
    public int getFaultCount() {
        return _faultList.size();
    }


    /**
     * Returns the value of field 'output'.

     * 

     * @return Param

     * @return the value of field 'output'.

     */
    public Param getOutput() {
        return this._output;
    }


    /**
     * Method hashCode.

     */
    public int hashCode() {
        int _hashCode = 17;
        if (_output != null) {
            _hashCode = 37 * _hashCode + _output.hashCode();
        }
        if (_faultList != null) {
            // List hash depends on element order, matching the ordered comparison in equals.
            _hashCode = 37 * _hashCode + _faultList.hashCode();
        }
        return _hashCode;
    }


    /**
     * Method removeFault.

     * 

     * @param vFault

     * @return boolean

     */
    public boolean removeFault(Fault vFault) {
        // Removes only the first element equal to vFault; returns false when none matches.
        boolean removed = _faultList.remove(vFault);
        return removed;
    }


    /**
     * 

     * 

     * @param index

     * @param vFault

     * @throws IndexOutOfBoundsException if the index given is outside the
     *         bounds of the collection

     */
    public void setFault(int index, Fault vFault) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _faultList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // ArrayList.set rejects an index equal to the size, so this cannot append.
        _faultList.set(index, vFault);
    }


    /**
     * 

     * 

     * @param faultArray

     */
    public void setFault(Fault[] faultArray) {
        // -- copy array
        _faultList.clear();
        for (int i = 0; i < faultArray.length; i++) {
            _faultList.add(faultArray[i]);
        }
    }


    /**
     * Sets the value of field 'output'.

     * 

     * @param output the value of field 'output'.

     */
    public void setOutput(Param output) {
        this._output = output;
    }

}
