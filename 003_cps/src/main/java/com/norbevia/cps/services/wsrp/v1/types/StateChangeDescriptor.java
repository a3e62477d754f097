package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class StateChangeDescriptor. StateChange is a simple (enumerated) type, so there are no field
 * descriptors; the referencing descriptors convert it through EnumFieldHandler.
 */
public class StateChangeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI;

    /** Field xmlName */
    private java.lang.String xmlName;

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public StateChangeDescriptor() {
        super();
        // Namespace and name are set here rather than at declaration. They are the same values the
        // other WSRP v1 type descriptors use.
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "StateChange";
    } //-- com.norbevia.cps.services.wsrp.v1.types.StateChangeDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.StateChange.class;
    } //-- java.lang.Class getJavaClass()

    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own TypeValidator, and it has no field validators to run.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    public java.lang.String getXMLName() {
        return xmlName;
    } //-- java.lang.String getXMLName()

}
