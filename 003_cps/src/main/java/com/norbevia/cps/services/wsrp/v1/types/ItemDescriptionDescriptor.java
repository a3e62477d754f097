/*
 * Maps ItemDescription to and from the ItemDescription element in the WSRP v1 types namespace for
 * the Castor XML framework. The constructor registers three child element descriptors in sequence:
 * itemName text, a description given as a LocalizedString, and a repeatable list of extensions.
 * Each descriptor has a handler that routes Castor's reads and writes to the bean's accessors, and
 * a validator that enforces how often the element may occur. On unmarshalling, complex children
 * are created through newInstance and then stored through setValue, while itemName is taken
 * directly from the element text.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ItemDescriptionDescriptor.
 */
public class ItemDescriptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "ItemDescription";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ItemDescriptionDescriptor() {
        super();
        // The sequence compositor fixes the child order to itemName, then description, then
        // extensions, which is the order the descriptors are added.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _itemName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_itemName", "itemName", org.exolab.castor.xml.NodeType.Element);
        // A String value is replaced as a whole and never filled in place, so the field is marked
        // immutable.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                ItemDescription target = (ItemDescription) object;
                return target.getItemName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    ItemDescription target = (ItemDescription) object;
                    // A single call to setItemName stores the value, because itemName occurs once.
                    target.setItemName((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because the string is converted directly from element text, with no
                // container object.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _itemName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of one plus the required flag means an ItemDescription without itemName fails
        // validation.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace in the item name is kept as written.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                ItemDescription target = (ItemDescription) object;
                return target.getDescription();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    ItemDescription target = (ItemDescription) object;
                    target.setDescription((com.norbevia.cps.services.wsrp.v1.types.LocalizedString) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives the unmarshaller an empty LocalizedString to fill with the description's
                // attributes and value.
                return new com.norbevia.cps.services.wsrp.v1.types.LocalizedString();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The description must appear exactly once, since the field is not multivalued.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                ItemDescription target = (ItemDescription) object;
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    ItemDescription target = (ItemDescription) object;
                    // Adds to the list instead of replacing it, so three extensions elements give
                    // three entries in document order.
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Each extensions element gets a new Extension object before its content is read.
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero with no maximum allows any number of extensions, including none.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.ItemDescriptionDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // The identity field is never set in this class, so this returns null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.ItemDescription.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates ItemDescription instances itself, applying the field validators
        // registered above.
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
