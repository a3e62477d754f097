/*
 * Tells the Castor XML framework how to read and write a RequestResponseOrOneWayOperation in the
 * WSDL namespace. The constructor registers two element field descriptors in order. Each
 * descriptor is paired with an anonymous handler that gets, sets or creates the field value on the
 * target bean. The first maps a required input child. The second is a container for a nested
 * sequence, and that sequence's own descriptor supplies the remaining children, which sit directly
 * inside the operation element. The getters report the fixed namespace, XML name and bean class
 * that Castor uses to match elements to this descriptor.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for RequestResponseOrOneWayOperation (WSDL 1.1 request-response-or-one-way-operation).
 */
public class RequestResponseOrOneWayOperationDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Nothing here assigns this, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Nothing here assigns this, so getIdentity returns null and the operation has no identity
     * field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public RequestResponseOrOneWayOperationDescriptor() 
     {
        super();
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "request-response-or-one-way-operation";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for every field below. Each block must finish with desc
        // before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _input
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Param.class, "_input", "input", org.exolab.castor.xml.NodeType.Element);
        // Castor calls getValue when marshalling and setValue when unmarshalling. Both cast the
        // untyped object to the operation bean, so passing any other bean fails at the cast.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RequestResponseOrOneWayOperation target = (RequestResponseOrOneWayOperation) object;
                return target.getInput();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RequestResponseOrOneWayOperation target = (RequestResponseOrOneWayOperation) object;
                    target.setInput( (com.norbevia.cps.services.wsdl.Param) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a Param, is rethrown as an
                    // IllegalStateException that keeps only the original exception's toString
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Unmarshalling calls this to create the empty Param that the input element's content
            // then fills. The parent argument is not used.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.Param();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        // Marking the field required and setting minOccurs to 1 below means an operation element
        // without an input child fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _input
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        // desc still refers to the input descriptor that was already added, so attaching the
        // validator after addFieldDescriptor still takes effect. It has to happen before desc is
        // reassigned.
        desc.setValidator(fieldValidator);
        //-- _requestResponseOrOneWayOperationSequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperationSequence.class, "_requestResponseOrOneWayOperationSequence", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RequestResponseOrOneWayOperation target = (RequestResponseOrOneWayOperation) object;
                return target.getRequestResponseOrOneWayOperationSequence();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RequestResponseOrOneWayOperation target = (RequestResponseOrOneWayOperation) object;
                    target.setRequestResponseOrOneWayOperationSequence( (com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperationSequence) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperationSequence();
            }
        };
        desc.setHandler(handler);
        // As a container, this field has no element of its own, so the placeholder XML name above
        // is not used for matching. The nested sequence's children are read and written inline,
        // right after input.
        desc.setContainer(true);
        // This nested descriptor supplies the output and fault field descriptors that Castor
        // matches inside the operation element.
        desc.setClassDescriptor(new com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperationSequenceDescriptor());
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _requestResponseOrOneWayOperationSequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperationDescriptor()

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
        return com.norbevia.cps.services.wsdl.RequestResponseOrOneWayOperation.class;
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
     * The descriptor acts as its own type validator and checks each field against the
     * FieldValidator attached to it in the constructor.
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
