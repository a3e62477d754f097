/*
 * Tells Castor how a Name maps to the XML type NameType, which extends the type described by
 * LocalizedStringDescriptor. The constructor first registers the base descriptor without
 * flattening. It then adds one field that binds the element's character content to the Name
 * content property through an anonymous handler. That field gets a string validator that preserves
 * whitespace. Extension and identity lookups defer to the base class, so inherited fields come
 * from the LocalizedString description.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class NameDescriptor.
 * 
 */
public class NameDescriptor extends com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedStringDescriptor 
{


      //----------------------------/
     //- Vairables -/
    //----------------------------/
    
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    
      //----------------/
     //- Constructors -/
    //----------------/

    public NameDescriptor() {
        super();
        // Without flattening, the inherited fields stay in the parent descriptor and are reached
        // through getExtends rather than being copied into this one.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedStringDescriptor());
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
        xmlName = "NameType";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl temp = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        
        //-- _content
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        // Immutable marks the String value as set whole rather than created and then filled, which
        // is why newInstance below returns null.
        temp.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Name target = (Name) object;
                // Marshalling writes whatever getContent returns as the element text.
                return target.getContent();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Name target = (Name) object;
                    // The field is single-valued, so each text value replaces the previous
                    // content.
                    target.setContent( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Failures, including a bad cast, are rethrown as IllegalStateException
                    // carrying only the original's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // No object is created for a text field; the parsed String itself is handed to
                // setValue.
                return null;
            }
        } );
        temp.setHandler(handler);
        addFieldDescriptor(temp);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
          org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
          // Preserve keeps leading, trailing and internal whitespace exactly as written, so
          // validation does not normalise the name text.
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        temp.setValidator(fieldValidator);
        
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returns the LocalizedStringDescriptor registered in the constructor, through which
        // Castor finds the inherited fields.
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Falls back to the base descriptor's identity whenever this class holds none of its own.
        return identity == null ? super.getIdentity() : identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.pagelet.objects.v1.types.Name.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Validation of this descriptor's field validators runs through the inherited
        // TypeValidator implementation.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return String
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
