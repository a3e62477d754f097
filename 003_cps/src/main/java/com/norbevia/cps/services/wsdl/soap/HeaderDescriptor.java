/*
 * HeaderDescriptor tells Castor how a Header object maps to and from a tHeader element in the WSDL
 * SOAP binding namespace. The constructor builds one field descriptor per XML item: five
 * attributes (message, part, use, encodingStyle, namespace) and one repeatable headerfault child
 * element. Each descriptor gets a handler that reads through a Header getter and writes through a
 * setter or adder, plus a FieldValidator that fixes how often the item may occur. The getters at
 * the end give Castor the element name, namespace, Java class and validator. Inherited
 * extensibility content comes from a parent ExtensibilityElementDescriptor that is linked rather
 * than flattened in.
 */
package com.norbevia.cps.services.wsdl.soap;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for Header (WSDL SOAP binding tHeader).
 */
public class HeaderDescriptor extends com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor {

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public HeaderDescriptor() 
     {
        super();
        // Links the parent descriptor so its fields stay with the parent instead of being copied
        // into this descriptor's field list.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor());
        // Castor uses this URI and the xmlName below to match the element; getNameSpaceURI and
        // getXMLName return them.
        nsURI = "http://schemas.xmlsoap.org/wsdl/soap/";
        xmlName = "tHeader";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for every field below, so each block must assign all three
        // before calling addFieldDescriptor and setValidator.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _message
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_message", "message", org.exolab.castor.xml.NodeType.Attribute);
        // The attribute is declared with schema type QName, but the Java side keeps it as a plain
        // String.
        desc.setSchemaType("QName");
        // getValue and setValue cast the target to Header, so this descriptor works only for
        // Header instances.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Header target = (Header) object;
                return target.getMessage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Header target = (Header) object;
                    target.setMessage( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure while setting, including a ClassCastException from a value of
                    // the wrong type, surfaces as IllegalStateException that carries only the
                    // original exception's string form.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        desc.setHandler(handler);
        // Required, single-valued and minOccurs 1 together make message mandatory: an unmarshalled
        // Header without it fails validation.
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
                Header target = (Header) object;
                return target.getPart();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Header target = (Header) object;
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _part
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // part is checked as an NMTOKEN, so a value that contains whitespace, such as "my
            // part", is rejected during validation.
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
                Header target = (Header) object;
                return target.getUse();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Header target = (Header) object;
                    target.setUse( (com.norbevia.cps.services.wsdl.soap.UseChoice) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // newInstance returns null because a UseChoice is never built empty; the value
                // comes from its text.
                return null;
            }
        };
        // The plain handler is wrapped in an EnumFieldHandler, which turns attribute text into a
        // UseChoice and back; text other than "literal" or "encoded" reaches UseChoice.valueOf,
        // which throws IllegalArgumentException.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.wsdl.soap.UseChoice.class, handler);
        // Immutable because UseChoice instances are shared constants and are replaced as a whole,
        // never changed in place.
        desc.setImmutable(true);
        desc.setHandler(handler);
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
                Header target = (Header) object;
                return target.getEncodingStyle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Header target = (Header) object;
                    // Setting goes through addEncodingStyle, so each value that is unmarshalled is
                    // appended to the list rather than replacing earlier ones.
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
        // Multivalued with minOccurs 0 lets the attribute be absent or carry several values.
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
                Header target = (Header) object;
                return target.getNamespace();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Header target = (Header) object;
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
        // namespace is neither marked required nor given a minOccurs, so it may be left out.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _namespace
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
        //-- _headerfaultList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.soap.HeaderFault.class, "_headerfaultList", "headerfault", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Header target = (Header) object;
                return target.getHeaderfault();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Header target = (Header) object;
                    // Each headerfault child is appended to the Header in document order.
                    target.addHeaderfault( (com.norbevia.cps.services.wsdl.soap.HeaderFault) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor calls this to get an empty HeaderFault before it fills it from a
                // headerfault child, using HeaderFaultDescriptor for its attributes.
                return new com.norbevia.cps.services.wsdl.soap.HeaderFault();
            }
        };
        desc.setHandler(handler);
        // The child element has to be in the same SOAP binding namespace as the header itself to
        // be recognised.
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/soap/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _headerfaultList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsdl.soap.HeaderDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is given for this descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns the parent descriptor linked in the constructor.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is not assigned in this class, so this falls back to the parent's identity
        // whenever the field is null.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.soap.Header.class;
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
        // The descriptor serves as its own type validator, so Castor validates a Header against
        // the field validators set in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
