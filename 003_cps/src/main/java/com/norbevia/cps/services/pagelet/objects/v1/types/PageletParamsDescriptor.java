/*
 * Describes to the Castor XML framework how a PageletParams object maps to and from
 * PageletParamsType content. The constructor builds five field descriptors in sequence order: two
 * repeatable string elements, locales and mimeTypes, followed by three single string elements,
 * pageletMode, userAgent and validateTag. Each descriptor carries an anonymous handler and a
 * validator that keeps whitespace as given. The handler reads a value from a PageletParams when
 * marshalling and writes one into it when unmarshalling. The getters at the bottom give Castor the
 * Java class, XML name and namespace of the type as a whole.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping PageletParams to the XML type PageletParamsType.
 */
public class PageletParamsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Namespace of the type itself; every element descriptor below repeats the same string through
     * its own setNameSpaceURI call, so changing the namespace means changing each copy.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "PageletParamsType";
    /**
     * Never assigned, so getIdentity returns null and the type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PageletParamsDescriptor() {
        super();
        // Declares the content model a sequence, so the order of the addFieldDescriptor calls
        // below is the order the child elements are expected in.
        setCompositorAsSequence();
        // These three locals are reused for every field, and each block reassigns them, so a
        // field's validator must be attached before the next block replaces desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _localesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_localesList", "locales", org.exolab.castor.xml.NodeType.Element);
        // A String cannot be changed in place, so Castor hands the finished value to the handler
        // rather than filling an object it built.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletParams target = (PageletParams) object;
                // For this multivalued field the whole collection comes back in one call, and
                // Castor writes one locales element per entry.
                return target.getLocales();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletParams target = (PageletParams) object;
                    // Called once for each locales element read, so entries are appended in
                    // document order rather than replacing earlier ones.
                    target.addLocales( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that fails the String cast, is rethrown
                    // carrying only the text of the original exception.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null tells Castor there is no object to build for a string field; the element
                // text is the value itself.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Marks the field as repeatable, which is why setValue above adds instead of sets.
        desc.setMultivalued(true);
        // The descriptor is registered before its validator is attached; this still works because
        // the same desc object is changed in place a few lines later.
        addFieldDescriptor(desc);

        //-- validation code for: _localesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets the locales element be absent altogether; no maximum is set.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Keeps leading, trailing and inner whitespace of each value exactly as read, with no
            // trimming or collapsing.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _mimeTypesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mimeTypesList", "mimeTypes", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletParams target = (PageletParams) object;
                // Same pattern as locales: all MIME types are returned together and written out as
                // one mimeTypes element each.
                return target.getMimeTypes();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletParams target = (PageletParams) object;
                    // Appends one entry per mimeTypes element read, in document order.
                    target.addMimeTypes( (java.lang.String) value);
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
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _mimeTypesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Optional like locales: zero or more mimeTypes elements are accepted.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _pageletMode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_pageletMode", "pageletMode", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletParams target = (PageletParams) object;
                return target.getPageletMode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletParams target = (PageletParams) object;
                    // Single-valued field, so this setter replaces whatever pageletMode value was
                    // held before.
                    target.setPageletMode( (java.lang.String) value);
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
        // Unlike the two lists above, this field gets no setMinOccurs call, and setRequired is not
        // called either.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _pageletMode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _userAgent
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_userAgent", "userAgent", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletParams target = (PageletParams) object;
                return target.getUserAgent();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletParams target = (PageletParams) object;
                    // Replaces any user agent value the target already held.
                    target.setUserAgent( (java.lang.String) value);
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
        // Fourth element of the sequence, after pageletMode and before validateTag.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userAgent
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _validateTag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_validateTag", "validateTag", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PageletParams target = (PageletParams) object;
                return target.getValidateTag();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletParams target = (PageletParams) object;
                    // Stores the validateTag text as a plain String; nothing in this descriptor
                    // interprets it.
                    target.setValidateTag( (java.lang.String) value);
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
        // Last element of the sequence; a field added after this block would be expected after
        // validateTag.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _validateTag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // Final validator assignment; at this point all five field descriptors are registered on
        // this class descriptor.
        desc.setValidator(fieldValidator);
    } //-- PageletParamsDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returns null, so this descriptor defines no access mode of its own.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Null means PageletParamsType is described with no base class descriptor to inherit
        // fields from.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // The class Castor instantiates when unmarshalling PageletParamsType content.
        return PageletParams.class;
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
        // The XML type name this descriptor answers to.
        return xmlName;
    }

}
