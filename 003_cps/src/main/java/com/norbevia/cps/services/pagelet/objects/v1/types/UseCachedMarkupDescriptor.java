/*
 * Maps UseCachedMarkup to the XML type UseCachedMarkupType; its only data is a primitive boolean
 * carried as the element's text. The handler built in the constructor bridges the primitive and
 * Castor's object values, using hasContent and deleteContent so that an absent value is null in
 * both directions. A boolean validator checks the content.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping UseCachedMarkup to the XML type UseCachedMarkupType.
 */
public class UseCachedMarkupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "UseCachedMarkupType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public UseCachedMarkupDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _content
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UseCachedMarkup target = (UseCachedMarkup) object;
                // hasContent separates an unset value from false. An unset field yields null and
                // is not marshalled, whereas a value of false is returned as Boolean.FALSE.
                if (!target.hasContent())
                    return null;
                // The primitive is boxed to the shared Boolean constants; for example,
                // getContent() returning true gives Boolean.TRUE.
                return (target.getContent() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UseCachedMarkup target = (UseCachedMarkup) object;
                    // null clears the optional value
                    if (value == null) {
                        target.deleteContent();
                        return;
                    }
                    // Unboxes the parsed value. For example, the text true reaches this line as
                    // Boolean.TRUE and calls setContent(true). A value of another type fails the
                    // cast and is rethrown as IllegalStateException.
                    target.setContent( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A boolean is built from the text rather than filled in, so there is no instance
                // to create.
                return null;
            }
        } );
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        //-- validation code for: _content
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Applies Castor's boolean type check to the content value.
            org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- UseCachedMarkupDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return UseCachedMarkup.class;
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
