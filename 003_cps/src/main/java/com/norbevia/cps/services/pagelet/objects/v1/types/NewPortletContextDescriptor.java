/*
 * Tells the Castor XML framework how to convert a NewPortletContext object to and from the content
 * of a NewPortletContextType element. The constructor registers two element fields, portletId and
 * then portletContext, and gives each a handler and a validator. Each handler's getValue reads the
 * bean when writing XML, and its setValue writes the bean when reading XML. The remaining methods
 * answer Castor's lookups for the Java class, the XML name and the namespace.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping NewPortletContext to the XML type NewPortletContextType.
 */
public class NewPortletContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "NewPortletContextType";
    /**
     * Not assigned anywhere in this class, so getIdentity always returns null: the type declares
     * no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public NewPortletContextDescriptor() {
        super();
        // Declares the content as an ordered sequence. The order of the addFieldDescriptor calls
        // below is the element order used when writing XML, so moving a block changes the output.
        setCompositorAsSequence();
        // These three locals are reused for every field, and each block overwrites them. A
        // setHandler or setValidator call must stay inside the block of its own descriptor, or it
        // attaches to the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _portletId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_portletId", "portletId", org.exolab.castor.xml.NodeType.Element);
        // Marks the String as immutable, so Castor builds the value from the element text and does
        // not ask newInstance for an object. This is why newInstance below returns null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NewPortletContext target = (NewPortletContext) object;
                return target.getPortletId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException when value is not a String, is
                // rethrown as IllegalStateException. Only the cause's toString text is carried
                // over.
                try {
                    NewPortletContext target = (NewPortletContext) object;
                    target.setPortletId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Single-valued, so one portletId is stored through setPortletId and not appended to a
        // list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The value preserve keeps spaces, tabs and line breaks exactly as read, so an id with
            // leading or trailing spaces keeps them.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // Neither setRequired nor setMinOccurs is called for this field, so a missing portletId
        // does not fail validation.
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NewPortletContext target = (NewPortletContext) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NewPortletContext target = (NewPortletContext) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Called while reading XML to create an empty PortletContext. Castor fills it from the
            // nested elements and then passes it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator is empty, with no occurrence or type rules, so portletContext may be
        // absent.
        desc.setValidator(fieldValidator);
    } //-- NewPortletContextDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returns null, which declares no parent type descriptor for NewPortletContextType.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Castor uses this class to create the object for each NewPortletContextType it reads.
        return NewPortletContext.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        // Both setNameSpaceURI calls in the constructor repeat this URI, so a change here must be
        // mirrored in each of them.
        return nsURI;
    }

    /**
     * The descriptor itself validates the fields set above.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
