/*
 * Describes for the Castor XML framework how LocalizedString maps to the LocalizedString element
 * in the WSRP v1 types namespace. The constructor registers the two attributes, lang and
 * resourceName, then the value child element. Each descriptor uses a handler that passes Castor's
 * reads and writes to the bean's string accessors, and a whitespace-preserving string validator.
 * All three fields are strings, so every handler's newInstance returns null and values come
 * straight from the attribute or element text. Only lang and value are required.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class LocalizedStringDescriptor.
 */
public class LocalizedStringDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "LocalizedString";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public LocalizedStringDescriptor() {
        super();
        // Affects only child elements; here that means just the value element.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _lang
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_lang", "lang", org.exolab.castor.xml.NodeType.Attribute);
        // An attribute string is set whole and never filled in place, so the field is marked
        // immutable.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                LocalizedString target = (LocalizedString) object;
                return target.getLang();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    LocalizedString target = (LocalizedString) object;
                    // A non-String value causes a ClassCastException, which is rethrown as
                    // IllegalStateException holding its text.
                    target.setLang((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Binding lang to the reserved XML namespace makes it the standard xml:lang attribute, not
        // a plain lang attribute.
        desc.setNameSpaceURI("http://www.w3.org/XML/1998/namespace");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _lang
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Required with a minimum of one, so a LocalizedString without xml:lang is rejected.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The language tag is kept exactly as written.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _resourceName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_resourceName", "resourceName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                LocalizedString target = (LocalizedString) object;
                return target.getResourceName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    LocalizedString target = (LocalizedString) object;
                    target.setResourceName((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // No namespace URI is set for this attribute, unlike lang and value.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Any resourceName text is kept verbatim, including surrounding spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _value
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                LocalizedString target = (LocalizedString) object;
                return target.getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    LocalizedString target = (LocalizedString) object;
                    // setValue replaces the text each time, since the element occurs only once.
                    target.setValue((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because the string is read directly from the element's text.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _value
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of one means a LocalizedString with only attributes and no value element fails
        // validation; for example, a lang of "en" alone is not enough.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace inside the localized text is preserved, so line breaks and indentation
            // survive a round trip.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.LocalizedStringDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Never assigned in this class, so this returns null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor acts as its own type validator, running the three field validators
        // configured above.
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
