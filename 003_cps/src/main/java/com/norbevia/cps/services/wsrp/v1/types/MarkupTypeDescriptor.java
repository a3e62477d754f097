/*
 * Describes to Castor how a MarkupType object maps to and from the XML type MarkupType in the WSRP
 * v1 types namespace. The constructor registers one field descriptor per child element. Each
 * descriptor pairs a handler that reads or writes the MarkupType bean with a validator that sets
 * occurrence bounds and a whitespace rule. When writing XML, the marshaller calls getValue on each
 * handler. When reading, the unmarshaller calls setValue once per element, so repeated elements
 * build up through the bean's add methods. The accessors at the end report the Java class, XML
 * name, namespace and validator that the framework queries for this descriptor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class MarkupTypeDescriptor.
 */
public class MarkupTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "MarkupType";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Builds the five element descriptors in a fixed order. The locals desc, handler and
     * fieldValidator are reused for each field, so each descriptor must get its handler and
     * validator before the variables are reassigned.
     */
    public MarkupTypeDescriptor() {
        super();
        // Under a sequence compositor, child elements are expected in the order their descriptors
        // are added: mimeType, modes, windowStates, locales, extensions.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _mimeType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mimeType", "mimeType", org.exolab.castor.xml.NodeType.Element);
        // Every String-valued field here is flagged immutable. The Extension field further down is
        // not; its handler supplies newInstance instead.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            // Used when writing XML; the object passed in must be a MarkupType, or the cast throws
            // ClassCastException, which is not wrapped here.
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupType target = (MarkupType) object;
                return target.getMimeType();
            }

            // Called for the single mimeType element while reading. A non-String value fails the
            // cast, and any exception, including one from setMimeType, reaches the caller as an
            // IllegalStateException that carries only the original exception's toString text.
            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupType target = (MarkupType) object;
                    target.setMimeType((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Returns null because a String value needs no new object to fill in; only the
            // Extension handler below creates an instance.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // mimeType is required and single-valued, and its validator below also demands at least
        // one occurrence.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _mimeType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace "preserve" keeps the element text as read, with no trimming or collapsing
            // of spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _modesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modesList", "modes", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupType target = (MarkupType) object;
                return target.getModes();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupType target = (MarkupType) object;
                    // Each modes element read is appended through addModes, so a document with
                    // three modes elements makes three calls, building the list in document order.
                    target.addModes((java.lang.String) value);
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
        // Multivalued, with a minimum of one occurrence set below, so at least one modes element
        // is expected; list fields get no setRequired call.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _modesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _windowStatesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_windowStatesList", "windowStates", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupType target = (MarkupType) object;
                return target.getWindowStates();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupType target = (MarkupType) object;
                    target.addWindowStates((java.lang.String) value);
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

        //-- validation code for: _windowStatesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // windowStates follows the same rule as modes: one or more occurrences, each added through
        // addWindowStates.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _localesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_localesList", "locales", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupType target = (MarkupType) object;
                return target.getLocales();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupType target = (MarkupType) object;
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _localesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // locales may be absent entirely, since its minimum is zero, unlike modes and
        // windowStates.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // The extensions field holds Extension objects rather than strings, so it gets no string
        // validator and is not marked immutable.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                MarkupType target = (MarkupType) object;
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    MarkupType target = (MarkupType) object;
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Gives the unmarshaller a fresh Extension to fill from an extensions element's
            // content; setValue then adds that object to the MarkupType.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero minimum and no type validator: extensions are optional, and only their occurrence
        // count is set here.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.MarkupTypeDescriptor()

    /**
     * Returns null; no access mode is defined for this descriptor.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Returns null, so MarkupType is not described as extending another described type.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * identity is never assigned in this class, so this returns null and MarkupType has no
     * identity field.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Ties this descriptor to MarkupType, the same class every handler above casts its target to.
     */
    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.MarkupType.class;
    }

    /**
     * nsPrefix is never assigned, so no namespace prefix is given and this returns null.
     */
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor acts as its own type validator, so validating a MarkupType checks each field
     * against the FieldValidator attached in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
