/*
 * Tells Castor how a Port maps to the WSDL tPort type in the WSDL 1.1 namespace. The constructor
 * registers attribute descriptors for name and binding, and both are marked required. Each
 * descriptor pairs the attribute name with an anonymous handler that goes through the bean's
 * getters and setters, and with a validator. The getters below report the namespace, XML name and
 * Java class that Castor matches when it looks up this descriptor. Only attributes are described;
 * no element descriptors are added.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for Port (WSDL 1.1 tPort).
 */
public class PortDescriptor extends com.norbevia.cps.services.wsdl.ExtensibleDocumentedDescriptor {

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortDescriptor() 
     {
        super();
        // Installs a fresh ExtensibleDocumentedDescriptor as the parent, which getExtends later
        // returns through super. This differs from the parent used by Param and Part.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.ExtensibleDocumentedDescriptor());
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "tPort";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Casts the target to Port. In setValue any failure, such as a non-String value, is
        // rethrown as an IllegalStateException with the original's toString text as its message.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Port target = (Port) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Port target = (Port) object;
                    target.setName( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns an empty String as the new-instance value for this field.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        desc.setHandler(handler);
        // Makes name mandatory. Together with minOccurs 1 below, a tPort without a name fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // Checks name as an NCName, so a value containing a colon or starting with a digit is
            // rejected.
            NameValidator typeValidator = new NameValidator(NameValidator.NCNAME);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _binding
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_binding", "binding", org.exolab.castor.xml.NodeType.Attribute);
        // Declares binding's schema type as QName, so its text is handled as a qualified name
        // rather than a plain string.
        desc.setSchemaType("QName");
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Port target = (Port) object;
                return target.getBinding();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Port target = (Port) object;
                    target.setBinding( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        desc.setHandler(handler);
        // Binding is also mandatory, so both attributes of tPort must be present.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _binding
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        // The binding validator sets only the minimum count of 1 and adds no type check on the
        // QName text.
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
    } //-- com.norbevia.cps.services.wsdl.PortDescriptor()

    /**
     * Returns null, so this descriptor declares no access mode for Port.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Uses the local identity descriptor when one is set, otherwise the superclass descriptor's
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.Port.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Returns the descriptor itself as the type validator, as the TypeValidator return type
     * requires.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
