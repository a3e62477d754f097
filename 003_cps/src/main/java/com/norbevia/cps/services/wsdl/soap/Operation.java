/*
 * Holds the two attributes of a WSDL SOAP operation element, a soapAction string and a style
 * choice, on top of the state it inherits from ExtensibilityElement. The OperationDescriptor below
 * maps them to the soapAction and style attributes in the WSDL SOAP namespace. equals and hashCode
 * first defer to the superclass and then fold in both fields, so inherited state and both
 * attributes all take part in equality.
 */
package com.norbevia.cps.services.wsdl.soap;

public class Operation
extends com.norbevia.cps.services.wsdl.ExtensibilityElement
implements java.io.Serializable {
    private java.lang.String _soapAction;
    
    private com.norbevia.cps.services.wsdl.soap.TStyleChoice _style;
    
    public Operation() {
        super();
    } //-- com.norbevia.cps.services.wsdl.soap.Operation()
    
    
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj ) return true;
        
        // The superclass comparison runs first, so two operations with equal attributes but
        // different inherited state are never equal.
        if ( super.equals(obj) == false ) return false;
        
        // Only another Operation, or a subclass of it, can be equal; any other type falls through
        // to false.
        if (obj instanceof Operation) {
            
            Operation temp = (Operation)obj;
            // Null-safe comparison: two nulls match, while null against a value does not; the
            // style check below follows the same rule.
            if (this._soapAction != null) {
                if (temp._soapAction == null) return false;
                else if (!(this._soapAction.equals(temp._soapAction))) 
                    return false;
            }
            else if (temp._soapAction != null)
                return false;
            if (this._style != null) {
                if (temp._style == null) return false;
                else if (!(this._style.equals(temp._style))) 
                    return false;
            }
            else if (temp._style != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 
    
    
    public java.lang.String getSoapAction(
    ) {
        
        
        return this._soapAction;
    } //-- java.lang.String getSoapAction() 
    
    
    public com.norbevia.cps.services.wsdl.soap.TStyleChoice getStyle(
    ) {
        
        
        return this._style;
    } //-- com.norbevia.cps.services.wsdl.soap.TStyleChoice getStyle() 
    
    
    public int hashCode(
    ) {
        // Null fields are skipped rather than hashed as zero. Example: with a superclass hash h, a
        // soapAction hash a and a null style, the result is 37*h + a.
        int _hashCode = super.hashCode();
        
        if (_soapAction != null) {
            _hashCode = 37 * _hashCode + _soapAction.hashCode();
        }
        if (_style != null) {
            _hashCode = 37 * _hashCode + _style.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 
    
    
    public void setSoapAction(
            final java.lang.String soapAction) {
        
        this._soapAction = soapAction;
    } //-- void setSoapAction(java.lang.String) 
    
    
    public void setStyle(
            final com.norbevia.cps.services.wsdl.soap.TStyleChoice style) {
        
        this._style = style;
    } //-- void setStyle(com.norbevia.cps.services.wsdl.soap.TStyleChoice) 
    
    
}
