/*
 * Tells Castor's XML framework how a Documented object maps to the tDocumented type in the WSDL
 * 1.1 namespace. The constructor registers a single child element, documentation, whose anonymous
 * handler reads and writes the value through the bean's getDocumentation and setDocumentation. The
 * overridden getters report fixed class metadata. Descriptors that extend this class, directly or
 * through ExtensibleAttributesDocumentedDescriptor, run this constructor through super(), so the
 * same documentation element is registered on them before they add fields of their own.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for Documented (WSDL 1.1 tDocumented).
 */
public class DocumentedDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Nothing in this class assigns it, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Stays null, so getIdentity reports no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public DocumentedDescriptor() 
     {
        super();
        // Set after super(), so the getters below report the WSDL 1.1 namespace and the
        // tDocumented type name.
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "tDocumented";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // Scratch variables; each field block below overwrites them before registering a
        // descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _documentation
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Documentation.class, "_documentation", "documentation", org.exolab.castor.xml.NodeType.Element);
        // getValue returns whatever the bean holds, null included. setValue casts the value to
        // Documentation and turns any failure, such as a ClassCastException, into an
        // IllegalStateException that carries only the original exception's text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Documented target = (Documented) object;
                return target.getDocumentation();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Documented target = (Documented) object;
                    target.setDocumentation( (com.norbevia.cps.services.wsdl.Documentation) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty Documentation for the unmarshaller to fill in before it is passed
            // to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.Documentation();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        // At most one Documentation per object, matching the bean's single reference.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _documentation
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // This validator has no type check and no occurrence counts set here.
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsdl.DocumentedDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Null: this descriptor reports no parent descriptor.
     */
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
        return com.norbevia.cps.services.wsdl.Documented.class;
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
        // The descriptor serves as its own TypeValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
