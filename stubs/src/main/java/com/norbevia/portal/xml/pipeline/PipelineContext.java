/* Stand-in for the fragment server's XML pipeline API (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.xml.pipeline;

import com.norbevia.portal.xml.pipeline.io.IPipelineOutput;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

/**
 * What the processes of one pipeline run share: the environment, named parameters (objects the
 * host puts in, e.g. "interactions", "controllerParams", "busHeader"), named XML inputs, the
 * outputs the processes add and, in debug mode, a trace of the XML they report.
 * The host fills it with setParam and setInput and reads back getOutput and getTraceXML.
 */
public class PipelineContext
{
	private final Env m_env;
	private final boolean m_debugMode;
	private final Map m_params = new HashMap();
	private final Map m_inputs = new HashMap();
	private final Map m_outputs = new LinkedHashMap();
	private final StringBuilder m_trace = new StringBuilder();

	public PipelineContext(Env env, boolean debugMode)
	{
		m_env = env;
		m_debugMode = debugMode;
	}

	public Env getEnv()
	{
		return m_env;
	}

	public boolean isDebugMode()
	{
		return m_debugMode;
	}

	/** The parameter name, or null. */
	public Object getParam(String name)
	{
		return m_params.get(name);
	}

	public void setParam(String name, Object value)
	{
		m_params.put(name, value);
	}

	/** Sets the XML text of the input name. */
	public void setInput(String name, String xml)
	{
		m_inputs.put(name, xml);
	}

	/** A new reader over the input name, or null when there is no such input. */
	public XMLStreamReader getInputAsXMLStreamReader(String name) throws PipelineException
	{
		String xml = (String) m_inputs.get(name);
		if (xml == null)
			return null;
		try
		{
			return newInputFactory().createXMLStreamReader(new StringReader(xml));
		}
		catch (XMLStreamException e)
		{
			throw new PipelineException("The input '" + name + "' is not XML", e);
		}
	}

	/** Adds (or replaces) the output name. */
	public void addOutput(String name, IPipelineOutput output)
	{
		m_outputs.put(name, output);
	}

	/** The output name, or null. */
	public IPipelineOutput getOutput(String name)
	{
		return (IPipelineOutput) m_outputs.get(name);
	}

	/** The names of the outputs added, in the order they were first added. */
	public Set getOutputNames()
	{
		return m_outputs.keySet();
	}

	/**
	 * In debug mode, appends the XML the reader gives (read to its end) to the trace as
	 * &lt;trace name="name"&gt;...&lt;/trace&gt;; otherwise does nothing. A reader that fails
	 * leaves what was copied so far and a closed trace element.
	 */
	public void addTraceXML(String name, XMLStreamReader reader)
	{
		if (!m_debugMode)
			return;
		StringWriter text = new StringWriter();
		try
		{
			XMLEventReader events = newInputFactory().createXMLEventReader(reader);
			XMLEventWriter out = XMLOutputFactory.newInstance().createXMLEventWriter(text);
			while (events.hasNext())
			{
				XMLEvent event = events.nextEvent();
				if (!event.isStartDocument() && !event.isEndDocument())
					out.add(event);
			}
			out.flush();
		}
		catch (XMLStreamException e)
		{
			text.write("<!-- " + String.valueOf(e.getMessage()).replace("--", "- -") + " -->");
		}
		synchronized (m_trace)
		{
			m_trace.append("<trace name=\"").append(escape(name)).append("\">").append(text).append("</trace>");
		}
	}

	/** The trace entries added so far, one after the other. */
	public String getTraceXML()
	{
		synchronized (m_trace)
		{
			return m_trace.toString();
		}
	}

	private static XMLInputFactory newInputFactory()
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return factory;
	}

	private static String escape(String text)
	{
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
