/*
 * Describes to the Castor XML framework how a Metadata object maps to the XML complex type
 * MetadataType in the schema namespace set in the constructor. The constructor builds one field
 * descriptor, for repeated portletProducer child elements, and gives it an anonymous handler. When
 * marshalling, the handler reads the collection through getPortletProducer. When unmarshalling, it
 * creates each PortletProducer through newInstance and appends it with addPortletProducer. The
 * getters then report the Java class, XML name and namespace that the framework uses to match
 * elements to this descriptor.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class MetadataDescriptor.
 * 
 */
public class MetadataDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------------------/
     //- Vairables -/
    //----------------------------/
    
    private java.lang.String nsPrefix;
    /**
     * Set once in the constructor and returned by getNameSpaceURI; it places MetadataType in the
     * schema namespace.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    
      //----------------/
     //- Constructors -/
    //----------------/

    public MetadataDescriptor() {
        super();
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
        xmlName = "MetadataType";
        // Declares the content model as a sequence, so child elements are matched in the order
        // their field descriptors are added.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl temp = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _portletProducerList
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer.class, "_portletProducerList", "portletProducer", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Metadata target = (Metadata) object;
                // Marshalling reads the whole multivalued field through this single call.
                return target.getPortletProducer();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Metadata target = (Metadata) object;
                    // Called once for each parsed portletProducer element, so producers accumulate
                    // in document order rather than replacing one another.
                    target.addPortletProducer( (com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException from the casts, is rethrown as
                    // IllegalStateException carrying only the original's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Unmarshalling asks for a fresh PortletProducer for each element, fills it from
                // the child XML, then passes it to setValue.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer();
            }
        } );
        temp.setHandler(handler);
        // Child elements must carry the same namespace as the type itself to match this field.
        temp.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Multivalued tells Castor to call setValue repeatedly, once per element, instead of once
        // for the field.
        temp.setMultivalued(true);
        addFieldDescriptor(temp);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a MetadataType element have no portletProducer children and still
        // validate.
        fieldValidator.setMinOccurs(0);
        temp.setValidator(fieldValidator);
        
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Null means no access mode is declared for this mapping.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Null marks MetadataType as not extending another described type, unlike NameDescriptor,
        // which points at LocalizedStringDescriptor.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass(
    ) {
        // Castor creates and populates instances of this class when it unmarshals a MetadataType
        // element.
        return com.norbevia.cps.services.pagelet.objects.v1.types.Metadata.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own type validator through the Castor base class, which
        // applies field validators such as the minOccurs rule above.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return String
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
