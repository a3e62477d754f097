/*
 * Describes ExtensibleAttributesDocumented as the tExtensibleAttributesDocumented type and adds no
 * fields of its own. Its super() call runs DocumentedDescriptor's constructor, which registers the
 * documentation element. It then records a separate DocumentedDescriptor instance as its parent.
 * getIdentity and getExtends defer to the DocumentedDescriptor overrides, while the name,
 * namespace and class getters read this class's own fields.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for ExtensibleAttributesDocumented (WSDL 1.1 tExtensibleAttributesDocumented).
 */
public class ExtensibleAttributesDocumentedDescriptor extends com.norbevia.cps.services.wsdl.DocumentedDescriptor {

    /**
     * Shadows the superclass's private field of the same name; getNameSpacePrefix here reads this
     * copy, which is never assigned.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ExtensibleAttributesDocumentedDescriptor() 
     {
        super();
        // Runs after super(), so the documentation field is already registered when the parent
        // descriptor is recorded.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.DocumentedDescriptor());
        // Set after super(), which filled only DocumentedDescriptor's private copies; the getters
        // in this class read these.
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "tExtensibleAttributesDocumented";
    } //-- com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumentedDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Delegates to the DocumentedDescriptor override.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // While this class's identity is unset, the result comes from
        // DocumentedDescriptor.getIdentity.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumented.class;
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
