/*
 * Describes to Castor how a Binding maps to BindingType: one repeatable service child element,
 * read through getService and written one Service at a time through addService, with a new Service
 * created for each element before it is filled.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Binding to the XML type BindingType.
 */
public class BindingDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "BindingType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public BindingDescriptor() {
        super();
        // Children are expected in declared order; with a single field this only matters if more
        // descriptors are added.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _serviceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Service.class, "_serviceList", "service", org.exolab.castor.xml.NodeType.Element);
        // The handler is the only bridge between Castor and Binding's accessors for this field.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Binding target = (Binding) object;
                return target.getService();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Binding target = (Binding) object;
                    // Called once per service element, so each call appends rather than replaces;
                    // any failure, including the cast of a value that is not a Service, reaches
                    // Castor as IllegalStateException.
                    target.addService( (com.norbevia.cps.services.wsdl.Service) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor fills this new Service from the child element's content before handing it
                // to setValue.
                return new com.norbevia.cps.services.wsdl.Service();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Marks the field as a collection so Castor accepts repeated service elements.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _serviceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences allowed, so a BindingType with no service children still validates; no
        // maximum is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- BindingDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this is always null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return Binding.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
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
