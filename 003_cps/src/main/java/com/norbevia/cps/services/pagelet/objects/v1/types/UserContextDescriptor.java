/*
 * Maps UserContext to the XML type UserContextType as a sequence of child elements in the objects
 * namespace. Four children are string-valued, one of which may repeat, and two are complex,
 * holding a UserProfile and a Preferences. The constructor reuses the desc, handler and
 * fieldValidator locals for each field in turn. Each descriptor is added with addFieldDescriptor
 * before its validator is set, and the validator still takes effect because the registered object
 * and the local are the same reference. Each handler casts the target to UserContext and routes
 * values to its accessors.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping UserContext to the XML type UserContextType.
 */
public class UserContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "UserContextType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public UserContextDescriptor() {
        super();
        // Child order follows the order in which descriptors are added below, so moving a block
        // changes the element order that is expected and produced.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _userContextKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userContextKey", "userContextKey", org.exolab.castor.xml.NodeType.Element);
        // userContextKey is an immutable String built straight from the element text, so its
        // newInstance returns null.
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
                    // If the cast or setUserContextKey throws, the error surfaces as an
                    // IllegalStateException holding only ex.toString(), with no cause attached.
                    // The other handlers here behave the same way.
                    target.setUserContextKey( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Single-valued; unlike userCategories, no setMinOccurs call is made on its validator.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userContextKey
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps spaces and line breaks in the key exactly as received, so a key with
            // a trailing space is distinct from one without.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userCategoriesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userCategoriesList", "userCategories", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                // Returns the whole category value, which the multivalued setting below tells
                // Castor to write as repeated userCategories elements.
                return target.getUserCategories();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    // Unmarshalling calls this once per userCategories element, so three such
                    // elements mean three addUserCategories calls in document order rather than
                    // one value replacing another.
                    target.addUserCategories( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Marked multivalued to match the add-style setter above.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _userCategoriesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A context with no userCategories elements still validates.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userName", "userName", org.exolab.castor.xml.NodeType.Element);
        // userName is an immutable String element built from text, so newInstance returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                return target.getUserName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    // Stores the element text as given; whitespace is kept by the preserve setting
                    // below.
                    target.setUserName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Uses the same objects namespace as the type itself, so userName is namespace-qualified
        // like its siblings.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _profile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserProfile.class, "_profile", "profile", org.exolab.castor.xml.NodeType.Element);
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
                    target.setProfile( (com.norbevia.cps.services.wsrp.v1.types.UserProfile) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // UserProfile belongs to the wsrp types package, not this one. This handler
                // creates the empty instance that Castor fills before setValue stores it.
                return new com.norbevia.cps.services.wsrp.v1.types.UserProfile();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // profile is qualified with the objects namespace even though its Java class comes from
        // the wsrp package.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _profile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only a bare FieldValidator is attached to profile: no type validator and no occurrence
        // bounds are set here.
        desc.setValidator(fieldValidator);
        //-- _preferences
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Preferences.class, "_preferences", "preferences", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                // Returns the Preferences object for marshalling as the nested preferences
                // element.
                return target.getPreferences();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    target.setPreferences( (com.norbevia.cps.services.pagelet.objects.v1.types.Preferences) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Follows the same pattern as profile: an empty Preferences is created for the
                // preferences element, filled by Castor, then passed to setPreferences.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Preferences();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _preferences
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with profile, no type check or occurrence bounds are added for preferences.
        desc.setValidator(fieldValidator);
        //-- _capabilities
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_capabilities", "capabilities", org.exolab.castor.xml.NodeType.Element);
        // capabilities is another immutable String, so no instance is created for it.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UserContext target = (UserContext) object;
                return target.getCapabilities();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UserContext target = (UserContext) object;
                    // capabilities is a single String, not a list, so the element's whole text is
                    // stored by one setCapabilities call.
                    target.setCapabilities( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Single-valued like userName and userContextKey; only userCategories is multivalued in
        // this type.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _capabilities
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Whitespace in capabilities is preserved unchanged, matching the other string fields
            // of this type.
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- UserContextDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // No base type: every field of UserContextType is declared in the constructor above.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this returns null and Castor sees no identity field for
        // this type.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class Castor instantiates for a UserContextType element before the handlers above
        // fill it.
        return UserContext.class;
    }

    public String getNameSpacePrefix() {
        // nsPrefix is never assigned, so null is returned and no fixed prefix is requested.
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        // Namespace of UserContextType itself; every child descriptor above sets the same URI.
        return nsURI;
    }

    /**
     * The descriptor itself validates the fields set above.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
