package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**

 * Class RequestResponseOrOneWayOperation.

 * 

 */
@SuppressWarnings({
  "unused", "serial"
})
public class RequestResponseOrOneWayOperation implements Serializable {
    // --------------------------/

    // - Class/Member Variables -/

    // --------------------------/

    private Param _input;

    // May be null; equals and hashCode treat a null sequence as a distinct value.
    private RequestResponseOrOneWayOperationSequence _requestResponseOrOneWayOperationSequence;

    public RequestResponseOrOneWayOperation() {
        super();
    }

    // -----------/

    // - Methods -/

    // -----------/

    /**
     * Method equals.

     * 

     * @param obj

     */
    public boolean equals(java.lang.Object obj) {
        // Two instances are equal only when input and sequence are both null or both equal.
        if (this == obj)
            return true;
        // Subclass instances also pass this check, so equality is not symmetric against subclasses
        // with extra state.
        if (obj instanceof RequestResponseOrOneWayOperation) {
            RequestResponseOrOneWayOperation temp = (RequestResponseOrOneWayOperation) obj;
            if (this._input != null) {
                if (temp._input == null)
                    return false;
                else if (!(this._input.equals(temp._input)))
                    return false;
            } else if (temp._input != null)
                return false;
            if (this._requestResponseOrOneWayOperationSequence != null) {
                if (temp._requestResponseOrOneWayOperationSequence == null)
                    return false;
                else if (!(this._requestResponseOrOneWayOperationSequence
                        .equals(temp._requestResponseOrOneWayOperationSequence)))
                    return false;
            } else if (temp._requestResponseOrOneWayOperationSequence != null)
                return false;
            // Both fields matched, including the case where both are null in both objects.
            return true;
        }
        return false;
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
     * Returns the value of field 'requestResponseOrOneWayOperationSequence'.
     * 
     * @return RequestResponseOrOneWayOperationSequence
     * @return the value of field 'requestResponseOrOneWayOperationSequence'.
     */
    public RequestResponseOrOneWayOperationSequence getRequestResponseOrOneWayOperationSequence() {
        return this._requestResponseOrOneWayOperationSequence;
    }


    /**
     * Method hashCode.

     */
    public int hashCode() {
        // Standard 17/37 combination; a null field is skipped rather than hashed as zero, which
        // keeps it consistent with equals.
        int _hashCode = 17;
        if (_input != null) {
            _hashCode = 37 * _hashCode + _input.hashCode();
        }
        if (_requestResponseOrOneWayOperationSequence != null) {
            _hashCode = 37 * _hashCode + _requestResponseOrOneWayOperationSequence.hashCode();
        }
        return _hashCode;
    }


    /**
     * Sets the value of field 'input'.

     * 

     * @param input the value of field 'input'.

     */
    public void setInput(Param input) {
        this._input = input;
    }


    /**
     * Sets the value of field 'requestResponseOrOneWayOperationSequence'.
     * 
     * @param requestResponseOrOneWayOperationSequence the value of field
     *        'requestResponseOrOneWayOperationSequence'.
     */
    public void setRequestResponseOrOneWayOperationSequence(
            RequestResponseOrOneWayOperationSequence requestResponseOrOneWayOperationSequence) {
        this._requestResponseOrOneWayOperationSequence = requestResponseOrOneWayOperationSequence;
    }

}
