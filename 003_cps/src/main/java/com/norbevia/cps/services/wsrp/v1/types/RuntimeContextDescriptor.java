/*
 * Gives the Castor XML framework the mapping between a RuntimeContext object and the
 * RuntimeContext type of the WSRP v1 types namespace. That type has only child elements:
 * userAuthentication, portletInstanceKey, namespacePrefix, templates, sessionID and extensions, in
 * that order. For each one, the constructor registers a field descriptor, an anonymous handler
 * that moves values between the XML node and the RuntimeContext accessors, and a FieldValidator.
 * Only userAuthentication is marked required. The string children may be missing, and
 * portletInstanceKey and sessionID are limited to 255 and 4096 characters. Templates and Extension
 * children are created by the handlers' newInstance methods and then passed to setTemplates or
 * addExtensions.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps RuntimeContext to the WSRP v1 type RuntimeContext in sequence order:
 * userAuthentication, portletInstanceKey, namespacePrefix, templates, sessionID, extensions.
 */
public class RuntimeContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null and no particular prefix is
     * fixed.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "RuntimeContext";
    /**
     * Never assigned here, so getIdentity returns null and the type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public RuntimeContextDescriptor()
    {
        super();
        // Sequence order means the six children are expected in the order their descriptors are
        // added below, so reordering these blocks changes the accepted XML.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _userAuthentication
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userAuthentication", "userAuthentication", org.exolab.castor.xml.NodeType.Element);
        // Plain string value, so newInstance returns null and the parsed text goes directly to
        // setUserAuthentication.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RuntimeContext target = (RuntimeContext) object;
                return target.getUserAuthentication();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RuntimeContext target = (RuntimeContext) object;
                    target.setUserAuthentication( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException for a non-String value, is
                    // rethrown as IllegalStateException carrying only the cause's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // The only required child of this type; together with minOccurs 1, a RuntimeContext
        // without userAuthentication fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userAuthentication
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve leaves whitespace in the text untouched rather than trimming or collapsing
            // it.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _portletInstanceKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_portletInstanceKey", "portletInstanceKey", org.exolab.castor.xml.NodeType.Element);
        // Immutable string handled like userAuthentication, but optional.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RuntimeContext target = (RuntimeContext) object;
                return target.getPortletInstanceKey();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RuntimeContext target = (RuntimeContext) object;
                    target.setPortletInstanceKey( (java.lang.String) value);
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
        // There is no setRequired call and no minOccurs, so the element may be omitted and the
        // getter may then return null.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletInstanceKey
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Length limit for the key: a 255-character key passes validation and a 256-character
            // key fails.
            typeValidator.setMaxLength(255);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _namespacePrefix
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namespacePrefix", "namespacePrefix", org.exolab.castor.xml.NodeType.Element);
        // namespacePrefix is optional and, unlike portletInstanceKey and sessionID, has no length
        // limit, only the whitespace rule below.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RuntimeContext target = (RuntimeContext) object;
                return target.getNamespacePrefix();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RuntimeContext target = (RuntimeContext) object;
                    target.setNamespacePrefix( (java.lang.String) value);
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
        //-- _templates
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Templates.class, "_templates", "templates", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RuntimeContext target = (RuntimeContext) object;
                // Returns the nested Templates object, which Castor marshals as a child element,
                // or null when none is set.
                return target.getTemplates();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RuntimeContext target = (RuntimeContext) object;
                    // Replaces any earlier Templates, since the field is single-valued.
                    target.setTemplates( (Templates) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty Templates for Castor to fill from the templates element before
                // setValue stores it.
                return new Templates();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _templates
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator carries no occurrence or type rules of its own, and the descriptor is not
        // marked required, so templates may be left out.
        desc.setValidator(fieldValidator);
        //-- _sessionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sessionID", "sessionID", org.exolab.castor.xml.NodeType.Element);
        // Immutable optional string, mapped the same way as the other string children.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RuntimeContext target = (RuntimeContext) object;
                return target.getSessionID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RuntimeContext target = (RuntimeContext) object;
                    // Stores the parsed session identifier text as given.
                    target.setSessionID( (java.lang.String) value);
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
        // Optional here, unlike SessionContext, where sessionID is required.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _sessionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Longest sessionID accepted is 4096 characters, the same limit
            // SessionContextDescriptor applies to its sessionID.
            typeValidator.setMaxLength(4096);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RuntimeContext target = (RuntimeContext) object;
                // Returns the whole extensions collection for marshalling.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RuntimeContext target = (RuntimeContext) object;
                    // Appends one Extension per extensions element, so the list keeps document
                    // order.
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty Extension for Castor to fill from the child element before
                // setValue adds it.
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
            // Extensions are optional; zero occurrences pass validation.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- RuntimeContextDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this type.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // RuntimeContext is described without a parent class descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // Class Castor instantiates when a RuntimeContext element is unmarshalled.
        return com.norbevia.cps.services.wsrp.v1.types.RuntimeContext.class;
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
        // The descriptor is its own TypeValidator and applies the field validators registered in
        // the constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
