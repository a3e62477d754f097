/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import java.util.HashMap;
import java.util.Map;

/**
 * One request's state as it passes the handler chain: named properties (for example
 * "path_info", "request.envelope", "response.status_code"), the fault raised so far and the name
 * under which the response properties are stored.
 */
public class MessageContext
{
	private final Map m_properties = new HashMap();
	private Fault m_fault;
	private String m_responseName;

	public Object getProperty(String name)
	{
		return m_properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		m_properties.put(name, value);
	}

	public Fault getFault()
	{
		return m_fault;
	}

	/** null clears the fault. */
	public void setFault(Fault fault)
	{
		m_fault = fault;
	}

	public void setResponseName(String name)
	{
		m_responseName = name;
	}

	/** Read by the engine to find the response properties ("<name>.envelope" and so on). */
	public String getResponseName()
	{
		return m_responseName;
	}
}
