/*
 * Describes to Castor how a SOAPEnvelope maps to and from the XML element Envelope in the SOAP
 * envelope namespace. The constructor registers, in sequence order, an optional Header field, a
 * required Body field and a wildcard that gathers any other child elements into the envelope's
 * list. Each field gets a handler that reads or writes the SOAPEnvelope through its accessors.
 * ClassDescriptorResolverImpl holds one instance of this class keyed by SOAPEnvelope's class name,
 * and TypeFactory passes that resolver to its Marshaller and Unmarshaller.
 */
package com.norbevia.cps.services.soap.envelope;

/**
 * Class SOAPEnvelopeDescriptor.
 */
public class SOAPEnvelopeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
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
	private java.lang.String xmlName = "Envelope";
	/**
	 * Field identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	
	
	//----------------/
	//- Constructors -/
	//----------------/
	public SOAPEnvelopeDescriptor() {
		super();



		// A sequence compositor makes the order of the addFieldDescriptor calls below significant:
		// Header first, then Body, then the wildcard.
		setCompositorAsSequence();
		// These three locals are reused for each field, and each block below reassigns them before
		// registering that field.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
		org.exolab.castor.xml.XMLFieldHandler         handler        = null;
		org.exolab.castor.xml.FieldValidator          fieldValidator = null;
		//-- initialize element descriptors
		
		//-- _header
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.soap.envelope.SOAPHeader.class, "_header", "Header", org.exolab.castor.xml.NodeType.Element);
		// Header handler: getValue reads through getHeader, setValue casts the value to
		// SOAPHeader, and newInstance gives Castor an empty SOAPHeader to fill.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPEnvelope target = (SOAPEnvelope) object;
                return target.getHeader();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SOAPEnvelope target = (SOAPEnvelope) object;
                    target.setHeader( (SOAPHeader) value);
                } catch (Exception ex) {
                    // Any failure, such as a ClassCastException when the value is not a
                    // SOAPHeader, becomes an IllegalStateException that carries only the original
                    // exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new SOAPHeader();
            }
        } );
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://schemas.xmlsoap.org/soap/envelope/");
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _header
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Unlike the body, the header gets no setRequired call and no minimum occurrence, so it
		// may be absent.
		desc.setValidator(fieldValidator);
		//-- _body
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.soap.envelope.SOAPBody.class, "_body", "Body", org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPEnvelope target = (SOAPEnvelope) object;
                return target.getBody();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SOAPEnvelope target = (SOAPEnvelope) object;
                    target.setBody( (SOAPBody) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new SOAPBody();
            }
        } );
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://schemas.xmlsoap.org/soap/envelope/");
		// The body is marked required and its validator asks for at least one occurrence;
		// TypeFactory calls setValidation(false) on both its Marshaller and Unmarshaller.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _body
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		//-- _anyObject
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SOAPEnvelope target = (SOAPEnvelope) object;
                // getValue returns the fresh Object[] that SOAPEnvelope.getAnyObject builds, so
                // changing that array does not change the envelope.
                return target.getAnyObject();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SOAPEnvelope target = (SOAPEnvelope) object;
                    // Each setValue call appends one item rather than replacing the list, so three
                    // matched children set one after another leave three items in the order they
                    // were set.
                    target.addAnyObject(value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // No instance is supplied for wildcard children.
                return null;
            }
        } );
		desc.setHandler(handler);
		desc.setMatches("*");
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		//-- validation code for: _anyObject
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		desc.setValidator(fieldValidator);
	} //-- com.norbevia.cps.services.soap.envelope.SOAPEnvelopeDescriptor()
	
	//-----------/
	//- Methods -/
	//-----------/
	/**
	 * Method getAccessMode
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		// No access mode and no parent descriptor: SOAPEnvelope is described on its own.
		return null;
	} //-- org.exolab.castor.mapping.AccessMode getAccessMode() 
	/**
	 * Method getExtends
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		return null;
	} //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 
	/**
	 * Method getIdentity
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		// identity is never assigned in this class, so this returns null.
		return identity;
	} //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 
	/**
	 * Method getJavaClass
	 */
	public java.lang.Class getJavaClass()
	{
		return com.norbevia.cps.services.soap.envelope.SOAPEnvelope.class;
	} //-- java.lang.Class getJavaClass() 
	/**
	 * Method getNameSpacePrefix
	 */
	public java.lang.String getNameSpacePrefix()
	{
		// nsPrefix is never assigned in this class, so this returns null.
		return nsPrefix;
	} //-- java.lang.String getNameSpacePrefix() 
	/**
	 * Method getNameSpaceURI
	 */
	public java.lang.String getNameSpaceURI()
	{
		return nsURI;
	} //-- java.lang.String getNameSpaceURI() 
	/**
	 * Method getValidator
	 */
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		// The descriptor itself serves as its TypeValidator.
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
