package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class CookieProtocolDescriptor.
 * CookieProtocol is an enumerated simple type ("none", "perUser", "perGroup"), so this
 * descriptor has no field descriptors. Values are read and written through
 * CookieProtocol.valueOf / toString (see the EnumFieldHandler in ServiceDescriptionDescriptor).
 */
public class CookieProtocolDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "CookieProtocol";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Only super() runs, so no compositor and no field descriptors are registered and validation
     * has no child elements to check.
     */
    public CookieProtocolDescriptor() {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.CookieProtocolDescriptor()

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
        // Pairs the CookieProtocol XML name in the WSRP v1 types namespace with this class. The
        // two must stay in step.
        return com.norbevia.cps.services.wsrp.v1.types.CookieProtocol.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor validates instances itself.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
