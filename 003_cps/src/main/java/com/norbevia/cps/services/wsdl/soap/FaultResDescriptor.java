/*
 * Castor XML class descriptor for FaultRes, mapped to the tFaultRes type in the WSDL SOAP
 * namespace. Its constructor runs the BodyDescriptor constructor and records a separate
 * BodyDescriptor as the extended descriptor. It then adds a boolean required attribute and looks
 * up the parts, encodingStyle, use and namespace attribute descriptors from the parent, building
 * new field validators for them. FaultDescriptor extends this class, so this setup also runs for
 * every FaultDescriptor.
 */
package com.norbevia.cps.services.wsdl.soap;

public class FaultResDescriptor
    extends BodyDescriptor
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

    public FaultResDescriptor() {
        super();
        setExtendsWithoutFlatten(new com.norbevia.cps.services.wsdl.soap.BodyDescriptor());
        nsURI = "http://schemas.xmlsoap.org/wsdl/soap/";
        xmlName = "tFaultRes";
        
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_required", "required", org.exolab.castor.xml.NodeType.Attribute);
        // Bridges Castor and the optional primitive flag: getValue returns null when the presence
        // marker is off, otherwise a Boolean for the stored value.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FaultRes target = (FaultRes) object;
                // Returning null here is what lets an unset flag be told apart from an explicit
                // false.
                if(!target.hasRequired()) { return null; }
                return (target.getRequired()) ? Boolean.TRUE : Boolean.FALSE;
            }
            @Override
			public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FaultRes target = (FaultRes) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null value from Castor clears the presence marker instead of storing
                        // false, mirroring getValue.
                        target.deleteRequired();
                        return;
                    }
                    
                    // A value that is not a Boolean fails this cast, and the catch below rethrows
                    // it as IllegalStateException with only its text.
                    target.setRequired( ((Boolean)value).booleanValue());
                    
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                // A primitive boolean field has no object to create, so this returns null.
                return null;
            }
        };
        desc.setHandler(handler);
        // The required attribute is qualified by the WSDL namespace, not the WSDL SOAP namespace
        // held in nsURI for the type itself.
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        
        addFieldDescriptor(desc);
        
        
        //-- validation code for: _required
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.BooleanValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
            // No minimum occurrence or required flag is set for this attribute, unlike the name
            // attribute in FaultDescriptor.
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        
        //-- _parts
        desc = (org.exolab.castor.xml.util.XMLFieldDescriptorImpl) getFieldDescriptor("parts", org.exolab.castor.xml.NodeType.Attribute);
        
        //-- validation code for: _parts
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            
            fieldValidator.setMinOccurs(0);
        }
        //-- _encodingStyleList
        desc = (org.exolab.castor.xml.util.XMLFieldDescriptorImpl) getFieldDescriptor("encodingStyle", org.exolab.castor.xml.NodeType.Attribute);
        
        //-- validation code for: _encodingStyleList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            
            // Each lookup here depends on BodyDescriptor having registered an attribute of that
            // name as an XMLFieldDescriptorImpl; a missing name gives null and the following
            // setValidator call throws NullPointerException, and any other descriptor class fails
            // the cast.
            fieldValidator.setMinOccurs(0);
        }
        // The inherited encodingStyle descriptor gets a validator with min occurs 0, so an empty
        // encoding style list passes validation.
        desc.setValidator(fieldValidator);
        //-- _use
        desc = (org.exolab.castor.xml.util.XMLFieldDescriptorImpl) getFieldDescriptor("use", org.exolab.castor.xml.NodeType.Attribute);
        
        //-- validation code for: _use
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The inherited use descriptor gets a FieldValidator with no type validator and no
        // occurrence limits set, replacing any validator it carried.
        desc.setValidator(fieldValidator);
        //-- _namespace
        desc = (org.exolab.castor.xml.util.XMLFieldDescriptorImpl) getFieldDescriptor("namespace", org.exolab.castor.xml.NodeType.Attribute);
        
        //-- validation code for: _namespace
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
        }
        // The namespace attribute receives the same bare FieldValidator treatment as use.
        desc.setValidator(fieldValidator);
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode(
    		
        ){
        // Returns null, so no access mode is declared here.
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
        // Uses the local identity when non-null, otherwise the superclass identity.
        return (identity == null) ? super.getIdentity() : identity;
    }

    /**
     * Method getJavaClass
     */
    public java.lang.Class<?> getJavaClass(
    		
        ){
        // Binds this descriptor to FaultRes; FaultDescriptor overrides it to return Fault.
        return com.norbevia.cps.services.wsdl.soap.FaultRes.class;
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
        // The descriptor acts as its own TypeValidator, so FaultRes validation runs through the
        // field validators set up in the constructor.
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
