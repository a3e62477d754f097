/*
 * Tells Castor how to map a ProducerRuntime to ProducerRuntimeType XML: a single id element
 * holding a string, followed by any number of cookies elements. Both fields are reached only
 * through ProducerRuntime's accessors, getId/setId and getCookies/addCookies, each wrapped in an
 * anonymous handler. The sequence compositor set first fixes the order of id before cookies. The
 * getters at the end report the Java class, XML name and namespace Castor uses to match this
 * descriptor.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping ProducerRuntime to the XML type ProducerRuntimeType.
 */
public class ProducerRuntimeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    /**
     * Namespace URI for this type; the same value is also set on each element descriptor below.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "ProducerRuntimeType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ProducerRuntimeDescriptor() {
        super();
        // A sequence compositor means child elements are expected in the order they are
        // registered, so id must come before any cookies.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ProducerRuntime target = (ProducerRuntime) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ProducerRuntime target = (ProducerRuntime) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any error in the cast or in setId is rethrown as IllegalStateException
                    // holding only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because there is no object to create for a string; Castor builds the
            // value from the element text and passes it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Keeps the id's whitespace exactly as written, so leading or trailing spaces remain
            // part of the value.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _cookiesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Cookies.class, "_cookiesList", "cookies", org.exolab.castor.xml.NodeType.Element);
        // Multivalued: when reading, each cookies element becomes a new Cookies from newInstance
        // and is appended through addCookies. When writing, getCookies supplies the values to
        // emit.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ProducerRuntime target = (ProducerRuntime) object;
                return target.getCookies();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ProducerRuntime target = (ProducerRuntime) object;
                    target.addCookies( (com.norbevia.cps.services.pagelet.objects.v1.types.Cookies) value);
                } catch (java.lang.Exception ex) {
                    // As with id, a wrong value type or a failing addCookies becomes
                    // IllegalStateException with only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Cookies();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _cookiesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A ProducerRuntime with no cookies elements is valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- ProducerRuntimeDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this type reports no identity field.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return ProducerRuntime.class;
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
