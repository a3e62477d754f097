/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import java.util.HashMap;
import java.util.Map;

import org.apache.log.Logger;

/**
 * Base of a handler in the engine's chain. The engine sets the handler's attributes from its
 * chain configuration, calls compose_impl and configure once, start() at start-up,
 * reconfigure on a configuration change and invokeImpl for each request.
 */
public abstract class BasicHandler
{
	private final Logger m_logger;
	private final Map m_attributes = new HashMap();

	/** logger may be null. */
	public BasicHandler(Logger logger)
	{
		m_logger = logger;
	}

	/** Called by the engine with the attributes of the handler's configuration entry. */
	public void setAttribute(String name, String value)
	{
		m_attributes.put(name, value);
	}

	/** The attribute's value; a missing one is logged (to logger, else the handler's) and thrown. */
	protected String getRequiredAttribute(Logger logger, String name) throws PogoException
	{
		String value = (String) m_attributes.get(name);
		if (value == null) {
			String msg = "Missing required attribute '" + name + "' for handler " + getClass().getName();
			Logger log = logger != null ? logger : m_logger;
			if (log != null)
				log.error(msg);
			throw new PogoException(msg);
		}
		return value;
	}

	public void compose_impl(PogoEngine engine) throws PogoException
	{
	}

	public void configure(Configuration configuration)
	{
	}

	public void reconfigure(Configuration configuration)
	{
	}

	public void start()
	{
	}

	public abstract void invokeImpl(MessageContext mc) throws PogoException;
}
