/*
 * Holds the content of a WSDL operation: a name, an ordered list of parameterOrder tokens, and two
 * alternative forms of message exchange, added to the documentation and extension content it
 * inherits. Each alternative has its own field and setter. Either setter also stores its value in
 * a shared choice slot, so getChoiceValue returns whichever alternative was set last. Castor fills
 * the object through these setters and addParameterOrder, and reads it back through the getters.
 * Equality and hashing cover the inherited state and all five fields, including the choice slot.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL 1.1 type tOperation.
 */
public class Operation extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    /**
     * Parameter names in the order they were added. The list is assigned only in the constructor
     * and later only changed in place, so it is never null.
     */
    private java.util.ArrayList _parameterOrder;

    /**
     * Refers to the same object as the most recently set alternative field, or is null if neither
     * setter has been called or the last one was given null.
     */
    private java.lang.Object _choiceValue;

    private com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation _requestResponseOrOneWayOperation;

    private com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation _solicitResponseOrNotificationOperation;

    public Operation() 
     {
        super();
        _parameterOrder = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.Operation()

    public void addParameterOrder(java.lang.String vParameterOrder)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends without a duplicate check, so the same name can be listed twice.
        _parameterOrder.add(vParameterOrder);
    } //-- void addParameterOrder(java.lang.String) 

    public void addParameterOrder(int index, java.lang.String vParameterOrder)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList checks the bounds: an index equal to the size appends, and one below 0 or
        // above the size throws IndexOutOfBoundsException.
        _parameterOrder.add(index, vParameterOrder);
    } //-- void addParameterOrder(int, java.lang.String) 

    public void clearParameterOrder()
    {
        _parameterOrder.clear();
    } //-- void clearParameterOrder() 

    public java.util.Enumeration enumerateParameterOrder()
    {
        // Walks the live list rather than a copy.
        return new org.exolab.castor.util.IteratorEnumeration(_parameterOrder.iterator());
    } //-- java.util.Enumeration enumerateParameterOrder() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // The inherited state must match before any field of this class is compared.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Operation) {
        
            Operation temp = (Operation)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            // List comparison is in order, so ["in", "out"] and ["out", "in"] are unequal.
            if (this._parameterOrder != null) {
                if (temp._parameterOrder == null) return false;
                else if (!(this._parameterOrder.equals(temp._parameterOrder))) 
                    return false;
            }
            else if (temp._parameterOrder != null)
                return false;
            // The choice slot is compared as well. Two operations with the same two alternatives
            // can still differ if one last set the solicit alternative and the other last set the
            // request alternative.
            if (this._choiceValue != null) {
                if (temp._choiceValue == null) return false;
                else if (!(this._choiceValue.equals(temp._choiceValue))) 
                    return false;
            }
            else if (temp._choiceValue != null)
                return false;
            if (this._requestResponseOrOneWayOperation != null) {
                if (temp._requestResponseOrOneWayOperation == null) return false;
                else if (!(this._requestResponseOrOneWayOperation.equals(temp._requestResponseOrOneWayOperation))) 
                    return false;
            }
            else if (temp._requestResponseOrOneWayOperation != null)
                return false;
            if (this._solicitResponseOrNotificationOperation != null) {
                if (temp._solicitResponseOrNotificationOperation == null) return false;
                else if (!(this._solicitResponseOrNotificationOperation.equals(temp._solicitResponseOrNotificationOperation))) 
                    return false;
            }
            else if (temp._solicitResponseOrNotificationOperation != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // Null fields are skipped rather than hashed as zero. For example, a superclass hash of 2
        // and a name hash of 7 give 37 * 2 + 7 = 81. The always-present parameter list, empty with
        // hash 1, then gives 37 * 81 + 1 = 2998, and that is the result if both alternatives are
        // null.
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_parameterOrder != null) {
            _hashCode = 37 * _hashCode + _parameterOrder.hashCode();
        }
        if (_choiceValue != null) {
            _hashCode = 37 * _hashCode + _choiceValue.hashCode();
        }
        if (_requestResponseOrOneWayOperation != null) {
            _hashCode = 37 * _hashCode + _requestResponseOrOneWayOperation.hashCode();
        }
        if (_solicitResponseOrNotificationOperation != null) {
            _hashCode = 37 * _hashCode + _solicitResponseOrNotificationOperation.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.Object getChoiceValue()
    {
        return this._choiceValue;
    } //-- java.lang.Object getChoiceValue() 

    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * An index equal to the count is rejected here, since no token exists there.
     */
    public java.lang.String getParameterOrder(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _parameterOrder.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (String)_parameterOrder.get(index);
    } //-- java.lang.String getParameterOrder(int) 

    public java.lang.String[] getParameterOrder()
    {
        // Fills a new array, so changing the array leaves the list alone.
        int size = _parameterOrder.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String)_parameterOrder.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getParameterOrder() 

    public int getParameterOrderCount()
    {
        return _parameterOrder.size();
    } //-- int getParameterOrderCount() 

    public com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation getRequestResponseOrOneWayOperation()
    {
        return this._requestResponseOrOneWayOperation;
    } //-- com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation getRequestResponseOrOneWayOperation() 

    public com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation getSolicitResponseOrNotificationOperation()
    {
        return this._solicitResponseOrNotificationOperation;
    } //-- com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation getSolicitResponseOrNotificationOperation() 

    public boolean removeParameterOrder(java.lang.String vParameterOrder)
    {
        // Removes only the first entry equal to vParameterOrder and reports whether one was found.
        boolean removed = _parameterOrder.remove(vParameterOrder);
        return removed;
    } //-- boolean removeParameterOrder(java.lang.String) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Replaces an existing slot only; the index must lie in 0..size-1.
     */
    public void setParameterOrder(int index, java.lang.String vParameterOrder)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _parameterOrder.size())) {
            throw new IndexOutOfBoundsException();
        }
        _parameterOrder.set(index, vParameterOrder);
    } //-- void setParameterOrder(int, java.lang.String) 

    public void setParameterOrder(java.lang.String[] parameterOrderArray)
    {
        //-- copy array
        _parameterOrder.clear();
        // The list is cleared first, so a null array throws NullPointerException after the tokens
        // are already gone.
        for (int i = 0; i < parameterOrderArray.length; i++) {
            _parameterOrder.add(parameterOrderArray[i]);
        }
    } //-- void setParameterOrder(java.lang.String) 

    /**
     * Also makes this value the current choice. Any solicit alternative in the choice slot is
     * replaced, while the solicit field itself keeps its value.
     */
    public void setRequestResponseOrOneWayOperation(com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation requestResponseOrOneWayOperation)
    {
        this._requestResponseOrOneWayOperation = requestResponseOrOneWayOperation;
        this._choiceValue = requestResponseOrOneWayOperation;
    } //-- void setRequestResponseOrOneWayOperation(com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation) 

    /**
     * Mirror of the request setter: this updates the choice slot and leaves the request field as
     * it was.
     */
    public void setSolicitResponseOrNotificationOperation(com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation solicitResponseOrNotificationOperation)
    {
        this._solicitResponseOrNotificationOperation = solicitResponseOrNotificationOperation;
        this._choiceValue = solicitResponseOrNotificationOperation;
    } //-- void setSolicitResponseOrNotificationOperation(com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation) 

}
