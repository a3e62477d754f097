/*
 * Binds a ResetProperty object to the ResetProperty type of the WSRP v1 types namespace for Castor
 * XML marshalling. The type has a single required string attribute, name, read and written through
 * ResetProperty's getName and setName, and no child elements. The constructor registers the
 * attribute descriptor and its validator. The methods after it report the bound class, name and
 * namespace, and return the descriptor itself as validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps ResetProperty to the WSRP v1 type ResetProperty in sequence order:
 * .
 * Attributes: name.
 */
public class ResetPropertyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "ResetProperty";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ResetPropertyDescriptor()
    {
        super();
        // A sequence compositor is set even though no element descriptors are added, so element
        // content plays no part in this binding.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Adapts Castor's untyped calls to ResetProperty's name accessors. Cast or setter errors
        // are rethrown as IllegalStateException, with only their text kept.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ResetProperty target = (ResetProperty) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ResetProperty target = (ResetProperty) object;
                    target.setName( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is needed, because the attribute value is a plain string.
                return null;
            }
        } );
        // No namespace URI is set on this attribute descriptor, unlike the element fields
        // elsewhere in this package.
        desc.setHandler(handler);
        // A ResetProperty without a name attribute fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The attribute text is kept as written, with whitespace unchanged.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

    } //-- ResetPropertyDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, so the name attribute is the only bound field.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // Castor creates this class when it meets the ResetProperty type.
        return com.norbevia.cps.services.wsrp.v1.types.ResetProperty.class;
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
        // Validating a ResetProperty checks only the required name attribute.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
