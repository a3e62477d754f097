/*
 * Describes Telecom to Castor XML as a sequence of telephone, fax, mobile and pager elements, each
 * a single optional TelephoneNum, followed by any number of extensions elements. The constructor
 * registers one field descriptor per element in that order. Each has an anonymous handler that
 * reads through a Telecom getter when writing XML. When reading, the handler creates a new child
 * object with newInstance and stores it through the matching setter, or through addExtensions for
 * the repeated field. The getters after the constructor report the type name, namespace and mapped
 * class, and return this descriptor as its own validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class TelecomDescriptor.
 */
public class TelecomDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "Telecom";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public TelecomDescriptor() {
        super();
        // Element order follows registration order below, so extensions must stay last and the
        // four numbers must keep the order telephone, fax, mobile, pager.
        setCompositorAsSequence();
        // Reused for each field; every block assigns fresh objects before configuring them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _telephone
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.TelephoneNum.class, "_telephone", "telephone", org.exolab.castor.xml.NodeType.Element);
        // These three methods are the bridge Castor uses: getValue when writing XML, and
        // newInstance followed by setValue when reading it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                // No try block here, so passing an object that is not a Telecom surfaces as a bare
                // ClassCastException.
                Telecom target = (Telecom) object;
                return target.getTelephone();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                // A value of the wrong class or a setter failure is rethrown as
                // IllegalStateException whose message is the original exception's toString text.
                try {
                    Telecom target = (Telecom) object;
                    target.setTelephone((com.norbevia.cps.services.wsrp.v1.types.TelephoneNum) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Hands the unmarshaller an empty TelephoneNum, which it fills from the telephone
                // element's content before calling setValue; the parent argument is ignored.
                return new com.norbevia.cps.services.wsrp.v1.types.TelephoneNum();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // No setRequired call is made, so the element stays optional; when it is absent,
        // setTelephone is never called and the field keeps its null.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _telephone
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no occurrence limits set explicitly, attached so the field still
        // takes part in validation.
        desc.setValidator(fieldValidator);
        //-- _fax
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.TelephoneNum.class, "_fax", "fax", org.exolab.castor.xml.NodeType.Element);
        // Same shape as the telephone handler, routed to getFax and setFax; the fax, mobile and
        // pager blocks differ only in these accessors and element names.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                Telecom target = (Telecom) object;
                return target.getFax();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    Telecom target = (Telecom) object;
                    target.setFax((com.norbevia.cps.services.wsrp.v1.types.TelephoneNum) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Each fax element read gets its own new TelephoneNum, so no instance is shared
                // between the four number fields.
                return new com.norbevia.cps.services.wsrp.v1.types.TelephoneNum();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _fax
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _mobile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.TelephoneNum.class, "_mobile", "mobile", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                Telecom target = (Telecom) object;
                return target.getMobile();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    Telecom target = (Telecom) object;
                    target.setMobile((com.norbevia.cps.services.wsrp.v1.types.TelephoneNum) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.TelephoneNum();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _mobile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pager
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.TelephoneNum.class, "_pager", "pager", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                Telecom target = (Telecom) object;
                return target.getPager();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    Telecom target = (Telecom) object;
                    target.setPager((com.norbevia.cps.services.wsrp.v1.types.TelephoneNum) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.wsrp.v1.types.TelephoneNum();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _pager
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // The repeated field: getValue returns the array copy from getExtensions(), and setValue
        // appends one Extension per element through addExtensions.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                Telecom target = (Telecom) object;
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    Telecom target = (Telecom) object;
                    // Appends, so extensions accumulate in document order; an instance reused for
                    // unmarshalling keeps any extensions it already held ahead of the new ones.
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // A new Extension is created for every extensions element read.
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued makes Castor call setValue once per extensions element rather than once for
        // the field.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero is allowed, so a Telecom with an empty extensions list is valid and writes no
        // extensions elements.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.TelecomDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returning null leaves the access mode unspecified.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // No base-type descriptor, so only the five fields registered in the constructor are
        // mapped.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this always returns null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.Telecom.class;
    }

    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned, so no fixed prefix is given.
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // Validating a Telecom runs the field validators set up in the constructor.
        return this;
    }

    public java.lang.String getXMLName() {
        // Returns Telecom, the type name used within the namespace from getNameSpaceURI.
        return xmlName;
    }

}
