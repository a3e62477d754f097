/*
 * Stands in for the Plumtree (ALUI) remote API's parameter parser, which can't be had here: the
 * parameters of the gatewayed request, read as UTF-8 unless the request names its encoding.
 */
package com.plumtree.remote.util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RequestParameterParser
{
	private final HttpServletRequest m_request;

	public RequestParameterParser(HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException
	{
		m_request = request;
		if (request.getCharacterEncoding() == null)
			request.setCharacterEncoding("UTF-8");
	}

	public String getParameter(String name)
	{
		return m_request.getParameter(name);
	}

	public Enumeration getParameterNames()
	{
		return m_request.getParameterNames();
	}

	public String[] getParameterValues(String name)
	{
		return m_request.getParameterValues(name);
	}
}
