/*
 * Tells Castor's XML binding how a MarkupContext object maps to and from a MarkupContext element
 * in the urn:oasis:names:tc:wsrp:v1:types namespace. The constructor registers one field
 * descriptor per child element. Each descriptor pairs an anonymous handler, which reads or writes
 * the MarkupContext through its accessors, with a validator for that element's content. Castor
 * reads values through getValue when marshalling, and writes them through setValue (or newInstance
 * for complex children) when unmarshalling. The getters at the end give Castor the bound class,
 * element name and namespace for the whole type.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class MarkupContextDescriptor.
 */
public class MarkupContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "MarkupContext";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Registers nine child elements, one block each, in the order they appear in the element. The
     * three locals are reused by every block, so each block must finish configuring its own desc,
     * including setValidator, before the next block reassigns it.
     */
    public MarkupContextDescriptor() {
        super();
        // With a sequence compositor, the order of the addFieldDescriptor calls below is the
        // element order. Moving a block changes both the order written and the order expected on
        // input.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _useCachedMarkup
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_useCachedMarkup", "useCachedMarkup", org.exolab.castor.xml.NodeType.Element);
        // useCachedMarkup is an optional primitive boolean, so this handler uses the has and
        // delete accessors to tell "not present" apart from false.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                // An unset flag yields null, which leaves the element out of the output instead of
                // writing false.
                if (!target.hasUseCachedMarkup()) {
                    return null;
                }
                // Maps the primitive onto the shared Boolean constants. For example, a set flag of
                // true gives Boolean.TRUE and is written as true.
                return (target.getUseCachedMarkup() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteUseCachedMarkup();
                        return;
                    }
                    // A value that is not a Boolean fails this cast, and the catch below turns the
                    // failure into an IllegalStateException.
                    target.setUseCachedMarkup(((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // Only the exception's text is carried into the new IllegalStateException. The
                    // original exception is not attached as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Returns null because this element holds plain text rather than a child object. In
            // this descriptor only the cacheControl and extensions handlers create objects.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Every child element uses the same namespace as the type itself, so children are
        // qualified exactly like the parent element.
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // A single occurrence, so setValue replaces any earlier value rather than adding to it.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _useCachedMarkup
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // The content is checked as a boolean value.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _mimeType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mimeType", "mimeType", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable: the String is replaced as a whole through setValue rather than
        // modified in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                return target.getMimeType();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    target.setMimeType((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _mimeType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // "preserve" keeps the text exactly as received. Spaces and line breaks inside
            // mimeType are neither trimmed nor collapsed.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupString
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_markupString", "markupString", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // Both markupString and markupBinary are optional here. The descriptor requires neither
        // one, and it does not stop both from being present.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                return target.getMarkupString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    target.setMarkupString((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupString
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupBinary
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_markupBinary", "markupBinary", org.exolab.castor.xml.NodeType.Element);
        // The byte array is treated as one value and replaced as a whole, like the Strings above.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                return target.getMarkupBinary();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    target.setMarkupBinary((byte[]) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // base64Binary makes the bytes travel as base64 text. For example, the three bytes of
        // "abc" are written as YWJj and decoded back to those three bytes on input.
        desc.setSchemaType("base64Binary");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupBinary
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator has no type check attached, so markupBinary gets no content check beyond
        // its occurrence settings.
        desc.setValidator(fieldValidator);
        //-- _locale
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_locale", "locale", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                return target.getLocale();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    target.setLocale((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _locale
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _requiresUrlRewriting
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_requiresUrlRewriting", "requiresUrlRewriting", org.exolab.castor.xml.NodeType.Element);
        // Same optional-boolean pattern as useCachedMarkup: an unset flag reads as null, and a
        // null value clears the flag through deleteRequiresUrlRewriting.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                if (!target.hasRequiresUrlRewriting()) {
                    return null;
                }
                return (target.getRequiresUrlRewriting() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteRequiresUrlRewriting();
                        return;
                    }
                    target.setRequiresUrlRewriting(((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _requiresUrlRewriting
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _cacheControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.CacheControl.class, "_cacheControl", "cacheControl", org.exolab.castor.xml.NodeType.Element);
        // cacheControl is a complex child, so the returned CacheControl is marshalled as a nested
        // element rather than as text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                return target.getCacheControl();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    target.setCacheControl((com.norbevia.cps.services.wsrp.v1.types.CacheControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // On input, a fresh CacheControl is created for Castor to fill from the nested
                // element. It then reaches setValue above, which stores it on the MarkupContext.
                return new com.norbevia.cps.services.wsrp.v1.types.CacheControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _cacheControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No type validator is attached, so only the occurrence settings apply to cacheControl.
        desc.setValidator(fieldValidator);
        //-- _preferredTitle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_preferredTitle", "preferredTitle", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                return target.getPreferredTitle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    // A null value passes straight through to setPreferredTitle, since this
                    // handler has no null check.
                    target.setPreferredTitle((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _preferredTitle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // extensions may repeat. This handler reads the whole collection at once but writes one
        // element at a time.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupContext target = (MarkupContext) object;
                // Returns every extension together. Castor writes one extensions element per
                // entry, in collection order.
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupContext target = (MarkupContext) object;
                    // Called once for each extensions element read, and it appends rather than
                    // replaces. For example, two extensions elements in the input leave two
                    // entries, in document order.
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Each occurrence gets its own new Extension, which is filled from the element and
                // then passed to setValue.
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued makes Castor iterate the returned collection when writing and call setValue
        // once per occurrence when reading.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences is valid, and no maximum is set, so the extension count is unbounded.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.MarkupContextDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Returns null: no parent class descriptor is given, so only the fields registered in the
     * constructor describe the element.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * identity is never assigned in this class, so this always returns null.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * The class Castor creates for a MarkupContext element and binds these field handlers to.
     */
    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.MarkupContext.class;
    }

    /**
     * nsPrefix is never assigned in this class, so no preferred namespace prefix is supplied.
     */
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor acts as the type's own validator, applying the field validators registered in
     * the constructor to a MarkupContext object.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    /**
     * Together with nsURI, this name identifies the element this descriptor matches.
     */
    public java.lang.String getXMLName() {
        return xmlName;
    }

}
