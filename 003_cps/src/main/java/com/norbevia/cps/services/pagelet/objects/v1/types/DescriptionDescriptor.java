/*
 * Describes to Castor how a Description maps to the DescriptionType element in the objects schema
 * namespace. The constructor links LocalizedStringDescriptor as the parent and registers a single
 * field: the element's text content. That field's handler reads and writes the text through
 * getContent and setContent, and its validator keeps whitespace as written. The getters then
 * report the Java class, XML name, namespace and identity that Castor asks for while marshalling
 * and unmarshalling.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
* Class DescriptionDescriptor.
*/
public class DescriptionDescriptor extends LocalizedStringDescriptor {

    /**
     * Never assigned here, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Stays null in this class, so getIdentity falls back to the parent descriptor's identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    public DescriptionDescriptor() {
        super();
        // Links the parent type's descriptor without copying its fields into this one.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedStringDescriptor());
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
        xmlName = "DescriptionType";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        
        //-- _content
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        
            desc.setImmutable(true);
            handler = (new org.exolab.castor.xml.XMLFieldHandler() {

                public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException {
                    Description target = (Description) object;
                    return target.getContent();
                }
                public java.lang.Object newInstance( java.lang.Object parent ) {
                    // The text content is a plain String handed over through setValue, so there is
                    // no child object to create.
                    return null;
                }
                public void setValue( java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                         Description target = (Description) object;
                         target.setContent( (String) value);
                    } catch (java.lang.Exception ex) {
                         // Any failure, such as a value that is not a String, comes out as
                         // IllegalStateException carrying the original exception's text.
                         throw new IllegalStateException(ex.toString());
                    }
               }//--setValue

            });//--
            desc.setHandler(handler);
            addFieldDescriptor(desc);
        
        //-- validation code for: _content
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        {
            //-- preserve white space
            
            org.exolab.castor.xml.validators.StringValidator typeValidator = 
                          new org.exolab.castor.xml.validators.StringValidator();
            // With preserve, leading, trailing and repeated whitespace in the text stays as
            // written instead of being trimmed or collapsed.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        
        if (identity == null)
            return super.getIdentity();
        
        return identity;
    }

    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.pagelet.objects.v1.types.Description.class;
    }

    public java.lang.String getNameSpacePrefix(
    ) {
        return this.nsPrefix;
    }

    public java.lang.String getNameSpaceURI(
    ) {
        return this.nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor itself acts as the type validator that Castor runs over the object's
        // fields.
        return this;
    }

    public java.lang.String getXMLName(
    ) {
        return this.xmlName;
    }

}
