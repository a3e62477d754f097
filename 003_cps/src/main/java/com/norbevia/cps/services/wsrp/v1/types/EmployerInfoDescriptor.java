/*
 * Maps EmployerInfo to and from the EmployerInfo element in the WSRP v1 types namespace for Castor
 * XML binding. The constructor adds four child-element descriptors in sequence: employer,
 * department and jobtitle as single optional strings, then extensions as an optional repeated
 * element. Each descriptor gets an anonymous handler that forwards to EmployerInfo's getters and
 * setters, and each gets a validator for count or whitespace rules. The methods after the
 * constructor return the fixed element name, namespace and Java class, and they return the
 * descriptor as its own validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class EmployerInfoDescriptor.
 */
public class EmployerInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "EmployerInfo";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public EmployerInfoDescriptor() {
        super();
        // The sequence compositor fixes the child order as employer, department, jobtitle,
        // extensions. This is the order in which the descriptors are added below, so moving a
        // block changes the XML order.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _employer
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_employer", "employer", org.exolab.castor.xml.NodeType.Element);
        // A String is immutable to Castor: the value is built whole from the element text and
        // passed to setValue, so newInstance returns null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                EmployerInfo target = (EmployerInfo) object;
                // Returns null when no employer is set.
                return target.getEmployer();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    EmployerInfo target = (EmployerInfo) object;
                    // The field is single-valued, so each call replaces the previous employer
                    // value.
                    target.setEmployer((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A value that is not a String fails the cast here and is rethrown as
                    // IllegalStateException with only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Single-valued: the getter's result is written as one element.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _employer
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The preserve setting keeps the employer text exactly as read, without trimming or
            // collapsing spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // Neither setRequired nor setMinOccurs is called for this field, so the employer element
        // may be left out.
        desc.setValidator(fieldValidator);
        //-- _department
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_department", "department", org.exolab.castor.xml.NodeType.Element);
        // department follows the same immutable-String pattern as employer.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                EmployerInfo target = (EmployerInfo) object;
                return target.getDepartment();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    EmployerInfo target = (EmployerInfo) object;
                    // Each call replaces the stored department, and a null value clears it.
                    target.setDepartment((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Castor builds the String itself, so no instance is supplied here.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Only one department value is read or written per EmployerInfo.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _department
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The preserve setting keeps department whitespace unchanged.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _jobtitle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_jobtitle", "jobtitle", org.exolab.castor.xml.NodeType.Element);
        // jobtitle follows the same immutable-String pattern as employer and department.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                EmployerInfo target = (EmployerInfo) object;
                return target.getJobtitle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    EmployerInfo target = (EmployerInfo) object;
                    // Each call replaces the stored job title.
                    target.setJobtitle((java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Only one jobtitle value is read or written per EmployerInfo.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _jobtitle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The preserve setting keeps job title whitespace unchanged.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        // This field's type is Extension rather than String, so it is not marked immutable.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                EmployerInfo target = (EmployerInfo) object;
                // getExtensions returns a new array copy of the list, and Castor marshals one
                // extensions element per entry.
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    EmployerInfo target = (EmployerInfo) object;
                    // The field is multivalued, so this runs once per extensions element and
                    // addExtensions appends. Two elements give two entries in document order.
                    target.addExtensions((com.norbevia.cps.services.wsrp.v1.types.Extension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies a fresh Extension that Castor fills before passing it to setValue.
                return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued makes Castor treat the getter's result as a collection and call setValue
        // once per element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero makes extensions optional, and with no maximum set, any number is
        // accepted.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.EmployerInfoDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returns null, so EmployerInfo is mapped without a parent class descriptor and only the
        // fields registered here apply.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so this returns null.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // Ties this descriptor to EmployerInfo, which is the class the handlers above cast to.
        return com.norbevia.cps.services.wsrp.v1.types.EmployerInfo.class;
    }

    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned, so this returns null and no preferred prefix is declared.
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor itself acts as the type validator, running the field validators attached
        // in the constructor.
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
