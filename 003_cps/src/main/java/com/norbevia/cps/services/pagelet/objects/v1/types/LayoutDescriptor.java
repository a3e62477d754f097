/*
 * Tells Castor how to map a Layout to the XML type LayoutType, whose content is one element of any
 * name. The field descriptor has no fixed XML name and matches any element. It stores whatever
 * object it is handed through Layout.setAnyObject and writes it back from getAnyObject.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Layout to the XML type LayoutType.
 */
public class LayoutDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "LayoutType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public LayoutDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors

        //-- _anyObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
        // Handler for the wildcard child; the value is passed through as a plain Object, with no
        // cast.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Layout target = (Layout) object;
                return target.getAnyObject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Layout target = (Layout) object;
                    target.setAnyObject(value);
                } catch (java.lang.Exception ex) {
                    // Any failure in setAnyObject is rethrown as IllegalStateException carrying
                    // only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so this handler supplies no object for the matched element.
                return null;
            }
        } );
        desc.setHandler(handler);
        // "*" matches an element of any name, which is why the XML name given above is null.
        desc.setMatches("*");
        // Only one wildcard element is held, not a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _anyObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no type validator and no occurrence limits, so any content passes.
        desc.setValidator(fieldValidator);
    } //-- LayoutDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so LayoutType has no identity field.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return Layout.class;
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
        return xmlName;
    }

}
