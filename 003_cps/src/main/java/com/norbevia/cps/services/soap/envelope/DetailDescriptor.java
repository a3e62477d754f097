package com.norbevia.cps.services.soap.envelope;

/**
 * Class DetailDescriptor.
 */
public class DetailDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	/**
	 * Field nsPrefix
	 */
	private java.lang.String nsPrefix;
	/**
	 * Field nsURI. The detail element of a SOAP 1.1 Fault is unqualified, so it has no
	 * namespace; with the envelope namespace here it would be written qualified and then not
	 * match the unqualified "detail" field of the Fault when read back.
	 */
	private java.lang.String nsURI;
	/**
	 * Field xmlName
	 */
	private java.lang.String xmlName = "detail";
	/**
	 * Field identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	
	
	//----------------/
	//- Constructors -/
	//----------------/
	public DetailDescriptor() {
		// Detail has a single wildcard field, so every child element of the detail ends up in the
		// Detail's any-object list.
		super();



		// The sequence compositor has only one member here, so it sets no order between different
		// fields.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
		org.exolab.castor.xml.XMLFieldHandler         handler        = null;
		org.exolab.castor.xml.FieldValidator          fieldValidator = null;
		//-- initialize element descriptors
		
		//-- _anyObject
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_anyObject", null, org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Detail target = (Detail) object;
                // Returns a copy array of all child elements for marshalling.
                return target.getAnyObject();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Detail target = (Detail) object;
                    // Each child is appended one at a time, keeping document order.
                    target.addAnyObject(value);
                } catch (Exception ex) {
                    // Any failure, including a ClassCastException when the target is not a Detail,
                    // surfaces as IllegalStateException carrying only the original exception's
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Returning null leaves Castor to choose the object type for a wildcard child.
                return null;
            }
        } );
		desc.setHandler(handler);
		// The "*" pattern takes any child element of the fault detail.
		desc.setMatches("*");
		// Multivalued, so each matched child is passed to setValue on its own instead of replacing
		// the previous one.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		//-- validation code for: _anyObject
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero occurrences are allowed, so an empty detail element validates.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	} //-- com.norbevia.cps.services.soap.envelope.DetailDescriptor()
	
	//-----------/
	//- Methods -/
	//-----------/
	/**
	 * Method getAccessMode
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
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
		// identity is never assigned, so this always returns null.
		return identity;
	} //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 
	/**
	 * Method getJavaClass
	 */
	public java.lang.Class getJavaClass()
	{
		// The handlers cast to Detail, so this must stay in step with them.
		return com.norbevia.cps.services.soap.envelope.Detail.class;
	} //-- java.lang.Class getJavaClass() 
	/**
	 * Method getNameSpacePrefix
	 */
	public java.lang.String getNameSpacePrefix()
	{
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
		// The descriptor serves as the type validator for Detail.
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
