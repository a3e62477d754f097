/*
 * Tells Castor how a SOAPFault object maps to the SOAP 1.1 Fault element in the envelope
 * namespace. The constructor registers four element fields in sequence order: faultcode,
 * faultstring, faultactor and detail. Each field pairs a handler, which reads and writes the
 * matching SOAPFault property, with a validator that sets how often it may occur and, for the text
 * fields, how whitespace is treated. faultcode and faultstring must be present; faultactor and
 * detail may be left out. The detail content is held in a Detail object, whose children
 * DetailDescriptor stores as arbitrary objects.
 */
package com.norbevia.cps.services.soap.envelope;

/**
 * Class SOAPFaultDescriptor.
 */
public class SOAPFaultDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	/**
	 * Field nsPrefix
	 */
	private java.lang.String nsPrefix;
	/**
	 * Field nsURI
	 */
	private java.lang.String nsURI =
		"http://schemas.xmlsoap.org/soap/envelope/";
	/**
	 * Field xmlName
	 */
	private java.lang.String xmlName = "Fault";
	/**
	 * Field identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	
	
	//----------------/
	//- Constructors -/
	//----------------/
	public SOAPFaultDescriptor() {
		super();



		// With a sequence compositor, the order of the addFieldDescriptor calls below sets the
		// expected element order, so moving a block changes the order of the Fault children.
		setCompositorAsSequence();
		// These three locals are reassigned for each field in turn, so every block must set its
		// own handler and validator before calling addFieldDescriptor, or it would reuse the
		// previous field's objects.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
		org.exolab.castor.xml.XMLFieldHandler         handler        = null;
		org.exolab.castor.xml.FieldValidator          fieldValidator = null;
		//-- initialize element descriptors
		
		//-- _faultcode
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_faultcode", "faultcode", org.exolab.castor.xml.NodeType.Element);
		// The String type is marked immutable, so the unmarshaller passes the complete text value
		// to setValue rather than trying to change an existing object.
		desc.setImmutable(true);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPFault target = (SOAPFault) object;
                return target.getFaultcode();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or the setter is rethrown as IllegalStateException, with
                // the original exception's toString as its message.
                try {
                    SOAPFault target = (SOAPFault) object;
                    target.setFaultcode( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because a String field gets its value from the element text and needs
            // no object created in advance.
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
		desc.setHandler(handler);
		// The fault children are unqualified, so no namespace is set; the code is kept as its
		// text, prefix included.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _faultcode
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// A minimum of one, together with setRequired, makes validation reject a Fault that has no
		// faultcode.
		fieldValidator.setMinOccurs(1);
		{ //-- local scope
			org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
			// With whitespace preserved, the text is kept exactly as read, so " Server " keeps
			// both of its spaces.
			typeValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		//-- _faultstring
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_faultstring", "faultstring", org.exolab.castor.xml.NodeType.Element);
		desc.setImmutable(true);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPFault target = (SOAPFault) object;
                return target.getFaultstring();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SOAPFault target = (SOAPFault) object;
                    target.setFaultstring( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
		desc.setHandler(handler);
		// Unqualified, like every child of Fault.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _faultstring
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// As with faultcode, faultstring must occur at least once.
		fieldValidator.setMinOccurs(1);
		{ //-- local scope
			org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
			typeValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		//-- _faultactor
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_faultactor", "faultactor", org.exolab.castor.xml.NodeType.Element);
		desc.setImmutable(true);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPFault target = (SOAPFault) object;
                return target.getFaultactor();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SOAPFault target = (SOAPFault) object;
                    target.setFaultactor( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
		// Unlike the first two fields, faultactor is neither required nor given a minimum count,
		// so a Fault without it still passes validation.
		desc.setHandler(handler);
		// Unqualified and optional.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _faultactor
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		{ //-- local scope
			org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
			typeValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		//-- _detail
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.soap.envelope.Detail.class, "_detail", "detail", org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPFault target = (SOAPFault) object;
                return target.getDetail();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SOAPFault target = (SOAPFault) object;
                    target.setDetail( (Detail) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Creates an empty Detail for the unmarshaller to fill; the DetailDescriptor handler
            // then appends each child element through addAnyObject.
            public Object newInstance( Object parent ) {
                return new Detail();
            }
        } );
		desc.setHandler(handler);
		// Unqualified and optional; its content is kept as any objects.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _detail
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// This validator sets no minimum and no type check, so detail may be absent and its
		// content is not checked here.
		desc.setValidator(fieldValidator);
	} //-- com.norbevia.cps.services.soap.envelope.SOAPFaultDescriptor()
	
	//-----------/
	//- Methods -/
	//-----------/
	/**
	 * Method getAccessMode
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		// Returns null, so no access mode is specified for this class.
		return null;
	} //-- org.exolab.castor.mapping.AccessMode getAccessMode() 
	/**
	 * Method getExtends
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		// Returns null because there is no parent class descriptor, so every field of Fault comes
		// from the constructor above.
		return null;
	} //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 
	/**
	 * Method getIdentity
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		// identity is never assigned, so this always returns null and Fault has no identity field.
		return identity;
	} //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 
	/**
	 * Method getJavaClass
	 */
	public java.lang.Class getJavaClass()
	{
		return com.norbevia.cps.services.soap.envelope.SOAPFault.class;
	} //-- java.lang.Class getJavaClass() 
	/**
	 * Method getNameSpacePrefix
	 */
	public java.lang.String getNameSpacePrefix()
	{
		// nsPrefix is never assigned, so no particular prefix is requested for the Fault element.
		return nsPrefix;
	} //-- java.lang.String getNameSpacePrefix() 
	/**
	 * Method getNameSpaceURI
	 */
	public java.lang.String getNameSpaceURI()
	{
		// Only the Fault element itself carries the envelope namespace; none of its four child
		// descriptors gets a namespace, so the children stay unqualified.
		return nsURI;
	} //-- java.lang.String getNameSpaceURI() 
	/**
	 * Method getValidator
	 */
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		// The descriptor acts as its own validator and checks the field validators that the
		// constructor registered.
		return this;
	} //-- org.exolab.castor.xml.TypeValidator getValidator() 
	/**
	 * Method getXMLName
	 */
	public java.lang.String getXMLName()
	{
		return xmlName;
	} //-- java.lang.String getXMLName() 
}
