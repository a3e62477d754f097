/*
 * Builds the Castor metadata that lets the marshaller and unmarshaller move an UpdateResponse
 * object to and from its XML element. The constructor creates one field descriptor per element and
 * adds them in the order the sequence compositor expects. Each descriptor pairs an anonymous
 * handler, which reads or writes the matching UpdateResponse property, with a validator for
 * occurrence and text rules. The remaining methods report fixed class-level facts (Java class, XML
 * name and namespace) and return the descriptor itself as its validator, so validation checks the
 * field validators configured here. All six elements are single-valued.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps UpdateResponse to the WSRP v1 type UpdateResponse in sequence order:
 * sessionContext, portletContext, markupContext, navigationalState, newWindowState, newMode.
 */
public class UpdateResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "UpdateResponse";
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public UpdateResponseDescriptor()
    {
        super();
        // With a sequence compositor the order of the addFieldDescriptor calls below is the
        // element order, so moving a block changes the order written on output and expected on
        // input.
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for every element; setValidator runs after
        // addFieldDescriptor yet still reaches the added descriptor, because desc refers to that
        // same object until the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        // The schema ends with extensions*, but UpdateResponse has no extensions member.
        //-- _sessionContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.SessionContext.class, "_sessionContext", "sessionContext", org.exolab.castor.xml.NodeType.Element);
        // For marshalling Castor calls getValue; for unmarshalling it calls newInstance to get an
        // empty SessionContext, fills it from the child elements, then passes it to setValue.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                // A non-UpdateResponse object fails this cast with a plain ClassCastException,
                // since getValue has no try block.
                UpdateResponse target = (UpdateResponse) object;
                return target.getSessionContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, including a value that is not a SessionContext, is rethrown as
                // IllegalStateException whose message is ex.toString(); the original exception is
                // not attached as the cause.
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setSessionContext( (SessionContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new SessionContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Not required, and minOccurs 0 below, so a response without a sessionContext element
        // still validates.
        desc.setRequired(false);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _sessionContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern as sessionContext, with newInstance supplying an empty
        // PortletContext for the unmarshaller to populate before setValue stores it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setPortletContext( (PortletContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(false);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _markupContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.MarkupContext.class, "_markupContext", "markupContext", org.exolab.castor.xml.NodeType.Element);
        // newInstance supplies an empty MarkupContext; the element is optional like the two before
        // it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getMarkupContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setMarkupContext( (MarkupContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new MarkupContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(false);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _navigationalState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_navigationalState", "navigationalState", org.exolab.castor.xml.NodeType.Element);
        // Strings are immutable, so this field is marked immutable and its newInstance returns
        // null: there is no child object to fill, and setValue receives the finished string.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getNavigationalState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    // A null value passes the cast and reaches setNavigationalState as null; a
                    // non-String value fails the cast and becomes an IllegalStateException.
                    target.setNavigationalState( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(false);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _navigationalState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
            // preserve keeps the element text exactly as read, so a navigational state such as " a
            // b " keeps its leading, inner and trailing spaces instead of being collapsed or
            // trimmed.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _newWindowState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_newWindowState", "newWindowState", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getNewWindowState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setNewWindowState( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Unlike the three elements above, neither setRequired nor setMinOccurs is called for
        // newWindowState, so both stay at the Castor defaults.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _newWindowState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Only a whitespace rule is set; this validator imposes no length or value limit on
            // the window-state string.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _newMode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_newMode", "newMode", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getNewMode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setNewMode( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // newMode repeats the newWindowState setup: an immutable String, a handler whose
        // newInstance returns null, no required flag or minOccurs set, and whitespace preserved.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _newMode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- UpdateResponseDescriptor()


    /**
     * getAccessMode and getExtends both return null: no access mode is declared and no parent
     * class descriptor exists, so the fields added in the constructor are the whole description of
     * UpdateResponse.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    /**
     * Must name the class the handlers cast to; a different class here would make every getValue
     * and setValue fail its cast.
     */
    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.UpdateResponse.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    /**
     * Returning this shows the descriptor is itself a TypeValidator; validating an UpdateResponse
     * runs the inherited validation over the field validators attached in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    /**
     * Together with nsURI this gives the qualified element name UpdateResponse in the WSRP v1
     * types namespace; each child element uses the same namespace URI via setNameSpaceURI.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
