/*
 * Stands in for the SAP user management engine (UME) type of the same name, which can't be had
 * here: finds roles by name (every name is a role, held by the container's users in that role).
 */
package com.sap.security.api;

public class IRoleFactory
{
	public IRole getRoleByUniqueName(String uniqueName) throws UMException
	{
		// Any name gives a role in this stub; UME throws a UMException when no role has that
		// unique name.
		return new IRole(uniqueName);
	}
}
