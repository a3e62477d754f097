/*
 * Holds the name, element and type attributes of a WSDL tPart element as a mutable bean that
 * Castor fills and reads through the handlers in PartDescriptor. The element and type values are
 * kept as the raw QName text from the document. Equality and hashing defer to the superclass first
 * and then cover the same three strings in the same order, so equal objects always hash alike.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;

/**
 * Castor bean for the WSDL 1.1 type tPart.
 */
public class Part extends com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    private java.lang.String _element;

    private java.lang.String _type;

    public Part() 
     {
        super();
    } //-- com.norbevia.cps.services.wsdl.Part()

    /**
     * Rejects the object when super.equals fails. It then compares _name, _element and _type in
     * turn, and each pair must be both null or equal by String.equals. A non-Part that passes
     * super.equals still returns false.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Part) {
        
            Part temp = (Part)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._element != null) {
                if (temp._element == null) return false;
                else if (!(this._element.equals(temp._element))) 
                    return false;
            }
            else if (temp._element != null)
                return false;
            if (this._type != null) {
                if (temp._type == null) return false;
                else if (!(this._type.equals(temp._type))) 
                    return false;
            }
            else if (temp._type != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Folds each non-null field into the superclass hash as 37*h + fieldHash, in the order name,
     * element, type. For example, with h=1, name "a" (97), element null and type "b" (98), the
     * steps are 37*1+97=134 and then 37*134+98=5056.
     */
    public int hashCode()
    {
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_element != null) {
            _hashCode = 37 * _hashCode + _element.hashCode();
        }
        if (_type != null) {
            _hashCode = 37 * _hashCode + _type.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getElement()
    {
        return this._element;
    } //-- java.lang.String getElement() 

    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    public java.lang.String getType()
    {
        return this._type;
    } //-- java.lang.String getType() 

    public void setElement(java.lang.String element)
    {
        this._element = element;
    } //-- void setElement(java.lang.String) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    public void setType(java.lang.String type)
    {
        this._type = type;
    } //-- void setType(java.lang.String) 

}
