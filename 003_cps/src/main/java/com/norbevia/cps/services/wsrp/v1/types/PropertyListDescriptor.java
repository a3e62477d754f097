/*
 * Describes to Castor XML how a PropertyList object maps to the PropertyList element in the WSRP
 * v1 types namespace. The constructor builds one field descriptor for each of the child elements
 * properties, resetProperties and extensions. Each descriptor gets an anonymous handler that reads
 * the whole collection through the matching getter when marshalling. When unmarshalling, that
 * handler adds one parsed item at a time through the matching add method. The getters below hand
 * Castor the namespace, the element name, the target class and this object as validator; nsPrefix
 * and identity are never assigned here, so both come back null.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class PropertyListDescriptor.
 */
@SuppressWarnings("all")
public class PropertyListDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI; it is the same URI given to
     * each child field descriptor.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public PropertyListDescriptor() {
        super();
        nsURI = "urn:oasis:names:tc:wsrp:v1:types";
        xmlName = "PropertyList";
        
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for every child element, so each block must finish
        // configuring desc, including setValidator, before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        
        //-- initialize element descriptors
        
        //-- _propertiesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Property.class, "_propertiesList", "properties", org.exolab.castor.xml.NodeType.Element);
        // The handler lets Castor reach the private _propertiesList: getValue serves marshalling,
        // setValue runs once per parsed properties element, and newInstance supplies the empty
        // Property that Castor then fills.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PropertyList target = (PropertyList) object;
                return target.getProperties();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyList target = (PropertyList) object;
                    target.addProperties( (com.norbevia.cps.services.wsrp.v1.types.Property) value);
                } catch (Exception ex) {
                    // Any failure, including a ClassCastException when value is not a Property, is
                    // rethrown as IllegalStateException carrying only ex.toString(), so the
                    // original exception is not attached as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.Property();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued means each repeated properties element gets its own setValue call; three
        // such elements in the input produce three addProperties calls in document order.
        desc.setMultivalued(true);
        // With a sequence compositor, the order of these addFieldDescriptor calls gives the
        // element order: properties, then resetProperties, then extensions.
        addFieldDescriptor(desc);
        
        //-- validation code for: _propertiesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a PropertyList carry no properties elements at all; no maximum is
        // set, so any count passes.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _resetPropertiesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ResetProperty.class, "_resetPropertiesList", "resetProperties", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PropertyList target = (PropertyList) object;
                return target.getResetProperties();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyList target = (PropertyList) object;
                    // Same pattern as properties: each resetProperties element is appended on its
                    // own, so the reset list keeps input order.
                    target.addResetProperties( (com.norbevia.cps.services.wsrp.v1.types.ResetProperty) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.ResetProperty();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _resetPropertiesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PropertyList target = (PropertyList) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PropertyList target = (PropertyList) object;
                    // Each extensions element is appended individually; a value that is not an
                    // Extension fails the cast and surfaces as IllegalStateException.
                    target.addExtensions( (com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.PropertyListDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null, so no access mode is declared for PropertyList.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends "class" descriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // No parent descriptor, so only the three fields added in the constructor describe
        // PropertyList.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned, so this returns null and PropertyList is described as having
        // no identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // This is the class Castor works with for a PropertyList element, and the one every
        // handler above casts its target to.
        return com.norbevia.cps.services.wsrp.v1.types.PropertyList.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never set, so this returns null and the descriptor names no fixed prefix for
        // marshalling.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor itself serves as the validator, checking the fields against the
        // FieldValidator objects set in the constructor, such as minOccurs 0.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns PropertyList, set in the constructor; together with nsURI it identifies the
        // element this descriptor matches.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
