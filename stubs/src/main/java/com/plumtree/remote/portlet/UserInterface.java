/*
 * Stands in for the Plumtree (ALUI) remote portlet API's user interface kinds, which can't be had
 * here; each is the name the gateway sends in CSP-User-Interface (XPSettingsFactory).
 */
package com.plumtree.remote.portlet;

public class UserInterface
{
	public static final String Standard = "Standard";
	public static final String HDML = "HDML";
	public static final String PDA = "PDA";
	public static final String WML = "WML";
	public static final String Accessible = "Accessible";
}
