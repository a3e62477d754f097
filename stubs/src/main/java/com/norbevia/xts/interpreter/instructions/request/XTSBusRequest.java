/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions.request;

import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's bus request: posts the body (a SOAP envelope) over HTTP to the bus, whose URL is the
 * setting "bus.url". The attribute "target" (e.g. bus://cm) goes along as the HTTP header
 * "target"; the parameters are those of XTSSoapRequest. Returns an XTSBusResult.
 */
public class XTSBusRequest extends AXTSInstruction implements IXTSRequestInstruction {

	private static final String PROP_BUS_URL = "bus.url";

	private String m_identifier;

	public String getIdentifier() {
		return m_identifier;
	}

	public void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException {
		m_identifier = identifier;
	}

	public void terminate() {
		m_identifier = null;
	}

	public boolean isInitialized() {
		return m_identifier != null;
	}

	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts, Map instParams, Reader body) throws XTSInstructionException {
		String busUrl = PropertiesManager.getInstance().getProperty(PROP_BUS_URL);
		if (busUrl == null)
			throw new XTSInstructionException("xts.request.nobus", new Object[] { PROP_BUS_URL });
		Map headers = new HashMap();
		String target = (String) instAtts.get("target");
		if (target != null)
			headers.put("target", target);
		return XTSSoapRequest.post(busUrl, headers, instParams, body);
	}
}
