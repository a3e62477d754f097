package com.norbevia.cps.services.wsrp.v1.types;

/**
* Class InvalidHandleFaultDescriptor.
*/
public class InvalidHandleFaultDescriptor extends com.norbevia.cps.services.wsrp.v1.types.FaultDescriptor {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public InvalidHandleFaultDescriptor() {
        // Builds the Castor descriptor for the InvalidHandleFault element. It declares no fields
        // of its own, so all content comes from the fault base descriptor.
        super();
        // Links the base descriptor without flattening, so inherited fields stay on the parent
        // descriptor rather than being copied here. getExtends returns that parent.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsrp.v1.types.FaultDescriptor());
        // Must match the schema's target namespace, or elements read from XML will not be matched
        // to this descriptor.
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "InvalidHandleFault";
        // Child elements are expected in declared order.
        setCompositorAsSequence();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFaultDescriptor()


      //-----------/
     //- Methods -/
    //----------/

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI for this class
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by
     * this ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor itself serves as the type validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName()

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    /**
     * Method getExtends.
     * 
     * @return the extended ClassDescriptor.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    /**
     * Method getIdentity.
     * 
     * @return the identity field for this class, falling back to
     * the identity of the extended descriptor when none is set.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        if (identity == null) {
            // identity is never assigned in this class, so this fallback is always taken.
            return super.getIdentity();
        }
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    /**
     * Method getJavaClass.
     * 
     * @return the Class to which this ClassDescriptor belongs.
     */
    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault.class;
    } //-- java.lang.Class getJavaClass()

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned here, so this returns null and no fixed prefix is requested.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

}
