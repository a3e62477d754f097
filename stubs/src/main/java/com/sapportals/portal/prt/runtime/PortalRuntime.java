/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) class of the same name, which can't be had
 * here: its runtime resources give the portal services; the stand-in knows the user mapping one.
 */
package com.sapportals.portal.prt.runtime;

import com.sapportals.portal.prt.service.usermapping.IUserMappingService;

public class PortalRuntime
{
	public static PortalRuntime getRuntimeResources()
	{
		return new PortalRuntime();
	}

	public Object getService(String name)
	{
		return "com.sap.portal.usermapping.user_mapping".equals(name) ? new IUserMappingService() : null;
	}
}
