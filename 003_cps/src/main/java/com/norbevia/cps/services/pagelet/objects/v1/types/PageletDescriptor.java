/*
 * Lets Castor convert a Pagelet object to and from PageletType element content, which holds ten
 * ordered fields. The required id and path strings come first, each with length bounds. The single
 * optional objects name, description and screenTip follow. Then come the repeated accessRights,
 * passed through an enum conversion, and the repeated accessModes strings. Last are the optional
 * layout and metadata objects and the repeated portletInstance objects. Each field gets a
 * descriptor, a handler that bridges Castor's get and set calls to the bean, and a validator.
 * Single-valued fields use setters, while repeated ones append through add methods as each element
 * is read. Since getValidator returns this descriptor, every rule set in the constructor applies
 * when a Pagelet is validated.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Pagelet to the XML type PageletType.
 */
public class PageletDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned here, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PageletType";
    /**
     * Not assigned anywhere in this class, so getIdentity always returns null, even though the
     * type has an id element.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PageletDescriptor() {
        super();
        // Sequence compositor: when XML is written, elements follow the order of the
        // addFieldDescriptor calls below. That order is id, path, name, description, screenTip,
        // accessRights, accessModes, layout, metadata, portletInstance. Reordering the blocks
        // reorders the output.
        setCompositorAsSequence();
        // All ten blocks reuse these three locals. Each setHandler and setValidator call must stay
        // after the creation of its own descriptor and before the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // Immutable String, so Castor builds it from the element text and newInstance returns
        // null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException for a non-String value, becomes
                // IllegalStateException carrying only the cause's toString text. The same wrapping
                // is used in every setValue below.
                try {
                    Pagelet target = (Pagelet) object;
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
        // Only id and path are marked required in this class, so validating a Pagelet with a null
        // id fails.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Exactly one id element: at least one by this minimum, and no more because the field is
        // single-valued.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Length bounds of 1 to 256 characters apply to id. A 256-character id passes, while a
            // zero-length id or a 257-character id fails.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            // Because whitespace is preserved, spaces count toward the length limits. An id made
            // of a single space is one character long and passes the minimum.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        // Like id, path is an immutable String read from element text.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    target.setPath( (java.lang.String) value);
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
        // Required, so a Pagelet with a null path also fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // One path element must be present.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Unlike id, path has only an upper bound. A 4096-character path passes, a
            // 4097-character path fails, and a zero-length path is accepted.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Name.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // Name is not marked immutable, so while reading XML Castor calls newInstance for an empty
        // Name, fills it from the nested element and hands it to setName.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    target.setName( (com.norbevia.cps.services.pagelet.objects.v1.types.Name) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Name();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator is empty and the field is not marked required, so name may be absent. The
        // same holds for description, screenTip, layout and metadata below.
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Description.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    target.setDescription( (com.norbevia.cps.services.pagelet.objects.v1.types.Description) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Same object pattern as name: a fresh Description is created per element and set
                // once, since the field is single-valued.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Description();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _screenTip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip.class, "_screenTip", "screenTip", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getScreenTip();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    target.setScreenTip( (com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh ScreenTip is created for Castor to fill before it is passed to
                // setScreenTip.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _screenTip
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _accessRightsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType.class, "_accessRightsList", "accessRights", org.exolab.castor.xml.NodeType.Element);
        // The Java field is the list _accessRightsList, and each XML element is accessRights. The
        // value is immutable, so newInstance returns null and the objects come from the enum
        // conversion set up below.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                // Returns the whole accessRights collection. When writing, the EnumFieldHandler
                // turns each entry into element text.
                return target.getAccessRights();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    // Receives a value already converted to AccessRightsType by the wrapping
                    // EnumFieldHandler, not the raw text. Each accessRights element appends one
                    // value in document order.
                    target.addAccessRights( (com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The descriptor is given this wrapper, not handler itself. The wrapper converts between
        // element text and AccessRightsType values using that class and delegates reading and
        // writing to the handler above.
        desc.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType.class, handler));
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _accessRightsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences are allowed and no maximum is set, so a Pagelet may have any number of
        // accessRights, including none. No type validator is attached beyond the enum conversion.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _accessModesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_accessModesList", "accessModes", org.exolab.castor.xml.NodeType.Element);
        // accessModes is a repeated plain String field. Unlike accessRights it is not converted to
        // an enum, so its values are kept as read.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                // Returns the full accessModes collection. One element is written per entry.
                return target.getAccessModes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    // Each accessModes element read appends one String, so two elements give two
                    // addAccessModes calls in document order.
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
        // Zero or more accessModes are accepted.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace is preserved and no length bounds are set, so each value is stored
            // exactly as read, including empty ones.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _layout
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Layout.class, "_layout", "layout", org.exolab.castor.xml.NodeType.Element);
        // Layout is a single optional object: newInstance supplies an empty Layout that Castor
        // fills before calling setLayout.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getLayout();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    target.setLayout( (com.norbevia.cps.services.pagelet.objects.v1.types.Layout) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Layout();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _layout
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _metadata
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Metadata.class, "_metadata", "metadata", org.exolab.castor.xml.NodeType.Element);
        // Metadata follows the same pattern as layout, with one optional element set through
        // setMetadata.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getMetadata();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    target.setMetadata( (com.norbevia.cps.services.pagelet.objects.v1.types.Metadata) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Metadata();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _metadata
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _portletInstanceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance.class, "_portletInstanceList", "portletInstance", org.exolab.castor.xml.NodeType.Element);
        // Repeated object field: the Java list _portletInstanceList maps to portletInstance
        // elements, one entry per element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Pagelet target = (Pagelet) object;
                return target.getPortletInstance();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Pagelet target = (Pagelet) object;
                    // Called once per portletInstance element, so two elements give two
                    // addPortletInstance calls, appended in document order.
                    target.addPortletInstance( (com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A new PortletInstance is created for each element, so entries never share an
                // object.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _portletInstanceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero or more portletInstance elements are accepted, with no upper bound set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- PageletDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returns null, which declares no parent type descriptor for PageletType.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class Castor creates for each PageletType it reads.
        return Pagelet.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        // All ten field descriptors repeat this URI in their setNameSpaceURI calls, so a change
        // here must be made in each of them.
        return nsURI;
    }

    /**
     * The descriptor itself validates the fields set above.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // This is how validating a Pagelet applies the id length bounds, the required path and the
        // occurrence limits set in the constructor.
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
