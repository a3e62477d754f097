/*
 * Stands in for the SAP user management engine (UME) exception of the same name, which can't be
 * had here.
 */
package com.sap.security.api;

public class UMException extends Exception
{
	private static final long serialVersionUID = 1L;
}
