package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * TypesDescriptor extends the ExtensibleDocumentedDescriptor to handle the specific 
 * tag &lt;types&gt; in the WSDL 1.1 schema.
 * 
 */
public class TypesDescriptor extends ExtensibleDocumentedDescriptor {
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;

    private String nsURI;

    private String xmlName;

    /**
     * Never assigned, so getIdentity returns the parent's identity.
     */
    private XMLFieldDescriptor identity;

    /**
     * Constructor.
     */
    public TypesDescriptor() {
        // Set the extended descriptor
        setExtendsWithoutFlatten(new ExtensibleDocumentedDescriptor());
        // Initializes namespace
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        // Initializes element and type specific values
        xmlName = "tTypes";
    } // -- com.norbevia.cps.services.wsdl.TypesDescriptor()


    /**
     * Null lets Castor use its default access mode.
     */
    public AccessMode getAccessMode() {
        return null;
    }

    public ClassDescriptor getExtends() {
        return super.getExtends();
    }

    public FieldDescriptor getIdentity() {
        // Uses the local identity when set, otherwise the inherited one.
        return identity == null ? super.getIdentity() : this.identity;
    }

    public Class getJavaClass() {
        return com.norbevia.cps.services.wsdl.Types.class;
    } // -- getJavaClass()


    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    } // -- getNameSpacePrefix()


    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } // -- getNameSpaceURI()


    public TypeValidator getValidator() {
        // The descriptor serves as its own type validator.
        return this;
    } // -- getValidator()


    public java.lang.String getXMLName() {
        return xmlName;
    } // -- getXMLName()

} // -- com.norbevia.cps.services.wsdl.TypesDescriptor
