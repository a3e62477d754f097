package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ReturnAnyDescriptor.
 */
public class ReturnAnyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * Field nsPrefix.
	 */
	private java.lang.String nsPrefix;

	/**
	 * Field nsURI.
	 */
	private java.lang.String nsURI;

	/**
	 * Field xmlName.
	 */
	private java.lang.String xmlName;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ReturnAnyDescriptor() {
		super();
		nsURI = "urn:oasis:names:tc:wsrp:v1:types";
		xmlName = "ReturnAny";
		// Sequence compositor, with a single optional multivalued extensions element as the only
		// child.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _extensionsList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Extension.class, "_extensionsList", "extensions",
				org.exolab.castor.xml.NodeType.Element);
		// getValue returns an array snapshot for marshalling. setValue appends one extension per
		// unmarshalled element.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReturnAny target = (ReturnAny) object;
				return target.getExtensions();
			}
			
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					ReturnAny target = (ReturnAny) object;
					target.addExtensions((Extension) value);
				} catch (Exception ex) {
					// Any failure, including a wrong value type, becomes an IllegalStateException
					// that keeps only the cause's toString text.
					throw new IllegalStateException(ex.toString());
				}
			}
			
			// Supplies the empty Extension that the unmarshaller fills before calling setValue.
			public Object newInstance(Object parent) {
				return new Extension();
			}
		};
		desc.setHandler(handler);
		desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// minOccurs 0 and no required flag, so a ReturnAny with no extensions validates.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}// -- com.norbevia.cps.services.wsrp.v1.types.ReturnAnyDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}// -- org.exolab.castor.mapping.AccessMode getAccessMode()

	/**
	 * Method getExtends.
	 * 
	 * @return the extends" of this class.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}// -- org.exolab.castor.mapping.ClassDescriptor getExtends()

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so this returns null.
		return identity;
	}// -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		return com.norbevia.cps.services.wsrp.v1.types.ReturnAny.class;
	}// -- java.lang.Class getJavaClass()

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	public java.lang.String getNameSpacePrefix() {
		// No prefix is ever assigned, so this returns null and elements are qualified by nsURI
		// alone.
		return nsPrefix;
	}// -- java.lang.String getNameSpacePrefix()

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}// -- java.lang.String getNameSpaceURI()

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor validates instances itself, using the field validator set in the
		// constructor.
		return this;
	}// -- org.exolab.castor.xml.TypeValidator getValidator()

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	public java.lang.String getXMLName() {
		return xmlName;
	}// -- java.lang.String getXMLName()

}
