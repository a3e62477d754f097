/*
 * Stands in for the Plumtree (ALUI) remote portlet API's settings manager, which can't be had here:
 * what a portlet behind the portal gateway reads from and writes back to the gateway. The stand-in
 * (XPSettingsFactory) reads it all from the HTTP headers of the gatewayed request. Called members only.
 */
package com.plumtree.remote.portlet.xp;

import com.plumtree.openfoundation.util.XPHashtable;
import com.plumtree.openfoundation.util.XPTimeZone;

public interface IXPSettingsManager
{
	boolean IsGatewayedRequest();

	String GetUserInterface();

	/** 2 = preview. */
	int GetGadgetMode();

	XPTimeZone GetTimeZone();

	XPHashtable GetAdminSettings();

	XPHashtable GetGadgetSettings();

	XPHashtable GetGatewaySpecificConfig();

	void SetAdminSetting(String name, String value);

	void SetGadgetSetting(String name, String value);

	void SetHostedDisplayMode();
}
