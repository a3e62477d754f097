/*
 * Stands in for the SAP NetWeaver portal user mapping service, which can't be had here: the logon
 * data a user has mapped for a back-end system.
 */
package com.sapportals.portal.prt.service.usermapping;

import com.sap.security.api.umap.IUserMappingData;
import com.sapportals.portal.prt.session.IUserContext;

public class IUserMappingService
{
	/**
	 * Both arguments are ignored in this stub, which gives empty mapping data every time; the
	 * portal's service returns the data this user mapped for that system.
	 */
	public IUserMappingData getMappingData(String systemId, IUserContext user)
	{
		return new IUserMappingData();
	}
}
