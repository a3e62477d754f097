/*
 * Tells Castor how to map CacheControl to and from the CacheControl element in the WSRP v1 types
 * namespace. The constructor registers four child elements in order: expires, userScope,
 * validateTag and extensions. Each element gets a handler that goes through the bean's accessors
 * and a FieldValidator that states its occurrence and type rules. expires and userScope are marked
 * required, validateTag is optional, and extensions may repeat any number of times. The accessor
 * methods report the bean class, the element name and the namespace, and they return null for the
 * prefix, identity, parent descriptor and access mode.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class CacheControlDescriptor.
 */
public class CacheControlDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /**
     * Field xmlName
     */
    private java.lang.String xmlName = "CacheControl";

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public CacheControlDescriptor() {
        super();
        // Sequence compositor: child elements are bound in the order they are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc              = null;
        org.exolab.castor.xml.XMLFieldHandler        handler           = null;
        org.exolab.castor.xml.FieldValidator         fieldValidator    = null;
        //-- initialize element descriptors

        //-- _expires
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_expires", "expires", org.exolab.castor.xml.NodeType.Element);
        // The descriptor declares Integer.TYPE, the primitive int, so values pass through this
        // handler boxed as Integer.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            // Returns null when the flag is down, so an unset expiry is treated as absent rather
            // than written as 0. Because the element is required, validation then treats it as
            // missing.
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                if(!target.hasExpires())
                    return null;
                return java.lang.Integer.valueOf(target.getExpires());
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    CacheControl target = (CacheControl) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;

                    // Setting the value through setExpires also raises the flag, so any parsed
                    // value, 0 included, counts as set. A value that is not an Integer fails the
                    // cast and is rethrown as IllegalStateException.
                    target.setExpires( ((java.lang.Integer)value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Returns null because the value is a primitive, not an object to be filled in.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with minOccurs 1 below, this makes expires mandatory.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _expires
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            // No bounds are set on the IntegerValidator, so any int value passes.
            org.exolab.castor.xml.validators.IntegerValidator typeValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userScope
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userScope", "userScope", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable, so the String is set whole; newInstance accordingly returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                return target.getUserScope();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    CacheControl target = (CacheControl) object;
                    target.setUserScope( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Required with minOccurs 1, like expires; validateTag below sets neither, so it stays
        // optional.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userScope
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace is kept as received, so surrounding spaces become part of the scope
            // string and take part in equals.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _validateTag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_validateTag", "validateTag", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                return target.getValidateTag();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    CacheControl target = (CacheControl) object;
                    target.setValidateTag( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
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
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // For marshalling, all extensions are read as an array copy. For unmarshalling, each
        // extensions element is appended through addExtensions in document order.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                CacheControl target = (CacheControl) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    CacheControl target = (CacheControl) object;
                    target.addExtensions( (com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued, so Castor calls setValue once for each extensions element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a CacheControl carry no extensions.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.CacheControlDescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * No parent descriptor is returned, so only the four fields registered above are mapped.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.wsrp.v1.types.CacheControl.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * The descriptor serves as its own validator, applying the field validators attached in the
     * constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
