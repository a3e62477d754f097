/*
 * Tells Castor how a Portlet maps to the content of a PortletType. That content is a sequence of
 * six single-valued elements in this order: id, handle, name, description, screenTip and
 * portletContext, all in one namespace. The constructor builds one field descriptor per field,
 * each with an anonymous handler that calls the matching getter or setter, and a validator. Only
 * id carries occurrence and length rules; the other five are optional. The order of the
 * addFieldDescriptor calls is the expected element order, so reordering them changes which
 * documents are accepted and how Portlets are written.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Portlet to the XML type PortletType.
 */
public class PortletDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PortletType";
    /**
     * Never assigned, so getIdentity returns null and no field serves as the identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // String is a value type that is set whole from the element text, which is why newInstance
        // for id returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Portlet target = (Portlet) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Portlet target = (Portlet) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A cast or setter failure, such as a non-String value, is rethrown as
                    // IllegalStateException whose message is the original exception's toString().
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Marks id as mandatory on the descriptor; the validator's minimum occurrence of 1 below
        // states the same rule for validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The length is counted on the preserved text: "" fails, " a " (length 3) passes, and
            // a 257-character id fails the maximum below.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _handle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_handle", "handle", org.exolab.castor.xml.NodeType.Element);
        // handle is also an immutable String, but it has no required flag and no length limits, so
        // it may be absent or empty.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Portlet target = (Portlet) object;
                return target.getHandle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Portlet target = (Portlet) object;
                    target.setHandle( (java.lang.String) value);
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
        // Because it is single-valued, setValue stores at most one handle on the Portlet.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _handle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Name.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // name, description and screenTip share this pattern: complex child elements built by
        // newInstance, filled by Castor, then passed to the setter.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Portlet target = (Portlet) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Portlet target = (Portlet) object;
                    target.setName( (com.norbevia.cps.services.pagelet.objects.v1.types.Name) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a blank Name for Castor to populate from the name element's content.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Name();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator sets no minimum occurrence or type rules, so a missing name element
        // leaves the field null without a validation error.
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Description.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Portlet target = (Portlet) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Portlet target = (Portlet) object;
                    target.setDescription( (com.norbevia.cps.services.pagelet.objects.v1.types.Description) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a blank Description for Castor to populate before setDescription is
                // called.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Description();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Like name, description has no occurrence rules set, so it is optional.
        desc.setValidator(fieldValidator);
        //-- _screenTip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip.class, "_screenTip", "screenTip", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Portlet target = (Portlet) object;
                return target.getScreenTip();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Portlet target = (Portlet) object;
                    target.setScreenTip( (com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a blank ScreenTip, filled from the screenTip element and then stored
                // through setScreenTip.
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
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        // The portletContext element holds a type from the wsrp types package, yet it is bound
        // here under this descriptor's own namespace.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Portlet target = (Portlet) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Portlet target = (Portlet) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor fills this new PortletContext from the element's content before setValue
                // stores it.
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With no rules set, portletContext is optional, and a Portlet without it keeps a null
        // context.
        desc.setValidator(fieldValidator);
    } //-- PortletDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Null means Portlet is mapped with no parent descriptor, so only the six fields above are
        // bound.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Links this descriptor to Portlet, so Castor uses it when marshalling or unmarshalling
        // Portlet objects.
        return Portlet.class;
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
        // PortletType is the XML type name that Castor matches to this class, together with the
        // namespace URI above.
        return xmlName;
    }

}
