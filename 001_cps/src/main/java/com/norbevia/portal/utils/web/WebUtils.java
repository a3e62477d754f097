package com.norbevia.portal.utils.web;

import java.net.URI;
import java.net.URISyntaxException;

public final class WebUtils {

	private WebUtils() {
	}

	/**
	 * Resolves uri against the gateway URL ("../web" against "http://h/app/gw" gives
	 * "http://h/web"); an absolute uri, a null gateway or a value that is no URI is returned as is.
	 */
	public static String getAbsoluteURI(String uri, String gateway) {
		if (uri == null || gateway == null)
			return uri;
		try {
			URI relative = new URI(uri);
			// An absolute uri is returned untouched even when a gateway is given.
			if (relative.isAbsolute())
				return uri;
			return new URI(gateway).resolve(relative).toString();
		} catch (URISyntaxException e) {
			return uri;
		}
	}
}
