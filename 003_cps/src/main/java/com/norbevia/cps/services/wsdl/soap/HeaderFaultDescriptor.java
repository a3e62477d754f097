/*
 * HeaderFaultDescriptor maps a HeaderFault object to and from a tHeaderFault element in the WSDL
 * SOAP binding namespace for Castor. It declares the same five attributes as the header mapping
 * (message, part, use, encodingStyle, namespace) but no child elements and no parent descriptor.
 * The constructor builds each attribute's descriptor with a handler that calls the matching
 * HeaderFault getter, setter or adder and a validator that sets how often it may occur.
 * HeaderDescriptor's headerfault element creates HeaderFault instances that Castor then fills by
 * way of this descriptor.
 */
package com.norbevia.cps.services.wsdl.soap;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for HeaderFault (WSDL SOAP binding tHeaderFault).
 */
public class HeaderFaultDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public HeaderFaultDescriptor() 
     {
        super();
        // The namespace URI and the xmlName below identify the element Castor matches against this
        // descriptor.
        nsURI = "http://schemas.xmlsoap.org/wsdl/soap/";
        xmlName = "tHeaderFault";
        // The same three locals are reassigned for each attribute, so the order is: descriptor,
        // handler, flags, add, then validator.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _message
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_message", "message", org.exolab.castor.xml.NodeType.Attribute);
        // message is a QName in the schema but is held as a String on HeaderFault.
        desc.setSchemaType("QName");
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The target is cast to HeaderFault, so passing any other object raises
                // ClassCastException.
                HeaderFault target = (HeaderFault) object;
                return target.getMessage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HeaderFault target = (HeaderFault) object;
                    target.setMessage( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Errors thrown by the setter, such as a wrong value type, come back as
                    // IllegalStateException built from the exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        desc.setHandler(handler);
        // message is required and occurs at least once, so a HeaderFault without it fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _message
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _part
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_part", "part", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HeaderFault target = (HeaderFault) object;
                return target.getPart();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HeaderFault target = (HeaderFault) object;
                    target.setPart( (java.lang.String) value);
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
        // part is required just like message.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _part
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // The NMTOKEN check rejects values with spaces or other characters that are not valid
            // in a name token.
            NameValidator typeValidator = new NameValidator(NameValidator.NMTOKEN);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _use
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.soap.UseChoice.class, "_use", "use", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HeaderFault target = (HeaderFault) object;
                return target.getUse();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HeaderFault target = (HeaderFault) object;
                    target.setUse( (com.norbevia.cps.services.wsdl.soap.UseChoice) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No empty instance is offered; a UseChoice is always obtained from its text.
                return null;
            }
        };
        // EnumFieldHandler converts between attribute text and UseChoice constants, and unknown
        // text fails in UseChoice.valueOf with IllegalArgumentException.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.wsdl.soap.UseChoice.class, handler);
        // Marked immutable because the value is a shared constant that is swapped out as a whole,
        // never edited.
        desc.setImmutable(true);
        desc.setHandler(handler);
        // use is required here, so it must appear on every headerfault element.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _use
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _encodingStyleList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_encodingStyleList", "encodingStyle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HeaderFault target = (HeaderFault) object;
                return target.getEncodingStyle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HeaderFault target = (HeaderFault) object;
                    // Each encodingStyle value is appended via addEncodingStyle instead of
                    // overwriting the list.
                    target.addEncodingStyle( (java.lang.String) value);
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
        // Multivalued and minOccurs 0: zero, one or many values are allowed.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _encodingStyleList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _namespace
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namespace", "namespace", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                HeaderFault target = (HeaderFault) object;
                return target.getNamespace();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    HeaderFault target = (HeaderFault) object;
                    target.setNamespace( (java.lang.String) value);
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
        // namespace gets neither a required flag nor a minOccurs, so it is optional.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _namespace
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
    } //-- com.norbevia.cps.services.wsdl.soap.HeaderFaultDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is given.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, unlike HeaderDescriptor, because this descriptor has no parent descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the field as it is, with no fallback to a parent.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.soap.HeaderFault.class;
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
        // Acting as its own TypeValidator lets Castor run the attribute validators above on a
        // HeaderFault.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
