/*
 * Tells Castor XML how to marshal and unmarshal a SetPortletProperties object. The constructor
 * builds one field descriptor per child element and pairs each with an anonymous handler. When
 * writing XML the handler reads the value through the matching getter; when reading, it creates an
 * empty child object and then stores it through the matching setter. The order of the
 * addFieldDescriptor calls is the order the sequence compositor enforces, and all four children
 * are marked required with at least one occurrence. The remaining getters report the element name,
 * namespace and Java class, and return this descriptor as its own validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps SetPortletProperties to the WSRP v1 element setPortletProperties in sequence order:
 * registrationContext, portletContext, userContext, propertyList.
 */
public class SetPortletPropertiesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned, so getNameSpacePrefix returns null and no fixed prefix is requested for the
     * element.
     */
    private java.lang.String nsPrefix;
    /**
     * Namespace returned by getNameSpaceURI; each child descriptor sets the same URI on its own,
     * so a change here must also be made in all four setNameSpaceURI calls.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "setPortletProperties";
    /**
     * Never assigned, so getIdentity returns null and the mapped type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SetPortletPropertiesDescriptor()
    {
        super();
        // Makes the child elements order-sensitive, so the four addFieldDescriptor calls below
        // must stay in registrationContext, portletContext, userContext, propertyList order.
        setCompositorAsSequence();
        // These three locals are reused for each field in turn, and every block overwrites them,
        // so one field's settings never carry into the next.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // Castor calls getValue while writing XML, and newInstance followed by setValue while
        // reading it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                // getValue has no try block, so an object of another class surfaces as a bare
                // ClassCastException.
                SetPortletProperties target = (SetPortletProperties) object;
                return target.getRegistrationContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or the setter, such as a value of the wrong class, is
                // rethrown as IllegalStateException carrying only the original exception's
                // toString text.
                try {
                    SetPortletProperties target = (SetPortletProperties) object;
                    target.setRegistrationContext( (RegistrationContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns an empty RegistrationContext, which the unmarshaller fills from the child
            // element's content before passing it to setValue; the parent argument is not
            // consulted.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new RegistrationContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with the minOccurs of 1 below, a missing registrationContext element fails
        // validation instead of leaving the field null.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Registers the field now and attaches its validator afterwards; this still takes effect
        // because desc refers to the same descriptor object that was added.
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the registrationContext handler, bound to getPortletContext and
        // setPortletContext.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                SetPortletProperties target = (SetPortletProperties) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SetPortletProperties target = (SetPortletProperties) object;
                    target.setPortletContext( (PortletContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _userContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserContext.class, "_userContext", "userContext", org.exolab.castor.xml.NodeType.Element);
        // Same pattern again, bound to getUserContext and setUserContext; the four blocks differ
        // only in class, field name, element name and accessors.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                SetPortletProperties target = (SetPortletProperties) object;
                return target.getUserContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SetPortletProperties target = (SetPortletProperties) object;
                    target.setUserContext( (UserContext) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Each userContext element read gets its own new UserContext.
                return new UserContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _propertyList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PropertyList.class, "_propertyList", "propertyList", org.exolab.castor.xml.NodeType.Element);
        // Last in the sequence, so propertyList must come after the three context elements.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                SetPortletProperties target = (SetPortletProperties) object;
                return target.getPropertyList();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SetPortletProperties target = (SetPortletProperties) object;
                    // A value of any class other than PropertyList fails this cast and is rethrown
                    // as IllegalStateException by the catch below.
                    target.setPropertyList( (PropertyList) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new PropertyList();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _propertyList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // One occurrence minimum, matching setRequired(true), for the final required child.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
    } //-- SetPortletPropertiesDescriptor()


    /**
     * Returning null leaves the access mode unspecified for this descriptor.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * No base-type descriptor, so only the four fields registered in the constructor are mapped.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    /**
     * Ties this descriptor to SetPortletProperties; every handler's cast assumes this same class.
     */
    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.SetPortletProperties.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    /**
     * The descriptor acts as its own TypeValidator, so validating a SetPortletProperties object
     * runs the field validators registered in the constructor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

    /**
     * Name of the element this class is written as, taken from xmlName.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
