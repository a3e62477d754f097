/*
 * Binds a RegistrationState object to the RegistrationState type of the WSRP v1 types namespace
 * for Castor XML marshalling. The constructor registers two descriptors in sequence order: an
 * opaque byte array carried as base64 text, and an optional repeating list of Extension objects
 * created through newInstance. The handlers turn Castor's untyped get and set calls into
 * RegistrationState accessor calls, and any failure is rethrown as IllegalStateException. The
 * methods after the constructor report the bound class, name and namespace, and return the
 * descriptor itself as validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps RegistrationState to the WSRP v1 type RegistrationState in sequence order:
 * registrationState, extensions.
 */
public class RegistrationStateDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "RegistrationState";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public RegistrationStateDescriptor()
    {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_registrationState", "registrationState", org.exolab.castor.xml.NodeType.Element);
        // Marks the byte array as a simple value built straight from element content, which is why
        // newInstance below returns null.
        desc.setImmutable(true);
        // byte[] content travels as base64 text.
        desc.setSchemaType("base64Binary");
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationState target = (RegistrationState) object;
                return target.getRegistrationState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationState target = (RegistrationState) object;
                    // Stores the whole decoded array in one call, because the element is
                    // single-valued.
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
        // Not marked required, so the object may have no registrationState.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds or type validator are set here, so only the FieldValidator defaults
        // apply to this field.
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // Extensions come as complex Extension objects. Castor gets an empty instance from
        // newInstance, fills it, then passes it to addExtensions.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationState target = (RegistrationState) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationState target = (RegistrationState) object;
                    // Runs once for each extensions element read.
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Zero extensions are allowed.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- RegistrationStateDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * Returns null, so only the two fields registered in the constructor are bound.
     */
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
        // Castor instantiates this class when it meets the RegistrationState type.
        return com.norbevia.cps.services.wsrp.v1.types.RegistrationState.class;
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
        // Validation of a RegistrationState runs the field validators from the constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
