/*
 * Stands in for the Plumtree (ALUI) remote portlet API's settings factory, which can't be had here.
 * The settings come from the headers the portal gateway puts on each request it forwards:
 *   PT-*                 gateway config, one header each (PT-User-ID, PT-User-Name, PT-Gadget-ID,
 *                        PT-Return-URI, PT-Imageserver-URI, PT-Stylesheet-URI ...); a request
 *                        with none of them did not come through the gateway
 *   CSP-Admin-Settings   admin settings, CSP-Gadget-Settings gadget settings, as name=value&...
 *                        (URL-encoded); a Set...Setting sends the whole changed table back in the
 *                        response header of the same name, for the gateway to keep
 *   CSP-Gadget-Mode      number (2 = preview); CSP-User-Interface (a UserInterface name, default
 *                        Standard); CSP-Time-Zone
 * SetHostedDisplayMode answers the response header CSP-Display-Mode: Hosted.
 */
package com.plumtree.remote.portlet.xp;

import com.plumtree.openfoundation.util.XPHashtable;
import com.plumtree.openfoundation.util.XPTimeZone;
import com.plumtree.openfoundation.web.XPRequest;
import com.plumtree.openfoundation.web.XPResponse;
import com.plumtree.remote.portlet.UserInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class XPSettingsFactory
{
	public static IXPSettingsManager getXPSettingsManager(XPRequest request, XPResponse response)
	{
		return new HeaderSettings(request.getHttpServletRequest(), response.getHttpServletResponse());
	}

	private static class HeaderSettings implements IXPSettingsManager
	{
		private final HttpServletRequest m_request;
		private final HttpServletResponse m_response;
		private final Map m_config = new TreeMap(String.CASE_INSENSITIVE_ORDER);
		private final Map m_admin, m_gadget;

		HeaderSettings(HttpServletRequest request, HttpServletResponse response)
		{
			m_request = request;
			m_response = response;
			for (Enumeration e = request.getHeaderNames(); e.hasMoreElements();)
			{
				String name = (String) e.nextElement();
				if (name.toUpperCase().startsWith("PT-"))
					m_config.put(name, request.getHeader(name));
			}
			m_admin = parse(request.getHeader("CSP-Admin-Settings"));
			m_gadget = parse(request.getHeader("CSP-Gadget-Settings"));
		}

		public boolean IsGatewayedRequest()
		{
			return !m_config.isEmpty();
		}

		public String GetUserInterface()
		{
			String ui = m_request.getHeader("CSP-User-Interface");
			return ui == null ? UserInterface.Standard : ui;
		}

		public int GetGadgetMode()
		{
			String mode = m_request.getHeader("CSP-Gadget-Mode");
			return mode == null ? 0 : Integer.parseInt(mode.trim());
		}

		public XPTimeZone GetTimeZone()
		{
			return new XPTimeZone(m_request.getHeader("CSP-Time-Zone"));
		}

		public XPHashtable GetAdminSettings()
		{
			return new XPHashtable(m_admin);
		}

		public XPHashtable GetGadgetSettings()
		{
			return new XPHashtable(m_gadget);
		}

		public XPHashtable GetGatewaySpecificConfig()
		{
			return new XPHashtable(m_config);
		}

		public void SetAdminSetting(String name, String value)
		{
			m_admin.put(name, value);
			m_response.setHeader("CSP-Admin-Settings", format(m_admin));
		}

		public void SetGadgetSetting(String name, String value)
		{
			m_gadget.put(name, value);
			m_response.setHeader("CSP-Gadget-Settings", format(m_gadget));
		}

		public void SetHostedDisplayMode()
		{
			m_response.setHeader("CSP-Display-Mode", "Hosted");
		}

		private static Map parse(String header)
		{
			Map map = new TreeMap();
			if (header == null)
				return map;
			try
			{
				String[] pairs = header.split("&");
				for (int i = 0; i < pairs.length; i++)
				{
					int eq = pairs[i].indexOf('=');
					if (eq > 0)
						map.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
				}
			}
			catch (UnsupportedEncodingException e)
			{
				throw new IllegalStateException(e);
			}
			return map;
		}

		private static String format(Map map)
		{
			StringBuffer b = new StringBuffer();
			try
			{
				for (Iterator it = map.entrySet().iterator(); it.hasNext();)
				{
					Map.Entry e = (Map.Entry) it.next();
					b.append(b.length() == 0 ? "" : "&").append(URLEncoder.encode((String) e.getKey(), "UTF-8"))
					 .append('=').append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
				}
			}
			catch (UnsupportedEncodingException e)
			{
				throw new IllegalStateException(e);
			}
			return b.toString();
		}
	}
}
