/*
 * Maps an Operation to the WSDL tOperation type for Castor. The type has a required NCName name
 * attribute, a parameterOrder attribute holding a list of tokens, and a choice between two
 * alternative groups of child elements, in addition to the parent descriptor's content. Each field
 * descriptor pairs an anonymous handler that reads or writes the Operation with a validator. The
 * two alternatives are container fields whose own class descriptors supply the actual child
 * elements. The remaining getters report the fixed XML name, namespace and Java class, and return
 * the descriptor itself as validator.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for Operation (WSDL 1.1 tOperation).
 */
public class OperationDescriptor extends com.norbevia.cps.services.wsdl.ExtensibleDocumentedDescriptor {

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public OperationDescriptor() 
     {
        super();
        // Links the descriptor for documented, extensible elements as the parent without merging
        // its fields into this one.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.ExtensibleDocumentedDescriptor());
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "tOperation";
        
        //-- set grouping compositor
        setCompositorAsChoice();
        // These variables are reused for each field in turn, so a field's setup must be complete
        // and added before the next field overwrites them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Handlers cast the target to Operation. Any exception in setValue, such as a
        // ClassCastException, is rethrown as IllegalStateException carrying only the original
        // exception's text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Operation target = (Operation) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Operation target = (Operation) object;
                    target.setName( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // The name must be an NCName, so getQuote passes while tns:getQuote, which contains a
            // colon, fails.
            NameValidator typeValidator = new NameValidator(NameValidator.NCNAME);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _parameterOrder
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_parameterOrder", "parameterOrder", org.exolab.castor.xml.NodeType.Attribute);
        // getValue returns all tokens as a new array, while each setValue call appends a single
        // token through addParameterOrder.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Operation target = (Operation) object;
                return target.getParameterOrder();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Operation target = (Operation) object;
                    target.addParameterOrder( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        // Wraps the per-item handler so the single attribute is handled as a whitespace-separated
        // list and each item is checked as an NMTOKEN. For example, parameterOrder="body header"
        // leads to addParameterOrder("body") and then addParameterOrder("header").
        handler = new org.exolab.castor.xml.handlers.CollectionFieldHandler(handler, new org.exolab.castor.xml.validators.NameValidator(org.exolab.castor.xml.validators.NameValidator.NMTOKEN));
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _parameterOrder
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        //-- initialize element descriptors
        
        //-- _requestResponseOrOneWayOperation
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation.class, "_requestResponseOrOneWayOperation", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Operation target = (Operation) object;
                return target.getRequestResponseOrOneWayOperation();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Operation target = (Operation) object;
                    target.setRequestResponseOrOneWayOperation( (com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates an empty alternative for Castor to fill. Storing it through setValue
                // also makes it the Operation's choice value.
                return new com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation();
            }
        };
        desc.setHandler(handler);
        // As a container, this field has no element of its own. Its child elements are read and
        // written inside the operation element through the class descriptor set on the next line.
        desc.setContainer(true);
        desc.setClassDescriptor(new com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperationDescriptor());
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _requestResponseOrOneWayOperation
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _solicitResponseOrNotificationOperation
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation.class, "_solicitResponseOrNotificationOperation", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the request alternative, bound to the solicit getter and setter, which
        // update the choice slot in the same way.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Operation target = (Operation) object;
                return target.getSolicitResponseOrNotificationOperation();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Operation target = (Operation) object;
                    target.setSolicitResponseOrNotificationOperation( (com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation();
            }
        };
        desc.setHandler(handler);
        // Also a container: its content comes from the solicit alternative's class descriptor, not
        // from an element of its own.
        desc.setContainer(true);
        desc.setClassDescriptor(new com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperationDescriptor());
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _solicitResponseOrNotificationOperation
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsdl.OperationDescriptor()

    /**
     * Returns null, so no access mode is declared for Operation.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Returns the parent descriptor that the constructor registered through
     * setExtendsWithoutFlatten.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * The identity field is not assigned in this class, so this returns the superclass identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.Operation.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * nsPrefix is left null by the constructor, so no particular prefix is reported.
     */
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * The descriptor serves as the TypeValidator for Operation, applying the field validators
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
