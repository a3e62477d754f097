/*
 * Lets Castor convert a PackageContext object to and from PackageContextType element content. The
 * type holds two ordered elements: a required path string and an optional state byte array. The
 * constructor builds a descriptor, a handler and a validator for each field, and the handler
 * bridges Castor's generic calls to the bean's getters and setters. Because getValidator returns
 * this descriptor, the path length and occurrence rules set in the constructor apply whenever a
 * PackageContext is validated.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PackageContext to the XML type PackageContextType.
 */
public class PackageContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned here, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PackageContextType";
    /**
     * Not assigned anywhere in this class, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PackageContextDescriptor() {
        super();
        // Ordered sequence: when XML is written, path is emitted before state because its
        // descriptor is added first.
        setCompositorAsSequence();
        // These locals are reassigned for each field in turn. Each setValidator call must follow
        // the creation of the descriptor it belongs to.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        // Immutable String, so the value comes straight from the element text and newInstance
        // returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PackageContext target = (PackageContext) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A wrong value type or a setter failure surfaces as IllegalStateException, with
                // only the cause's toString text kept.
                try {
                    PackageContext target = (PackageContext) object;
                    target.setPath( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Required, so validating a PackageContext whose path is null fails.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one path element must be present. Together with setMultivalued(false), this
        // means exactly one.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Length limit: a path of 4096 characters passes and one of 4097 fails. There is no
            // lower bound, so a zero-length path passes this check.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _state
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_state", "state", org.exolab.castor.xml.NodeType.Element);
        // For this byte[] field newInstance returns null, so the array given to setState is the
        // one Castor builds from the element text.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PackageContext target = (PackageContext) object;
                return target.getState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PackageContext target = (PackageContext) object;
                    // A cast failure here, when value is not a byte[], is wrapped into
                    // IllegalStateException like any other exception.
                    target.setState( (byte[]) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _state
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator is empty and setRequired is not called, so a PackageContext without state
        // still validates.
        desc.setValidator(fieldValidator);
    } //-- PackageContextDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class Castor creates for each PackageContextType it reads.
        return PackageContext.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        // Both field descriptors set this same URI, so a change here must be mirrored in them.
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
