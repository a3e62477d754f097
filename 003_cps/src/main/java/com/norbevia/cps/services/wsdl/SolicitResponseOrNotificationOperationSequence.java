package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**

 * Class SolicitResponseOrNotificationOperationSequence.

 * 

 */
@SuppressWarnings({
  "unchecked", "serial", "rawtypes"
})
public class SolicitResponseOrNotificationOperationSequence implements Serializable {
    // --------------------------/

    // - Class/Member Variables -/

    // --------------------------/

    private Param _input;

    private ArrayList _faultList;

    public SolicitResponseOrNotificationOperationSequence() {
        super();
        // Created once here so fault methods never see a null list.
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
        // Appends at the end; null is stored as an entry.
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
        // Index may equal the size to append; ArrayList throws for anything outside zero to size.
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
        // Backed by the live list; modifying faults while enumerating can fail.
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
        if (obj instanceof SolicitResponseOrNotificationOperationSequence) {
            SolicitResponseOrNotificationOperationSequence temp = (SolicitResponseOrNotificationOperationSequence) obj;
            if (this._input != null) {
                if (temp._input == null)
                    return false;
                else if (!(this._input.equals(temp._input)))
                    return false;
            } else if (temp._input != null)
                return false;
            // Order-sensitive list comparison.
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
        // ArrayList.get throws IndexOutOfBoundsException when index equals the size.
        return (Fault) _faultList.get(index);
    }


    /**
     * Method getFault.Returns the contents of the collection in an Array.

     * 

     * @return Fault[]

     */
    public Fault[] getFault() {
        // Copies into a new array; zero faults gives a zero-length array.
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
     * Returns the value of field 'input'.

     * 

     * @return Param

     * @return the value of field 'input'.

     */
    public Param getInput() {
        return this._input;
    }


    /**
     * Method hashCode.

     */
    public int hashCode() {
        int _hashCode = 17;
        if (_input != null) {
            _hashCode = 37 * _hashCode + _input.hashCode();
        }
        if (_faultList != null) {
            // List hash is order-dependent, matching equals.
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
        // Removes only the first equal fault; false when none matches.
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
        // ArrayList.set throws when index equals the size, so this never appends.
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
        // Runs after clear, so a null array leaves the list empty before the NullPointerException.
        for (int i = 0; i < faultArray.length; i++) {
            _faultList.add(faultArray[i]);
        }
    }


    /**
     * Sets the value of field 'input'.

     * 

     * @param input the value of field 'input'.

     */
    public void setInput(Param input) {
        this._input = input;
    }

}
