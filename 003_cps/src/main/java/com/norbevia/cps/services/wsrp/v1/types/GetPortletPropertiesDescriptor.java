/*
 * Builds the Castor binding for GetPortletProperties as the root element "getPortletProperties" in
 * the WSRP v1 types namespace. The constructor registers four child elements in sequence order.
 * The registration, portlet and user contexts come first, each required with a minimum of one,
 * followed by a repeatable names string. Each field gets an anonymous handler. When marshalling,
 * it reads through a GetPortletProperties getter. When unmarshalling, it writes through a setter,
 * or through an adder for names. The getters report no parent descriptor, a null identity, and the
 * descriptor itself as validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class GetPortletPropertiesDescriptor.
 */
public class GetPortletPropertiesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "getPortletProperties";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public GetPortletPropertiesDescriptor() {
        super();
        // Sequence compositor: the children are expected in the order their descriptors are added
        // below.
        setCompositorAsSequence();
        // These variables are reused for each of the four fields. Each block sets handler,
        // namespace and validator on its own desc before the next assignment replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                GetPortletProperties target = (GetPortletProperties) object;
                return target.getRegistrationContext();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    GetPortletProperties target = (GetPortletProperties) object;
                    target.setRegistrationContext((com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Supplies the empty RegistrationContext that Castor fills from the child element.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Unlike GetMarkupDescriptor, this binding requires registrationContext, and userContext
        // below as well.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                GetPortletProperties target = (GetPortletProperties) object;
                return target.getPortletContext();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    GetPortletProperties target = (GetPortletProperties) object;
                    target.setPortletContext((com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _userContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserContext.class, "_userContext", "userContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                GetPortletProperties target = (GetPortletProperties) object;
                return target.getUserContext();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    GetPortletProperties target = (GetPortletProperties) object;
                    target.setUserContext((com.norbevia.cps.services.wsrp.v1.types.UserContext) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.UserContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _namesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namesList", "names", org.exolab.castor.xml.NodeType.Element);
        // A String child is taken as a whole value with nothing to populate, which is why
        // newInstance below returns null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                GetPortletProperties target = (GetPortletProperties) object;
                // Returns all names at once. setValue below, by contrast, receives one name per
                // call.
                return target.getNames();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    GetPortletProperties target = (GetPortletProperties) object;
                    // Called once per names element with that element's string, so repeated
                    // elements each go through addNames instead of replacing a whole collection.
                    target.addNames((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued, so names may repeat. With the minimum of zero below and no maximum set
        // here, no names element at all is also accepted.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _namesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Checks each name under the XML Schema whiteSpace rule "preserve". Leading, trailing
            // and inner spaces are not normalised before validation.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertiesDescriptor()

    /**
     * Null: no access mode is given for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * No parent descriptor, so nothing is inherited from another binding.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * identity is never assigned, so this returns null.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.GetPortletProperties.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Returning this makes the descriptor its own TypeValidator, so validation runs the four field
     * validators built in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
