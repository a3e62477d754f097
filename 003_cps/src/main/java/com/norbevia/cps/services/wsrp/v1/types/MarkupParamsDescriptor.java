/*
 * Tells Castor's XML binding how a MarkupParams object maps to and from a MarkupParams element in
 * the urn:oasis:names:tc:wsrp:v1:types namespace. The constructor registers one field descriptor
 * per child element, in sequence order. Each descriptor has an anonymous handler that reads or
 * writes the MarkupParams through its accessors, and a validator that sets how often the element
 * may occur and how its text is checked. Several children are mandatory and several repeat;
 * repeated ones are read back as whole collections and written one item at a time through add
 * methods. The getters at the end name the bound class, element and namespace.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class MarkupParamsDescriptor.
 */
public class MarkupParamsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "MarkupParams";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Registers twelve child elements in the order they must appear. Three single elements are
     * marked required with a minimum of one, and two repeating elements need at least one entry.
     * The three locals are reused by every block, so each block must finish with its own desc
     * before the next reassignment.
     */
    public MarkupParamsDescriptor() {
        super();
        // The sequence compositor makes the registration order below the element order, so
        // reordering blocks changes both the output and what input is expected.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _secureClientCommunication
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_secureClientCommunication", "secureClientCommunication", org.exolab.castor.xml.NodeType.Element);
        // secureClientCommunication is a primitive boolean with a has accessor, so this handler
        // can still tell "never set" apart from false.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // A never-set flag gives null, so nothing is written for it. The required flag and
                // minimum of one set below are what make its absence fail validation.
                if (!target.hasSecureClientCommunication()) {
                    return null;
                }
                // For example, a set value of false gives Boolean.FALSE and is written as false.
                return (target.getSecureClientCommunication() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // ignore null values for non optional primitives
                    if (value == null) {
                        // Unlike the optional booleans in this package, a null value has no delete
                        // call here. An earlier value, or the unset state, stays exactly as it
                        // was.
                        return;
                    }
                    target.setSecureClientCommunication(((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a non-Boolean value failing the cast, surfaces as an
                    // IllegalStateException carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because this element is plain text; only the clientData and
                // extensions handlers create child objects.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Marked required, and paired with the minimum of one below, so a MarkupParams element
        // without secureClientCommunication does not pass validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _secureClientCommunication
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // The element text is checked as a boolean value.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _localesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_localesList", "locales", org.exolab.castor.xml.NodeType.Element);
        // Each locale String is handled as an immutable value and passed whole to addLocales.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // Returns all locales together. Castor writes one locales element per entry, in
                // list order.
                return target.getLocales();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Appends rather than replaces. For example, locales elements en and then de
                    // leave two entries in that order, and a third element adds a third entry.
                    target.addLocales((java.lang.String) value);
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
        // Multivalued makes Castor iterate the collection when writing and call setValue once per
        // locales element when reading.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _localesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one locales element must be present, though this descriptor is not marked
        // required. No maximum is set.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // "preserve" keeps each locale's text exactly as received, without trimming or
            // collapsing whitespace.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _mimeTypesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mimeTypesList", "mimeTypes", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // Same list pattern as locales: the whole collection is read at once, and Castor
                // writes one mimeTypes element per entry.
                return target.getMimeTypes();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Each mimeTypes element read appends one entry, so the list keeps the
                    // document order.
                    target.addMimeTypes((java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _mimeTypesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with locales, an empty mimeTypes list fails validation: zero entries is below the
        // minimum of 1, while one or more pass.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _mode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mode", "mode", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // mode is a single String, so getValue returns it directly, with no has check.
                return target.getMode();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Replaces the stored mode. Because the element is not multivalued, a second
                    // mode element would overwrite the first rather than add to it.
                    target.setMode((java.lang.String) value);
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
        // Required, with a minimum of one below, and not multivalued: exactly one mode element is
        // expected.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _mode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            // The mode text is kept exactly as received, so surrounding spaces stay part of the
            // value compared by later code.
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _windowState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_windowState", "windowState", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                return target.getWindowState();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // windowState follows the same single, required String pattern as mode.
                    target.setWindowState((java.lang.String) value);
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
        // Required together with the minimum of one below, so a MarkupParams without windowState
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _windowState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _clientData
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ClientData.class, "_clientData", "clientData", org.exolab.castor.xml.NodeType.Element);
        // clientData is an optional complex child, written as a nested element rather than as
        // text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                return target.getClientData();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    target.setClientData((com.norbevia.cps.services.wsrp.v1.types.ClientData) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // On input, a fresh ClientData is created for Castor to fill from the nested
                // element before it reaches setValue.
                return new com.norbevia.cps.services.wsrp.v1.types.ClientData();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _clientData
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No type validator and no minimum are set, so clientData may be absent.
        desc.setValidator(fieldValidator);
        //-- _navigationalState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_navigationalState", "navigationalState", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // navigationalState is an optional single String. A null return leaves the element
                // out of the output.
                return target.getNavigationalState();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    target.setNavigationalState((java.lang.String) value);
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

        //-- validation code for: _navigationalState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupCharacterSetsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_markupCharacterSetsList", "markupCharacterSets", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // Returns all character sets together. Castor writes one markupCharacterSets
                // element per entry.
                return target.getMarkupCharacterSets();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Appends one entry per markupCharacterSets element read, in document order.
                    target.addMarkupCharacterSets((java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _markupCharacterSetsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero entries is allowed, so unlike locales and mimeTypes this list may be empty.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _validateTag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_validateTag", "validateTag", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // validateTag is an optional single String, handled like navigationalState.
                return target.getValidateTag();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    target.setValidateTag((java.lang.String) value);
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

        //-- validation code for: _validateTag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _validNewModesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_validNewModesList", "validNewModes", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // Returns every allowed new mode together. Castor writes one validNewModes element
                // per entry.
                return target.getValidNewModes();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Appends one entry per validNewModes element read. For example, two elements
                    // leave a two-entry list.
                    target.addValidNewModes((java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _validNewModesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences is valid, and no maximum is set.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _validNewWindowStatesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_validNewWindowStatesList", "validNewWindowStates", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // Returns every allowed new window state together, written one element per entry.
                return target.getValidNewWindowStates();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Appends one entry per validNewWindowStates element read, keeping document
                    // order.
                    target.addValidNewWindowStates((java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _validNewWindowStatesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Optional list: an empty collection passes validation.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupParams target = (MarkupParams) object;
                // Returns every extension together. Castor writes one extensions element per
                // entry.
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupParams target = (MarkupParams) object;
                    // Appends each Extension built by newInstance below, so repeated elements
                    // accumulate rather than overwrite.
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Each extensions occurrence gets its own new Extension, which is filled from the
                // element before setValue receives it.
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero extensions is valid, and no maximum is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.MarkupParamsDescriptor()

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

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned in this class, so this always returns null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class Castor creates for a MarkupParams element and binds these field handlers to.
        return com.norbevia.cps.services.wsrp.v1.types.MarkupParams.class;
    }

    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned in this class, so no preferred namespace prefix is supplied.
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates MarkupParams objects itself, applying the required flags,
        // minimum counts and type validators registered in the constructor.
        return this;
    }

    public java.lang.String getXMLName() {
        // Together with nsURI, this name identifies the element this descriptor matches.
        return xmlName;
    }

}
