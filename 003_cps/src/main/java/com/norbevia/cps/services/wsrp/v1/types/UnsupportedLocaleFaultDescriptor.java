/*
 * Castor class descriptor that binds UnsupportedLocaleFault to the UnsupportedLocaleFault element
 * in the WSRP v1 types namespace. It adds no fields of its own, so its content comes from the base
 * FaultDescriptor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class UnsupportedLocaleFaultDescriptor extends FaultDescriptor
{
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private XMLFieldDescriptor identity;

    public UnsupportedLocaleFaultDescriptor()
    {
        super();
        // Links a new FaultDescriptor as parent without copying its field descriptors, so
        // inherited fault content is reached through getExtends.
        setExtendsWithoutFlatten(new FaultDescriptor());
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "UnsupportedLocaleFault";
        // Child elements are read and written in their declared order.
        setCompositorAsSequence();
    } //-- UnsupportedLocaleFaultDescriptor() 

    public AccessMode getAccessMode()
    {
        return null;
    } //-- AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned, so this always defers to the base descriptor's identity.
        return (identity == null) ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault.class;
    } //-- Class getJavaClass() 

    public String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null.
        return nsPrefix;
    } //-- String getNameSpacePrefix() 

    public String getNameSpaceURI()
    {
        return nsURI;
    } //-- String getNameSpaceURI() 

    public TypeValidator getValidator()
    {
        // The descriptor acts as its own validator, using whatever checks it inherits.
        return this;
    } //-- TypeValidator getValidator() 

    public String getXMLName()
    {
        return xmlName;
    } //-- String getXMLName() 

}
