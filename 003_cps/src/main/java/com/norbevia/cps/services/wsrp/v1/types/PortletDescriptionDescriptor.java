/*
 * Tells Castor how to convert between a PortletDescription object and its element in the WSRP v1
 * types namespace. The constructor registers one field descriptor per child element, each with an
 * anonymous handler and a field validator. The handler reads through a PortletDescription getter
 * and writes through its setter or adder. Castor sets String and primitive values whole, while
 * each LocalizedString, MarkupType and Extension comes from the handler's newInstance and is
 * filled before being handed over. The seven boolean flags go through has and delete methods, so
 * an unset flag produces no element rather than a false one.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps PortletDescription to the WSRP v1 type PortletDescription in sequence order:
 * portletHandle, markupTypes, groupID, description, shortTitle, title, displayName, keywords, userCategories, userProfileItems, usesMethodGet, defaultMarkupSecure, onlySecure, userContextStoredInSession, templatesStoredInSession, hasUserSpecificState, doesUrlTemplateProcessing, extensions.
 */
public class PortletDescriptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned, so getNameSpacePrefix returns null and no particular prefix is requested.
     */
    private java.lang.String nsPrefix;
    /**
     * Also passed to every child descriptor below through setNameSpaceURI, so the children share
     * the parent's namespace.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "PortletDescription";
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletDescriptionDescriptor()
    {
        super();
        // Sequence compositor: Castor expects the children in the order the fields are added
        // below, so the order of the blocks is part of the mapping.
        setCompositorAsSequence();
        // Three locals reused by every block. Calling setValidator after addFieldDescriptor still
        // works because the registered object is this same desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _portletHandle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_portletHandle", "portletHandle", org.exolab.castor.xml.NodeType.Element);
        // Immutable String: newInstance returns null and setValue receives the finished text.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                // A non-PortletDescription argument raises ClassCastException here, and the getter
                // does not wrap it.
                PortletDescription target = (PortletDescription) object;
                return target.getPortletHandle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // A non-String value fails the cast. The catch turns it into
                    // IllegalStateException carrying only the cause's toString text.
                    target.setPortletHandle( (java.lang.String) value);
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
        // Required, and with minOccurs 1 below, a portletHandle element must be present for
        // validation to pass.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletHandle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // Handles longer than 255 characters fail validation. Because whitespace is preserved,
            // spaces count toward that length. Example: a 256-character handle is rejected, and a
            // 255-character one passes.
            typeValidator.setMaxLength(255);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupTypesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.MarkupType.class, "_markupTypesList", "markupTypes", org.exolab.castor.xml.NodeType.Element);
        // MarkupType is a complex type, so setImmutable is not called. Castor creates each value
        // through newInstance and fills it from the element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // Returns all markup types. Because the field is multivalued, Castor writes one
                // markupTypes element per entry.
                return target.getMarkupTypes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // Castor calls this once per markupTypes element, so each value goes through
                    // the adder instead of a setter.
                    target.addMarkupTypes( (MarkupType) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A new MarkupType per element, so no two markupTypes elements fill the same
                // object.
                return new MarkupType();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _markupTypesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // At least one markupTypes element is needed. setRequired is not called for this
            // field, so the rule lives only in this validator.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _groupID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_groupID", "groupID", org.exolab.castor.xml.NodeType.Element);
        // Optional immutable String: no required flag and no minimum, so groupID may be missing.
        // Its text is kept unchanged.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                return target.getGroupID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // Single-valued: the whole groupID text goes to the setter in one call.
                    target.setGroupID( (java.lang.String) value);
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

        //-- validation code for: _groupID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        // LocalizedString is a complex type, so this field is not immutable and newInstance
        // supplies the object that Castor fills.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // Single-valued, so the filled LocalizedString goes to the setter rather than
                    // an adder.
                    target.setDescription( (LocalizedString) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh LocalizedString each time, so description never shares an object with
                // the title fields.
                return new LocalizedString();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No type validator and no minimum, so description may be absent.
        desc.setValidator(fieldValidator);
        //-- _shortTitle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_shortTitle", "shortTitle", org.exolab.castor.xml.NodeType.Element);
        // shortTitle has the same shape as description: an optional single LocalizedString created
        // through newInstance.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                return target.getShortTitle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // A wrong value type fails the cast and is reported as IllegalStateException
                    // by the catch.
                    target.setShortTitle( (LocalizedString) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new LocalizedString();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _shortTitle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Optional: this validator has no minimum and no type check.
        desc.setValidator(fieldValidator);
        //-- _title
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_title", "title", org.exolab.castor.xml.NodeType.Element);
        // title is another optional single LocalizedString, filled by Castor and stored through
        // setTitle.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                return target.getTitle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    target.setTitle( (LocalizedString) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new LocalizedString();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _title
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Optional: this validator has no minimum and no type check.
        desc.setValidator(fieldValidator);
        //-- _displayName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_displayName", "displayName", org.exolab.castor.xml.NodeType.Element);
        // displayName is the last single LocalizedString field in the sequence, optional like the
        // others.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                return target.getDisplayName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    target.setDisplayName( (LocalizedString) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new LocalizedString();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _displayName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Optional: this validator has no minimum and no type check.
        desc.setValidator(fieldValidator);
        //-- _keywordsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_keywordsList", "keywords", org.exolab.castor.xml.NodeType.Element);
        // Keywords form a list of LocalizedString. Being multivalued, getValue returns the array
        // and setValue receives one new LocalizedString per keywords element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                return target.getKeywords();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // Called once for each keywords element, so the adder is used instead of a
                    // setter.
                    target.addKeywords( (LocalizedString) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new LocalizedString();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _keywordsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // A minimum of zero means keywords may be absent.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _userCategoriesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userCategoriesList", "userCategories", org.exolab.castor.xml.NodeType.Element);
        // A list of immutable Strings: Castor passes each userCategories text to setValue, which
        // routes it to the adder. newInstance stays null because a String needs no object to fill.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // Castor writes one userCategories element for each entry that this getter
                // returns.
                return target.getUserCategories();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _userCategoriesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // An optional list whose entries keep their text unchanged, with no trimming or
            // collapsing.
            fieldValidator.setMinOccurs(0);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userProfileItemsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userProfileItemsList", "userProfileItems", org.exolab.castor.xml.NodeType.Element);
        // userProfileItems has the same list-of-immutable-Strings shape as userCategories, written
        // through addUserProfileItems.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // Castor writes one userProfileItems element per entry returned.
                return target.getUserProfileItems();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    target.addUserProfileItems( (java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _userProfileItemsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // An optional list whose entries keep their text unchanged.
            fieldValidator.setMinOccurs(0);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _usesMethodGet
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_usesMethodGet", "usesMethodGet", org.exolab.castor.xml.NodeType.Element);
        // boolean.class is primitive and cannot hold null, so whether the flag is present is
        // tracked separately through hasUsesMethodGet and deleteUsesMethodGet.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // An unset flag yields null, which makes Castor skip the element instead of
                // writing false. Once hasUsesMethodGet reports true, a false value comes back as
                // Boolean.FALSE and is written.
                if (!target.hasUsesMethodGet()) return null;
                // The shared Boolean constants avoid boxing a new object on each read.
                return (target.getUsesMethodGet() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteUsesMethodGet();
                        return;
                    }
                    // A value that is not a Boolean fails this cast, and the catch reports it as
                    // IllegalStateException.
                    target.setUsesMethodGet( ((java.lang.Boolean)value).booleanValue());
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null: a primitive flag needs no object to be created.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _usesMethodGet
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Type check for the boolean text. With no setMinOccurs call, the element is optional.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _defaultMarkupSecure
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_defaultMarkupSecure", "defaultMarkupSecure", org.exolab.castor.xml.NodeType.Element);
        // defaultMarkupSecure uses the same has/delete pattern as usesMethodGet.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // When the flag is unset this returns null, so no defaultMarkupSecure element is
                // written.
                if (!target.hasDefaultMarkupSecure()) return null;
                return (target.getDefaultMarkupSecure() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteDefaultMarkupSecure();
                        return;
                    }
                    // A non-Boolean value fails this cast and ends up as IllegalStateException.
                    target.setDefaultMarkupSecure( ((java.lang.Boolean)value).booleanValue());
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

        //-- validation code for: _defaultMarkupSecure
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Optional boolean element whose text is checked as a boolean.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _onlySecure
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_onlySecure", "onlySecure", org.exolab.castor.xml.NodeType.Element);
        // onlySecure uses the same optional-primitive pattern through hasOnlySecure and
        // deleteOnlySecure.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // When the flag is unset this returns null, so no onlySecure element is written.
                if (!target.hasOnlySecure()) return null;
                return (target.getOnlySecure() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteOnlySecure();
                        return;
                    }
                    // The cast unboxes the parsed Boolean before storing it in the primitive flag.
                    target.setOnlySecure( ((java.lang.Boolean)value).booleanValue());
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

        //-- validation code for: _onlySecure
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Optional boolean element whose text is checked as a boolean.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userContextStoredInSession
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_userContextStoredInSession", "userContextStoredInSession", org.exolab.castor.xml.NodeType.Element);
        // userContextStoredInSession uses the same optional-primitive pattern.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // When the flag is unset this returns null, so the element is omitted on output.
                if (!target.hasUserContextStoredInSession()) return null;
                return (target.getUserContextStoredInSession() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteUserContextStoredInSession();
                        return;
                    }
                    // A non-Boolean value fails this cast and is reported as
                    // IllegalStateException.
                    target.setUserContextStoredInSession( ((java.lang.Boolean)value).booleanValue());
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

        //-- validation code for: _userContextStoredInSession
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Optional boolean element whose text is checked as a boolean.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _templatesStoredInSession
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_templatesStoredInSession", "templatesStoredInSession", org.exolab.castor.xml.NodeType.Element);
        // templatesStoredInSession uses the same optional-primitive pattern.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // When the flag is unset this returns null, so the element is omitted on output.
                if (!target.hasTemplatesStoredInSession()) return null;
                return (target.getTemplatesStoredInSession() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteTemplatesStoredInSession();
                        return;
                    }
                    // The cast unboxes the parsed Boolean before storing it.
                    target.setTemplatesStoredInSession( ((java.lang.Boolean)value).booleanValue());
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

        //-- validation code for: _templatesStoredInSession
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Optional boolean element whose text is checked as a boolean.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _hasUserSpecificState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_hasUserSpecificState", "hasUserSpecificState", org.exolab.castor.xml.NodeType.Element);
        // Because the field name itself starts with has, the presence check is
        // hasHasUserSpecificState, while getHasUserSpecificState reads the value.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // When the flag is unset this returns null, so the element is omitted on output.
                if (!target.hasHasUserSpecificState()) return null;
                return (target.getHasUserSpecificState() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteHasUserSpecificState();
                        return;
                    }
                    // A non-Boolean value fails this cast and is reported as
                    // IllegalStateException.
                    target.setHasUserSpecificState( ((java.lang.Boolean)value).booleanValue());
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

        //-- validation code for: _hasUserSpecificState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Optional boolean element whose text is checked as a boolean.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _doesUrlTemplateProcessing
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_doesUrlTemplateProcessing", "doesUrlTemplateProcessing", org.exolab.castor.xml.NodeType.Element);
        // doesUrlTemplateProcessing is the last of the seven optional boolean flags in the
        // sequence.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // When the flag is unset this returns null, so the element is omitted on output.
                if (!target.hasDoesUrlTemplateProcessing()) return null;
                return (target.getDoesUrlTemplateProcessing() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteDoesUrlTemplateProcessing();
                        return;
                    }
                    // The cast unboxes the parsed Boolean before storing it.
                    target.setDoesUrlTemplateProcessing( ((java.lang.Boolean)value).booleanValue());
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

        //-- validation code for: _doesUrlTemplateProcessing
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Optional boolean element whose text is checked as a boolean.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // The extensions list comes last in the sequence. newInstance supplies a new Extension per
        // element, Castor fills it, and setValue passes it to addExtensions.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PortletDescription target = (PortletDescription) object;
                // Castor writes one extensions element per returned entry.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletDescription target = (PortletDescription) object;
                    // Called once per extensions element, so the adder is used instead of a
                    // setter.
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
            // A minimum of zero means extensions may be absent.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- PortletDescriptionDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null: this mapping declares no access mode.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null: there is no parent class descriptor, so only the fields registered above are
        // mapped.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null.
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // Every handler cast above depends on Castor pairing this descriptor with
        // PortletDescription instances.
        return com.norbevia.cps.services.wsrp.v1.types.PortletDescription.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null.
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own validator, running the field validators registered in the
        // constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        // The element name Castor matches for PortletDescription, used together with
        // getNameSpaceURI.
        return xmlName;
    }

}
