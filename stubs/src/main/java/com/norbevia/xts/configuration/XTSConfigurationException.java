/* Stand-in for the XTS engine's configuration API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.configuration;

import com.norbevia.xts.XTSException;

/** The engine configuration can't be read. */
public class XTSConfigurationException extends XTSException {

	public XTSConfigurationException(String key, Throwable cause) {
		super(key, cause);
	}
}
