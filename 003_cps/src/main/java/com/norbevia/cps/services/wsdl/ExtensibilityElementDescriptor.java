/*
 * Maps ExtensibilityElement to the tExtensibilityElement type in the WSDL 1.1 namespace, with one
 * optional boolean attribute, required, and no child elements. Its handler turns the bean's
 * primitive value and its has-flag into a nullable Boolean and back. An unset value reads as null,
 * and a null write calls deleteRequired instead of setRequired. A BooleanValidator checks the
 * attribute. Unlike DocumentedDescriptor, this class sets no compositor and records no parent
 * descriptor.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for ExtensibilityElement (WSDL 1.1 tExtensibilityElement).
 */
public class ExtensibilityElementDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Left null, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ExtensibilityElementDescriptor() 
     {
        super();
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "tExtensibilityElement";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _required
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_required", "required", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ExtensibilityElement target = (ExtensibilityElement) object;
                // Reports an unset attribute as null rather than false, so hasRequired decides
                // whether a value exists at all.
                if(!target.hasRequired())
                    return null;
                // Uses the shared Boolean constants instead of boxing a new object.
                return (target.getRequired() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ExtensibilityElement target = (ExtensibilityElement) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null cannot be stored in the primitive field, so only the has-flag is
                        // cleared; _required keeps its previous value.
                        target.deleteRequired();
                        return;
                    }
                    // A value that is not a Boolean throws ClassCastException here, which the
                    // catch below rethrows as IllegalStateException with the original text.
                    target.setRequired( ((java.lang.Boolean)value).booleanValue());
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // There is no object to build for a primitive attribute.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setMultivalued(false);
        // Neither desc.setRequired nor a minimum occurrence is set, unlike the attributes in
        // FaultDescriptor.
        addFieldDescriptor(desc);
        
        //-- validation code for: _required
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Attaches the type check for the attribute's boolean value.
            BooleanValidator typeValidator = new BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
    } //-- com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.ExtensibilityElement.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own TypeValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
