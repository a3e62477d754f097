package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class UpdateResponseDescriptor.
 */
public class UpdateResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public UpdateResponseDescriptor() {
        // Describes UpdateResponse as an XML sequence of optional packageContext then
        // pageletContext elements.
        super();
        // Must match TypeFactory.TYPES_NAMESPACE for this type to be found by namespace.
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
        xmlName = "UpdateResponseType";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for each field in turn, so each field's
        // setup must finish before the next field's begins.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _packageContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext.class, "_packageContext", "packageContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getPackageContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Cast failures are wrapped as IllegalStateException with only the message text
                // kept.
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setPackageContext( (com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives the unmarshaller an empty child object to fill when the element starts.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // At most one packageContext is allowed; a repeat replaces or is rejected by Castor rather
        // than collected.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _packageContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no type check or bounds, so the field is optional with no count limit
        // set.
        desc.setValidator(fieldValidator);
        //-- _pageletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext.class, "_pageletContext", "pageletContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UpdateResponse target = (UpdateResponse) object;
                return target.getPageletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateResponse target = (UpdateResponse) object;
                    target.setPageletContext( (com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponseDescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // A null access mode leaves the access policy to Castor's default.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     * 
     * @return the extends for this class of elements.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // UpdateResponseType has no base type here, unlike ScreenTipDescriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned, so this always returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * @return the Java class represent by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // Never assigned, so always null; output prefixes come from marshaller mappings.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Validation runs through this descriptor's per-field validators.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
