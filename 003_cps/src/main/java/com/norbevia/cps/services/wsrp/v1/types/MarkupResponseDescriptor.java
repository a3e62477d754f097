package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class MarkupResponseDescriptor.
 */
public class MarkupResponseDescriptor extends
		org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/** Field nsPrefix */
	private java.lang.String nsPrefix;

	/** Field nsURI */
	private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

	/** Field xmlName */
	private java.lang.String xmlName = "MarkupResponse";

	/** Field identity */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public MarkupResponseDescriptor() {
		// Fields are declared as a sequence, so the order of the three addFieldDescriptor calls
		// below is the element order used when marshaling.
		super();
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _markupContext
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.wsrp.v1.types.MarkupContext.class,
				"_markupContext", "markupContext",
				org.exolab.castor.xml.NodeType.Element);
		// The handler bridges the untyped descriptor API to MarkupResponse's typed accessors. The
		// casts assume the object is always a MarkupResponse and the value is always a
		// MarkupContext.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				MarkupResponse target = (MarkupResponse) object;
				return target.getMarkupContext();
			}

			// Any failure in the cast or the setter, including a ClassCastException, is rethrown
			// as IllegalStateException. Only the exception's text is kept, not its stack trace.
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					MarkupResponse target = (MarkupResponse) object;
					target.setMarkupContext((MarkupContext) value);
				} catch (java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Gives the unmarshaller a fresh MarkupContext to fill. The parent argument is not
			// used.
			public java.lang.Object newInstance(java.lang.Object parent) {
				return new MarkupContext();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
		// markupContext is mandatory. Required here and minOccurs 1 below must change together, or
		// validation and the marshaling rules will disagree.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// validation code for: _markupContext
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _sessionContext
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.wsrp.v1.types.SessionContext.class,
				"_sessionContext", "sessionContext",
				org.exolab.castor.xml.NodeType.Element);
		// Same pattern as markupContext, but bound to the optional sessionContext element.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				MarkupResponse target = (MarkupResponse) object;
				return target.getSessionContext();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					MarkupResponse target = (MarkupResponse) object;
					target.setSessionContext((SessionContext) value);
				} catch (java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				return new SessionContext();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
		// sessionContext sets neither required nor minOccurs, so it is optional and may be absent
		// or null.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// validation code for: _sessionContext
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// The validator has no occurrence bounds, so it only attaches default checks to the
		// optional field.
		desc.setValidator(fieldValidator);
		// -- _extensionsList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.wsrp.v1.types.Extension.class,
				"_extensionsList", "extensions",
				org.exolab.castor.xml.NodeType.Element);
		// The getter returns the whole Extension array, while the setter receives one element at a
		// time. This matches the multivalued flag set below.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				MarkupResponse target = (MarkupResponse) object;
				return target.getExtensions();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					MarkupResponse target = (MarkupResponse) object;
					// Appends instead of replacing, so each extensions element read during
					// unmarshaling adds one entry in document order.
					target.addExtensions((Extension) value);
				} catch (java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				return new Extension();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
		// Multivalued tells Castor to call setValue once per repeated extensions element.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// validation code for: _extensionsList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero extensions is valid. There is no upper bound.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	} // -- com.norbevia.cps.services.wsrp.v1.types.MarkupResponseDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Null means no access mode is specified for this class.
		return null;
	} // -- org.exolab.castor.mapping.AccessMode getAccessMode()

	/**
	 * Method getExtends.
	 * 
	 * @return the extends.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		// MarkupResponse is mapped as a root type with no descriptor inheritance.
		return null;
	} // -- org.exolab.castor.mapping.ClassDescriptor getExtends()

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// No identity field is ever assigned, so this always returns null.
		return identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		return com.norbevia.cps.services.wsrp.v1.types.MarkupResponse.class;
	} // -- java.lang.Class getJavaClass()

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never assigned, so no fixed prefix is given and the marshaler picks one.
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
		// The descriptor serves as its own TypeValidator, applying the field validators registered
		// in the constructor.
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

} // -- com.norbevia.cps.services.wsrp.v1.types.MarkupResponseDescriptor
