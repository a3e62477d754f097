/*
 * Describes to Castor how CacheEntry maps to CacheEntryType as a sequence of seven child elements
 * in this order: id, instanceId, checksum, timestamp, scope, validateTag and expires. Only id is
 * required, and it alone has a length rule. Each field gets an anonymous handler that reads and
 * writes through CacheEntry's accessors plus a FieldValidator; the single local desc is reused, so
 * every setter call for a field must happen before the next new descriptor replaces it. Timestamp
 * differs from the rest: its handler is wrapped for date conversion and it carries its own class
 * descriptor.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping CacheEntry to the XML type CacheEntryType.
 */
public class CacheEntryDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned, so getNameSpacePrefix always returns null.
     */
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "CacheEntryType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public CacheEntryDescriptor() {
        super();
        // Sequence compositor: elements must come in the order the descriptors are added, so
        // reordering the blocks below changes the accepted XML.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        // fieldValidator is likewise reused; each block creates a fresh one, so settings never
        // carry over between fields.
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // Strings are immutable, so Castor hands the finished value to setValue instead of asking
        // newInstance for an object to fill.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheEntry target = (CacheEntry) object;
                // Returns the stored id unchanged; validation, not this handler, enforces the
                // length rule.
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheEntry target = (CacheEntry) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure in the setter, including the cast of a value that is not a
                    // String, reaches Castor as IllegalStateException.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // setRequired here and minOccurs 1 on the validator below together make id mandatory;
        // every other field in this class sets neither.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Registers the descriptor now; the validator attached afterwards still applies because
        // desc is the same object that was registered.
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Length limits 1 to 256 characters: an empty id fails, a 256-character id passes and
            // a 257-character id fails.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            // preserve leaves whitespace untouched, so spaces count toward the length limits: " x
            // " has length 3.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _instanceId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_instanceId", "instanceId", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheEntry target = (CacheEntry) object;
                return target.getInstanceId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheEntry target = (CacheEntry) object;
                    target.setInstanceId( (java.lang.String) value);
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
        // instanceId may be absent, as may every field after it.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _instanceId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // No length limits here, unlike id; only the whitespace rule applies.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _checksum
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_checksum", "checksum", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheEntry target = (CacheEntry) object;
                return target.getChecksum();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheEntry target = (CacheEntry) object;
                    target.setChecksum( (java.lang.String) value);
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

        //-- validation code for: _checksum
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // checksum is kept as plain text: no format or length check is applied beyond
            // whitespace preservation.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _timestamp
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.util.Date.class, "_timestamp", "timestamp", org.exolab.castor.xml.NodeType.Element);
        // The field type is Date: the element holds an XML dateTime that must be converted, which
        // the handler wrapping below does.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheEntry target = (CacheEntry) object;
                // Returns whatever Date the entry holds; a null return means the element is left
                // out when marshalling.
                return target.getTimestamp();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheEntry target = (CacheEntry) object;
                    // Receives the Date produced through the DateFieldHandler wrapper; a value of
                    // another type fails the cast and is rethrown as IllegalStateException.
                    target.setTimestamp( (java.util.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the String fields, this returns an object: a Date holding the current
                // time at creation.
                return new java.util.Date();
            }
        } );
        // DateFieldHandler wraps the plain handler so Castor works with dateTime text while the
        // inner handler still sees java.util.Date values.
        desc.setHandler(new org.exolab.castor.xml.handlers.DateFieldHandler(handler));
        // the package resolver has no java.util.Date descriptor: the field carries its own
        desc.setClassDescriptor(new org.exolab.castor.xml.util.XMLClassDescriptorImpl(java.util.Date.class));
        // Every field element uses the same namespace as the type itself.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _timestamp
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // DateTimeValidator checks the value against the XML dateTime type.
            org.exolab.castor.xml.validators.DateTimeValidator typeValidator = new org.exolab.castor.xml.validators.DateTimeValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _scope
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_scope", "scope", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheEntry target = (CacheEntry) object;
                return target.getScope();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheEntry target = (CacheEntry) object;
                    target.setScope( (java.lang.String) value);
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

        //-- validation code for: _scope
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // scope and validateTag get the same unbounded, whitespace-preserving string rule as
            // instanceId and checksum.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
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
                CacheEntry target = (CacheEntry) object;
                return target.getValidateTag();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CacheEntry target = (CacheEntry) object;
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
        //-- _expires
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_expires", "expires", org.exolab.castor.xml.NodeType.Element);
        // The field is declared as primitive int, so this handler boxes into Integer on read and
        // unboxes on write.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CacheEntry target = (CacheEntry) object;
                // An unset expires reads as null, which Castor leaves out when marshalling; a set
                // value of 0 is returned as Integer 0 and written.
                if (!target.hasExpires())
                    return null;
                return new java.lang.Integer(target.getExpires());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the try, including a wrong value type or an exception from the
                // setter, reaches Castor as IllegalStateException carrying only the original's
                // toString text.
                try {
                    CacheEntry target = (CacheEntry) object;
                    // null clears the optional value
                    if (value == null) {
                        target.deleteExpires();
                        return;
                    }
                    // Example: Integer 3600 from the element sets expires to 3600; a value that is
                    // not an Integer fails the cast.
                    target.setExpires( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null: the int is built from element text, so there is no object to
                // create and fill.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Unlike CacheControlType's expires, this one is optional: no setRequired and no
        // minOccurs.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _expires
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // No bounds are set on the IntegerValidator, so any int passes.
            org.exolab.castor.xml.validators.IntegerValidator typeValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- CacheEntryDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // No parent descriptor, so the seven fields above are the whole type.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this is always null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class Castor instantiates for CacheEntryType elements.
        return CacheEntry.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        // Namespace of the type; each field descriptor sets the same URI on its element
        // separately.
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
