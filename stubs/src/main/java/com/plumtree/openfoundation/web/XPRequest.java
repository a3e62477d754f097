/*
 * Stands in for the Plumtree (ALUI) cross-platform request wrapper, which can't be had here: it
 * carries the servlet request to XPSettingsFactory (the flag is not used here).
 */
package com.plumtree.openfoundation.web;

import javax.servlet.http.HttpServletRequest;

public class XPRequest
{
	private final HttpServletRequest m_request;

	public XPRequest(HttpServletRequest request, boolean flag)
	{
		m_request = request;
	}

	public HttpServletRequest getHttpServletRequest()
	{
		return m_request;
	}
}
