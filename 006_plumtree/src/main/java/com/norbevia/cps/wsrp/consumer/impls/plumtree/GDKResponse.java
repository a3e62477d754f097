/*
 * Write-side counterpart to GDKRequest: setting changes and the hosted display mode are passed
 * through the shared GDKSettings to its settings manager, and the raw servlet response is exposed
 * for output.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class GDKResponse 
{
	private GDKSettings m_settings;
	private HttpServletResponse m_response;

	public GDKResponse( HttpServletResponse response, GDKSettings settings )
	{
		m_response = response;
		m_settings = settings;
	}
	
	public HttpServletResponse getHttpServletResponse()
	{
		return m_response;
	}
	
	public void addAdminSettings( Map props )
	{
		m_settings.addAdminSettings( props );
	}
	
	public void addGadgetSettings( Map props )
	{
		m_settings.addGadgetSettings( props );
	}
	
	public void setHostedDisplayMode()
	{
		m_settings.getGSServices().SetHostedDisplayMode();
	}
}
