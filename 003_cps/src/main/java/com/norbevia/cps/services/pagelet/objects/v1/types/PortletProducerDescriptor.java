/*
 * Tells the Castor XML binding library how to map PortletProducer to and from the
 * PortletProducerType element in the schema namespace held in nsURI. The constructor registers one
 * field descriptor for each producer property, in sequence order. Each descriptor has an anonymous
 * handler that reads through the producer's getters and writes through its setters, plus a
 * validator with occurrence and length rules. When reading XML, Castor calls newInstance to create
 * a child object and setValue to store it; when writing XML, it calls getValue. The remaining
 * overrides report the bound class, element name and namespace, and return null for access mode,
 * identity, parent descriptor and prefix.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Extends Castor's generic class descriptor. The base class supplies field lookup and validation,
 * and this class supplies the field list and the XML naming.
 */
public class PortletProducerDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    /**
     * Namespace for this type. Each field descriptor below repeats the same URI literal, so
     * changing the namespace means changing every one of those calls as well.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    /**
     * Schema type name that getXMLName reports for this mapping.
     */
    private String xmlName = "PortletProducerType";
    /**
     * Never assigned, so getIdentity returns null and no field serves as an identity for Castor.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PortletProducerDescriptor() {
        super();
        // Sequence compositor: child elements are expected in the order in which the field
        // descriptors are added below. Moving a block changes the element order Castor reads and
        // writes.
        setCompositorAsSequence();
        // Scratch variables reused for every field. Each block reassigns them, so a field's
        // handler and validator must be attached before desc moves on to the next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc  = null;
        org.exolab.castor.xml.XMLFieldHandler              handler       = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator  = null;
        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // A String value can only be replaced through setValue, never filled in place, so it is
        // marked immutable. The complex-typed fields below leave this flag unset.
        desc.setImmutable(true);
        // Bridges Castor to the producer's id. getValue reads the id, and setValue casts the
        // incoming value to String before storing it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getId();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException when the value is not a String or the
                // object is not a PortletProducer, is rethrown as IllegalStateException. Only the
                // original exception's toString text is carried over, not the exception itself as
                // a cause.
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setId( (String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because an id is plain text, with no child object to create.
            public Object newInstance(Object parent) {
                return null;
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // setRequired here and minOccurs 1 below together make validation fail when the producer
        // has no id.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        {
            //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Length must be 1 to 256 characters, so an element that is present but empty still
            // fails validation.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            // Whitespace is kept as written, so surrounding spaces are part of the value and count
            // toward the length: " ab " has length 4.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getPath();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setPath( (String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return null;
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        {
            //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // No minimum length is set, so an empty path passes validation as long as the element
            // is present. The upper limit is 4096 characters.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Name.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        // Complex-typed field, so it is not marked immutable, and newInstance below returns an
        // empty object for Castor to fill.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getName();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setName( (Name) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                // Castor calls this when it meets a name element, fills the new Name from its
                // content and then hands it to setValue.
                return new Name();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Name is required, so the minimum is one occurrence. No type validator is attached here.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Description.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getDescription();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setDescription( (Description) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                // Same pattern as name: a fresh Description is created for each description
                // element and then stored through setDescription.
                return new Description();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Description is required, with a minimum of one occurrence.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _screenTip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ScreenTip.class, "_screenTip", "screenTip", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getScreenTip();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setScreenTip( (ScreenTip) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return new ScreenTip();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // screenTip has neither setRequired nor a minimum occurrence, so the element may be
        // absent.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _screenTip
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no limits set, which leaves screenTip optional.
        desc.setValidator(fieldValidator);
        //-- _binding
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Binding.class, "_binding", "binding", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getBinding();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setBinding( (Binding) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return new Binding();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Binding is required and validated with a minimum of one occurrence, just below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _binding
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _registration
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Registration.class, "_registration", "registration", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getRegistration();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setRegistration( (Registration) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return new Registration();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Registration is required in the same way as binding.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registration
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _serviceDescription
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ServiceDescription.class, "_serviceDescription", "serviceDescription", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getServiceDescription();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    // Uses the fully qualified ServiceDescription type from the WSRP types
                    // package, matching the type declared on the producer's setter.
                    target.setServiceDescription( (com.norbevia.cps.services.wsrp.v1.types.ServiceDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.ServiceDescription();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // The service description is required, with a minimum of one occurrence.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _serviceDescription
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _portletList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Portlet.class, "_portletList", "portlet", org.exolab.castor.xml.NodeType.Element);
        // Maps portlet elements to the list. getValue returns the array copy from getPortlet(),
        // and setValue appends each unmarshalled portlet with addPortlet, so XML order becomes
        // list order. Unmarshalling into a producer that already holds portlets adds the new ones
        // after the existing ones.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getPortlet();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    // Each call adds exactly one Portlet, not an array.
                    target.addPortlet( (Portlet) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return new Portlet();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Multivalued, so each portlet element is handled as one entry of the collection rather
        // than replacing a single field value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _portletList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Minimum of zero and no maximum set, so any number of portlets is valid, including none.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _resourceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ResourceList.class, "_resourceList", "resourceList", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException
            {
                PortletProducer target = (PortletProducer) object;
                return target.getResourceList();
            }
            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletProducer target = (PortletProducer) object;
                    target.setResourceList( (ResourceList) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance(Object parent) {
                return new ResourceList();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // resourceList is neither required nor given a minimum, so it is optional like screenTip.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // An empty FieldValidator with no occurrence limits, so validation accepts a producer
        // without a resource list.
        desc.setValidator(fieldValidator);
    }

    /**
     * Returns null, so this descriptor states no access mode of its own.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * No parent descriptor, so PortletProducerType inherits no fields from another mapped type.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Class that Castor creates for this element and that every handler above casts its object to.
     */
    public Class getJavaClass() {
        return PortletProducer.class;
    }

    public String getNameSpacePrefix() {
        // nsPrefix is never assigned, so this always returns null.
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor is its own type validator, so validating a producer runs the field
        // validators registered in the constructor.
        return this;
    }

    public String getXMLName() {
        // Returns the schema type name set in xmlName.
        return xmlName;
    }

}
