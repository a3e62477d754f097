/*
 * Tells the Castor XML framework how a TelephoneNum object is read from and written to the
 * TelephoneNum element of the WSRP v1 types namespace. The constructor registers one field
 * descriptor per child element in the order of the sequence. Each descriptor pairs an
 * XMLFieldHandler, which calls the matching TelephoneNum getter or setter, with a FieldValidator.
 * Five of them carry single String elements, none marked required, whose whitespace is kept as
 * read. The last is a repeatable Extension element that the unmarshaller creates through the
 * handler and appends one at a time. The getters at the end report the mapped class, element name
 * and namespace from the fields set at declaration.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Maps TelephoneNum to the WSRP v1 type TelephoneNum in sequence order:
 * intcode, loccode, number, ext, comment, extensions.
 */
public class TelephoneNumDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{
    /**
     * Nothing in this class assigns a value, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    /**
     * Namespace of the TelephoneNum element itself; every child descriptor below is given the same
     * URI separately, so changing the namespace means editing both places.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private java.lang.String xmlName = "TelephoneNum";
    /**
     * Not assigned anywhere in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public TelephoneNumDescriptor()
    {
        super();
        // With a sequence compositor the order of the addFieldDescriptor calls below is the child
        // element order, so moving a block changes which element order the XML is expected to
        // have.
        setCompositorAsSequence();
        // These three locals are reused by every block: each block overwrites desc, handler and
        // fieldValidator. A block must therefore finish its setHandler, addFieldDescriptor and
        // setValidator calls before the next block starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _intcode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_intcode", "intcode", org.exolab.castor.xml.NodeType.Element);
        // A String cannot be changed in place, so the field is flagged immutable and its value is
        // replaced as a whole through setValue.
        desc.setImmutable(true);
        // getValue reads the code for marshalling; setValue casts the text Castor hands over to
        // String and stores it with setIntcode.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                TelephoneNum target = (TelephoneNum) object;
                return target.getIntcode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TelephoneNum target = (TelephoneNum) object;
                    target.setIntcode( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, for example a ClassCastException when value is not a String,
                    // becomes an IllegalStateException whose message is ex.toString(); the
                    // original exception is not attached as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A String element has no object to create in advance, so null is returned and the
                // value comes from the element text instead.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _intcode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // With whiteSpace "preserve" the text is checked exactly as read, so " 44" keeps its
            // leading space instead of being trimmed or collapsed.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // The validator is attached after addFieldDescriptor; this still takes effect because desc
        // is the same object already registered.
        desc.setValidator(fieldValidator);
        //-- _loccode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_loccode", "loccode", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // The loccode handler follows the intcode pattern, using getLoccode and setLoccode.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                TelephoneNum target = (TelephoneNum) object;
                return target.getLoccode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TelephoneNum target = (TelephoneNum) object;
                    target.setLoccode( (java.lang.String) value);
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

        //-- validation code for: _loccode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _number
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_number", "number", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // The number element maps to getNumber and setNumber, with the same cast and exception
        // wrapping as the fields above.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                TelephoneNum target = (TelephoneNum) object;
                return target.getNumber();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TelephoneNum target = (TelephoneNum) object;
                    target.setNumber( (java.lang.String) value);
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

        //-- validation code for: _number
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _ext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ext", "ext", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // The ext element maps to getExt and setExt.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                TelephoneNum target = (TelephoneNum) object;
                return target.getExt();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TelephoneNum target = (TelephoneNum) object;
                    target.setExt( (java.lang.String) value);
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

        //-- validation code for: _ext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _comment
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_comment", "comment", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // The comment element maps to getComment and setComment; it is the last single-valued
        // String child before extensions.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                TelephoneNum target = (TelephoneNum) object;
                return target.getComment();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TelephoneNum target = (TelephoneNum) object;
                    target.setComment( (java.lang.String) value);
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

        //-- validation code for: _comment
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // Unlike the String fields, this descriptor is not flagged immutable, because each
        // Extension is a separate object that Castor fills in.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                TelephoneNum target = (TelephoneNum) object;
                // Marshalling receives whatever getExtensions holds; because the field is
                // multivalued, one extensions element is written per entry.
                return target.getExtensions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TelephoneNum target = (TelephoneNum) object;
                    // Called once for each extensions element read, so values are appended with
                    // addExtensions rather than replaced; three extensions elements in the input
                    // lead to three addExtensions calls.
                    target.addExtensions( (Extension) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The unmarshaller gets a fresh Extension, fills it from the element content and
                // then passes it to setValue.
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
            // A minimum of 0 means a TelephoneNum with no extensions element is valid; no maximum
            // is set, so any number may appear.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- TelephoneNumDescriptor()


    /**
     * null: this descriptor declares no access mode.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * null: no parent class descriptor is declared, so all mapped fields are the six registered in
     * the constructor.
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
        // Castor matches TelephoneNum instances to this descriptor through this class.
        return com.norbevia.cps.services.wsrp.v1.types.TelephoneNum.class;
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
        // Returning this makes the descriptor its own TypeValidator, so validating a TelephoneNum
        // goes through the inherited validate logic, which uses the FieldValidators attached in
        // the constructor.
        return this;
    }

    public java.lang.String getXMLName()
    {
        return xmlName;
    }

}
