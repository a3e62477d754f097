/*
 * Holds the transport and style attributes of a SOAP binding extensibility element as a bean that
 * Castor fills through the setters. Value equality and hashing build on the superclass's results.
 * Both fields start null and change only through their setters.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.io.Serializable;

/**
 * Castor bean for the WSDL SOAP binding type tBinding.
 */
public class Binding extends com.norbevia.cps.services.wsdl.ExtensibilityElement 
implements java.io.Serializable
{

    private java.lang.String _transport;

    private com.norbevia.cps.services.wsdl.soap.TStyleChoice _style;

    public Binding() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.soap.Binding()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // Superclass state must match before the fields are compared. The null-aware checks then
        // treat two null fields as equal, and a null field against a non-null one as different.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Binding) {
        
            Binding temp = (Binding)obj;
            if (this._transport != null) {
                if (temp._transport == null) return false;
                else if (!(this._transport.equals(temp._transport))) 
                    return false;
            }
            else if (temp._transport != null)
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

    public int hashCode()
    {
        // Starts from the superclass hash and folds in each non-null field with multiplier 37,
        // matching the fields equals compares. Example: super hash 2, null transport and a style
        // hashing to 5 give 37*2+5 = 79.
        int _hashCode = super.hashCode();
        if (_transport != null) {
            _hashCode = 37 * _hashCode + _transport.hashCode();
        }
        if (_style != null) {
            _hashCode = 37 * _hashCode + _style.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public com.norbevia.cps.services.wsdl.soap.TStyleChoice getStyle()
    {
        return this._style;
    } //-- com.norbevia.cps.services.wsdl.soap.TStyleChoice getStyle() 

    public java.lang.String getTransport()
    {
        return this._transport;
    } //-- java.lang.String getTransport() 

    public void setStyle(com.norbevia.cps.services.wsdl.soap.TStyleChoice style)
    {
        this._style = style;
    } //-- void setStyle(com.norbevia.cps.services.wsdl.soap.TStyleChoice) 

    public void setTransport(java.lang.String transport)
    {
        this._transport = transport;
    } //-- void setTransport(java.lang.String) 

}
