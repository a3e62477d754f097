package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
  * Class NamedStringArrayDescriptor.
  */
public class NamedStringArrayDescriptor extends XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types"
    ;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName = "NamedStringArray"
    ;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

      //----------------/
     //- Constructors -/
    //----------------/

    public NamedStringArrayDescriptor() {
        super();
        // A single repeated field, so the compositor only matters if more fields are added.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl                        desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _namedStringList
        desc = new XMLFieldDescriptorImpl(
                    NamedString.class,
                    "_namedStringList",
                    "NamedString",
                    NodeType.Element);
        handler = new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                    throws IllegalStateException
            {
                NamedStringArray target = (NamedStringArray) object;
                // Returns the array copy. Castor marshals one NamedString element per entry.
                return target.getNamedString();
            }

            public void setValue(java.lang.Object object, 
                    java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NamedStringArray target = (NamedStringArray) object;
                    // Each unmarshalled NamedString element is appended, keeping document order.
                    target.addNamedString( (NamedString) value);
                }
                catch (Exception ex) {
                    // Wrong value types surface as IllegalStateException carrying only the
                    // original's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Fresh item for the unmarshaller to fill before setValue appends it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new NamedString();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued with the element name NamedString. The name must match the element exactly
        // when unmarshalling.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _namedStringList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero minimum: an empty NamedStringArray element is valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.NamedStringArrayDescriptor()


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
        // Null means no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor for this class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // No parent descriptor; only the NamedString list is mapped.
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
        // Never assigned in this class, so getIdentity always returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.wsrp.v1.types.NamedStringArray.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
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
        // The descriptor is its own validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
