/*
 * Describes to Castor how a ClonePortlet maps to the element clonePortlet in the
 * "urn:oasis:names:tc:wsrp:v1:types" namespace. The constructor registers three child elements in
 * sequence order, each marked required with a minimum occurrence of one. Each has a field handler
 * that reads and writes the matching ClonePortlet property and creates an empty child object when
 * unmarshalling. The getters then report the Java class, XML name and namespace.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ClonePortletDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "clonePortlet";

    /**
     * Also never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ClonePortletDescriptor() {

        XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;


        // With a sequence compositor, the child elements follow the order in which their field
        // descriptors are added below: registrationContext, then portletContext, then userContext.
        setCompositorAsSequence();


        // The arguments are the Java type of the value, the Java field name, the XML element name
        // and the node type, so this field is read and written as a child element named
        // registrationContext.
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // setValue wraps any failure, including a ClassCastException from a value of the wrong
        // type, in an IllegalStateException that carries only the original exception's text, not
        // the exception itself. newInstance supplies an empty RegistrationContext for the
        // unmarshaller to fill.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
            {
                ClonePortlet target = (ClonePortlet) object;
                return target.getRegistrationContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
            throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ClonePortlet target = (ClonePortlet) object;
                    target.setRegistrationContext( (com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Marked required and given a validator with minOccurs 1, so the element has to be present
        // for a clonePortlet to pass validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);


        // validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);


        // Same pattern for the second element, portletContext, which must follow
        // registrationContext in the sequence.
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
            {
                ClonePortlet target = (ClonePortlet) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
            throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ClonePortlet target = (ClonePortlet) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);


        // validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);


        // userContext is the third and last element in the sequence and is also required.
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserContext.class, "_userContext", "userContext", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
            {
                ClonePortlet target = (ClonePortlet) object;
                return target.getUserContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
            throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ClonePortlet target = (ClonePortlet) object;
                    target.setUserContext( (com.norbevia.cps.services.wsrp.v1.types.UserContext) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.UserContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);


        // validation code for: _userContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

    }


    /**
     * Returning null means no access mode is specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * No parent class descriptor is given, so ClonePortlet is described on its own.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Links the descriptor back to ClonePortlet, the same class whose name the resolver uses as
     * its key.
     */
    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.ClonePortlet.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor acts as its own type validator, which compiles because XMLClassDescriptorImpl
     * implements TypeValidator, so validating a ClonePortlet goes through this descriptor's own
     * checks.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
