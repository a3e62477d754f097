/*
 * Stands in for the SAP user management engine (UME) exception of the same name, which can't be
 * had here: no logon data is mapped.
 */
package com.sap.security.api.umap;

public class NoLogonDataAvailableException extends Exception
{
	private static final long serialVersionUID = 1L;
}
