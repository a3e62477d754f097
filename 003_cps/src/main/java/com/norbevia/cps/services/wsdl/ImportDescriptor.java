/*
 * Describes to the Castor XML framework how an Import object maps to the WSDL tImport type in the
 * WSDL namespace, built on the parent descriptor for documented elements that carry extra
 * attributes. The constructor registers two attribute fields, namespace and location. Each has an
 * anonymous handler that Castor calls to read the value when writing XML or to store it when
 * reading, plus a validator that demands one occurrence. No element fields are added here;
 * inherited content is reached through the parent descriptor. The remaining getters report the
 * fixed XML name, namespace and Java class, and return the descriptor itself as validator.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for Import (WSDL 1.1 tImport).
 */
public class ImportDescriptor extends com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumentedDescriptor {

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ImportDescriptor() 
     {
        super();
        // Links a fresh parent descriptor as the extended type without merging its field
        // descriptors into this one, so inherited fields stay with the parent.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.ExtensibleAttributesDocumentedDescriptor());
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        xmlName = "tImport";
        // desc, handler and fieldValidator are reused for each field in turn, so each field must
        // be fully configured and added before the variables are overwritten for the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _namespace
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namespace", "namespace", org.exolab.castor.xml.NodeType.Attribute);
        // Castor calls getValue when writing XML and setValue when reading it. Both cast the
        // object to Import. Any exception inside setValue, such as a ClassCastException for a
        // non-String value, is rethrown as IllegalStateException that carries only the original
        // exception's text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Import target = (Import) object;
                return target.getNamespace();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Import target = (Import) object;
                    target.setNamespace( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives Castor an empty string as the new instance for this String-typed field.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        desc.setHandler(handler);
        // Marked required and single-valued, which matches the minOccurs of 1 given to its
        // validator below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _namespace
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _location
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_location", "location", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as the namespace handler, bound to getLocation and setLocation on the
        // Import.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Import target = (Import) object;
                return target.getLocation();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Import target = (Import) object;
                    target.setLocation( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _location
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
    } //-- com.norbevia.cps.services.wsdl.ImportDescriptor()

    /**
     * Returns null, so no access mode is declared for Import.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Returns the parent descriptor that the constructor registered through
     * setExtendsWithoutFlatten.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * The identity field is not assigned anywhere in this class, so this returns the superclass
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.Import.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * The constructor leaves nsPrefix null, so no particular prefix is reported for tImport.
     */
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * The descriptor acts as the TypeValidator for Import instances, applying the field validators
     * registered in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
