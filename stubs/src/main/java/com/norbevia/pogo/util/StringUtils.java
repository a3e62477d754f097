/* Stand-in for the pogo SOAP engine's utilities (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.util;

import java.util.UUID;

public class StringUtils
{
	/** A value unique to this call, fit for a MIME boundary. */
	public static String getUniqueValue()
	{
		return "----=_Part_" + UUID.randomUUID().toString().replace("-", "");
	}
}
