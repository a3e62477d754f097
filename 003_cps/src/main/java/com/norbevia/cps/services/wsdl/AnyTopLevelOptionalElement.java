/*
 * Holds one top-level WSDL definitions child (import, types, message, portType, binding or
 * service) as a plain bean that Castor fills through AnyTopLevelOptionalElementDescriptor. Each of
 * the six typed setters stores its argument in its own field and also in _choiceValue, so
 * _choiceValue always mirrors whichever setter ran last. Setters do not clear the other typed
 * fields, so a second setter call leaves the first value in place while _choiceValue moves on.
 * equals and hashCode both cover all seven fields, _choiceValue included.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type anyTopLevelOptionalElement.
 */
public class AnyTopLevelOptionalElement implements java.io.Serializable {

    /**
     * The last value passed to any of the six setters, or null before any setter runs; it is the
     * same reference as the matching typed field.
     */
    private java.lang.Object _choiceValue;

    private com.norbevia.cps.services.wsdl.Import _import;

    private com.norbevia.cps.services.wsdl.Types _types;

    private com.norbevia.cps.services.wsdl.Message _message;

    private com.norbevia.cps.services.wsdl.PortType _portType;

    private com.norbevia.cps.services.wsdl.Binding _binding;

    private com.norbevia.cps.services.wsdl.Service _service;

    public AnyTopLevelOptionalElement() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement()

    /**
     * Equal when obj is this instance, or another AnyTopLevelOptionalElement whose seven fields
     * are pairwise both null or equal by their own equals; any other type, including null, gives
     * false.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof AnyTopLevelOptionalElement) {
        
            AnyTopLevelOptionalElement temp = (AnyTopLevelOptionalElement)obj;
            // Each block below applies the same null-safe test: a null field matches only a null
            // field, otherwise the values' equals decides, and the first mismatch returns false.
            if (this._choiceValue != null) {
                if (temp._choiceValue == null) return false;
                else if (!(this._choiceValue.equals(temp._choiceValue))) 
                    return false;
            }
            else if (temp._choiceValue != null)
                return false;
            if (this._import != null) {
                if (temp._import == null) return false;
                else if (!(this._import.equals(temp._import))) 
                    return false;
            }
            else if (temp._import != null)
                return false;
            if (this._types != null) {
                if (temp._types == null) return false;
                else if (!(this._types.equals(temp._types))) 
                    return false;
            }
            else if (temp._types != null)
                return false;
            if (this._message != null) {
                if (temp._message == null) return false;
                else if (!(this._message.equals(temp._message))) 
                    return false;
            }
            else if (temp._message != null)
                return false;
            if (this._portType != null) {
                if (temp._portType == null) return false;
                else if (!(this._portType.equals(temp._portType))) 
                    return false;
            }
            else if (temp._portType != null)
                return false;
            if (this._binding != null) {
                if (temp._binding == null) return false;
                else if (!(this._binding.equals(temp._binding))) 
                    return false;
            }
            else if (temp._binding != null)
                return false;
            if (this._service != null) {
                if (temp._service == null) return false;
                else if (!(this._service.equals(temp._service))) 
                    return false;
            }
            else if (temp._service != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Starts from 17 and, for each non-null field, takes 37 times the running total plus its hash,
     * skipping nulls. Example: after setTypes(t) with t.hashCode() 5, _choiceValue gives 37*17+5 =
     * 634 and _types gives 37*634+5 = 23463, because the same object is counted twice.
     */
    public int hashCode()
    {
        int _hashCode = 17;
        if (_choiceValue != null) {
            _hashCode = 37 * _hashCode + _choiceValue.hashCode();
        }
        if (_import != null) {
            _hashCode = 37 * _hashCode + _import.hashCode();
        }
        if (_types != null) {
            _hashCode = 37 * _hashCode + _types.hashCode();
        }
        if (_message != null) {
            _hashCode = 37 * _hashCode + _message.hashCode();
        }
        if (_portType != null) {
            _hashCode = 37 * _hashCode + _portType.hashCode();
        }
        if (_binding != null) {
            _hashCode = 37 * _hashCode + _binding.hashCode();
        }
        if (_service != null) {
            _hashCode = 37 * _hashCode + _service.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public com.norbevia.cps.services.wsdl.Binding getBinding()
    {
        return this._binding;
    } //-- com.norbevia.cps.services.wsdl.Binding getBinding() 

    /**
     * Returns the value from the most recent setter call, whatever its type, so callers can read
     * the chosen alternative without testing each getter; it is null before any setter runs or
     * after a setter was given null.
     */
    public java.lang.Object getChoiceValue()
    {
        return this._choiceValue;
    } //-- java.lang.Object getChoiceValue() 

    public com.norbevia.cps.services.wsdl.Import getImport()
    {
        return this._import;
    } //-- com.norbevia.cps.services.wsdl.Import getImport() 

    public com.norbevia.cps.services.wsdl.Message getMessage()
    {
        return this._message;
    } //-- com.norbevia.cps.services.wsdl.Message getMessage() 

    public com.norbevia.cps.services.wsdl.PortType getPortType()
    {
        return this._portType;
    } //-- com.norbevia.cps.services.wsdl.PortType getPortType() 

    public com.norbevia.cps.services.wsdl.Service getService()
    {
        return this._service;
    } //-- com.norbevia.cps.services.wsdl.Service getService() 

    public com.norbevia.cps.services.wsdl.Types getTypes()
    {
        return this._types;
    } //-- com.norbevia.cps.services.wsdl.Types getTypes() 

    /**
     * Like every setter here, writes both its own field and _choiceValue; passing null clears
     * _choiceValue even if another alternative is still set.
     */
    public void setBinding(com.norbevia.cps.services.wsdl.Binding binding)
    {
        this._binding = binding;
        this._choiceValue = binding;
    } //-- void setBinding(com.norbevia.cps.services.wsdl.Binding) 

    public void setImport(com.norbevia.cps.services.wsdl.Import _import)
    {
        this._import = _import;
        this._choiceValue = _import;
    } //-- void setImport(com.norbevia.cps.services.wsdl.Import) 

    public void setMessage(com.norbevia.cps.services.wsdl.Message message)
    {
        this._message = message;
        this._choiceValue = message;
    } //-- void setMessage(com.norbevia.cps.services.wsdl.Message) 

    public void setPortType(com.norbevia.cps.services.wsdl.PortType portType)
    {
        this._portType = portType;
        this._choiceValue = portType;
    } //-- void setPortType(com.norbevia.cps.services.wsdl.PortType) 

    public void setService(com.norbevia.cps.services.wsdl.Service service)
    {
        this._service = service;
        this._choiceValue = service;
    } //-- void setService(com.norbevia.cps.services.wsdl.Service) 

    public void setTypes(com.norbevia.cps.services.wsdl.Types types)
    {
        this._types = types;
        this._choiceValue = types;
    } //-- void setTypes(com.norbevia.cps.services.wsdl.Types) 

}
