/*
 * Tells Castor how to marshal and unmarshal Extension. The constructor registers one element
 * descriptor. Its handler reads and writes Extension's single any-object field. The getters report
 * the XML name "Extension" in the WSRP v1 types namespace. The content is a sequence holding one
 * wildcard child element, which is required both by setRequired and by a field validator minimum
 * of one. getValidator returns the descriptor itself, so validation runs through the field
 * validator added here.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ExtensionDescriptor.
 */
public class ExtensionDescriptor extends
		org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/** Field nsPrefix */
	private java.lang.String nsPrefix;

	/** Field nsURI */
	private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

	/** Field xmlName */
	private java.lang.String xmlName = "Extension";

	/** Field identity */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ExtensionDescriptor() {
		super();
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _anyObject
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				java.lang.Object.class, "_anyObject", null,
				org.exolab.castor.xml.NodeType.Element);
		// Links Castor to Extension's accessors: getValue is used when writing XML and setValue
		// when reading it. Both casts assume the object is an Extension.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				Extension target = (Extension) object;
				return target.getAnyObject();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				// Any failure here becomes an IllegalStateException carrying only the original
				// exception's toString text, not its cause. One example is a ClassCastException
				// when the target is not an Extension.
				try {
					Extension target = (Extension) object;
					target.setAnyObject(value);
				} catch (java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Null leaves Castor to build the wildcard content (an AnyNode).
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		});
		desc.setHandler(handler);
		// The wildcard matches any child element.
		desc.setMatches("*");
		// Together with the minimum of one set below, this makes an Extension element with no
		// child element fail validation.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// validation code for: _anyObject
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	} // -- com.norbevia.cps.services.wsrp.v1.types.ExtensionDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	} // -- org.exolab.castor.mapping.AccessMode getAccessMode()

	/**
	 * Null means this binding names no parent descriptor and inherits no fields.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	} // -- org.exolab.castor.mapping.ClassDescriptor getExtends()

	/**
	 * identity is never assigned in this class, so this returns null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	public java.lang.Class getJavaClass() {
		return com.norbevia.cps.services.wsrp.v1.types.Extension.class;
	} // -- java.lang.Class getJavaClass()

	/**
	 * nsPrefix is never assigned, so this returns null.
	 */
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	} // -- java.lang.String getNameSpacePrefix()

	public java.lang.String getNameSpaceURI() {
		return nsURI;
	} // -- java.lang.String getNameSpaceURI()

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Returning this makes the descriptor its own TypeValidator, so validating an Extension
		// runs the field validator set in the constructor.
		return this;
	} // -- org.exolab.castor.xml.TypeValidator getValidator()

	public java.lang.String getXMLName() {
		return xmlName;
	} // -- java.lang.String getXMLName()

} // -- com.norbevia.cps.services.wsrp.v1.types.ExtensionDescriptor
