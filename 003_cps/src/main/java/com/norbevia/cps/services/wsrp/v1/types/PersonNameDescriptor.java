/*
 * Describes to Castor how a PersonName object maps to and from the PersonName element in the WSRP
 * v1 types namespace. The constructor registers seven child element descriptors in a fixed order:
 * six single optional strings (prefix, given, family, middle, suffix, nickname) and a repeatable
 * list of Extension elements. Each descriptor holds an anonymous handler and a field validator.
 * The handler reads through a PersonName getter when marshalling and writes through the matching
 * setter or adder when unmarshalling. The getters at the end report the fixed class, element name
 * and namespace that Castor uses to select this descriptor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class PersonNameDescriptor.
 */
public class PersonNameDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "PersonName";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * The order of the addFieldDescriptor calls below is the order in which child elements are
     * accepted and emitted, because the compositor is a sequence. Inserting a new field in the
     * wrong place changes the element order of every PersonName document.
     */
    public PersonNameDescriptor() {
        super();
        // Declares the content model as an ordered sequence, so a document that lists given before
        // prefix is out of order for this layout.
        setCompositorAsSequence();
        // These three locals are reused by every block below. Each block must register its own
        // desc before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _prefix
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_prefix", "prefix", org.exolab.castor.xml.NodeType.Element);
        // Marks the String as immutable. Castor builds the value from the element text and passes
        // it to setValue whole, instead of asking newInstance for an object to fill. That is why
        // newInstance returns null here.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                // Any object other than a PersonName raises ClassCastException here, and unlike
                // setValue, this getter does not wrap it.
                PersonName target = (PersonName) object;
                return target.getPrefix();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    // A value that is not a String fails this cast. The catch below turns that,
                    // and any exception from the setter, into IllegalStateException. The new
                    // exception keeps only the original exception's toString text as its message.
                    target.setPrefix((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Null tells Castor there is no object to create for this field; the value comes
                // straight from the parsed text.
                return null;
            }
        };
        desc.setHandler(handler);
        // Child elements are qualified with the same namespace URI that getNameSpaceURI reports
        // for PersonName itself.
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Single-valued, so getValue returns one String and setValue goes to a setter rather than
        // an adder.
        desc.setMultivalued(false);
        // The descriptor is registered before its validator is attached. This still works because
        // the registered object is this same desc, so the later setValidator call reaches it.
        addFieldDescriptor(desc);

        //-- validation code for: _prefix
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // With whitespace set to preserve, the text is checked without trimming or collapsing,
            // so leading and trailing blanks in a name stay as they are. This field has no
            // setRequired or setMinOccurs call, so it is optional.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _given
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_given", "given", org.exolab.castor.xml.NodeType.Element);
        // The given name uses the same pattern as prefix: immutable, optional and with whitespace
        // preserved. Only the getter and setter pair differ.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PersonName target = (PersonName) object;
                return target.getGiven();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    target.setGiven((java.lang.String) value);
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

        //-- validation code for: _given
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _family
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_family", "family", org.exolab.castor.xml.NodeType.Element);
        // The family name follows the same optional immutable-String pattern, written through
        // setFamily.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PersonName target = (PersonName) object;
                return target.getFamily();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    target.setFamily((java.lang.String) value);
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

        //-- validation code for: _family
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _middle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_middle", "middle", org.exolab.castor.xml.NodeType.Element);
        // The middle name follows the same optional immutable-String pattern, written through
        // setMiddle.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PersonName target = (PersonName) object;
                return target.getMiddle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    target.setMiddle((java.lang.String) value);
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

        //-- validation code for: _middle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _suffix
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_suffix", "suffix", org.exolab.castor.xml.NodeType.Element);
        // The suffix follows the same optional immutable-String pattern, written through
        // setSuffix.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PersonName target = (PersonName) object;
                return target.getSuffix();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    target.setSuffix((java.lang.String) value);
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

        //-- validation code for: _suffix
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _nickname
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_nickname", "nickname", org.exolab.castor.xml.NodeType.Element);
        // The nickname follows the same optional immutable-String pattern, written through
        // setNickname.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PersonName target = (PersonName) object;
                return target.getNickname();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    target.setNickname((java.lang.String) value);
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

        //-- validation code for: _nickname
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // This field is not immutable because Extension is a complex type. Castor calls
        // newInstance for an empty Extension, fills it from the child element, and then passes it
        // to setValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PersonName target = (PersonName) object;
                // Returns the whole Extension array. Because the field is multivalued, Castor
                // writes one extensions element per array entry, and none for an empty array.
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PersonName target = (PersonName) object;
                    // Uses the adder rather than a setter because Castor calls setValue once for
                    // each extensions element it reads.
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // A fresh Extension for each element, so two extensions elements never fill the
                // same object.
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued tells Castor to iterate the array from getValue and to call setValue once
        // per element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero makes a PersonName without any extensions elements valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.PersonNameDescriptor()

    /**
     * Null: this mapping declares no access mode.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Null: there is no parent class descriptor, so only the fields added in the constructor are
     * mapped.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * identity is never assigned in this class, so this returns null.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Ties the descriptor to PersonName. The casts in every handler above depend on Castor passing
     * instances of this class.
     */
    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.PersonName.class;
    }

    /**
     * nsPrefix is never assigned, so this returns null and no particular prefix is requested for
     * the namespace.
     */
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Returns the descriptor itself, so validating a PersonName runs the field validators
     * registered in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    /**
     * The element name Castor matches for PersonName, used together with getNameSpaceURI.
     */
    public java.lang.String getXMLName() {
        return xmlName;
    }

}
