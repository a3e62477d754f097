/*
 * Tells Castor how to map a Render object to a render element in the processor namespace and back.
 * The constructor registers one field descriptor per Render field. Each is paired with an
 * anonymous handler that calls the matching Render getter or setter, a namespace for the child
 * element, and a validator with the field's occurrence rules. Four fields are required (path,
 * portalContext, pageletParams, pagelet), portletMarkup may repeat zero or more times, and the
 * rest are optional single elements. The child elements use the objects namespace, while the
 * render element itself uses the processor namespace.
 */
package com.norbevia.cps.services.pagelet.processor.v1.types;

/**
 * Class RenderDescriptor.
 */
public class RenderDescriptor extends
		org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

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

	/**
	 * desc, handler and fieldValidator are reused for each field in turn. A validator set after
	 * addFieldDescriptor still takes effect, because the registered descriptor is the same object
	 * desc points to until the next field reassigns it.
	 */
	public RenderDescriptor()
	{
		super();
		nsURI = "http://developer.norbevia.com/schemas/cps/asm/processor/1/";
		xmlName = "render";
		// Marks the child elements as a sequence. The fields are registered below in the order
		// path, portalContext, userContext, pageletState, pageletParams, pagelet, cacheControl,
		// portletMarkup, faultContext.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;

		// -- _path
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				String.class, "_path", "path",
				org.exolab.castor.xml.NodeType.Element);
		// Marks the path value as immutable. This matches newInstance below, which returns null
		// because a String has no object to fill in.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			// getValue and setValue cast the target to Render, so this handler only works on
			// Render instances.
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getPath();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				// Any failure in the cast or the setter, such as a ClassCastException for a value
				// that is not a String, is rethrown as IllegalStateException. Only the original's
				// text is carried over, not the exception as cause.
				try
				{
					Render target = (Render) object;
					target.setPath((String) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns null because the path is a simple String value. The complex fields below
			// differ: their handlers create an empty object for Castor to fill.
			public Object newInstance(Object parent)
			{
				return null;
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		// Together with minOccurs 1 below, this makes a render without a path element fail
		// validation.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _path
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			// The path is limited to 4096 characters, and its whitespace is kept as written rather
			// than collapsed or replaced.
			org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
			typeValidator.setMaxLength(4096);
			typeValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		// -- _portalContext
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext.class,
				"_portalContext", "portalContext",
				org.exolab.castor.xml.NodeType.Element);
		// Same handler pattern as path, with get and set going through the Render accessors. Here
		// newInstance supplies an empty PortalContext for the unmarshaller to populate.
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getPortalContext();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setPortalContext((com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		// Required with minOccurs 1, like path.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _portalContext
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _userContext
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.UserContext.class,
				"_userContext", "userContext",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getUserContext();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setUserContext((com.norbevia.cps.services.pagelet.objects.v1.types.UserContext) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.UserContext();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _userContext
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// userContext is not marked required and its validator sets no minimum, so the element may
		// be absent and the field then stays null.
		desc.setValidator(fieldValidator);
		// -- _pageletState
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.PageletState.class,
				"_pageletState", "pageletState",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getPageletState();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setPageletState((com.norbevia.cps.services.pagelet.objects.v1.types.PageletState) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletState();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _pageletState
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Optional like userContext, with no minimum occurrence.
		desc.setValidator(fieldValidator);
		// -- _pageletParams
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams.class,
				"_pageletParams", "pageletParams",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getPageletParams();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setPageletParams((com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		// pageletParams, and pagelet below, are required, each with minOccurs 1.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _pageletParams
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _pagelet
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet.class,
				"_pagelet", "pagelet", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getPagelet();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setPagelet((com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _pagelet
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _cacheControl
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl.class,
				"_cacheControl", "cacheControl",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getCacheControl();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setCacheControl((com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _cacheControl
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// cacheControl is optional, with no required flag and no minimum.
		desc.setValidator(fieldValidator);
		// -- _portletMarkupList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup.class,
				"_portletMarkupList", "portletMarkup",
				org.exolab.castor.xml.NodeType.Element);
		// portletMarkup repeats, with each element being one PortletMarkup. The descriptor's Java
		// field name refers to the list field rather than to a single value.
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				// Marshalling reads all entries at once, as the copied array from
				// getPortletMarkup().
				return target.getPortletMarkup();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					// Unmarshalling calls this once per element and appends each time, so entries
					// keep document order and any entries already in the list are kept, not
					// replaced.
					target
							.addPortletMarkup((com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		// Multivalued with minOccurs 0, so a render with no portletMarkup elements is valid and
		// leaves the list empty.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _portletMarkupList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
		// -- _faultContext
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				com.norbevia.cps.services.soap.envelope.SOAPFault.class,
				"_faultContext", "faultContext",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object)
					throws IllegalStateException
			{
				Render target = (Render) object;
				return target.getFaultContext();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException,
					IllegalArgumentException
			{
				try
				{
					Render target = (Render) object;
					target
							.setFaultContext((com.norbevia.cps.services.soap.envelope.SOAPFault) value);
				}
				catch (Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent)
			{
				return new com.norbevia.cps.services.soap.envelope.SOAPFault();
			}
		};
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _faultContext
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// faultContext is optional and carries a SOAPFault, which newInstance creates empty when
		// the element is present.
		desc.setValidator(fieldValidator);
	}

	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		return null;
	}

	/**
	 * Render has no parent type here, so there is no descriptor to extend.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		return null;
	}

	/**
	 * identity is never assigned, so Render has no identity field and this returns null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		return identity;
	}

	public Class getJavaClass()
	{
		return com.norbevia.cps.services.pagelet.processor.v1.types.Render.class;
	}

	public java.lang.String getNameSpacePrefix()
	{
		return nsPrefix;
	}

	public java.lang.String getNameSpaceURI()
	{
		return nsURI;
	}

	/**
	 * The descriptor serves as its own type validator.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		return this;
	}

	public java.lang.String getXMLName()
	{
		return xmlName;
	}

}
