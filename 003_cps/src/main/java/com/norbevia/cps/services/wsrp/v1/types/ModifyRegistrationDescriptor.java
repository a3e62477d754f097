package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
  * Class ModifyRegistrationDescriptor.
  */
public class ModifyRegistrationDescriptor extends XMLClassDescriptorImpl {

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
    private java.lang.String xmlName = "modifyRegistration"
    ;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

      //----------------/
     //- Constructors -/
    //----------------/

    public ModifyRegistrationDescriptor() {
        super();
        // Sequence compositor: registrationContext is written before registrationData, in the
        // order the fields are added.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl                        desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new XMLFieldDescriptorImpl(
                    RegistrationContext.class,
                    "_registrationContext",
                    "registrationContext",
                    NodeType.Element);
        // Handler that moves registrationContext between the XML element and ModifyRegistration
        // through its getter and setter.
        handler = new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                    throws IllegalStateException
            {
                ModifyRegistration target = (ModifyRegistration) object;
                return target.getRegistrationContext();
            }

            public void setValue(java.lang.Object object, 
                    java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ModifyRegistration target = (ModifyRegistration) object;
                    // Single-valued, so a later element replaces an earlier one instead of
                    // accumulating.
                    target.setRegistrationContext( (RegistrationContext) value);
                }
                catch (Exception ex) {
                    // Wrong value types and setter failures are rethrown as IllegalStateException,
                    // keeping only the original's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Fresh instance for the unmarshaller to fill before setValue stores it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new RegistrationContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Required: validation rejects a ModifyRegistration whose registrationContext is null.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 1 matches setRequired above. Both must change together to make the element
        // optional.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _registrationData
        desc = new XMLFieldDescriptorImpl(
                    RegistrationData.class,
                    "_registrationData",
                    "registrationData",
                    NodeType.Element);
        handler = new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                    throws IllegalStateException
            {
                ModifyRegistration target = (ModifyRegistration) object;
                return target.getRegistrationData();
            }

            public void setValue(java.lang.Object object, 
                    java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ModifyRegistration target = (ModifyRegistration) object;
                    target.setRegistrationData( (RegistrationData) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new RegistrationData();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // registrationData is required as well, so both child elements must be present for a valid
        // modifyRegistration.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _registrationData
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.ModifyRegistrationDescriptor()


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
        // No parent descriptor; only the two fields above are mapped.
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
        return com.norbevia.cps.services.wsrp.v1.types.ModifyRegistration.class;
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
        // The descriptor validates instances itself, using the field validators set in the
        // constructor.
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
