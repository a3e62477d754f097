/*
 * Holds the gateway settings manager for one request, exposes its admin, gadget and
 * gateway-specific configuration as Maps, and writes additions back entry by entry. A class-wide
 * Properties object, loaded once from cpsalui.properties on the classpath, serves consumer-wide
 * lookups through the static getters.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.plumtree.openfoundation.util.XPHashtable;
import com.plumtree.remote.portlet.xp.IXPSettingsManager;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class GDKSettings 
{
	private IXPSettingsManager m_gadgetServices;
	private static Properties g_consumerSettings;
	
	static {
		try
		{
			g_consumerSettings = new Properties();
			g_consumerSettings.load(GDKSettings.class.getClassLoader().getResourceAsStream("cpsalui.properties"));
		} catch (IOException e) {
			// An IOException is only printed, leaving the properties empty so every lookup returns
			// null or the given default.
			e.printStackTrace(System.err);
		}
		
	}
	public GDKSettings( IXPSettingsManager gsServices )
	{
		m_gadgetServices = gsServices;
	}
	
	public IXPSettingsManager getGSServices()
	{
		return m_gadgetServices;
	}
	
	public Map getAdminSettings()
	{
		XPHashtable gs = m_gadgetServices.GetAdminSettings();
		
		return (Map) gs.GetUnderlyingObject();
	}
	
	public void addAdminSettings( Map props )
	{
		Set<Map.Entry<Object,Object>> set = props.entrySet();
		for(Map.Entry<Object,Object> temp : set)
		{
			// Keys and values are stored as their toString forms, so each must be non-null; the
			// same holds in addGadgetSettings.
			m_gadgetServices.SetAdminSetting( temp.getKey().toString(), temp.getValue().toString() );
		}
	}
	
	public Map getGadgetSettings()
	{
        XPHashtable gs = m_gadgetServices.GetGadgetSettings();
		
		return (Map) gs.GetUnderlyingObject();
	}
	
	public void addGadgetSettings( Map props )
	{
		Set<Map.Entry<Object,Object>> set = props.entrySet();
		for(Map.Entry<Object,Object> temp : set)
		{
			m_gadgetServices.SetGadgetSetting(temp.getKey().toString(), temp.getValue().toString());
		}
	}
	
	public Map getGatewaySpecificConfig()
	{
		XPHashtable gs = m_gadgetServices.GetGatewaySpecificConfig();
		
		return (Map) gs.GetUnderlyingObject();
	}
	
	public static String getConsumerProperty(String prop)
	{
		return g_consumerSettings.getProperty(prop);
	}
	
	public static String getConsumerProperty(String prop, String defaultValue)
	{
		return g_consumerSettings.getProperty(prop, defaultValue);
	}
}
