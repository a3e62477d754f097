/*
 * Describes to Castor how a Property object maps to the Property element of the WSRP v1 types
 * namespace. Two attributes are registered first, a required name and an optional xml:lang. They
 * are followed by an optional stringValue child and a catch-all list that collects any other child
 * elements. Each field pairs a handler that goes through Property's getters, setters and adders
 * with a validator holding occurrence and whitespace rules. The sequence compositor fixes the
 * order of the element children.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps Property to the WSRP v1 type Property in sequence order:
 * stringValue, any.
 * Attributes: name, xml:lang.
 */
public class PropertyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "Property";
    /**
     * Private and never assigned here, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PropertyDescriptor()
    {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable String attribute: Castor sets the text directly, so newInstance returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Property target = (Property) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Property target = (Property) object;
                    target.setName( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // A value that is not a String fails the cast and surfaces as
                    // IllegalStateException carrying ex.toString().
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Name is the only required field of Property; lang, stringValue and the extra children
        // may all be absent.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _lang
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_lang", "lang", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Property target = (Property) object;
                return target.getLang();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Property target = (Property) object;
                    target.setLang( (java.lang.String) value);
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
        // xml:lang
        desc.setNameSpaceURI("http://www.w3.org/XML/1998/namespace");
        // Because the namespace is the XML namespace, this attribute is read and written as
        // xml:lang rather than as a plain lang attribute. It is neither required nor given a
        // minOccurs, so it is optional.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _lang
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve keeps the language value's whitespace exactly as read.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _stringValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_stringValue", "stringValue", org.exolab.castor.xml.NodeType.Element);
        // StringValue is a single String element, immutable like the attributes, so Castor assigns
        // its text directly.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Property target = (Property) object;
                return target.getStringValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Property target = (Property) object;
                    target.setStringValue( (java.lang.String) value);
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
        // The descriptor is not required and its validator sets no minOccurs, so a Property may
        // carry no stringValue at all.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _stringValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
        // The any field has no XML name. Each child element not claimed by stringValue is routed
        // here and reaches setValue separately.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Property target = (Property) object;
                return target.getAnyObject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Property target = (Property) object;
                    // Each unclaimed child is appended through addAnyObject, so two foreign child
                    // elements give two calls in document order, and getAnyObject returns the
                    // collected values.
                    target.addAnyObject( (java.lang.Object) value);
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
        // Takes any child element not claimed by another field.
        desc.setMatches("*");
        // Multivalued, with minOccurs 0 below, so any number of extra children is accepted,
        // including none.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _anyObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- PropertyDescriptor()


    /**
     * Null here and in getExtends: no access mode and no parent class descriptor are declared for
     * Property.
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
        // The handlers cast to Property, so an object of any other class makes getValue throw
        // ClassCastException and setValue throw IllegalStateException.
        return com.norbevia.cps.services.wsrp.v1.types.Property.class;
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
        // The descriptor acts as its own type validator, so the field validators built in the
        // constructor are applied through it.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
