/*
 * Castor class descriptor that maps GetPagelet to XML: the root element getPagelet and seven child
 * elements in fixed sequence order. The constructor builds one XMLFieldDescriptorImpl per field.
 * Each one gets an anonymous handler that reads and writes the GetPagelet property and, for
 * complex types, creates an empty child object. Each also gets a FieldValidator that states
 * whether the element is required. ClassDescriptorResolverImpl creates this class once and caches
 * it in a static map, so one descriptor instance is shared across requests.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

public class GetPageletDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned, so getNameSpacePrefix returns null and no particular prefix is declared for
     * the root element.
     */
    private java.lang.String nsPrefix;

    /**
     * Namespace reported for the getPagelet root element; the child field descriptors below each
     * set a different namespace of their own.
     */
    private java.lang.String nsURI = "http://developer.norbevia.com/schemas/cps/asm/assembler/1/";

    private java.lang.String xmlName = "getPagelet";

    /**
     * Never assigned in this class, so getIdentity returns null and GetPagelet has no identity
     * field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public GetPageletDescriptor() {
        super();
        // Child elements follow the order in which the field descriptors are added below, so
        // reordering the addFieldDescriptor calls changes the element order expected and written.
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block overwrites them, so a block
        // must call addFieldDescriptor and setValidator on its own desc before the next block
        // reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;

        // -- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path",
                org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // Castor calls getValue when marshalling and setValue when unmarshalling, each with a
        // GetPagelet as the target object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getPath();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                // A value that is not a String raises ClassCastException, which
                                // the catch below rethrows as IllegalStateException.
                                target.setPath((java.lang.String) value);
                            } catch (java.lang.Exception ex) {
                                // ex.toString keeps the original exception's class name and
                                // message, but its stack trace is not carried over.
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // No empty instance is needed for a String; the value comes from the
                            // element text and arrives through setValue.
                            return null;
                        }
                    };
        desc.setHandler(handler);
        // Child elements are bound to a namespace different from nsURI, the one used for the
        // getPagelet root element itself.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Required here and given minOccurs 1 below, so a request whose path is null fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        {
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // A path longer than 4096 characters fails validation. With whitespace preserved,
            // leading and trailing spaces are kept and count toward that length.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // Attached after addFieldDescriptor, which works because desc still refers to the same
        // descriptor object that was just added.
        desc.setValidator(fieldValidator);
        // -- _packageContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext.class, "_packageContext",
                "packageContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getPackageContext();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                target
                                        .setPackageContext((com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext) value);
                            } catch (java.lang.Exception ex) {
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // Gives Castor an empty PackageContext to fill from the child
                            // element's content during unmarshalling.
                            return new com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext();
                        }
                    };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Not marked required, so packageContext may be absent, and the field then stays null.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _packageContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No minOccurs is set, unlike path and pageletParams, so this validator does not demand
        // the element.
        desc.setValidator(fieldValidator);
        // -- _pageletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext.class, "_pageletContext",
                "pageletContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getPageletContext();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                target
                                        .setPageletContext((com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext) value);
                            } catch (java.lang.Exception ex) {
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // Same pattern as packageContext: an empty PageletContext is created
                            // for unmarshalling, and the element is optional.
                            return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext();
                        }
                    };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _pageletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _portalContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext.class, "_portalContext",
                "portalContext", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getPortalContext();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                target
                                        .setPortalContext((com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext) value);
                            } catch (java.lang.Exception ex) {
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // Empty PortalContext for unmarshalling; the element is optional like
                            // the other contexts.
                            return new com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext();
                        }
                    };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _portalContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _userContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                com.norbevia.cps.services.pagelet.objects.v1.types.UserContext.class, "_userContext", "userContext",
                org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getUserContext();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                target.setUserContext((com.norbevia.cps.services.pagelet.objects.v1.types.UserContext) value);
                            } catch (java.lang.Exception ex) {
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // Empty UserContext for unmarshalling; no required flag or minOccurs
                            // is set for this element either.
                            return new com.norbevia.cps.services.pagelet.objects.v1.types.UserContext();
                        }
                    };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _userContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _interaction
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                com.norbevia.cps.services.pagelet.objects.v1.types.Interaction.class, "_interaction", "interaction",
                org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getInteraction();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                target.setInteraction((com.norbevia.cps.services.pagelet.objects.v1.types.Interaction) value);
                            } catch (java.lang.Exception ex) {
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // Empty Interaction for unmarshalling; this element is optional too.
                            return new com.norbevia.cps.services.pagelet.objects.v1.types.Interaction();
                        }
                    };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _interaction
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _pageletParams
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams.class, "_pageletParams",
                "pageletParams", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
                        @Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                            GetPagelet target = (GetPagelet) object;
                            return target.getPageletParams();
                        }

                        @Override
			public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException,
                                IllegalArgumentException {
                            try {
                                GetPagelet target = (GetPagelet) object;
                                target
                                        .setPageletParams((com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams) value);
                            } catch (java.lang.Exception ex) {
                                throw new IllegalStateException(ex.toString());
                            }
                        }

                        @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                            // Empty PageletParams for unmarshalling; unlike the contexts, this
                            // element is required.
                            return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams();
                        }
                    };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Required with minOccurs 1, so a request whose pageletParams is null fails validation
        // even when every other field is set.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _pageletParams
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    @Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // No parent descriptor, so GetPagelet is mapped on its own without inherited fields.
        return null;
    }

    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    @Override
	public java.lang.Class getJavaClass() {
        // Ties this descriptor to GetPagelet; ClassDescriptorResolverImpl stores it under that
        // class's name, which is the key it is looked up by.
        return com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet.class;
    }

    @Override
	public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
	public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    @Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates GetPagelet instances itself, using the field validators
        // attached in the constructor.
        return this;
    }

    @Override
	public java.lang.String getXMLName() {
        // Root element local name; with nsURI it matches the body root name AssemblerImpl sets on
        // outgoing getPagelet requests.
        return xmlName;
    }

}
