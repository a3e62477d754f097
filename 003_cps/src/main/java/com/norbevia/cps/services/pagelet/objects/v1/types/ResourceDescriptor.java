/*
 * Tells Castor how to map a Resource to ResourceType XML: a required resourceName attribute on the
 * element plus any number of values child elements. The constructor registers the attribute first
 * and the element list second. Each field has an anonymous handler that goes through Resource's
 * accessors (getResourceName/setResourceName, getValues/addValues) and its own validator. The
 * getters at the end report the class, XML name and namespace Castor matches.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Resource to the XML type ResourceType.
 */
public class ResourceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "ResourceType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ResourceDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _resourceName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_resourceName", "resourceName", org.exolab.castor.xml.NodeType.Attribute);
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
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or in setResourceName becomes IllegalStateException
                    // with only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because the attribute is read as a String and given directly to
                // setResourceName.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Required plus minOccurs 1: a resource element lacking resourceName fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Keeps whitespace in the name as written, so " a " and "a" are different names.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _valuesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.ResourceValue.class, "_valuesList", "values", org.exolab.castor.xml.NodeType.Element);
        // Multivalued: each values element becomes a fresh ResourceValue from newInstance, is
        // filled by Castor and then passed to addValues. getValues supplies the values to write
        // out.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Resource target = (Resource) object;
                return target.getValues();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Resource target = (Resource) object;
                    target.addValues( (com.norbevia.cps.services.pagelet.objects.v1.types.ResourceValue) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a wrong value type, becomes IllegalStateException
                    // with only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.ResourceValue();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _valuesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A Resource with no values is valid; only resourceName is mandatory.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- ResourceDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returns null, so no access mode is declared for this type.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so no identity field is reported.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return Resource.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor itself validates the fields set above.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
