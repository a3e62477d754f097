/*
 * Tells Castor how to move a Cookie to and from an XML CookieType element. The element's text
 * becomes the cookie content, and the name, path, domain and maxAge attributes map to the matching
 * Cookie properties. The constructor builds one field descriptor per property. Each one pairs an
 * anonymous handler, which reads or writes the Cookie, with a validator that checks the value.
 * Marshalling calls each handler's getValue, unmarshalling calls setValue, and validation reaches
 * the validators through the descriptor itself. The getters then report the fixed Java class, XML
 * name and namespace for the type.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Cookie to the XML type CookieType.
 */
public class CookieDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "CookieType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public CookieDescriptor() {
        super();
        // Declares a sequence compositor; the only field here that is not an attribute is the text
        // content.
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for each field in turn, and each is fully
        // set and registered before being replaced.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _content
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        // Marks the String value as immutable, so it is replaced through setValue rather than
        // changed in place.
        desc.setImmutable(true);
        // Handler for the text content: getValue reads getContent when marshalling, and setValue
        // stores the parsed text with setContent.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookie target = (Cookie) object;
                return target.getContent();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookie target = (Cookie) object;
                    target.setContent( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a String causing a
                    // ClassCastException, is rethrown as IllegalStateException carrying only the
                    // original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A String field needs no new object, so null is returned.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Registers the text field; its validator is attached afterwards through desc, which still
        // refers to this descriptor until it is reassigned below.
        addFieldDescriptor(desc);

        //-- validation code for: _content
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Whitespace is kept exactly, so content "  a  b " is stored with all its spaces
            // rather than collapsed or trimmed.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize attribute descriptors

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookie target = (Cookie) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookie target = (Cookie) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // name is mandatory: a Cookie whose name is null fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Together with setRequired above, this requires exactly one name attribute.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookie target = (Cookie) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookie target = (Cookie) object;
                    target.setPath( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // path is optional: it is neither marked required nor given a minimum occurrence.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _domain
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_domain", "domain", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookie target = (Cookie) object;
                return target.getDomain();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookie target = (Cookie) object;
                    target.setDomain( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // domain is optional in the same way as path.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _domain
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _maxAge
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_maxAge", "maxAge", org.exolab.castor.xml.NodeType.Attribute);
        // maxAge is a primitive int, so this handler uses hasMaxAge and deleteMaxAge to tell an
        // unset value apart from 0.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookie target = (Cookie) object;
                // Returns null when hasMaxAge is false instead of boxing the default 0. For
                // example, a Cookie after setMaxAge(0) yields Integer 0, while one for which
                // hasMaxAge is false yields null.
                if (!target.hasMaxAge())
                    return null;
                return new java.lang.Integer(target.getMaxAge());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookie target = (Cookie) object;
                    // null clears the optional value
                    if (value == null) {
                        // Returning here avoids unboxing a null Integer, which would throw
                        // NullPointerException.
                        target.deleteMaxAge();
                        return;
                    }
                    // Unboxes the converted value; for example, the attribute maxAge="3600"
                    // arrives as Integer 3600 and is stored as int 3600.
                    target.setMaxAge( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _maxAge
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Checks only that the value is an integer; no minimum or maximum is set, so a
            // negative age passes validation.
            org.exolab.castor.xml.validators.IntegerValidator typeValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- CookieDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is declared for this type.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned in this class, so this returns null and CookieType has no
        // identity field.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Tells Castor which class to create when unmarshalling a CookieType.
        return Cookie.class;
    }

    public String getNameSpacePrefix() {
        // nsPrefix is never assigned, so no preferred prefix is given and only the namespace URI
        // identifies the type.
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
        return xmlName;
    }

}
