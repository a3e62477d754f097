/*
 * Tells Castor's XML binding how a PortalContext maps to the content of a PortalContextType: a
 * sequence made of an optional portalAgent string element, followed by any number of param
 * elements, all in one namespace. The constructor builds one field descriptor per Java field. Each
 * descriptor has an anonymous handler that bridges Castor to the bean's accessors, and a validator
 * that holds its occurrence and string rules. Because the compositor is a sequence, the order of
 * the addFieldDescriptor calls is the expected element order, so portalAgent must stay before
 * param.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PortalContext to the XML type PortalContextType.
 */
public class PortalContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PortalContextType";
    /**
     * Never assigned, so getIdentity returns null and no field acts as the identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortalContextDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _portalAgent
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_portalAgent", "portalAgent", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable because String is a value type that is set whole from the element's
        // text; newInstance below returns null to match.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortalContext target = (PortalContext) object;
                return target.getPortalAgent();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortalContext target = (PortalContext) object;
                    target.setPortalAgent( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or in the setter, such as a ClassCastException from
                    // a non-String value, is rethrown as IllegalStateException carrying the
                    // original exception's toString() as its message.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // No setRequired call, so the element may be absent, which leaves the agent null after
        // unmarshalling.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portalAgent
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // With preserve, leading, trailing and inner whitespace in the agent text are kept
            // exactly as given.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _paramList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Param.class, "_paramList", "param", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortalContext target = (PortalContext) object;
                // While marshalling, Castor receives a fresh array and writes one param element
                // per entry, in list order.
                return target.getParam();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortalContext target = (PortalContext) object;
                    // Called once for each parsed param element, so entries append in document
                    // order; unmarshalling into an instance that already has params adds to them
                    // rather than replacing them.
                    target.addParam( (com.norbevia.cps.services.pagelet.objects.v1.types.Param) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Hands Castor an empty Param to fill from the child element before that Param is
                // passed to setValue.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Param();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _paramList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 with no maximum set means a PortalContextType with no param element at
        // all is valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- PortalContextDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Null means no parent descriptor, so PortalContext is mapped without inherited fields.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return PortalContext.class;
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
