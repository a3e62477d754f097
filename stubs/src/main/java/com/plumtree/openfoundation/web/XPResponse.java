/*
 * Stands in for the Plumtree (ALUI) cross-platform response wrapper, which can't be had here: it
 * carries the servlet response to XPSettingsFactory.
 */
package com.plumtree.openfoundation.web;

import javax.servlet.http.HttpServletResponse;

public class XPResponse
{
	private final HttpServletResponse m_response;

	public XPResponse(HttpServletResponse response)
	{
		m_response = response;
	}

	public HttpServletResponse getHttpServletResponse()
	{
		return m_response;
	}
}
