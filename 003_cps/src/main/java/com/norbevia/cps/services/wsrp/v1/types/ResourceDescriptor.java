/*
 * Tells the Castor XML framework how a Resource object maps to the Resource type in the WSRP v1
 * types namespace. That type has a required resourceName attribute, then a sequence of one or more
 * values elements and any number of extensions elements. The constructor registers one field
 * descriptor per member. Each one has an anonymous handler that reads through the Resource getters
 * and writes through its setter or add methods, and a FieldValidator with occurrence and string
 * rules. The getters below give Castor the fixed Java class, namespace and XML name it uses when
 * marshalling and unmarshalling.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps Resource to the WSRP v1 type Resource in sequence order:
 * values, extensions.
 * Attributes: resourceName.
 */
public class ResourceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null and no particular prefix is
     * fixed for the element.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "Resource";
    /**
     * Never assigned here, so getIdentity returns null and the type declares no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ResourceDescriptor()
    {
        super();
        // With a sequence compositor, the order in which element descriptors are added below is
        // the order the children are expected in, so values must stay registered before
        // extensions.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _resourceName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_resourceName", "resourceName", org.exolab.castor.xml.NodeType.Attribute);
        // The String is handled as a finished value rather than an object to populate, which is
        // why this handler's newInstance returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Resource target = (Resource) object;
                return target.getResourceName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Resource target = (Resource) object;
                    target.setResourceName( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a String, is
                    // rethrown as IllegalStateException carrying only the cause's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Together with minOccurs 1 below, a Resource without resourceName fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _valuesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ResourceValue.class, "_valuesList", "values", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Resource target = (Resource) object;
                // Returns the whole collection, while setValue receives one item at a time.
                return target.getValues();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Resource target = (Resource) object;
                    // Called once per values element read, so three values elements produce three
                    // addValues calls in document order.
                    target.addValues( (ResourceValue) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty ResourceValue to fill from the child element
                // before setValue appends it.
                return new ResourceValue();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _valuesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // At least one values element is required, so an empty list fails validation; no
            // maximum is set here.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Resource target = (Resource) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Resource target = (Resource) object;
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Extensions may be absent altogether.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- ResourceDescriptor()


    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this type.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Resource is described without a parent class descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.Resource.class;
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
        // The descriptor serves as its own TypeValidator and applies the field validators
        // registered in the constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
