/*
 * Stands in for the SAP user management engine (UME) class of the same name, which can't be had
 * here: the entry to the user management factories.
 */
package com.sap.security.api;

public class UMFactory
{
	public static IRoleFactory getRoleFactory()
	{
		return new IRoleFactory();
	}
}
