/*
 * Maps a PageletMarkup object to and from the PageletMarkupType XML type for the Castor XML
 * framework. The constructor registers eight child-element field descriptors in sequence order.
 * Each one pairs an element name with an anonymous handler that reads or writes the value through
 * PageletMarkup's own getter and setter, and each gets a field validator. During marshalling
 * Castor calls getValue on each handler; during unmarshalling it calls newInstance for nested
 * objects and then setValue. The remaining methods return fixed metadata: the Java class,
 * namespace, XML name, and the descriptor itself as validator.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PageletMarkup to the XML type PageletMarkupType.
 */
public class PageletMarkupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned in the shown code, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Namespace returned by getNameSpaceURI. Every field descriptor below is registered with the
     * same namespace string, so changing this value without changing those would put the type and
     * its child elements in different namespaces.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    /**
     * XML type name returned by getXMLName; it differs from the Java class name that getJavaClass
     * returns.
     */
    private String xmlName = "PageletMarkupType";
    /**
     * Never assigned here, so getIdentity returns null and the type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PageletMarkupDescriptor() {
        super();
        // Sequence compositor: child elements are expected in the order their descriptors are
        // added below, from useCachedMarkup first to faultContext last, so moving a block changes
        // the expected element order.
        setCompositorAsSequence();
        // These three locals are reused by every field block in turn. Each block overwrites them,
        // so a block must not rely on values left by the previous one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _useCachedMarkup
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup.class, "_useCachedMarkup", "useCachedMarkup", org.exolab.castor.xml.NodeType.Element);
        // Every handler casts the target to PageletMarkup. In getValue a wrong target type throws
        // ClassCastException directly, while setValue wraps the same failure.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getUseCachedMarkup();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or the setter, including a value of the wrong type, is
                // rethrown as IllegalStateException carrying only the original exception's text.
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setUseCachedMarkup( (com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Called when unmarshalling meets a useCachedMarkup element; returns a fresh empty
            // object for Castor to fill from the element before passing it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup();
            }
        } );
        desc.setHandler(handler);
        // Child elements are qualified with the same namespace as the enclosing type.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Single-valued: one useCachedMarkup element maps to one value, not a collection.
        desc.setMultivalued(false);
        // The descriptor is registered before its validator is attached. This still works because
        // the registered object is the same one modified a few lines further on.
        addFieldDescriptor(desc);

        //-- validation code for: _useCachedMarkup
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only a plain FieldValidator is attached; no type validator checks this nested object's
        // content at this level.
        desc.setValidator(fieldValidator);
        //-- _cacheControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl.class, "_cacheControl", "cacheControl", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern as useCachedMarkup, applied to cacheControl with a fresh
        // CacheControl from newInstance.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getCacheControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setCacheControl( (com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _cacheControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _mimeType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mimeType", "mimeType", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable: the String is handed over whole through setMimeType rather than built
        // up in place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getMimeType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setMimeType( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a String field is built from the element's text, not from a
                // new instance filled in later.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _mimeType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // "preserve" keeps the element text exactly as read, so leading or trailing spaces and
            // line breaks in the mime type survive a round trip.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _locale
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_locale", "locale", org.exolab.castor.xml.NodeType.Element);
        // locale follows the mimeType pattern: an immutable String with no instance factory and
        // whitespace preserved.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getLocale();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setLocale( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _locale
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupString
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_markupString", "markupString", org.exolab.castor.xml.NodeType.Element);
        // markupString uses the same String handling; with whitespace preserved, the markup text
        // is neither trimmed nor collapsed.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getMarkupString();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setMarkupString( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupString
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _markupBinary
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_markupBinary", "markupBinary", org.exolab.castor.xml.NodeType.Element);
        // The byte-array field is not marked immutable and gets no StringValidator, so only the
        // plain FieldValidator applies. Its newInstance returns null, leaving Castor to build the
        // array from the element content.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getMarkupBinary();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setMarkupBinary( (byte[]) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupBinary
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _requiresURLRewriting
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_requiresURLRewriting", "requiresURLRewriting", org.exolab.castor.xml.NodeType.Element);
        // Carried as a String rather than a boolean, so the element's text is stored unparsed,
        // with whitespace preserved by the validator below.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getRequiresURLRewriting();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setRequiresURLRewriting( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _requiresURLRewriting
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _faultContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.soap.envelope.SOAPFault.class, "_faultContext", "faultContext", org.exolab.castor.xml.NodeType.Element);
        // faultContext nests a SOAPFault element; newInstance supplies an empty SOAPFault for
        // Castor to populate before setFaultContext receives it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletMarkup target = (PageletMarkup) object;
                return target.getFaultContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletMarkup target = (PageletMarkup) object;
                    target.setFaultContext( (com.norbevia.cps.services.soap.envelope.SOAPFault) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.soap.envelope.SOAPFault();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _faultContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- PageletMarkupDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returns null, so this descriptor specifies no access mode.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returns null: no parent class descriptor is declared, so the fields are only those built
        // in the constructor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class whose instances every handler above casts its target to.
        return PageletMarkup.class;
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
        // Returning this works because XMLClassDescriptorImpl is itself a TypeValidator; the
        // per-field validators attached in the constructor are what take effect.
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
