/*
 * Lets the Castor XML framework convert a PortletRuntime object to and from a PortletRuntimeType
 * element in the asm objects namespace. The constructor registers six child elements as an ordered
 * sequence: five strings and one nested SessionContext. Each one has a handler that moves one
 * PortletRuntime property between the object and the XML, and a validator for its content. No
 * field here is marked required, and none of the string validators sets length or value limits.
 * Validation runs through getValidator, which returns the descriptor itself.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PortletRuntime to the XML type PortletRuntimeType.
 */
public class PortletRuntimeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Namespace of the PortletRuntimeType element. Each child field sets the same URI, so the two
     * must change together.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PortletRuntimeType";
    /**
     * Never assigned in this class, so getIdentity returns null and the type has no identity
     * field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletRuntimeDescriptor() {
        super();
        // Sequence order follows the addFieldDescriptor calls: id, mode, windowState,
        // navigationalState, title, then sessionContext. Inserting a new field means choosing its
        // position among these blocks.
        setCompositorAsSequence();
        // Shared scratch variables for every field block. Each block must attach its validator to
        // desc before the next block reassigns desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // id is an immutable String set whole from the element text, so newInstance below returns
        // null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A target that is not a PortletRuntime fails this cast with a ClassCastException,
                // which getValue does not wrap.
                PortletRuntime target = (PortletRuntime) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any exception here, such as a ClassCastException for a non-String value, is
                // rethrown as an IllegalStateException that keeps only the original exception's
                // toString text.
                try {
                    PortletRuntime target = (PortletRuntime) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because the String value is built from element text, not created and
                // filled.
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
            // Whitespace is preserved, and no length bound or setRequired call is applied. Here id
            // accepts any text, including empty, unlike the 1 to 256 character id of
            // PortletInstanceType.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _mode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mode", "mode", org.exolab.castor.xml.NodeType.Element);
        // mode is a free string. Nothing in this descriptor restricts it to a fixed set of values,
        // so any text read is passed unchanged to setMode.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletRuntime target = (PortletRuntime) object;
                return target.getMode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletRuntime target = (PortletRuntime) object;
                    // Stores the mode text as read, with surrounding whitespace kept because of
                    // the preserve setting below.
                    target.setMode( (java.lang.String) value);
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

        //-- validation code for: _mode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Only whitespace handling is configured, so an empty mode element passes validation.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _windowState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_windowState", "windowState", org.exolab.castor.xml.NodeType.Element);
        // windowState is handled exactly like mode: an immutable free string with no enumeration
        // or length check.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletRuntime target = (PortletRuntime) object;
                return target.getWindowState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletRuntime target = (PortletRuntime) object;
                    // Any text, including an empty string, reaches setWindowState.
                    target.setWindowState( (java.lang.String) value);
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

        //-- validation code for: _windowState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _navigationalState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_navigationalState", "navigationalState", org.exolab.castor.xml.NodeType.Element);
        // navigationalState is another free-form immutable string. Its content is stored as read
        // and is not interpreted anywhere in this descriptor.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletRuntime target = (PortletRuntime) object;
                return target.getNavigationalState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletRuntime target = (PortletRuntime) object;
                    // Because whitespace is preserved, a navigationalState value with leading or
                    // trailing spaces is stored with them.
                    target.setNavigationalState( (java.lang.String) value);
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

        //-- validation code for: _navigationalState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps the navigationalState text byte for byte apart from XML parsing
            // itself. No length limit applies, so long state strings pass.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _title
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_title", "title", org.exolab.castor.xml.NodeType.Element);
        // title is an immutable string with no length or required rule; an absent or empty title
        // is not rejected by this descriptor.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletRuntime target = (PortletRuntime) object;
                return target.getTitle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletRuntime target = (PortletRuntime) object;
                    // Sets the title exactly as read from the element.
                    target.setTitle( (java.lang.String) value);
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

        //-- validation code for: _title
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _sessionContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.SessionContext.class, "_sessionContext", "sessionContext", org.exolab.castor.xml.NodeType.Element);
        // sessionContext holds a nested SessionContext object, so it is not marked immutable.
        // newInstance below supplies the empty instance the unmarshaller fills.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletRuntime target = (PortletRuntime) object;
                // Returns the SessionContext held by PortletRuntime; Castor describes its contents
                // through that type's own descriptor.
                return target.getSessionContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletRuntime target = (PortletRuntime) object;
                    // A value that is not a SessionContext fails this cast, and the failure is
                    // rethrown as IllegalStateException.
                    target.setSessionContext( (com.norbevia.cps.services.wsrp.v1.types.SessionContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates a fresh SessionContext for each sessionContext element read.
                return new com.norbevia.cps.services.wsrp.v1.types.SessionContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _sessionContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator has no bounds and no type validator, so sessionContext is optional at
        // this level.
        desc.setValidator(fieldValidator);
    } //-- PortletRuntimeDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is specified for this descriptor.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // PortletRuntimeType has no base type descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Every handler above casts its target to PortletRuntime; this must name the same class.
        return PortletRuntime.class;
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
        // Returning the descriptor lets validation run the field validators registered in the
        // constructor, in the same order as the fields.
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
