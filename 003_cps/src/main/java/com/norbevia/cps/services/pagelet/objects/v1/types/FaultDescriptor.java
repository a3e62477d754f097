/*
 * Gives Castor the class, XML name and namespace for Fault, and registers no field descriptors, so
 * the Fault element maps to no attributes or child elements.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Base descriptor of the pagelet fault descriptors; Fault carries no XML fields.
 */
public class FaultDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "Fault";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public FaultDescriptor() {
        super();
        // Only the compositor is set; the constructor adds no field descriptors or validators.
        setCompositorAsSequence();
    } //-- FaultDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so Fault has no identity field.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Tells Castor which class to create when unmarshalling a Fault.
        return Fault.class;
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
