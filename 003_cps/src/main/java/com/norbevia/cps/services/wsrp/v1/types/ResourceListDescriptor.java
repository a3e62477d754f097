package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ResourceListDescriptor.
 */
public class ResourceListDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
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

	public ResourceListDescriptor() {
		super();
		nsURI = "urn:oasis:names:tc:wsrp:v1:types";
		xmlName = "ResourceList";
		// Sequence compositor: child elements are expected in the order the field descriptors are
		// added below, resources before extensions.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _resourcesList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Resource.class, "_resourcesList", "resources",
				org.exolab.castor.xml.NodeType.Element);
		// getValue hands the marshaller a snapshot array from getResources. setValue is called
		// once per unmarshalled element and appends it.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ResourceList target = (ResourceList) object;
				return target.getResources();
			}
			
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					ResourceList target = (ResourceList) object;
					target.addResources((Resource) value);
				} catch (Exception ex) {
					// Any failure, including a ClassCastException from a wrong value type, is
					// rethrown as IllegalStateException carrying only the original exception's
					// toString text.
					throw new IllegalStateException(ex.toString());
				}
			}
			
			// Gives the unmarshaller an empty Resource to fill before it is passed to setValue.
			public Object newInstance(Object parent) {
				return new Resource();
			}
		};
		desc.setHandler(handler);
		desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
		// Required, multivalued, with minOccurs 1 below: validation expects at least one resources
		// element.
		desc.setRequired(true);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _extensionsList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Extension.class, "_extensionsList", "extensions",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ResourceList target = (ResourceList) object;
				return target.getExtensions();
			}
			
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					ResourceList target = (ResourceList) object;
					target.addExtensions((Extension) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			
			public Object newInstance(Object parent) {
				return new Extension();
			}
		};
		desc.setHandler(handler);
		desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
		// Extensions are multivalued but not marked required; minOccurs 0 lets the element be
		// absent.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}// -- com.norbevia.cps.services.wsrp.v1.types.ResourceListDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// No access mode is declared for this class.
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
		// identity is never assigned in this class, so this returns null: ResourceList has no
		// identity field.
		return identity;
	}// -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		return com.norbevia.cps.services.wsrp.v1.types.ResourceList.class;
	}// -- java.lang.Class getJavaClass()

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never assigned here, so the prefix is null and only nsURI qualifies the
		// elements.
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
		// The descriptor serves as its own validator, checking the field validators registered in
		// the constructor.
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
