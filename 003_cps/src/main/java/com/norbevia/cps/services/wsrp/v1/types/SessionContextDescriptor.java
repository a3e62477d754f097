/*
 * Maps a SessionContext object to the SessionContext type of the WSRP v1 types namespace for the
 * Castor XML framework. That type has a required sessionID, then a required integer expires, then
 * optional extensions, in that order. Field descriptors with anonymous handlers move each value
 * between XML and the SessionContext accessors. FieldValidators enforce occurrence counts, a
 * 4096-character limit on sessionID and integer bounds on expires. The expires handler bridges the
 * primitive int field and the object values Castor passes around, using hasExpires to tell an
 * unset field from zero.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps SessionContext to the WSRP v1 type SessionContext in sequence order:
 * sessionID, expires, extensions.
 */
public class SessionContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so no particular prefix is fixed for the element.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "SessionContext";
    /**
     * Never assigned here, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SessionContextDescriptor()
    {
        super();
        // Sequence order requires sessionID, then expires, then extensions, matching the order the
        // descriptors are added.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _sessionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sessionID", "sessionID", org.exolab.castor.xml.NodeType.Element);
        // Plain string value, so newInstance returns null and the parsed text goes straight to
        // setSessionID.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                SessionContext target = (SessionContext) object;
                return target.getSessionID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SessionContext target = (SessionContext) object;
                    target.setSessionID( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a non-String value, becomes an IllegalStateException
                    // carrying only the cause's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Required together with minOccurs 1, so a SessionContext without sessionID fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _sessionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // A 4096-character sessionID passes validation and a 4097-character one fails.
            typeValidator.setMaxLength(4096);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _expires
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_expires", "expires", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                SessionContext target = (SessionContext) object;
                // Without this check an unset field would read as 0 and be written out; returning
                // null reports expires as absent instead.
                if (!target.hasExpires()) return null;
                // Boxes the stored int, so 3600 is handed to Castor as Integer 3600.
                return new java.lang.Integer(target.getExpires());
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SessionContext target = (SessionContext) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    // Unboxes the parsed value, so the element text 3600 arrives as Integer 3600
                    // and is stored through setExpires(3600).
                    target.setExpires( ((java.lang.Integer)value).intValue());
                }
                catch (java.lang.Exception ex) {
                    // A value that is not an Integer fails the cast and is rethrown as
                    // IllegalStateException.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Required together with minOccurs 1, so a SessionContext that has no expires set fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _expires
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.IntegerValidator typeValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            // These bounds span the whole int range, so every value that fits in an int passes
            // this check.
            typeValidator.setMinInclusive(-2147483648);
            typeValidator.setMaxInclusive(2147483647);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                SessionContext target = (SessionContext) object;
                // Returns the whole extensions collection for marshalling.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SessionContext target = (SessionContext) object;
                    // Appends one Extension per extensions element, in document order.
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty Extension for Castor to fill before setValue adds it.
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
    } //-- SessionContextDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this type.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // SessionContext is described without a parent class descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // Class Castor instantiates when a SessionContext element is unmarshalled.
        return com.norbevia.cps.services.wsrp.v1.types.SessionContext.class;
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
        // The descriptor validates instances itself through the field validators registered in the
        // constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
