/*
 * Tells the Castor XML framework how a ResourceValue object maps to the ResourceValue type of the
 * WSRP v1 types namespace. That type has a required xml:lang attribute and a required value text
 * element, followed by any number of extensions. Each member gets a field descriptor whose
 * anonymous handler reads through the ResourceValue getters and writes through its setters or
 * addExtensions. Each also gets a FieldValidator holding occurrence and whitespace rules.
 * ResourceDescriptor creates ResourceValue instances for its values list, so each item in that
 * list is read and written by the rules here.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps ResourceValue to the WSRP v1 type ResourceValue in sequence order:
 * value, extensions.
 * Attributes: xml:lang.
 */
public class ResourceValueDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so no particular prefix is fixed for the element.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "ResourceValue";
    /**
     * Never assigned here, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ResourceValueDescriptor()
    {
        super();
        // Sequence order means value must come before extensions, matching the order the
        // descriptors are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _lang
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_lang", "lang", org.exolab.castor.xml.NodeType.Attribute);
        // The language string is treated as a finished value, so newInstance returns null and the
        // parsed text goes straight to setLang.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ResourceValue target = (ResourceValue) object;
                return target.getLang();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ResourceValue target = (ResourceValue) object;
                    target.setLang( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // A non-String value or a failing setter surfaces as IllegalStateException
                    // holding only the cause's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // xml:lang
        desc.setNameSpaceURI("http://www.w3.org/XML/1998/namespace");
        // Required together with minOccurs 1, so a ResourceValue lacking xml:lang fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _lang
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps spaces, tabs and line breaks in the attribute text exactly as read,
            // without collapsing them.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _value
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value", org.exolab.castor.xml.NodeType.Element);
        // The value text is also a plain immutable String, built by Castor from the element
        // content rather than through newInstance.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ResourceValue target = (ResourceValue) object;
                return target.getValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ResourceValue target = (ResourceValue) object;
                    target.setValue( (java.lang.String) value);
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
        // Exactly one value element is expected, because the descriptor is required and not
        // multivalued.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _value
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace inside the value text is kept as is, so a value of two spaces, a, a
            // space, b keeps every one of those spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ResourceValue target = (ResourceValue) object;
                // Returns the whole extensions collection for marshalling.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ResourceValue target = (ResourceValue) object;
                    // Appends one Extension per extensions element, in document order.
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty Extension for Castor to fill from the child element before
                // setValue adds it.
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
            // Extensions are optional; zero occurrences pass validation.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- ResourceValueDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this type.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // ResourceValue is described without a parent class descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // Class Castor instantiates when a ResourceValue element is unmarshalled.
        return com.norbevia.cps.services.wsrp.v1.types.ResourceValue.class;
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
        // The descriptor validates instances itself, using the field validators set up in the
        // constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
