/*
 * Gives Castor the mapping between a RegistrationContext object and the RegistrationContext
 * element in the WSRP v1 types namespace. It has only element fields: a required
 * registrationHandle string of at most 255 characters, an optional registrationState carried as
 * binary data, and a repeatable extensions list. The sequence compositor checks them in that
 * order. Each field's anonymous handler reads through a getter and writes through a setter or, for
 * extensions, an adder. The overrides at the end return the fixed class, namespace and element
 * name.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps RegistrationContext to the WSRP v1 type RegistrationContext in sequence order:
 * registrationHandle, registrationState, extensions.
 */
public class RegistrationContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "RegistrationContext";
    /**
     * Private and never assigned here, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public RegistrationContextDescriptor()
    {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationHandle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_registrationHandle", "registrationHandle", org.exolab.castor.xml.NodeType.Element);
        // Immutable String element: Castor assigns the text directly, so newInstance returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationContext target = (RegistrationContext) object;
                return target.getRegistrationHandle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationContext target = (RegistrationContext) object;
                    target.setRegistrationHandle( (java.lang.String) value);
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
        // The handle is the one mandatory child; together with minOccurs 1 below, a context
        // without a registrationHandle fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationHandle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Caps the handle text at 255 characters: a 255-character handle passes, while a
            // 256-character one fails the string check.
            typeValidator.setMaxLength(255);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _registrationState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_registrationState", "registrationState", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // byte[] content travels as base64 text.
        desc.setSchemaType("base64Binary");
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationContext target = (RegistrationContext) object;
                return target.getRegistrationState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationContext target = (RegistrationContext) object;
                    // The value arrives already decoded to byte[]; a value of any other type fails
                    // the cast and is rethrown as IllegalStateException.
                    target.setRegistrationState( (byte[]) value);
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

        //-- validation code for: _registrationState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // An empty validator with no minOccurs and no required flag, so registrationState may be
        // omitted.
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationContext target = (RegistrationContext) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationContext target = (RegistrationContext) object;
                    // Each extensions element appends one Extension through addExtensions, while
                    // getValue hands back the whole collection.
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Extension();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Repeatable, and with minOccurs 0 below the list may also be empty.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- RegistrationContextDescriptor()


    /**
     * Null here and in getExtends: no access mode and no parent class descriptor are declared for
     * RegistrationContext.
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

    public java.lang.Class getJavaClass()
    {
        // The handlers cast to RegistrationContext, so an object of another class makes getValue
        // throw ClassCastException and setValue throw IllegalStateException.
        return com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class;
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
        // Returns the descriptor itself as the type validator, through which the field validators
        // built in the constructor are applied.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
