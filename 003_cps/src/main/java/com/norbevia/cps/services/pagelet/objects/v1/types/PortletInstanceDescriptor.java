/*
 * Tells the Castor XML framework how to turn a PortletInstance object into a PortletInstanceType
 * element in the asm objects namespace, and back again. The constructor builds one field
 * descriptor per child element. Each descriptor pairs an element name with an anonymous handler
 * that reads or writes the matching PortletInstance property, and with a validator that holds that
 * element's occurrence and string rules. When marshalling, Castor calls getValue on each handler
 * in the sequence order set up here; when unmarshalling, it calls setValue once per element it
 * reads. Validation reaches these rules through getValidator, which returns this descriptor.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PortletInstance to the XML type PortletInstanceType.
 */
public class PortletInstanceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Namespace reported for the PortletInstanceType element itself. Every child field repeats the
     * same URI through setNameSpaceURI, so changing it here without changing those calls would put
     * the type and its children in different namespaces.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PortletInstanceType";
    /**
     * Never assigned in this class, so getIdentity returns null and PortletInstance is described
     * without an identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletInstanceDescriptor() {
        super();
        // Makes the children an ordered sequence. The order of the addFieldDescriptor calls below
        // (id, portletId, accessRights, accessModes, portletContext) is the element order, so
        // moving a block changes the XML layout.
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block must finish configuring desc,
        // including its setValidator call, before the next block reassigns desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so it is set whole from the element text.
        // newInstance returns null because there is no object to create and fill in.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A wrong object type makes this cast throw ClassCastException. Unlike setValue,
                // getValue lets that exception through unwrapped.
                PortletInstance target = (PortletInstance) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException when value is not a String, becomes
                // an IllegalStateException whose message is the original exception's toString
                // text. Only that text is carried over.
                try {
                    PortletInstance target = (PortletInstance) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null for this String field because nothing needs to be instantiated
                // before the value is set.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // id is the only field in this type marked required, and the setMinOccurs(1) below backs
        // that up. portletId, accessRights, accessModes and portletContext carry no such flag.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The length bounds apply to the raw text. An id of 1 to 256 characters passes, an
            // empty id fails the minimum of 1, and a 257-character id fails the maximum.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            // With preserve, leading and trailing spaces are kept and counted, so an id written as
            // space, a, space has length 3, not 1.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _portletId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_portletId", "portletId", org.exolab.castor.xml.NodeType.Element);
        // portletId gets no setRequired or setMinOccurs call, and its StringValidator sets no
        // length bounds, so any string, including an empty one, passes the type check.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletInstance target = (PortletInstance) object;
                return target.getPortletId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletInstance target = (PortletInstance) object;
                    target.setPortletId( (java.lang.String) value);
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

        //-- validation code for: _portletId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _accessRightsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType.class, "_accessRightsList", "accessRights", org.exolab.castor.xml.NodeType.Element);
        // accessRights holds AccessRightsType values. These are produced from element text by the
        // EnumFieldHandler set below, not by newInstance, which returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletInstance target = (PortletInstance) object;
                // Returns the whole accessRights collection held by PortletInstance. Because the
                // field is multivalued, Castor writes one accessRights element per item.
                return target.getAccessRights();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletInstance target = (PortletInstance) object;
                    // Called once for each accessRights element read, and it appends through
                    // addAccessRights instead of replacing. Three elements in the input therefore
                    // give three addAccessRights calls.
                    target.addAccessRights( (com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Wraps the raw handler in EnumFieldHandler, which converts between element text and
        // AccessRightsType values before delegating. Registering the raw handler directly would
        // pass text to setValue, where the cast to AccessRightsType would fail.
        desc.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType.class, handler));
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _accessRightsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 means a PortletInstanceType with no accessRights elements is valid. No
        // maximum is set, so any number may appear.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _accessModesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_accessModesList", "accessModes", org.exolab.castor.xml.NodeType.Element);
        // accessModes is a list of plain strings, so its handler is registered without a
        // converting wrapper, unlike accessRights.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletInstance target = (PortletInstance) object;
                return target.getAccessModes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletInstance target = (PortletInstance) object;
                    // Like accessRights, each accessModes element read adds one value through
                    // addAccessModes.
                    target.addAccessModes( (java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _accessModesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        // portletContext is a nested complex type, so it is not marked immutable. newInstance
        // supplies an empty PortletContext, which the unmarshaller fills from the nested content
        // and stores through setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletInstance target = (PortletInstance) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletInstance target = (PortletInstance) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator has no occurrence bounds and no type validator, so portletContext is
        // optional and its content is not checked at this level.
        desc.setValidator(fieldValidator);
    } //-- PortletInstanceDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is specified for this descriptor.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // PortletInstanceType extends no other described type, so there is no base descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Binds this descriptor to PortletInstance; every handler above casts its target object to
        // this class.
        return PortletInstance.class;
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
