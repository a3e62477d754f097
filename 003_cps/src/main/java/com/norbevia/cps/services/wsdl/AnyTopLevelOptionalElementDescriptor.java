/*
 * Tells Castor how to map AnyTopLevelOptionalElement to and from XML: the name
 * anyTopLevelOptionalElement in the WSDL namespace, with a choice group of six child elements
 * (import, types, message, portType, binding and service). The constructor builds one field
 * descriptor per child, each with an anonymous handler that reads through the bean's getter,
 * writes through its setter and creates a fresh child object for the unmarshaller. Because every
 * bean setter also updates the choice value, storing any child records which alternative was seen.
 * The remaining methods report fixed metadata and hand back this descriptor as the type validator.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for AnyTopLevelOptionalElement (WSDL 1.1 anyTopLevelOptionalElement).
 */
public class AnyTopLevelOptionalElementDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public AnyTopLevelOptionalElementDescriptor() 
     {
        super();
        // Fixed at construction; getNameSpaceURI and getXMLName only read these back.
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "anyTopLevelOptionalElement";
        
        //-- set grouping compositor
        setCompositorAsChoice();
        // The choice compositor set just above makes the six child descriptors that follow
        // alternatives of one group; these three locals are reassigned for each child block in
        // turn.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _import
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Import.class, "_import", "import", org.exolab.castor.xml.NodeType.Element);
        // Handler for import: getValue reads getImport, and setValue casts the value to Import and
        // calls setImport, which also records it as the chosen alternative.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                return target.getImport();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                    target.setImport( (com.norbevia.cps.services.wsdl.Import) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not an Import, is
                    // rethrown as IllegalStateException carrying only the original exception's
                    // toString text, not the exception itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller a new empty Import to fill when an import element is
                // read; parent is ignored.
                return new com.norbevia.cps.services.wsdl.Import();
            }
        };
        desc.setHandler(handler);
        // Only an import element in the WSDL namespace matches this descriptor; the same namespace
        // is set on every child below.
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        // Each of the six children is marked required here and given minOccurs 1 below, while the
        // choice compositor groups them as alternatives.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _import
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _types
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Types.class, "_types", "types", org.exolab.castor.xml.NodeType.Element);
        // The types, message, portType, binding and service blocks repeat the import pattern
        // exactly, changing only the class, the Java field name, the XML name and the getter and
        // setter called.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                return target.getTypes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                    // setTypes also overwrites the choice value, so if types was the last child
                    // stored, getChoiceValue returns this Types object.
                    target.setTypes( (com.norbevia.cps.services.wsdl.Types) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.Types();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _types
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _message
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Message.class, "_message", "message", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                return target.getMessage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                    target.setMessage( (com.norbevia.cps.services.wsdl.Message) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.Message();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _message
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _portType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.PortType.class, "_portType", "portType", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                return target.getPortType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                    target.setPortType( (com.norbevia.cps.services.wsdl.PortType) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.PortType();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _binding
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Binding.class, "_binding", "binding", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                return target.getBinding();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                    // The cast fails for a value that is not a Binding, and that failure surfaces
                    // as the IllegalStateException below.
                    target.setBinding( (com.norbevia.cps.services.wsdl.Binding) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.Binding();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _binding
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _service
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Service.class, "_service", "service", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                return target.getService();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AnyTopLevelOptionalElement target = (AnyTopLevelOptionalElement) object;
                    target.setService( (com.norbevia.cps.services.wsdl.Service) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Like every newInstance here, returns a new empty bean, so no child object is
                // shared between two parsed elements.
                return new com.norbevia.cps.services.wsdl.Service();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _service
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElementDescriptor()

    /**
     * Null: this descriptor declares no access mode of its own.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * No base descriptor: the bean declares no superclass, so there are no inherited XML fields to
     * merge.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Returns identity, which is never set here, so the type has no identity field.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Names the bean class that Castor instantiates for this element and passes to the handlers
     * above.
     */
    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.AnyTopLevelOptionalElement.class;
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
     * The descriptor serves as its own TypeValidator, so validation runs the field validators
     * registered in the constructor.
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
