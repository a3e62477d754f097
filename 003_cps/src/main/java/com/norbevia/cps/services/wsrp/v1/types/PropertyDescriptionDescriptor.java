/*
 * Tells the Castor XML framework how to marshal and unmarshal a PropertyDescription object as the
 * PropertyDescription element in the WSRP v1 types namespace. The constructor builds one field
 * descriptor per XML node and pairs each with an anonymous handler and a validator. The handler
 * reads through the object's getter and writes through its setter or adder, and the validator
 * carries the occurrence and whitespace rules. Because the compositor is a sequence, the element
 * children are expected in the order they are registered. The overridden getters expose the fixed
 * class, namespace and element name that Castor reads when matching the element to the class.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps PropertyDescription to the WSRP v1 type PropertyDescription in sequence order:
 * label, hint, extensions.
 * Attributes: name, type.
 */
public class PropertyDescriptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    /**
     * Together with xmlName this fixes the qualified element name: PropertyDescription in the WSRP
     * v1 types namespace.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "PropertyDescription";
    /**
     * Private and never assigned here, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * The two attributes are registered first, then label, hint and extensions, and that element
     * order is what the sequence compositor expects. The three locals are reused for every field,
     * so each descriptor must get its handler and validator before desc is reassigned.
     */
    public PropertyDescriptionDescriptor()
    {
        super();
        // Makes Castor expect label, hint and extensions in the order they are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable lets Castor assign the String value directly instead of building and filling
        // an object for it, which is why newInstance returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PropertyDescription target = (PropertyDescription) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyDescription target = (PropertyDescription) object;
                    target.setName( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a String, is
                    // rethrown as IllegalStateException whose message is only ex.toString().
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Marks the name attribute as mandatory; the validator below repeats this with minOccurs
        // 1.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps the attribute value's whitespace exactly as read, with no trimming or
            // collapsing.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Lets Castor map the prefix of the QName value to its namespace.
        desc.setSchemaType("QName");
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PropertyDescription target = (PropertyDescription) object;
                return target.getType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyDescription target = (PropertyDescription) object;
                    target.setType( (java.lang.String) value);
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
        // The type attribute is mandatory like name, and its value is held as a plain String
        // containing the QName text.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _label
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_label", "label", org.exolab.castor.xml.NodeType.Element);
        // Label and hint hold LocalizedString objects rather than Strings, so they are not
        // immutable, and newInstance returns a fresh LocalizedString for Castor to fill from the
        // child element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PropertyDescription target = (PropertyDescription) object;
                return target.getLabel();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyDescription target = (PropertyDescription) object;
                    target.setLabel( (LocalizedString) value);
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
        // The two attributes get no namespace URI and so stay unqualified, but the child elements
        // must be in the WSRP v1 types namespace.
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _label
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The label validator sets no minOccurs and the descriptor is not required, so a
        // PropertyDescription without a label still validates; hint below follows the same
        // pattern.
        desc.setValidator(fieldValidator);
        //-- _hint
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_hint", "hint", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PropertyDescription target = (PropertyDescription) object;
                return target.getHint();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyDescription target = (PropertyDescription) object;
                    target.setHint( (LocalizedString) value);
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

        //-- validation code for: _hint
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                PropertyDescription target = (PropertyDescription) object;
                // Reading returns the whole extensions collection, while writing goes through
                // addExtensions. Each extensions element read therefore appends one Extension:
                // three such elements give three addExtensions calls in document order.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyDescription target = (PropertyDescription) object;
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
        // Multivalued lets the extensions element repeat; with minOccurs 0 below, zero occurrences
        // are also allowed.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- PropertyDescriptionDescriptor()


    /**
     * Null here and in getExtends: no access mode and no parent class descriptor are declared for
     * this type.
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

    public java.lang.Class getJavaClass()
    {
        // Binds this descriptor to PropertyDescription. The handlers cast to that class, so an
        // object of any other class makes getValue throw ClassCastException and setValue throw
        // IllegalStateException.
        return com.norbevia.cps.services.wsrp.v1.types.PropertyDescription.class;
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
     * Returns the descriptor itself, so the field validators registered in the constructor are
     * reached through this object when a PropertyDescription is validated.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
