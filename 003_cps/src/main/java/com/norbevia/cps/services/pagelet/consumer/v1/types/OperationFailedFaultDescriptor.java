/*
 * Maps OperationFailedFault to an OperationFailed element in the consumer namespace without adding
 * any field descriptors of its own. Every mapped field comes from a FaultDescriptor registered as
 * the base through setExtendsWithoutFlatten, so the base's fields stay in the base descriptor
 * instead of being copied here. Unlike the response descriptor, getExtends always delegates to the
 * superclass, and getIdentity does too while identity is null.
 */
package com.norbevia.cps.services.pagelet.consumer.v1.types;

/**
 * Class OperationFailedFaultDescriptor.
 */
public class OperationFailedFaultDescriptor extends com.norbevia.cps.services.pagelet.objects.v1.types.FaultDescriptor {


      //----------------------------/
     //- Class/Member Variables   -/
    //----------------------------/

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public OperationFailedFaultDescriptor() {
        super();
        // A fresh FaultDescriptor serves as the base. Without this call there would be no
        // inherited fields to map, since this constructor adds none.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.pagelet.objects.v1.types.FaultDescriptor());
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/consumer/1/";
        xmlName = "OperationFailed";
        
        //-- set grouping compositor
        setCompositorAsSequence();
    } //-- com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFaultDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return AccessMode
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return ClassDescriptor
     */
    @Override()
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return FieldDescriptor
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so callers get whatever identity the
        // superclass reports.
        if (identity == null) {
            return super.getIdentity();
        }
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return Class
     */
    @Override()
    public java.lang.Class getJavaClass(
    ) {
        // Pairs the descriptor with OperationFailedFault, whose message constructor is the one
        // TypeFactory.createOperationFailedFault calls.
        return OperationFailedFault.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return String
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return String
     */
    @Override()
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return TypeValidator
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return String
     */
    @Override()
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
