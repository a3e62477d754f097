package com.norbevia.cps.services.pagelet.storage.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.FaultDescriptor;

/**
 * Class InvalidCredentialsFaultDescriptor.
 */
public class InvalidCredentialsFaultDescriptor extends FaultDescriptor {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

      //----------------/
     //- Constructors -/
    //----------------/

    public InvalidCredentialsFaultDescriptor() {
        // The parent fault descriptor is attached without flattening, so inherited fields are
        // taken from FaultDescriptor rather than copied into this descriptor.
        super();
        setExtendsWithoutFlatten(new FaultDescriptor());
        // The element is marshalled as "InvalidCredentials" in the storage schema namespace;
        // renaming it breaks wire compatibility.
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/storage/1/";
        xmlName = "InvalidCredentials";
        setCompositorAsSequence();
    }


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
        // Null means no access mode is specified for this class.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned here, so this always defers to the superclass.
        if( identity == null ) {
            return super.getIdentity();
        }
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Class. for the object being described.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never set, so the prefix is left for the marshaller to choose.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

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
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
