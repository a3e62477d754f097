/*
 * Describes to Castor XML how InvalidCookieFault maps to the InvalidCookieFault element in the
 * WSRP v1 types namespace, with its children in sequence. Its own constructor declares no field
 * descriptors. Instead it links a FaultDescriptor as its base, so the fault's content is described
 * by that descriptor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class InvalidCookieFaultDescriptor extends FaultDescriptor
{
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public InvalidCookieFaultDescriptor()
    {
        super();
        // The base is recorded without flattening, so inherited field descriptors stay with the
        // parent and are not copied here.
        this.setExtendsWithoutFlatten(new FaultDescriptor());
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "InvalidCookieFault";
        this.setCompositorAsSequence();
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Falls back to the superclass identity when this class holds none.
        return identity == null ? super.getIdentity() : identity;
    }

    public Class getJavaClass()
    {
        return InvalidCookieFault.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Returns itself, so validation of the fault uses the checks inherited from the Castor
        // descriptor base.
        return this;
    }

    public String getXMLName()
    {
        return xmlName;
    }

}
