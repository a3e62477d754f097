/*
 * Describes to Castor how CacheControl maps to CacheControlType as a sequence of three child
 * elements: a required int expires, a required string userScope and an optional string
 * validateTag. Each field gets a handler that reads and writes through CacheControl's accessors
 * and a FieldValidator that checks occurrence and type, and both are attached to the same
 * descriptor object before the local variable moves on to the next field. Castor drives the calls:
 * getValue when marshalling, setValue when unmarshalling, and the validators when validating.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping CacheControl to the XML type CacheControlType.
 */
public class CacheControlDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "CacheControlType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public CacheControlDescriptor() {
        super();
        // Children must appear as expires, userScope, validateTag, the order in which the
        // descriptors are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _expires
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_expires", "expires", org.exolab.castor.xml.NodeType.Element);
        // The field is declared as primitive int, so this handler boxes into Integer on read and
        // unboxes on write.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                // An unset expires is reported as null rather than 0, so a missing value is not
                // mistaken for an expiry of zero; required plus minOccurs 1 then makes validation
                // flag the missing element.
                if (!target.hasExpires())
                    return null;
                return new java.lang.Integer(target.getExpires());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure inside the try, including ClassCastException from a wrong value type
                // or an exception from the setter, reaches Castor as IllegalStateException
                // carrying only the original's toString text.
                try {
                    CacheControl target = (CacheControl) object;
                    // null clears the optional value
                    if (value == null) {
                        target.deleteExpires();
                        return;
                    }
                    // Example: an expires element holding 300 arrives as Integer 300 and is stored
                    // through setExpires(300).
                    target.setExpires( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null: the value is a simple type built from element text, not an object
                // to fill.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Required on the descriptor and minOccurs 1 on the validator together make expires
        // mandatory.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _expires
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // No minimum or maximum is set on the IntegerValidator, so any int value passes.
            org.exolab.castor.xml.validators.IntegerValidator typeValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userScope
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userScope", "userScope", org.exolab.castor.xml.NodeType.Element);
        // String values are immutable, so Castor passes the finished value to setValue rather than
        // a created instance to fill.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                return target.getUserScope();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheControl target = (CacheControl) object;
                    target.setUserScope( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userScope
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // preserve keeps the text exactly as read, so a userScope of " a " keeps its
            // surrounding spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _validateTag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_validateTag", "validateTag", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                return target.getValidateTag();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheControl target = (CacheControl) object;
                    target.setValidateTag( (java.lang.String) value);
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
        // No setRequired and no minOccurs here, so validateTag may be absent, unlike the two
        // fields above.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _validateTag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- CacheControlDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // No parent descriptor: every field of CacheControlType is described in this constructor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this is always null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return CacheControl.class;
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
