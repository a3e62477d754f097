/*
 * Castor XML class descriptor that maps the Fault class to the tFault type in the WSDL SOAP
 * namespace. Its constructor first runs the FaultResDescriptor constructor, which sets up the
 * required attribute and the inherited attribute validators. It then records a separate
 * FaultResDescriptor as the extended descriptor and adds one mandatory name attribute, read and
 * written through Fault's getName and setName. The getters hand Castor the fixed namespace URI,
 * XML name and Java class.
 */
package com.norbevia.cps.services.wsdl.soap;

public class FaultDescriptor
    extends FaultResDescriptor
{


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FaultDescriptor() {
        super();
        // A new FaultResDescriptor instance, apart from the state that super() already built,
        // becomes the extended descriptor; getExtends returns whatever the superclass holds.
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.soap.FaultResDescriptor());
        nsURI = "http://schemas.xmlsoap.org/wsdl/soap/";
        xmlName = "tFault";
        
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // getValue casts without a try block, so a target that is not a Fault throws
        // ClassCastException directly to Castor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Fault target = (Fault) object;
                return target.getName();
            }
            @Override
			public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a value that is not a String or a target that is not a
                // Fault, is rethrown as IllegalStateException carrying only the original
                // exception's text, not its stack trace.
                try {
                    Fault target = (Fault) object;
                    target.setName( (String) value);
                    
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor a new String object when it needs a fresh value for this field.
                return new String();
            }
        };
        desc.setHandler(handler);
        // Together with setMinOccurs(1) below, this makes the name attribute mandatory, so
        // validation rejects a Fault whose name is missing.
        desc.setRequired(true);
        
        addFieldDescriptor(desc);
        
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.NameValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.NameValidator((short) 0);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode(
    		
        ){
        // Returns null, so this descriptor declares no access mode of its own.
        return null;
    }

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    		
        ){
        return super.getExtends();
    }

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    		
        ){
        // Uses the local identity when it is non-null, otherwise the superclass identity.
        return (identity == null) ? super.getIdentity() : identity;
    }

    /**
     * Method getJavaClass
     */
    public java.lang.Class<?> getJavaClass(
    		
        ){
        return com.norbevia.cps.services.wsdl.soap.Fault.class;
    }

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix(
    		
        ){
        // The constructor sets only the namespace URI and XML name, so this returns null.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI(
    		
        ){
        return nsURI;
    }

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    		
        ){
        // The descriptor serves as its own TypeValidator, so validation of a Fault runs through
        // this descriptor and the field validators registered on it, including the required name
        // check.
        return this;
    }

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName(
    		
        ){
        return xmlName;
    }

}
