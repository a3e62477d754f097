package com.norbevia.portal.utils;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.pogo.pdk.BIBusEnvelope;

/**
 * Says whether remote debugging (returning the recorded log with the response) is allowed: it is
 * when the configuration value "remoteDebug" (or a -DremoteDebug=... system property) is "true".
 */
public final class DebugHelper {

	private static final DebugHelper s_instance = new DebugHelper();

	private DebugHelper() {
	}

	public static DebugHelper getInstance() {
		return s_instance;
	}

	/** The request must carry an envelope; whether it may debug is the configured switch. */
	public boolean isRemoteDebugEnabled(BIBusEnvelope envelope) {
		// A call without an envelope never debugs, whatever the configuration says.
		if (envelope == null)
			return false;
		try {
			// The comparison ignores case. An unset value, any other value or a configuration
			// failure means false.
			return "true".equalsIgnoreCase(CCLConfigurationFactory.getInstance().getValue("remoteDebug", true));
		} catch (CCLConfigurationException e) {
			return false;
		}
	}
}
