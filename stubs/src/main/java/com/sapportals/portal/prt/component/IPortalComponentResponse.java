/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: a portal component's response, over the servlet response. Members SAPConnector calls only.
 */
package com.sapportals.portal.prt.component;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class IPortalComponentResponse
{
	private HttpServletResponse m_response;

	public IPortalComponentResponse(HttpServletResponse response)
	{
		m_response = response;
	}

	public PrintWriter getWriter() throws IOException
	{
		return m_response.getWriter();
	}

	public void write(String text)
	{
		try
		{
			getWriter().write(text);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
}
