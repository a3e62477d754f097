/*
 * Describes to Castor how a ModelTypes object maps to the XML type ModelTypes, whose content is a
 * single wildcard element. The one field descriptor has no XML name and matches any element name.
 * Whatever element appears is handed to setAnyObject as a plain Object, and on writing,
 * getAnyObject's value is emitted. The remaining accessors report the Java class, XML name,
 * namespace and validator the framework looks up.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ModelTypesDescriptor.
 */
public class ModelTypesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /** Field nsPrefix */
    private java.lang.String nsPrefix;

    /** Field nsURI */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /** Field xmlName */
    private java.lang.String xmlName = "ModelTypes";

    /** Field identity */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ModelTypesDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
        // The handler works on Object rather than a typed field, so setValue casts only the target
        // to ModelTypes and passes the value through as is.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                ModelTypes target = (ModelTypes) object;
                return target.getAnyObject();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    ModelTypes target = (ModelTypes) object;
                    target.setAnyObject(value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Returns null, so the handler itself never creates the wildcard content.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // wildcard: any element from another namespace
        desc.setMatches("*");
        // Exactly one element is expected: required, single-valued, and a minimum of one in the
        // validator below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _anyObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.ModelTypesDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * identity is never assigned in this class, so this returns null.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return com.norbevia.cps.services.wsrp.v1.types.ModelTypes.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Validation of a ModelTypes instance runs through this descriptor and its single field
     * validator.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

}
