package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**

 * Class SolicitResponseOrNotificationOperation.

 * 

 */
@SuppressWarnings("serial")
public class SolicitResponseOrNotificationOperation implements Serializable {
    // --------------------------/

    // - Class/Member Variables -/

    // --------------------------/

    /**

    * Field _output

    */
    private Param _output;

    /**
     * May be null; equals and hashCode handle a null sequence explicitly.
     */
    private SolicitResponseOrNotificationOperationSequence _solicitResponseOrNotificationOperationSequence;

    public SolicitResponseOrNotificationOperation() {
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
        // Equal only when output and sequence are both null or both equal.
        if (this == obj)
            return true;
        // Subclass instances also pass this check.
        if (obj instanceof SolicitResponseOrNotificationOperation) {
            SolicitResponseOrNotificationOperation temp = (SolicitResponseOrNotificationOperation) obj;
            if (this._output != null) {
                if (temp._output == null)
                    return false;
                else if (!(this._output.equals(temp._output)))
                    return false;
            } else if (temp._output != null)
                return false;
            if (this._solicitResponseOrNotificationOperationSequence != null) {
                if (temp._solicitResponseOrNotificationOperationSequence == null)
                    return false;
                else if (!(this._solicitResponseOrNotificationOperationSequence
                        .equals(temp._solicitResponseOrNotificationOperationSequence)))
                    return false;
            } else if (temp._solicitResponseOrNotificationOperationSequence != null)
                return false;
            // Both fields matched, including when both are null.
            return true;
        }
        return false;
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
     * Returns the value of field
     * 'solicitResponseOrNotificationOperationSequence'.

     * 

     * @return SolicitResponseOrNotificationOperationSequence

     * @return the value of field
     *         'solicitResponseOrNotificationOperationSequence'.

     */
    public SolicitResponseOrNotificationOperationSequence getSolicitResponseOrNotificationOperationSequence() {
        return this._solicitResponseOrNotificationOperationSequence;
    }


    /**
     * Method hashCode.

     */
    public int hashCode() {
        // 17/37 combination; null fields are skipped, consistent with equals.
        int _hashCode = 17;
        if (_output != null) {
            _hashCode = 37 * _hashCode + _output.hashCode();
        }
        if (_solicitResponseOrNotificationOperationSequence != null) {
            _hashCode = 37 * _hashCode + _solicitResponseOrNotificationOperationSequence.hashCode();
        }
        return _hashCode;
    }


    /**
     * Sets the value of field 'output'.

     * 

     * @param output the value of field 'output'.

     */
    public void setOutput(Param output) {
        this._output = output;
    }


    /**
     * Sets the value of field
     * 'solicitResponseOrNotificationOperationSequence'.

     * 

     * @param solicitResponseOrNotificationOperationSequence the value of field
     *        'solicitResponseOrNotificationOperationSequence'.

     */
    public void setSolicitResponseOrNotificationOperationSequence(
            SolicitResponseOrNotificationOperationSequence solicitResponseOrNotificationOperationSequence) {
        this._solicitResponseOrNotificationOperationSequence = solicitResponseOrNotificationOperationSequence;
    }

}
