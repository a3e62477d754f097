/*
 * Tells the Castor XML framework how to marshal and unmarshal a RegistrationData object in the
 * WSRP v1 types namespace. The constructor builds one field descriptor per child element and
 * registers it. Each descriptor pairs an anonymous handler, which reads or writes RegistrationData
 * through its accessors, with a FieldValidator that sets occurrence bounds and, for text fields, a
 * type validator. Single-valued fields are written through setX, while repeating fields call addX
 * once for each element read. The methods after the constructor report the bound class, XML name,
 * namespace and validator that Castor asks for.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps RegistrationData to the WSRP v1 type RegistrationData in sequence order:
 * consumerName, consumerAgent, methodGetSupported, consumerModes, consumerWindowStates, consumerUserScopes, customUserProfileData, registrationProperties, extensions.
 */
public class RegistrationDataDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    /**
     * The same URI is also set on every element descriptor below, so the type and all of its child
     * elements are qualified in one namespace.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    /**
     * Local name of the schema type. Together with nsURI it identifies what this descriptor binds.
     */
    private java.lang.String xmlName = "RegistrationData";
    /**
     * Nothing in this class assigns it, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * All configuration happens here. Castor uses the descriptor only after it is constructed, so
     * every field must be registered before the constructor returns.
     */
    public RegistrationDataDescriptor()
    {
        super();
        // Under a sequence compositor the child elements must appear in the order their
        // descriptors are added below. Moving an addFieldDescriptor block changes both the
        // marshalled order and the order that validation expects.
        setCompositorAsSequence();
        // These three locals are reused for each field. Each field's block must finish with
        // desc.setValidator before desc is reassigned, or the validator lands on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _consumerName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_consumerName", "consumerName", org.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so Castor builds it directly from the element text
        // instead of through newInstance.
        desc.setImmutable(true);
        // Adapts the untyped Castor calls to RegistrationData's typed accessors. The casts assume
        // Castor passes only RegistrationData instances and String values to this handler.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                // A null return here means there is no value to write for this element when
                // marshalling.
                return target.getConsumerName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                // A failed cast or setter error is rethrown as IllegalStateException. The original
                // exception survives only as its toString text, not as a chained cause.
                try {
                    RegistrationData target = (RegistrationData) object;
                    target.setConsumerName( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because String values come from element text and need no container
                // object.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with minOccurs 1 below, validation reports a RegistrationData without
        // consumerName as invalid.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Registering this descriptor first makes consumerName the first element of the sequence.
        addFieldDescriptor(desc);

        //-- validation code for: _consumerName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Exactly one occurrence is expected, because the descriptor is single-valued and
            // minOccurs is 1.
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // With whitespace set to preserve, the text is kept exactly as written, including
            // leading, trailing and repeated spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _consumerAgent
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_consumerAgent", "consumerAgent", org.exolab.castor.xml.NodeType.Element);
        // consumerAgent follows the same pattern as consumerName: a required, single,
        // whitespace-preserving string element that comes second in the sequence.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                return target.getConsumerAgent();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    target.setConsumerAgent( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _consumerAgent
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _methodGetSupported
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_methodGetSupported", "methodGetSupported", org.exolab.castor.xml.NodeType.Element);
        // The field is a primitive boolean, so this handler boxes and unboxes it. It relies on
        // hasMethodGetSupported to tell whether a value has been set, since a primitive cannot
        // hold null.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                // If the flag was never set, null is returned so nothing is written for this
                // element. The false default of the primitive is therefore not sent as if it were
                // real data.
                if (!target.hasMethodGetSupported()) return null;
                return (target.getMethodGetSupported() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    // The null guard above matters here: unboxing a null Boolean would throw and
                    // be rethrown as IllegalStateException. Skipping it leaves the object's flag
                    // state unchanged.
                    target.setMethodGetSupported( ((java.lang.Boolean)value).booleanValue());
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Required although the handler may return null, so an object whose flag was never set
        // fails validation with minOccurs 1.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _methodGetSupported
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            // A BooleanValidator checks the value as a boolean. No whitespace setting applies to
            // it, unlike the string fields.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _consumerModesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_consumerModesList", "consumerModes", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // Binds a repeating string element. getValue hands back the whole container from the
        // getter, while setValue receives one string per element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                // Returns whatever container getConsumerModes produces, and Castor iterates it to
                // write one consumerModes element per entry.
                return target.getConsumerModes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    // Each consumerModes element read produces a separate call, so n elements lead
                    // to n calls to addConsumerModes. For example, two elements "view" and "edit"
                    // give two additions.
                    target.addConsumerModes( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // With multivalued set, Castor treats the getter result as a collection and calls setValue
        // repeatedly, instead of treating the field as a single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _consumerModesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Zero occurrences are allowed and no upper bound is set here, so the list may be
            // empty or absent.
            fieldValidator.setMinOccurs(0);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _consumerWindowStatesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_consumerWindowStatesList", "consumerWindowStates", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // consumerWindowStates repeats the consumerModes pattern: an optional list of
        // whitespace-preserving strings, each added through addConsumerWindowStates.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                return target.getConsumerWindowStates();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    target.addConsumerWindowStates( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _consumerWindowStatesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _consumerUserScopesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_consumerUserScopesList", "consumerUserScopes", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // consumerUserScopes follows the same optional repeating string pattern, with one
        // addConsumerUserScopes call per element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                return target.getConsumerUserScopes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    target.addConsumerUserScopes( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _consumerUserScopesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _customUserProfileDataList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_customUserProfileDataList", "customUserProfileData", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // customUserProfileData is another optional repeating string list, with one
        // addCustomUserProfileData call per element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                return target.getCustomUserProfileData();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    target.addCustomUserProfileData( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _customUserProfileDataList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _registrationPropertiesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Property.class, "_registrationPropertiesList", "registrationProperties", org.exolab.castor.xml.NodeType.Element);
        // Unlike the string lists, these elements are complex Property objects. Castor therefore
        // needs newInstance to supply an object to fill before setValue adds it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                return target.getRegistrationProperties();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    // Called after the Property's own content has been unmarshalled into the
                    // instance from newInstance.
                    target.addRegistrationProperties( (Property) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh Property for each registrationProperties element. Its own descriptor
                // governs how its contents are read.
                return new Property();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationPropertiesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Only the occurrence bound is set. The content of each Property is validated through
            // Property's own descriptor, not here.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // extensions, the last element of the sequence, repeats the registrationProperties
        // pattern, with Extension objects created through newInstance.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                RegistrationData target = (RegistrationData) object;
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RegistrationData target = (RegistrationData) object;
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh Extension for each extensions element read, which is then passed to
                // addExtensions.
                return new Extension();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- RegistrationDataDescriptor()


    /**
     * No access mode is given; null is returned.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * Returns null, so no parent descriptor contributes fields and only the fields registered in
     * the constructor are bound.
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
     * Castor uses this class when it must create a RegistrationData while unmarshalling.
     */
    public java.lang.Class getJavaClass()
    {
        return com.norbevia.cps.services.wsrp.v1.types.RegistrationData.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    /**
     * Same namespace that every child element descriptor uses.
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so validating a RegistrationData runs
        // the field validators attached in the constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
