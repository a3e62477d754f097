/*
 * Stands in for the SAP user management engine (UME) type of the same name, which can't be had
 * here: a role, whose unique id is its name.
 */
package com.sap.security.api;

public class IRole
{
	private String m_uniqueID;

	public IRole(String uniqueID)
	{
		m_uniqueID = uniqueID;
	}

	public String getUniqueID()
	{
		// This stub gives back the role's name; in UME the unique ID is a key of its own, distinct
		// from the unique name.
		return m_uniqueID;
	}
}
