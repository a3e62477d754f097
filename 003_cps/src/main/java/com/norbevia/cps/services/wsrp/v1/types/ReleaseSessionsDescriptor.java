/*
 * Binds a ReleaseSessions object to the releaseSessions element of the WSRP v1 types namespace, so
 * Castor can read and write that message. The constructor registers a required RegistrationContext
 * child first, then a repeating list of session ID strings, in the order the sequence compositor
 * enforces. The RegistrationContext is created empty through newInstance and filled by its own
 * descriptor before setRegistrationContext receives it. Each session ID is passed to addSessionIDs
 * one at a time. The validators require at least one session ID and limit each ID's length.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps ReleaseSessions to the WSRP v1 element releaseSessions in sequence order:
 * registrationContext, sessionIDs.
 */
public class ReleaseSessionsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    /**
     * Unlike the Registration descriptors, this name starts lowercase, so it matches an element
     * name and not a type name.
     */
    private java.lang.String xmlName = "releaseSessions";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ReleaseSessionsDescriptor()
    {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // The handler for the nested RegistrationContext. newInstance supplies an object for
        // Castor to fill before setValue attaches it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ReleaseSessions target = (ReleaseSessions) object;
                return target.getRegistrationContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ReleaseSessions target = (ReleaseSessions) object;
                    target.setRegistrationContext( (RegistrationContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A new RegistrationContext for each registrationContext element read. Its fields
                // are populated through its own descriptor.
                return new RegistrationContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with minOccurs 1, a releaseSessions without a registrationContext fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _sessionIDsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sessionIDsList", "sessionIDs", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // Binds the repeating session ID strings. getValue returns the full container, and
        // setValue receives one ID per element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ReleaseSessions target = (ReleaseSessions) object;
                return target.getSessionIDs();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ReleaseSessions target = (ReleaseSessions) object;
                    // For a message with three sessionIDs elements, addSessionIDs is called three
                    // times, once per ID.
                    target.addSessionIDs( (java.lang.String) value);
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
        // Multivalued, but setRequired is not called, so the requirement for at least one ID comes
        // from minOccurs below.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _sessionIDsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // At least one sessionIDs element is expected. An empty list fails validation.
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Each ID may be at most 4096 characters. A 4097-character ID fails validation, while
            // one of exactly 4096 passes. The check applies to each string separately, not to the
            // list total.
            typeValidator.setMaxLength(4096);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- ReleaseSessionsDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor; only registrationContext and sessionIDs are bound.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // Castor creates a ReleaseSessions when it meets a releaseSessions element.
        return com.norbevia.cps.services.wsrp.v1.types.ReleaseSessions.class;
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
        // Validating a ReleaseSessions applies the occurrence and length rules set in the
        // constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
