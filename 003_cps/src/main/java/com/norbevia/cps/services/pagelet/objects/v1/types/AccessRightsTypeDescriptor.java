/*
 * Gives Castor the XML name and namespace under which AccessRightsType is written and read, and
 * registers no field descriptors, so naming is all this descriptor carries; identity, access mode,
 * parent descriptor and prefix all come back null.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor of the AccessRightsType enumeration; it has no fields, values go through
 * EnumFieldHandler and AccessRightsType.valueOf.
 */
public class AccessRightsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned, so getNameSpacePrefix always returns null.
     */
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public AccessRightsTypeDescriptor() {
        super();
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
        xmlName = "AccessRightsType";
    } //-- AccessRightsTypeDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return AccessRightsType.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Returns the descriptor itself as validator; with no fields registered it has no per-field
     * rules to apply.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
