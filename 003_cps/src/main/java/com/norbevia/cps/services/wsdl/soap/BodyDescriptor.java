/*
 * Tells Castor how a Body maps to the tBody type in the WSDL SOAP namespace. The constructor
 * registers four attribute descriptors, for parts, encodingStyle, use and namespace; each
 * anonymous handler goes through Body's accessors. Every registration passes through the
 * overridden addFieldDescriptor below, which drops an attribute whose XML name and namespace are
 * already described. The two-argument getFieldDescriptor gives other descriptors a lookup into the
 * same set without naming a namespace.
 */
package com.norbevia.cps.services.wsdl.soap;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.validators.*;

/**
 * Castor class descriptor for Body (WSDL SOAP binding tBody).
 */
public class BodyDescriptor extends com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor {

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public BodyDescriptor() 
     {
        super();
        // The parent descriptor is attached without flattening, so inherited fields are found
        // through getExtends rather than copied into this descriptor.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor());
        nsURI = "http://schemas.xmlsoap.org/wsdl/soap/";
        xmlName = "tBody";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _parts
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_parts", "parts", org.exolab.castor.xml.NodeType.Attribute);
        // For this multivalued list, getValue returns the whole parts array, while setValue
        // appends one String per call through addParts.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Body target = (Body) object;
                return target.getParts();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Body target = (Body) object;
                    target.addParts( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, such as a non-String value, becomes IllegalStateException
                    // carrying only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new java.lang.String();
            }
        };
        // CollectionFieldHandler treats the attribute as a whitespace-separated list. Reading
        // parts="a b" calls the inner setValue twice, adding a then b, each checked as an NMTOKEN.
        // Writing joins the array from getParts with spaces.
        handler = new org.exolab.castor.xml.handlers.CollectionFieldHandler(handler, new org.exolab.castor.xml.validators.NameValidator(org.exolab.castor.xml.validators.NameValidator.NMTOKEN));
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _parts
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        //-- _encodingStyleList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_encodingStyleList", "encodingStyle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Body target = (Body) object;
                return target.getEncodingStyle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Body target = (Body) object;
                    // No collection handler wraps this one, so each value Castor passes to
                    // setValue is appended as a single encodingStyle entry.
                    target.addEncodingStyle( (java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _encodingStyleList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- _use
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.soap.UseChoice.class, "_use", "use", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Body target = (Body) object;
                return target.getUse();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Body target = (Body) object;
                    target.setUse( (com.norbevia.cps.services.wsdl.soap.UseChoice) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the EnumFieldHandler wrapped around this handler builds the
            // UseChoice from the attribute text before setValue receives it.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.wsdl.soap.UseChoice.class, handler);
        // Immutable makes Castor replace the whole use value through the handler instead of
        // changing an existing instance.
        desc.setImmutable(true);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _use
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // No minimum is set, so use may be absent; the same holds for namespace below.
        desc.setValidator(fieldValidator);
        //-- _namespace
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namespace", "namespace", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Body target = (Body) object;
                return target.getNamespace();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Body target = (Body) object;
                    target.setNamespace( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _namespace
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
    } //-- com.norbevia.cps.services.wsdl.soap.BodyDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared; null is returned.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned here, so the superclass identity is always returned.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsdl.soap.Body.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getNameSpacePrefix()
    {
        // No prefix is assigned here, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator, so validation runs the field validators
        // attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Field descriptor lookup by XML name and node type in any namespace, for the restriction
     * code in FaultResDescriptor (Castor 1.0 only has the three-argument form).
     */
    public org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String name, org.exolab.castor.xml.NodeType nodeType)
    {
        // The null namespace argument is what widens the lookup. The result is null when no
        // descriptor of that name and node type is found.
        return getFieldDescriptor(name, null, nodeType);
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String, org.exolab.castor.xml.NodeType) 


    /**
     * tFaultRes restates the wsdl:required attribute already inherited from tExtensibilityElement;
     * a second descriptor for it would be marshalled twice, so it is skipped.
     */
    public void addFieldDescriptor(org.exolab.castor.xml.XMLFieldDescriptor descriptor)
    {
        // Only attributes are filtered, and only when getFieldDescriptor already finds one with
        // the same XML name and namespace. In that case the later descriptor is dropped, so the
        // first registration wins. Elements and other node types always go through to the
        // superclass.
        if ((descriptor.getNodeType() == org.exolab.castor.xml.NodeType.Attribute)
            && (getFieldDescriptor(descriptor.getXMLName(), descriptor.getNameSpaceURI(), org.exolab.castor.xml.NodeType.Attribute) != null))
            return;
        super.addFieldDescriptor(descriptor);
    } //-- void addFieldDescriptor(org.exolab.castor.xml.XMLFieldDescriptor) 

}
