/*
 * Describes to Castor XML how InteractionParams maps to the InteractionParams element in the WSRP
 * v1 types namespace. The constructor registers one field descriptor per child element, in order:
 * portletStateChange, interactionState, formParameters, uploadContexts, extensions. Each
 * descriptor carries an anonymous handler that reads through the InteractionParams getters and
 * writes through its setters or add methods. Each also gets a FieldValidator holding its
 * occurrence rules. The other methods report the mapped class, namespace and element name, and
 * that no base descriptor exists.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class InteractionParamsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    private String nsPrefix;
    private String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private String xmlName = "InteractionParams";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public InteractionParamsDescriptor() 
    {
        super();
        // With a sequence compositor, child elements are expected in the order the descriptors are
        // added below, so reordering the addFieldDescriptor calls changes the required element
        // order.
        this.setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for each field in turn, so each one must be
        // fully configured and added before the variable is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors
        
            //-- _portletStateChange
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.StateChange.class, "_portletStateChange", "portletStateChange", org.exolab.castor.xml.NodeType.Element);
        // Handler for the single StateChange element: getValue reads the current value and
        // setValue replaces it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                InteractionParams target = (InteractionParams) object;
                return target.getPortletStateChange();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    InteractionParams target = (InteractionParams) object;
                    target.setPortletStateChange( (StateChange) value );
                }
                catch (Exception ex) {
                    // Any failure, such as a ClassCastException from a value of the wrong type, is
                    // rethrown as IllegalStateException. Only the exception's text is kept, not
                    // the exception itself as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Returns null, so no empty object is created for this field; its value comes
                // through the EnumFieldHandler wrapper set below.
                return null;
            }
        } );
        // EnumFieldHandler wraps the plain handler so the element's text is converted to and from
        // a StateChange value instead of being built as a nested object.
        desc.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.wsrp.v1.types.StateChange.class, handler));
        desc.setImmutable(true);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portletStateChange
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Together with setRequired above, minOccurs 1 makes an InteractionParams without a
            // portletStateChange element fail validation.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _interactionState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_interactionState", "interactionState", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable: a new String value replaces the old one rather than an existing object
        // being filled in.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                InteractionParams target = (InteractionParams) object;
                return target.getInteractionState();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    InteractionParams target = (InteractionParams) object;
                    target.setInteractionState( (String) value );
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        // Unlike portletStateChange, neither setRequired nor a minimum count is set for this
        // field.
        addFieldDescriptor(desc);
        
        //-- validation code for: _interactionState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // preserve keeps the string's whitespace exactly as received, with no trimming or
            // collapsing of spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _formParametersList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.NamedString.class, "_formParametersList", "formParameters", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                InteractionParams target = (InteractionParams) object;
                // For a list field, getValue returns the whole array copy from getFormParameters.
                // The marshaller writes one formParameters element per entry.
                return target.getFormParameters();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    InteractionParams target = (InteractionParams) object;
                    // Appends rather than replaces: the unmarshaller calls this once per
                    // formParameters element, so three such elements build a list of three in
                    // document order.
                    target.addFormParameters( (NamedString) value );
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Supplies an empty NamedString for the unmarshaller to fill from the element's
                // content, before setValue adds it to the list.
                return new NamedString();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued marks formParameters as repeatable; the minOccurs 0 below lets the element
        // be left out entirely.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _formParametersList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _uploadContextsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UploadContext.class, "_uploadContextsList", "uploadContexts", org.exolab.castor.xml.NodeType.Element);
        // Same list pattern as formParameters, with each UploadContext appended through
        // addUploadContexts and created empty by newInstance.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                InteractionParams target = (InteractionParams) object;
                return target.getUploadContexts();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    InteractionParams target = (InteractionParams) object;
                    target.addUploadContexts( (UploadContext) value );
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new UploadContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _uploadContextsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // Same list pattern for extensions, the last element of the sequence; each Extension is
        // appended through addExtensions.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                InteractionParams target = (InteractionParams) object;
                return target.getExtensions();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    InteractionParams target = (InteractionParams) object;
                    target.addExtensions( (Extension) value );
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new Extension();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- InteractionParamsDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No base descriptor, so all five child elements are described by this class alone.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.InteractionParams.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator, applying the field validators registered
        // in the constructor.
        return this;
    }

    public String getXMLName()
    {
        return xmlName;
    }

}
