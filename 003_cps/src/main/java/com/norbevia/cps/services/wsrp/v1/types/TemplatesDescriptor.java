/*
 * Tells Castor how to marshal and unmarshal a Templates object as the Templates element of the
 * WSRP v1 types namespace. The constructor registers nine child descriptors in sequence order.
 * Eight of them are single String elements read and written through the matching Templates getter
 * and setter. The ninth is a repeatable Extension element, appended to the object one element at a
 * time. Only defaultTemplate and secureDefaultTemplate are marked required with minOccurs 1, the
 * other six strings carry no required flag, and extensions may be absent. The getters at the end
 * report the mapped class, element name and namespace, and return the descriptor itself as the
 * validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps Templates to the WSRP v1 type Templates in sequence order:
 * defaultTemplate, blockingActionTemplate, renderTemplate, resourceTemplate, secureDefaultTemplate, secureBlockingActionTemplate, secureRenderTemplate, secureResourceTemplate, extensions.
 */
public class TemplatesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * No value is assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    /**
     * Namespace reported for the Templates element; each child descriptor repeats the same string
     * in its own setNameSpaceURI call.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "Templates";
    /**
     * Never assigned here, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public TemplatesDescriptor()
    {
        super();
        // Makes the order of the addFieldDescriptor calls below the expected child order;
        // inserting or moving a block changes that order.
        setCompositorAsSequence();
        // Shared by all nine blocks and overwritten by each one. Every block must complete its
        // setHandler, addFieldDescriptor and setValidator calls on its own desc before the next
        // block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _defaultTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultTemplate", "defaultTemplate", org.exolab.castor.xml.NodeType.Element);
        // The value is a String that is replaced as a whole through setValue, so the field is
        // flagged immutable.
        desc.setImmutable(true);
        // getValue supplies the text for marshalling from getDefaultTemplate; setValue casts the
        // unmarshalled value to String and stores it with setDefaultTemplate.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getDefaultTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setDefaultTemplate( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // A failed cast or setter call surfaces as an IllegalStateException whose
                    // message is the original exception's toString(); the exception itself is not
                    // chained as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No object is created in advance for a String element; null tells Castor to build
                // the value from the element text.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Marked required, together with the minOccurs of 1 below. For example, a Templates
        // element holding only renderTemplate is reported as invalid for missing defaultTemplate,
        // while one with just defaultTemplate and secureDefaultTemplate passes.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _defaultTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // At least one defaultTemplate element must be present; no maximum is set, but the
            // descriptor is single-valued.
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // "preserve" keeps the template text exactly as read, so spaces or line breaks inside
            // a template string are not trimmed or collapsed before validation.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // Attached after addFieldDescriptor, which still works because desc refers to the
        // descriptor already registered.
        desc.setValidator(fieldValidator);
        //-- _blockingActionTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_blockingActionTemplate", "blockingActionTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // blockingActionTemplate uses the same handler pattern with getBlockingActionTemplate and
        // setBlockingActionTemplate. Unlike defaultTemplate it has no setRequired call and no
        // minOccurs, so it may be left out.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getBlockingActionTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setBlockingActionTemplate( (java.lang.String) value);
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
        // No setRequired call here, in contrast to the defaultTemplate block above.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _blockingActionTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _renderTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_renderTemplate", "renderTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // renderTemplate is optional and maps to getRenderTemplate and setRenderTemplate.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getRenderTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setRenderTemplate( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _renderTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _resourceTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_resourceTemplate", "resourceTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // resourceTemplate is optional and maps to getResourceTemplate and setResourceTemplate.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getResourceTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setResourceTemplate( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _secureDefaultTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_secureDefaultTemplate", "secureDefaultTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // secureDefaultTemplate maps to getSecureDefaultTemplate and setSecureDefaultTemplate.
        // Like defaultTemplate, it is the one required field among the four secure variants.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getSecureDefaultTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setSecureDefaultTemplate( (java.lang.String) value);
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
        // Together with minOccurs 1 below, this makes secureDefaultTemplate mandatory; removing
        // either call changes whether a Templates element without it passes validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _secureDefaultTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Requires at least one secureDefaultTemplate element, matching the required flag set
            // above.
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _secureBlockingActionTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_secureBlockingActionTemplate", "secureBlockingActionTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // secureBlockingActionTemplate is optional, with accessors getSecureBlockingActionTemplate
        // and setSecureBlockingActionTemplate.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getSecureBlockingActionTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setSecureBlockingActionTemplate( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _secureBlockingActionTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _secureRenderTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_secureRenderTemplate", "secureRenderTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // secureRenderTemplate is optional, with accessors getSecureRenderTemplate and
        // setSecureRenderTemplate.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getSecureRenderTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setSecureRenderTemplate( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _secureRenderTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _secureResourceTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_secureResourceTemplate", "secureResourceTemplate", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // secureResourceTemplate is the last single String child in the sequence; it is optional
        // and maps to getSecureResourceTemplate and setSecureResourceTemplate.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                return target.getSecureResourceTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    target.setSecureResourceTemplate( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _secureResourceTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // Handler for the repeatable extensions element; it is not flagged immutable, because each
        // Extension is an object that Castor fills in.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Templates target = (Templates) object;
                // The marshaller receives whatever getExtensions holds and, since the field is
                // multivalued, writes one extensions element per entry.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Templates target = (Templates) object;
                    // Called once per extensions element read, so each value is appended with
                    // addExtensions; two extensions elements in the input give two calls and two
                    // added entries.
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A new Extension is handed to the unmarshaller to fill from the element content
                // before it reaches setValue.
                return new Extension();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued lets the extensions element repeat.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // A minimum of 0 makes extensions optional; with no maximum set, any number may follow
            // secureResourceTemplate.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- TemplatesDescriptor()


    /**
     * Returns null, so no access mode is declared for Templates.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * null: no parent descriptor is declared, so the nine fields registered in the constructor are
     * all that is mapped.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    public java.lang.Class getJavaClass()
    {
        // The Java class that Castor associates with this descriptor when marshalling or
        // unmarshalling.
        return com.norbevia.cps.services.wsrp.v1.types.Templates.class;
    }

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so validating a Templates object applies
        // the inherited validation, which uses the FieldValidators attached in the constructor,
        // including both minOccurs 1 checks.
        return this;
    }

    public java.lang.String getXMLName()
    {
        // Local element name, used together with the namespace from getNameSpaceURI.
        return xmlName;
    }

}
