/*
 * Tells Castor how to read and write a SolicitResponseOrNotificationOperation in the WSDL
 * namespace. The element order is the reverse of the request-response case: a required output
 * element comes first, then a nested sequence holding input and faults. The constructor adds the
 * two field descriptors in that order. Each has an anonymous handler that casts the untyped object
 * to the operation bean to get, set or create the value. The nested sequence is marked as a
 * container with its own descriptor, so its children are read and written inline inside the
 * operation element. The getters return the fixed namespace, XML name and bean class used for
 * matching.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for SolicitResponseOrNotificationOperation (WSDL 1.1 solicit-response-or-notification-operation).
 */
public class SolicitResponseOrNotificationOperationDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Nothing here assigns this, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never set, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SolicitResponseOrNotificationOperationDescriptor() 
     {
        super();
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "solicit-response-or-notification-operation";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for both fields. Everything for one field,
        // including its validator, must be applied before desc moves on to the next.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _output
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Param.class, "_output", "output", org.exolab.castor.xml.NodeType.Element);
        // Moves the output Param to and from the bean. A value of another type fails the cast
        // inside setValue and is rethrown as IllegalStateException with only the original text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SolicitResponseOrNotificationOperation target = (SolicitResponseOrNotificationOperation) object;
                return target.getOutput();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SolicitResponseOrNotificationOperation target = (SolicitResponseOrNotificationOperation) object;
                    target.setOutput( (com.norbevia.cps.services.wsdl.Param) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies the empty Param that the output element's content is unmarshalled into. The
            // parent argument is ignored.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.Param();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        // Required here, and given minOccurs 1 below, so an operation of this kind without an
        // output element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _output
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        // desc is still the output descriptor already passed to addFieldDescriptor, so the
        // validator attaches to that registered descriptor.
        desc.setValidator(fieldValidator);
        //-- _solicitResponseOrNotificationOperationSequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperationSequence.class, "_solicitResponseOrNotificationOperationSequence", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SolicitResponseOrNotificationOperation target = (SolicitResponseOrNotificationOperation) object;
                return target.getSolicitResponseOrNotificationOperationSequence();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SolicitResponseOrNotificationOperation target = (SolicitResponseOrNotificationOperation) object;
                    target.setSolicitResponseOrNotificationOperationSequence( (com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperationSequence) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperationSequence();
            }
        };
        desc.setHandler(handler);
        // As a container, the sequence's input and fault children are read and written directly
        // after output inside the operation element, with no wrapper element.
        desc.setContainer(true);
        // This nested descriptor provides the input and fault field descriptors that Castor
        // consults for those inline children.
        desc.setClassDescriptor(new com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperationSequenceDescriptor());
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _solicitResponseOrNotificationOperationSequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The empty validator carries only the default occurrence settings, since the scope block
        // adds no type check.
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperationDescriptor()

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
        return com.norbevia.cps.services.wsdl.SolicitResponseOrNotificationOperation.class;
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
        // Returning this makes the descriptor validate instances by checking each field against
        // its attached FieldValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
