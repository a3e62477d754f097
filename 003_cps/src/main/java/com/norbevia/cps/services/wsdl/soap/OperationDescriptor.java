package com.norbevia.cps.services.wsdl.soap;

public class OperationDescriptor
extends com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor {
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    
      //----------------/
     //- Constructors -/
    //----------------/
    
    public OperationDescriptor() {
        super();
        // Inherited fields are described by a separate parent descriptor instead of being copied
        // into this one.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.ExtensibilityElementDescriptor());
        // Both soapAction and style are read and written as attributes of the tOperation type in
        // this namespace.
        nsURI = "http://schemas.xmlsoap.org/wsdl/soap/";
        xmlName = "tOperation";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler          = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator        = null;
        //-- initialize attribute descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_soapAction", "soapAction", org.exolab.castor.xml.NodeType.Attribute);
        // Castor reads and writes soapAction through this handler, using the public getter and
        // setter.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
                             public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
                             {
                                 Operation target = (Operation) object;
                                 return target.getSoapAction();
                             }
                             public void setValue( java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException
                             {
                                 try {
	                                 Operation target = (Operation) object;
                                     target.setSoapAction( (java.lang.String) value);
	                             }
	                             catch (java.lang.Exception ex) {
	                                 // Any failure while setting, including a bad cast, is
	                                 // reported as IllegalStateException with only the message
	                                 // text kept.
	                                 throw new IllegalStateException(ex.toString());
	                             }
                             }
                             public java.lang.Object newInstance(java.lang.Object parent) {
                                 // Castor asks for a fresh value here before filling it, so an
                                 // empty string is handed out.
                                 return new java.lang.String();
                             }
                         } );
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _soapAction
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.soap.TStyleChoice.class, "_style", "style", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
                             public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
                             {
                                 Operation target = (Operation) object;
                                 return target.getStyle();
                             }
                             public void setValue( java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException
                             {
                                 try {
	                                 Operation target = (Operation) object;
                                     target.setStyle( (com.norbevia.cps.services.wsdl.soap.TStyleChoice) value);
	                             }
	                             catch (java.lang.Exception ex) {
	                                 throw new IllegalStateException(ex.toString());
	                             }
                             }
                             public java.lang.Object newInstance(java.lang.Object parent) {
                                 // Style values come from the enum handler below, so no new
                                 // instance is created here.
                                 return null;
                             }
                         } );
        // Wrapping the handler makes Castor turn attribute text into a TStyleChoice value and
        // back.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.wsdl.soap.TStyleChoice.class, handler));
        // Marked immutable because an enum value is swapped in whole rather than changed in place.
        desc.setImmutable(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _style
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        
    } //-- com.norbevia.cps.services.wsdl.soap.OperationDescriptor()

    
      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.Returns the access mode specified for
     * this class.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // A null access mode leaves the choice to Castor's default.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.Returns the class descriptor of the
     * extended class
     * 
     * @return the class descriptor of the extended class
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.Returns the identity field, null if this
     * class has no identity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Uses the inherited identity unless this descriptor sets its own; identity is never
        // assigned here.
        return identity==null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.Returns the Java class that this class
     * descriptor describes.
     * 
     * @return the Java class that this class descriptor describes.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.wsdl.soap.Operation.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.Returns the namespace prefix to use
     * when marshaling as XML.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.Returns the namespace URI used when
     * marshaling and unmarshaling as XML.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.Returns the validator to use for this
     * class.
     * 
     * @return the validator to use for this class
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.Returns the XML Name for the Class being
     * described
     * 
     * @return the XML Name for the Class being described
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
