/*
 * Gives the Castor XML framework the mapping between InitCookie and the initCookie element in the
 * WSRP v1 types namespace. The constructor registers a single element descriptor,
 * registrationContext, with a handler that reads and writes it through the bean's accessors, and
 * with a validator that requires it once. Castor calls getValue when marshalling, and newInstance
 * followed by setValue when unmarshalling. The remaining getters report the bound class, the
 * element name and the namespace.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class InitCookieDescriptor.
 */
public class InitCookieDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "initCookie";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public InitCookieDescriptor() {
        super();
        // Children are treated as a sequence; only one element is described.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // Bridges Castor to InitCookie's registrationContext getter and setter.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                InitCookie target = (InitCookie) object;
                return target.getRegistrationContext();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    InitCookie target = (InitCookie) object;
                    target.setRegistrationContext((com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (java.lang.Exception ex) {
                    // A wrong value type or a failing setter is reported as IllegalStateException
                    // holding only the cause's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Supplies a fresh RegistrationContext for the unmarshaller to populate.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with a minimum of one, this makes a missing registrationContext a validation
        // error.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InitCookieDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Never assigned in this class, so this returns null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.InitCookie.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates its instances itself, using the field validators set in the
        // constructor.
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
