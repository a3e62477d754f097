/*
 * Describes to Castor how OperationFailedFault maps to an OperationFailed element in the processor
 * namespace, with its content as a sequence. It builds on the shared FaultDescriptor by
 * subclassing it and also registers a fresh FaultDescriptor through setExtendsWithoutFlatten,
 * while getExtends defers to the superclass.
 */
package com.norbevia.cps.services.pagelet.processor.v1.types;

import org.exolab.castor.xml.XMLFieldDescriptor;

public class OperationFailedFaultDescriptor extends
		com.norbevia.cps.services.pagelet.objects.v1.types.FaultDescriptor
{
	private String nsPrefix;

	private String nsURI;

	private String xmlName;

	private XMLFieldDescriptor identity;

	public OperationFailedFaultDescriptor()
	{
		super();
		setExtendsWithoutFlatten(new com.norbevia.cps.services.pagelet.objects.v1.types.FaultDescriptor());
		nsURI = "http://developer.norbevia.com/schemas/cps/asm/processor/1/";
		xmlName = "OperationFailed";
		setCompositorAsSequence();

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		return super.getExtends();
	}

	/**
	 * identity is never assigned in this class, so the identity always comes from the
	 * FaultDescriptor superclass.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		if (identity == null)
			return super.getIdentity();
		else
			return identity;
	}

	public Class getJavaClass()
	{
		return com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault.class;
	}

	/**
	 * nsPrefix is never set, so this returns null and no prefix is fixed here.
	 */
	public String getNameSpacePrefix()
	{
		return nsPrefix;
	}

	public String getNameSpaceURI()
	{
		return nsURI;
	}

	/**
	 * The descriptor acts as its own type validator.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		return this;
	}

	public String getXMLName()
	{
		return xmlName;
	}

}
