/*
 * Describes to Castor XML how InconsistentParametersFault maps to the InconsistentParametersFault
 * element in the WSRP v1 types namespace, with its children in sequence. Its own constructor
 * registers no field descriptors. Instead it links a FaultDescriptor as its base, so the fault's
 * content is described by that descriptor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class InconsistentParametersFaultDescriptor extends FaultDescriptor
{
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public InconsistentParametersFaultDescriptor()
    {
        super();
        // Records the base descriptor without flattening, so the inherited field descriptors stay
        // with the parent and are not copied into this one.
        this.setExtendsWithoutFlatten(new FaultDescriptor());
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "InconsistentParametersFault";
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
        // Uses the superclass identity whenever this class holds none of its own.
        return identity == null ? super.getIdentity() : identity;
    }

    public Class getJavaClass()
    {
        return InconsistentParametersFault.class;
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
        // The descriptor acts as its own TypeValidator, so validating the fault runs the checks it
        // inherits.
        return this;
    }

    public String getXMLName()
    {
        return xmlName;
    }

}
