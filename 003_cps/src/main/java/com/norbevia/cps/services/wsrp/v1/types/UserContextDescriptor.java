/*
 * Supplies Castor with the mapping between a UserContext object and its XML element. The
 * constructor registers four element descriptors in sequence order, each joining an anonymous
 * handler that reads or writes the UserContext property with a validator for occurrence and text
 * rules. userContextKey is required and length-limited, userCategories and extensions are
 * repeatable lists appended one item at a time, and profile is a single nested UserProfile. The
 * methods after the constructor return fixed class, name and namespace facts, and return the
 * descriptor itself as validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps UserContext to the WSRP v1 type UserContext in sequence order:
 * userContextKey, userCategories, profile, extensions.
 */
public class UserContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * nsPrefix and identity are never assigned here, so their getters return null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "UserContext";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public UserContextDescriptor()
    {
        super();
        // Sequence compositor: the addFieldDescriptor order below, userContextKey first and
        // extensions last, is the element order on input and output.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _userContextKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userContextKey", "userContextKey", org.exolab.castor.xml.NodeType.Element);
        // Immutable String: newInstance returns null and setValue receives the finished key text.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                return target.getUserContextKey();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    target.setUserContextKey( (java.lang.String) value);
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
        // Required, with minOccurs 1 below, so a UserContext element without userContextKey fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userContextKey
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Caps the key at 255 characters: a 255-character key passes, a 256-character one
            // fails validation.
            typeValidator.setMaxLength(255);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userCategoriesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userCategoriesList", "userCategories", org.exolab.castor.xml.NodeType.Element);
        // Each userCategories element is one String; immutable, so newInstance below returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                return target.getUserCategories();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    // setValue appends rather than replaces: categories a, b, c in the XML become
                    // three addUserCategories calls in that order, while getValue returns the
                    // whole collection for output.
                    target.addUserCategories( (java.lang.String) value);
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
        // Multivalued with minOccurs 0 and no maximum, so any number of categories, including
        // none, passes.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _userCategoriesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
            // Each category string keeps its whitespace exactly; no length limit is set, unlike
            // the key above.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _profile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserProfile.class, "_profile", "profile", org.exolab.castor.xml.NodeType.Element);
        // newInstance creates an empty UserProfile for the unmarshaller to fill from the profile
        // element's children before setValue stores it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                return target.getProfile();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    // Failures, such as a value that is not a UserProfile, become
                    // IllegalStateException with only ex.toString() as message.
                    target.setProfile( (UserProfile) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new UserProfile();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Neither setRequired nor any minOccurs is set for profile; its FieldValidator below is
        // left with defaults.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _profile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // extensions follows the list pattern: a new Extension per element, appended through
        // addExtensions, with zero or more allowed.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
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
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- UserContextDescriptor()


    /**
     * No access mode and no parent descriptor, so the four fields above are the whole mapping for
     * UserContext.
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
     * Must match the class each handler casts to; otherwise every getValue and setValue call would
     * fail its cast.
     */
    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.UserContext.class;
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
     * The descriptor is its own TypeValidator, so validating a UserContext runs the field
     * validators from the constructor, including the 255-character key limit.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    /**
     * With nsURI, names the element UserContext in the WSRP v1 types namespace.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
