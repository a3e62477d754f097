/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: a component resource (an image); the stand-in is its own resource information.
 */
package com.sapportals.portal.prt.resource;

import com.sapportals.portal.prt.component.IPortalComponentRequest;

public class IResource
{
	private String m_url;

	public IResource(String url)
	{
		m_url = url;
	}

	public IResource getResourceInformation()
	{
		return this;
	}

	public String getURL(IPortalComponentRequest request)
	{
		return m_url;
	}
}
