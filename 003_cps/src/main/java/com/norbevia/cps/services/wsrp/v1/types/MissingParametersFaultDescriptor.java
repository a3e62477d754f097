package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class MissingParametersFaultDescriptor.
 */
public class MissingParametersFaultDescriptor extends FaultDescriptor {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/** Field nsPrefix */
	private java.lang.String nsPrefix;

	/** Field nsURI */
	private java.lang.String nsURI;

	/** Field xmlName */
	private java.lang.String xmlName;

	/** Field identity */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public MissingParametersFaultDescriptor() {
		// The descriptor adds no fields of its own. Every field comes from the FaultDescriptor set
		// below as its base.
		super();
		// Without flattening, the parent descriptor is kept as a separate base, so inherited
		// fields are resolved through it rather than copied here.
		setExtendsWithoutFlatten(new com.norbevia.cps.services.wsrp.v1.types.FaultDescriptor());
		// Namespace and element name are set after super() so that these fields, and not the
		// parent's values, are returned by the getters below.
		nsURI = "urn:oasis:names:tc:wsrp:v1:types";
		xmlName = "MissingParametersFault";
		setCompositorAsSequence();
	} // -- com.norbevia.cps.services.wsrp.v1.types.MissingParametersFaultDescriptor()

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
	} // -- org.exolab.castor.mapping.AccessMode getAccessMode()

	/**
	 * Method getExtends.
	 * 
	 * @return the extends.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		// Returns the FaultDescriptor registered in the constructor.
		return super.getExtends();
	} // -- org.exolab.castor.mapping.ClassDescriptor getExtends()

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// No local identity is ever set, so this always defers to the parent descriptor's
		// identity.
		return identity == null ? super.getIdentity() : identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		return com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault.class;
	} // -- java.lang.Class getJavaClass()

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	} // -- java.lang.String getNameSpacePrefix()

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	} // -- java.lang.String getNameSpaceURI()

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own TypeValidator, covering both inherited and local
		// fields.
		return this;
	} // -- org.exolab.castor.xml.TypeValidator getValidator()

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	public java.lang.String getXMLName() {
		return xmlName;
	} // -- java.lang.String getXMLName()

} // -- com.norbevia.cps.services.wsrp.v1.types.MissingParametersFaultDescriptor
