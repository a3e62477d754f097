package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Describes the XML form of Fault, the base of the WSRP fault descriptors; it has no fields.
 * getExtends and getIdentity are inherited, so subclasses that call setExtendsWithoutFlatten
 * get their parent back from super.getExtends().
 */
public class FaultDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;

    public FaultDescriptor()
    {
        super();
        // The same namespace as the other WSRP v1 types.
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "Fault";
        // No field descriptors are added, so the sequence is empty and a Fault element has no
        // child content of its own.
        setCompositorAsSequence();
    } //-- com.norbevia.cps.services.wsrp.v1.types.FaultDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.Fault.class;
    } //-- java.lang.Class getJavaClass()

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName()

}
