/*
 * Tells Castor how an UpdateState bean maps to XML of type UpdateStateType. The type holds up to
 * three child elements, packageState, pageletState and newPortletContext, in that order and all in
 * the same namespace. The constructor registers one field descriptor per child, each with a
 * handler that reads and writes the bean through its getters and setters. While unmarshalling, the
 * handler also makes the empty child object that the element's content is read into. The remaining
 * methods report the fixed facts Castor asks for: Java class, XML name, namespace, and the absence
 * of a base type, identity and access mode.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class UpdateStateDescriptor.
 */
public class UpdateStateDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public UpdateStateDescriptor() {
        super();
        // Same URI as TypeFactory.TYPES_NAMESPACE. getNameSpaceURI reports it for the
        // UpdateStateType type itself.
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
        // Schema type name returned by getXMLName. It is not the updateState element name under
        // which TypeFactory caches the UpdateState unmarshaller.
        xmlName = "UpdateStateType";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // The sequence compositor set just above makes the order in which field descriptors are
        // added below the sequence order of the children: packageState, then pageletState, then
        // newPortletContext. Reordering the blocks changes the expected XML. These three locals
        // are reused for each field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _packageState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PackageState.class, "_packageState", "packageState", org.exolab.castor.xml.NodeType.Element);
        // Handler for the packageState child. Both accessors cast the target to UpdateState, so
        // the handler works only with beans of that class. getValue feeds the marshaller, and
        // setValue stores what the unmarshaller built.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UpdateState target = (UpdateState) object;
                return target.getPackageState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A value of the wrong type fails the cast with ClassCastException. It is rethrown
                // as IllegalStateException carrying only the original exception's text, not the
                // exception itself.
                try {
                    UpdateState target = (UpdateState) object;
                    target.setPackageState( (com.norbevia.cps.services.pagelet.objects.v1.types.PackageState) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // While unmarshalling, the empty PackageState returned here is filled from the
            // element's content and stored through setValue. parent is not used.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PackageState();
            }
        };
        desc.setHandler(handler);
        // The child element must carry the same namespace as the parent type to be matched to this
        // field.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Single-valued, so the field holds at most one PackageState and is filled through the
        // setter rather than an add method.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _packageState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A bare FieldValidator, with no type validator or occurrence counts configured in this
        // code.
        desc.setValidator(fieldValidator);
        //-- _pageletState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PageletState.class, "_pageletState", "pageletState", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as packageState, for the PageletState child.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UpdateState target = (UpdateState) object;
                return target.getPageletState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateState target = (UpdateState) object;
                    target.setPageletState( (com.norbevia.cps.services.pagelet.objects.v1.types.PageletState) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletState();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageletState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _newPortletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext.class, "_newPortletContext", "newPortletContext", org.exolab.castor.xml.NodeType.Element);
        // Same pattern again for the last child in the sequence, NewPortletContext.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UpdateState target = (UpdateState) object;
                return target.getNewPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpdateState target = (UpdateState) object;
                    target.setNewPortletContext( (com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _newPortletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.UpdateStateDescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is specified.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     * 
     * @return the extends for this class of elements.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // No base descriptor: UpdateState extends no other described type, unlike
        // ScreenTipDescriptor, which delegates to its parent.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so this returns null and UpdateState objects
        // have no identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * @return the Java class represent by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Ties this descriptor to UpdateState, the same class the handlers above cast to.
        return com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so this returns null and the prefix is left to the
        // marshaller. One example is the cps mapping that TypeFactory.serialize declares when
        // given a QName.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
