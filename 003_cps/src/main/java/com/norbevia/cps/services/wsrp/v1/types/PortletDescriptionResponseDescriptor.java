/*
 * Describes to the Castor XML framework how a PortletDescriptionResponse object is written to and
 * read from the WSRP v1 PortletDescriptionResponse element. The constructor registers three
 * child-element field descriptors in sequence order: portletDescription, resourceList and
 * extensions. Each descriptor has an anonymous handler that reads or writes the matching bean
 * property and creates new child objects during unmarshalling. The getters at the end answer the
 * framework's class-level questions from fields set at declaration, and every child element uses
 * the same namespace as the element itself.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class PortletDescriptionResponseDescriptor.
 */
public class PortletDescriptionResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "PortletDescriptionResponse";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletDescriptionResponseDescriptor() {
        super();
        // With a sequence compositor, the order of the addFieldDescriptor calls below fixes the
        // child element order, so moving a block reorders the XML.
        setCompositorAsSequence();
        // These three locals are reused by every field block in turn; each block reassigns desc,
        // handler and fieldValidator before using them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _portletDescription
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletDescription.class, "_portletDescription", "portletDescription", org.exolab.castor.xml.NodeType.Element);
        // getValue reads the property for marshalling, and setValue stores the unmarshalled value.
        // newInstance supplies a fresh PortletDescription for the unmarshaller to populate from
        // the child element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PortletDescriptionResponse target = (PortletDescriptionResponse) object;
                return target.getPortletDescription();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                // Any exception, including a ClassCastException from a value of the wrong type, is
                // rethrown as IllegalStateException carrying only the original exception's text.
                try {
                    PortletDescriptionResponse target = (PortletDescriptionResponse) object;
                    target.setPortletDescription((com.norbevia.cps.services.wsrp.v1.types.PortletDescription) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.PortletDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Marked required and single-valued. Together with the minimum of one set on the validator
        // below, this asks for exactly one portletDescription element.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletDescription
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _resourceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ResourceList.class, "_resourceList", "resourceList", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PortletDescriptionResponse target = (PortletDescriptionResponse) object;
                return target.getResourceList();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PortletDescriptionResponse target = (PortletDescriptionResponse) object;
                    target.setResourceList((com.norbevia.cps.services.wsrp.v1.types.ResourceList) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.ResourceList();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Single-valued, so at most one resourceList element is mapped.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator sets no minimum and the descriptor is not marked required, so a response
        // may omit resourceList, and setResourceList is then not called.
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // setValue runs once per extensions element and passes each one to addExtensions, which is
        // why the descriptor is multivalued. getValue hands the result of getExtensions to the
        // marshaller.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                PortletDescriptionResponse target = (PortletDescriptionResponse) object;
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    PortletDescriptionResponse target = (PortletDescriptionResponse) object;
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued lets the extensions element repeat after resourceList.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero means a response with no extensions at all still validates.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionResponseDescriptor()

    /**
     * No access mode is declared for this type, so null is returned.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Null means there is no parent class descriptor to inherit fields from.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * identity is never assigned, so this returns null and the type reports no identity field.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Each handler above casts its object argument to this class.
     */
    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionResponse.class;
    }

    /**
     * nsPrefix is never assigned, so null is returned and no specific prefix is supplied for the
     * namespace.
     */
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor serves as its own type validator, so validating an instance applies the field
     * validators registered in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
