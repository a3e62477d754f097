/* Stand-in for the cross-site scripting filter library (a host that can't be had here): only the members this project calls. */
package com.norbevia.caf;

import com.norbevia.pogo.pdk.BIBusEnvelope;

public class CAFLibrary
{
	/** text with the HTML special characters (& < > " ') escaped as entities. */
	public static String tpXSSEncode(String text) throws CAFLibraryException
	{
		if (text == null)
			return null;
		StringBuilder out = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * An error text safe to show and log: escaped as by tpXSSEncode. The request's envelope is part of
	 * the host's signature; the escaping does not depend on it.
	 */
	public static String secureError(String error, BIBusEnvelope envelope) throws CAFLibraryException
	{
		return tpXSSEncode(error);
	}
}
