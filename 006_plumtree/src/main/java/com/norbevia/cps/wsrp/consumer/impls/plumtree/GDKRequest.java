/*
 * Wraps one gateway-forwarded servlet request together with its GDKSettings so the consumer can
 * read parameters, portal settings and request facts through a single object. Parameters come from
 * a RequestParameterParser built in the constructor from the request and response, not from the
 * raw servlet request. Most portal facts are read from the gateway-specific configuration map
 * under fixed PT- keys. The MIME type, preview flag and time zone are asked of the settings
 * manager held by GDKSettings.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.plumtree.remote.portlet.UserInterface;
import com.plumtree.remote.portlet.xp.IXPSettingsManager;
import com.plumtree.remote.util.RequestParameterParser;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GDKRequest 
{
	/**
	 * User id that isGuestUser compares against the PT-User-ID entry of the gateway-specific
	 * configuration.
	 */
	private static final String PLUMTREE_GUEST_ID = "2";
	
	private static final String CSP_AGGREGATION_MODE = "CSP-Aggregation-Mode"; 
	private static final String AGGREGATION_MODE_SINGLE = "Single";
	
	private GDKSettings m_settings = null;
	private HttpServletRequest m_request = null;
	private RequestParameterParser m_requestParameterParser;
	public GDKRequest( HttpServletRequest request, GDKSettings settings, IXPSettingsManager gsServices, HttpServletResponse response ) throws UnsupportedEncodingException
	{
		m_request = request;
		m_settings = settings;
		// Building the parser may throw UnsupportedEncodingException, which the constructor passes
		// on to its caller.
		m_requestParameterParser = new RequestParameterParser(request, response);
	}
	
	public HttpServletRequest getHttpServletRequest()
	{
		return m_request;
	}
	
	public String getParameter( String name )
	{
		return m_requestParameterParser.getParameter(name); 
	}
	
	public Enumeration getParameterNames()
	{
		return m_requestParameterParser.getParameterNames();
	}
	
	public String[] getParameterValues( String name )
	{
		return m_requestParameterParser.getParameterValues(name);
	}
	
	public String getRequestedMimeType()
	{
		// Every branch adds a UTF-8 charset, and only HDML and WML get their own types. Standard,
		// PDA, Accessible and any unknown interface all fall back to text/html; for example, WML
		// yields text/vnd.wap.wml; charset=utf-8.
		String userInterfaceType = m_settings.getGSServices().GetUserInterface();
		
		if( userInterfaceType.equals( UserInterface.Standard ))
			return "text/html; charset=utf-8";
		else if( userInterfaceType.equals( UserInterface.HDML ))
			return "text/x-hdml; charset=utf-8";
		else if( userInterfaceType.equals( UserInterface.PDA ))
			return "text/html; charset=utf-8";
		else if( userInterfaceType.equals( UserInterface.WML ))
			return "text/vnd.wap.wml; charset=utf-8";
		else if( userInterfaceType.equals( UserInterface.Accessible ))
			return "text/html; charset=utf-8";
		else
			return "text/html; charset=utf-8";
	}
	
	public Map getAdminSettings()
	{
		return m_settings.getAdminSettings();
	}
	
	public Map getGadgetSettings()
	{
        return m_settings.getGadgetSettings();
	}
	
	public Map getGatewaySpecificConfig()
	{
		return m_settings.getGatewaySpecificConfig();
	}
	
	public String getReturnURI()
	{
	    return (String) getGatewaySpecificConfig().get( "PT-Return-URI" );  
	}
	
	public String getImageServerURI()
	{
	    return (String) getGatewaySpecificConfig().get( "PT-Imageserver-URI" );
	}
	
	public String getGadgetId()
	{
        return (String) m_settings.getGatewaySpecificConfig().get( "PT-Gadget-ID" );
	}
	
	public String getUserId()
	{
	    return (String) m_settings.getGatewaySpecificConfig().get( "PT-User-ID" );
	}
	
	public String getGadgetSessionId()
	{
	    // getSession(true) creates a session when none exists, so an id is always returned and
	    // stays the same for later requests in that session.
	    return m_request.getSession(true).getId();
	}
	
	public String getPortalUserName()
	{
	    return (String) getGatewaySpecificConfig().get( "PT-User-Name" );
	}
	
	public boolean isSingleAggregationMode()
	{
		// The header match is exact and case-sensitive, so a missing header or a value such as
		// single returns false.
		String mode = getHttpServletRequest().getHeader(CSP_AGGREGATION_MODE);

		if (mode!=null && mode.equals(AGGREGATION_MODE_SINGLE))
		{
			return true;
		} else {
			return false;
		}
	}

	public boolean isGuestUser()
	{
		// Expects PT-User-ID to be present; a missing entry makes the equals call throw
		// NullPointerException.
		String userId = (String) getGatewaySpecificConfig().get( "PT-User-ID" );
		return userId.equals( PLUMTREE_GUEST_ID );
	}
	
	public boolean isPreviewMode()
	{
		return m_settings.getGSServices().GetGadgetMode() == 2;
	}

	public String getRequestPath() 
	{
		// getPathInfo may return null, in which case nothing is appended after the servlet path.
		return m_request.getContextPath()+m_request.getServletPath()+(m_request.getPathInfo() == null ? "" : m_request.getPathInfo());
	}

	public String getTimeZoneId() 
	{
		return m_settings.getGSServices().GetTimeZone().GetTZName();
	}
	
	public String getCurrentStyleSheet()
	{
		return (String)(String) getGatewaySpecificConfig().get( "PT-Stylesheet-URI" );
	}
}
