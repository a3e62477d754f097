/*
 * Describes to Castor XML how a UserProfile object maps to and from the UserProfile element in the
 * WSRP v1 types namespace. The constructor registers one field descriptor per child element, and
 * the order of registration fixes the element order. Each descriptor gets an anonymous
 * XMLFieldHandler that reads through the matching getter and writes through the matching setter,
 * plus a newInstance factory that Castor uses while unmarshalling child content. Each descriptor
 * also gets a FieldValidator. The remaining methods report fixed class-level metadata, such as the
 * Java class, the XML name and the namespace.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps UserProfile to the WSRP v1 type UserProfile in sequence order:
 * name, bdate, gender, employerInfo, homeInfo, businessInfo, extensions.
 */
public class UserProfileDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    private java.lang.String nsPrefix;
    /**
     * This is the same namespace URI that the constructor gives to every child element, so the
     * UserProfile element and all its children sit in the one WSRP v1 types namespace.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    /**
     * This is the local element name that getXMLName reports; marshalled output and unmarshalled
     * input both use it for the UserProfile element.
     */
    private java.lang.String xmlName = "UserProfile";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public UserProfileDescriptor()
    {
        super();
        // With a sequence compositor, the child elements are expected in the order their
        // descriptors are added below. Moving an addFieldDescriptor block therefore changes the
        // element order that is written and accepted.
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block reassigns desc and attaches
        // its validator to the descriptor that block just added.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PersonName.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the current PersonName for marshalling, and setValue stores the one
        // Castor built. A failed cast or a setter exception is rethrown as IllegalStateException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    target.setName( (PersonName) value);
                }
                catch (java.lang.Exception ex) {
                    // Only ex.toString() is carried into the new exception, so the original
                    // exception's stack trace is not attached as a cause. The other handlers below
                    // rethrow the same way.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // This gives Castor an empty PersonName to fill from the name element's children
                // before setValue hands it back.
                return new PersonName();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _bdate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.util.Date.class, "_bdate", "bdate", org.exolab.castor.xml.NodeType.Element);
        // This handler is not set on the descriptor directly. It is wrapped in a DateFieldHandler
        // below, which sits between Castor and these getValue and setValue calls.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getBdate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    target.setBdate( (java.util.Date) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.util.Date();
            }
        } );
        // xsd:dateTime text <-> java.util.Date.
        desc.setHandler( new org.exolab.castor.xml.handlers.DateFieldHandler(handler));
        // The bdate value is marked immutable, as the gender string is; both are set as a whole
        // value instead of being filled in from child elements.
        desc.setImmutable(true);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _bdate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _gender
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_gender", "gender", org.exolab.castor.xml.NodeType.Element);
        // Unlike the other fields, gender is marked immutable before its handler is created. This
        // only changes the order of the setup calls on desc.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getGender();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    target.setGender( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A String has no child content to populate, so no instance is created here. The
                // value comes from the gender element's text.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _gender
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // The string type validator attached here is the only type-level check in this
            // descriptor. Every other field's FieldValidator is left with no type validator.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Under the XML Schema whiteSpace facet, "preserve" means no normalisation. For
            // example, a gender value of " F " keeps its spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _employerInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.EmployerInfo.class, "_employerInfo", "employerInfo", org.exolab.castor.xml.NodeType.Element);
        // This handler has the same shape as the name handler. newInstance supplies an empty
        // EmployerInfo to be filled from the employerInfo element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getEmployerInfo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    target.setEmployerInfo( (EmployerInfo) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new EmployerInfo();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _employerInfo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _homeInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Contact.class, "_homeInfo", "homeInfo", org.exolab.castor.xml.NodeType.Element);
        // homeInfo and businessInfo both hold a Contact. Only the element name and the getter or
        // setter used by each handler tell them apart.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getHomeInfo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    target.setHomeInfo( (Contact) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Contact();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _homeInfo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _businessInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Contact.class, "_businessInfo", "businessInfo", org.exolab.castor.xml.NodeType.Element);
        // This handler mirrors the homeInfo handler, but it routes through getBusinessInfo and
        // setBusinessInfo. Swapping the two handlers would swap home and business data.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getBusinessInfo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    target.setBusinessInfo( (Contact) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Contact();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _businessInfo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // For this repeated field, getValue returns the whole extensions value for marshalling.
        // setValue, by contrast, receives one Extension at a time.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserProfile target = (UserProfile) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserProfile target = (UserProfile) object;
                    // Each extensions element is appended through addExtensions in document order,
                    // instead of replacing earlier ones. For example, three extensions elements
                    // lead to three addExtensions calls.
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
        // Marking the field multivalued is what lets the extensions element repeat, with each
        // occurrence passed to setValue separately.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // A minimum of 0 lets a UserProfile have no extensions elements at all. No maximum is
            // set here.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- UserProfileDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // This method returns no access mode.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returning null means this descriptor names no parent class descriptor, so only the
        // fields registered in the constructor describe a UserProfile.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // This is the class that each handler casts its target object to. Castor pairs this
        // descriptor with UserProfile through it.
        return com.norbevia.cps.services.wsrp.v1.types.UserProfile.class;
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
        // The descriptor itself serves as the type validator, so validating a UserProfile goes
        // through the field validators attached in the constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        // This returns "UserProfile", the element name that goes with the namespace URI above.
        return xmlName;
    }

}
