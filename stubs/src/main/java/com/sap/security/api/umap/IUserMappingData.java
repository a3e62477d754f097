/*
 * Stands in for the SAP user management engine (UME) type of the same name, which can't be had
 * here: a user's mapped logon data for a system. The stand-in holds no mappings.
 */
package com.sap.security.api.umap;

import java.util.Map;

public class IUserMappingData
{
	public void enrich(Map logonData) throws NoLogonDataAvailableException
	{
		// This stub always throws, whatever the user; UME fills logonData with the mapped logon
		// data when the user has a mapping for the system.
		throw new NoLogonDataAvailableException();
	}
}
