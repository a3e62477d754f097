/*
 * Tells Castor how to map BlockingInteractionResponse to and from the element of that name in the
 * WSRP v1 types namespace. The constructor registers one field descriptor per child element. Each
 * descriptor has an anonymous handler that reads through the bean's getter and writes through its
 * setter, or through addExtensions for the repeating extensions element. Each descriptor also
 * carries a FieldValidator. The accessor methods report the bean class, the element name and the
 * namespace, and they return null for the prefix, identity, parent descriptor and access mode.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class BlockingInteractionResponseDescriptor. updateResponse and redirectURL are a choice in the schema; both are optional here.
 */
public class BlockingInteractionResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
    private java.lang.String xmlName = "BlockingInteractionResponse";

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public BlockingInteractionResponseDescriptor() {
        super();
        // Sequence compositor: child elements are bound in the order they are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc              = null;
        org.exolab.castor.xml.XMLFieldHandler        handler           = null;
        org.exolab.castor.xml.FieldValidator         fieldValidator    = null;
        //-- initialize element descriptors

        //-- _updateResponse
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UpdateResponse.class, "_updateResponse", "updateResponse", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the bean's current value, and setValue casts the incoming object and
        // passes it to the setter. A value of the wrong type raises ClassCastException, which is
        // rethrown as IllegalStateException with ex.toString() as its message rather than as its
        // cause.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                BlockingInteractionResponse target = (BlockingInteractionResponse) object;
                return target.getUpdateResponse();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    BlockingInteractionResponse target = (BlockingInteractionResponse) object;
                    target.setUpdateResponse( (com.norbevia.cps.services.wsrp.v1.types.UpdateResponse) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller an empty UpdateResponse to fill from the child element's
            // content.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.UpdateResponse();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _updateResponse
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is attached after addFieldDescriptor and still takes effect, because desc
        // refers to the registered object until it is reassigned. No occurrence bounds or type
        // validator are configured for this element.
        desc.setValidator(fieldValidator);
        //-- _redirectURL
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_redirectURL", "redirectURL", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so Castor sets it whole instead of filling in an
        // instance; to match this, newInstance below returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                BlockingInteractionResponse target = (BlockingInteractionResponse) object;
                return target.getRedirectURL();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    BlockingInteractionResponse target = (BlockingInteractionResponse) object;
                    target.setRedirectURL( (java.lang.String) value);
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

        //-- validation code for: _redirectURL
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // The preserve setting keeps the URL text exactly as received, without trimming or
            // collapsing whitespace.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // For marshalling, the getter hands back an array copy of all extensions. For
        // unmarshalling, setValue adds one element at a time, so repeated extensions elements
        // accumulate in document order.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                BlockingInteractionResponse target = (BlockingInteractionResponse) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    BlockingInteractionResponse target = (BlockingInteractionResponse) object;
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
        // Multivalued tells Castor to call setValue once for each extensions element instead of
        // expecting a single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a response carry no extensions at all.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponseDescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // getExtends also returns null, so no inherited descriptor contributes fields; only the
        // three fields registered above are mapped.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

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
        return com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so this returns null while getNameSpaceURI still reports the
        // types namespace.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own validator, applying the field validators attached in
        // the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
