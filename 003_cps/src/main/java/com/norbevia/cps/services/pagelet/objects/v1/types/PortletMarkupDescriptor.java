/*
 * Tells the Castor XML framework how to convert a PortletMarkup object to and from a
 * PortletMarkupType element in the asm objects namespace. Its constructor registers six child
 * elements in sequence order. Each one has a handler that reads or writes one PortletMarkup
 * property, plus a validator for that element's content. Four of them (three strings and a date)
 * are immutable values set whole from element text. markupContext and faultContext are nested
 * objects: their handlers create empty instances through newInstance for the unmarshaller to fill.
 * Validation reaches the field validators through getValidator, which returns the descriptor
 * itself.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PortletMarkup to the XML type PortletMarkupType.
 */
public class PortletMarkupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Same namespace URI that every child field passes to setNameSpaceURI below; the type and its
     * elements must agree on it.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PortletMarkupType";
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletMarkupDescriptor() {
        super();
        // Fixes the element order to the order of the addFieldDescriptor calls: id, checksum,
        // timestamp, namespacePrefix, markupContext, faultContext.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // The id String is immutable and set whole from the element text, which is why its
        // newInstance returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is not wrapped here, so a non-PortletMarkup object surfaces as a plain
                // ClassCastException.
                PortletMarkup target = (PortletMarkup) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A ClassCastException from a non-String value, or anything setId throws, reaches
                // the caller as an IllegalStateException. That exception carries only the original
                // exception's toString text.
                try {
                    PortletMarkup target = (PortletMarkup) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Unlike the id of PortletInstanceType, this id has no setRequired call, no minOccurs
            // and no length bounds. The StringValidator only fixes whitespace handling, so an
            // empty id passes.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _checksum
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_checksum", "checksum", org.exolab.castor.xml.NodeType.Element);
        // checksum is carried as an opaque string. Nothing in this descriptor computes it or
        // compares it with the markup, and its validator below only preserves whitespace.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletMarkup target = (PortletMarkup) object;
                return target.getChecksum();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletMarkup target = (PortletMarkup) object;
                    // Stores the checksum text exactly as read; with preserve whitespace,
                    // surrounding spaces are kept as part of the value.
                    target.setChecksum( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _checksum
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _timestamp
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.util.Date.class, "_timestamp", "timestamp", org.exolab.castor.xml.NodeType.Element);
        // The Date value is treated as immutable, so it is stored as a whole value rather than
        // built up field by field.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletMarkup target = (PortletMarkup) object;
                return target.getTimestamp();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletMarkup target = (PortletMarkup) object;
                    // The cast to java.util.Date works because the DateFieldHandler wrapper
                    // registered below converts the text before this method runs.
                    target.setTimestamp( (java.util.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a Date for the current time whenever Castor asks this handler for a new
                // instance of the field type.
                return new java.util.Date();
            }
        } );
        // DateFieldHandler wraps the raw handler and converts between date-time element text and
        // java.util.Date. Registering the raw handler instead would hand setValue text, and the
        // Date cast there would fail.
        desc.setHandler(new org.exolab.castor.xml.handlers.DateFieldHandler(handler));
        // the package resolver has no java.util.Date descriptor: the field carries its own
        desc.setClassDescriptor(new org.exolab.castor.xml.util.XMLClassDescriptorImpl(java.util.Date.class));
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _timestamp
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Checks the value against the dateTime rules. No minimum or maximum bound is set on
            // the validator, so no range of instants is enforced.
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _namespacePrefix
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namespacePrefix", "namespacePrefix", org.exolab.castor.xml.NodeType.Element);
        // namespacePrefix is ordinary element content of PortletMarkup. It is unrelated to this
        // descriptor's own nsPrefix field, which stays null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletMarkup target = (PortletMarkup) object;
                return target.getNamespacePrefix();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletMarkup target = (PortletMarkup) object;
                    // Stored as read; with whitespace preserved, a prefix written with trailing
                    // spaces keeps them.
                    target.setNamespacePrefix( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _namespacePrefix
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.MarkupContext.class, "_markupContext", "markupContext", org.exolab.castor.xml.NodeType.Element);
        // markupContext holds a nested MarkupContext object, so it is not marked immutable.
        // newInstance below creates an empty one for the unmarshaller to populate from the nested
        // elements.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletMarkup target = (PortletMarkup) object;
                return target.getMarkupContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletMarkup target = (PortletMarkup) object;
                    target.setMarkupContext( (com.norbevia.cps.services.wsrp.v1.types.MarkupContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh, empty MarkupContext is created for each markupContext element read, so
                // the objects of two PortletMarkup instances are never shared through this
                // handler.
                return new com.norbevia.cps.services.wsrp.v1.types.MarkupContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _faultContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.soap.envelope.SOAPFault.class, "_faultContext", "faultContext", org.exolab.castor.xml.NodeType.Element);
        // faultContext holds a SOAPFault from the soap envelope types. It is described the same
        // way as markupContext: a mutable nested object created by newInstance and set through
        // setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletMarkup target = (PortletMarkup) object;
                return target.getFaultContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletMarkup target = (PortletMarkup) object;
                    target.setFaultContext( (com.norbevia.cps.services.soap.envelope.SOAPFault) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty SOAPFault that the unmarshaller fills from the faultContext
                // element's children.
                return new com.norbevia.cps.services.soap.envelope.SOAPFault();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _faultContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator has no bounds and no type validator, so at this level a PortletMarkupType
        // with neither markupContext nor faultContext, or with both, passes.
        desc.setValidator(fieldValidator);
    } //-- PortletMarkupDescriptor()

    /**
     * No access mode is specified for this descriptor.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * PortletMarkupType has no base type descriptor.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Every handler above casts its target to PortletMarkup, so this must name the same class.
        return PortletMarkup.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor itself validates the fields set above.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
