package com.norbevia.cps.services.pagelet.storage.v1.types;

/**
 * Class QueryPortletProducerResponseDescriptor.
 */
public class QueryPortletProducerResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public QueryPortletProducerResponseDescriptor() {
        super();
        // The element is in the storage namespace; its children are in the objects namespace.
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/storage/1/";
        // This name and the storage URI above must both match the incoming element for it to map
        // to QueryPortletProducerResponse.
        xmlName = "queryPortletProducerResponse";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block reassigns them, so each
        // setting applies to the field created most recently.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _portletProducer
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer.class, "_portletProducer", "portletProducer", org.exolab.castor.xml.NodeType.Element);
        // The casts assume the object passed in is a QueryPortletProducerResponse. A
        // ClassCastException from getValue is not wrapped and escapes as it is.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                QueryPortletProducerResponse target = (QueryPortletProducerResponse) object;
                return target.getPortletProducer();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or the setter, a ClassCastException included, is
                // rethrown as IllegalStateException. It carries only the original's toString text
                // and no cause.
                try {
                    QueryPortletProducerResponse target = (QueryPortletProducerResponse) object;
                    target.setPortletProducer( (com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller a fresh PortletProducer to fill from the child element's
            // content.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // The field is neither required nor multivalued, so the response carries at most one
        // portletProducer and may omit it.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portletProducer
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // desc still refers to the portletProducer field here. This validator sets no minimum
        // occurrence, so a missing portletProducer is accepted.
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducerResponseDescriptor()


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
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the class descriptor of the class extended by this
     * class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so this always returns null.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducerResponse.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned in this class, so this always returns null.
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
