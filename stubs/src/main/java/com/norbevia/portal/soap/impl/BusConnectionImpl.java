/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap.impl;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.portal.soap.IXMLHandler;
import com.norbevia.portal.soap.SOAPConnection;
import com.norbevia.portal.soap.SOAPFault;
import com.norbevia.portal.soap.impl.bus.cm.SimpleQuery;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * The bus connection. execute wraps the query's bus header and body in a SOAP 1.1 envelope and
 * POSTs it (text/xml, UTF-8, with the SOAPAction header) to the bus, the URL of the setting
 * "bus.url" (the XTS engine's settings, so the XTS bus requests and this stack reach the same
 * services), naming the service in the HTTP header "target" (e.g. "target: bus://cm"). A target
 * that is an http(s) URL is posted to directly. A connection from a trusted factory also sends
 * "trustedService: name" (the service the request is made for, e.g. "CPS").
 * The response envelope is read with StAX: each child element of its Header goes to the
 * query's header handler, each child of its Body to the body handler; a Body Fault becomes a
 * SOAPFault, thrown once the whole response has been read.
 */
public class BusConnectionImpl implements SOAPConnection
{
	/** The content manager service. */
	public static final String BUS_CM = "bus://cm";
	/** The dispatcher's services (e.g. index search). */
	public static final String BUS_DISPATCHER = "bus://dispatcher";

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String ENVELOPE_START = "<SOAP-ENV:Envelope"
			+ " xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\">";

	private final String m_trustedService;
	private final ServiceLogger m_logger;

	/**
	 * @param trustedService the service the requests are made for, or null for the user's own
	 * @param logger where the messages are logged at debug level; may be null
	 */
	public BusConnectionImpl(String trustedService, ServiceLogger logger)
	{
		m_trustedService = trustedService;
		m_logger = logger;
	}

	public void execute(SimpleQuery query, String target) throws SOAPFault, IOException, XMLStreamException
	{
		URL url;
		boolean direct = target != null && (target.startsWith("http://") || target.startsWith("https://"));
		if (direct)
		{
			url = new URL(target);
		}
		else
		{
			String busUrl = PropertiesManager.getInstance().getProperty("bus.url");
			if (busUrl == null || busUrl.length() == 0)
				throw new MalformedURLException("No bus URL: the setting bus.url is not set");
			url = new URL(busUrl);
		}

		String envelope = ENVELOPE_START + "<SOAP-ENV:Header>" + content(query.getBusHeader()) + "</SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body>" + content(query.getBody()) + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
		if (m_logger != null && m_logger.isDebugEnabled())
			m_logger.debug("SOAP request to " + (direct ? target : url + " (target " + target + ")") + ": " + envelope);

		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		String soapAction = query.getSOAPAction();
		connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
		if (!direct && target != null)
			connection.setRequestProperty("target", target);
		if (m_trustedService != null)
			connection.setRequestProperty("trustedService", m_trustedService);
		OutputStream out = connection.getOutputStream();
		try
		{
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		finally
		{
			out.close();
		}

		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		byte[] response = in == null ? new byte[0] : readAll(in);
		String charset = charset(connection.getContentType());
		connection.disconnect();
		if (m_logger != null && m_logger.isDebugEnabled())
			m_logger.debug("SOAP response (HTTP " + status + "): " + new String(response, charset == null ? "UTF-8" : charset));

		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader reader;
		try
		{
			reader = charset == null ? factory.createXMLStreamReader(new ByteArrayInputStream(response))
					: factory.createXMLStreamReader(new ByteArrayInputStream(response), charset);
			if (!nextChild(reader) || !isSoap(reader, "Envelope"))
				throw new XMLStreamException("The response from " + url + " is no SOAP envelope");
		}
		catch (XMLStreamException e)
		{
			if (status >= 400)
				throw new IOException("HTTP " + status + " from " + url);
			throw e;
		}
		SOAPFault fault = null;
		try
		{
			fault = readEnvelope(reader, query);
		}
		finally
		{
			reader.close();
		}
		if (fault != null)
			throw fault;
		if (status >= 400)
			throw new IOException("HTTP " + status + " from " + url);
	}

	/** From the Envelope start tag, reads the envelope; returns its fault, if any. */
	private static SOAPFault readEnvelope(XMLStreamReader reader, SimpleQuery query) throws XMLStreamException
	{
		SOAPFault fault = null;
		Map scope = new HashMap();
		addNamespaces(reader, scope);
		while (nextChild(reader))
		{
			if (isSoap(reader, "Header"))
			{
				while (nextChild(reader))
					handle(query.getResponseHeaderHandler(), reader);
			}
			else if (isSoap(reader, "Body"))
			{
				Map bodyScope = new HashMap(scope);
				addNamespaces(reader, bodyScope);
				while (nextChild(reader))
				{
					if (isSoap(reader, "Fault"))
						fault = readFault(reader, bodyScope);
					else
						handle(query.getResponseBodyHandler(), reader);
				}
			}
			else
			{
				skip(reader);
			}
		}
		return fault;
	}

	/** Hands the element at the reader to handler (or skips it); ends on its end tag. */
	private static void handle(IXMLHandler handler, XMLStreamReader reader) throws XMLStreamException
	{
		if (handler == null)
		{
			skip(reader);
			return;
		}
		ElementReader element = new ElementReader(reader);
		handler.handle(element);
		element.skipRest();
	}

	/** From the Fault start tag to its end tag; scope: the namespaces declared above it. */
	private static SOAPFault readFault(XMLStreamReader reader, Map scope) throws XMLStreamException
	{
		Map faultScope = new HashMap(scope);
		addNamespaces(reader, faultScope);
		String code = null;
		String string = null;
		String detail = null;
		while (nextChild(reader))
		{
			String name = reader.getLocalName();
			if ("faultcode".equals(name))
				code = reader.getElementText().trim();
			else if ("faultstring".equals(name))
				string = reader.getElementText();
			else if ("detail".equals(name))
				detail = serialize(reader, faultScope);
			else
				skip(reader);
		}
		return new SOAPFault(code, string, detail == null ? "<detail/>" : detail);
	}

	/**
	 * The element at the reader as XML text, declaring on it the namespaces of scope it does not
	 * declare itself (so prefixes in attribute values still resolve). Ends on its end tag.
	 */
	private static String serialize(XMLStreamReader reader, Map scope) throws XMLStreamException
	{
		StringWriter text = new StringWriter();
		XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(text);
		int depth = 0;
		while (true)
		{
			int event = reader.getEventType();
			if (event == XMLStreamConstants.START_ELEMENT)
			{
				writer.writeStartElement(empty(reader.getPrefix()), reader.getLocalName(), empty(reader.getNamespaceURI()));
				Set declared = new HashSet();
				for (int i = 0; i < reader.getNamespaceCount(); i++)
				{
					String prefix = empty(reader.getNamespacePrefix(i));
					declared.add(prefix);
					writeNamespace(writer, prefix, empty(reader.getNamespaceURI(i)));
				}
				if (depth == 0)
				{
					for (Iterator it = scope.entrySet().iterator(); it.hasNext();)
					{
						Map.Entry entry = (Map.Entry) it.next();
						if (!declared.contains(entry.getKey()))
							writeNamespace(writer, (String) entry.getKey(), (String) entry.getValue());
					}
				}
				for (int i = 0; i < reader.getAttributeCount(); i++)
				{
					String prefix = empty(reader.getAttributePrefix(i));
					if (prefix.length() == 0)
						writer.writeAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
					else
						writer.writeAttribute(prefix, reader.getAttributeNamespace(i), reader.getAttributeLocalName(i), reader.getAttributeValue(i));
				}
				depth++;
			}
			else if (event == XMLStreamConstants.END_ELEMENT)
			{
				writer.writeEndElement();
				if (--depth == 0)
					break;
			}
			else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.SPACE || event == XMLStreamConstants.CDATA)
			{
				writer.writeCharacters(reader.getText());
			}
			reader.next();
		}
		writer.flush();
		return text.toString();
	}

	private static void writeNamespace(XMLStreamWriter writer, String prefix, String uri) throws XMLStreamException
	{
		if (prefix.length() == 0)
			writer.writeDefaultNamespace(uri);
		else
			writer.writeNamespace(prefix, uri);
	}

	/** Adds the namespaces declared on the start tag at the reader to scope (prefix to URI). */
	private static void addNamespaces(XMLStreamReader reader, Map scope)
	{
		for (int i = 0; i < reader.getNamespaceCount(); i++)
			scope.put(empty(reader.getNamespacePrefix(i)), empty(reader.getNamespaceURI(i)));
	}

	/**
	 * From a start tag (or the end tag of a child), moves to the next child's start tag.
	 * @return false on the parent's end tag (or at the end of the document)
	 */
	private static boolean nextChild(XMLStreamReader reader) throws XMLStreamException
	{
		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT)
				return true;
			if (event == XMLStreamConstants.END_ELEMENT)
				return false;
		}
		return false;
	}

	/** From a start tag, moves to its end tag. */
	private static void skip(XMLStreamReader reader) throws XMLStreamException
	{
		int depth = 1;
		while (depth > 0 && reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT)
				depth++;
			else if (event == XMLStreamConstants.END_ELEMENT)
				depth--;
		}
	}

	private static boolean isSoap(XMLStreamReader reader, String localName)
	{
		return localName.equals(reader.getLocalName()) && SOAP_ENV.equals(reader.getNamespaceURI());
	}

	private static String empty(String text)
	{
		return text == null ? "" : text;
	}

	/** The XML text without a leading XML declaration; null gives "". */
	private static String content(String xml)
	{
		if (xml == null)
			return "";
		String text = xml.trim();
		if (text.startsWith("<?xml"))
			text = text.substring(text.indexOf("?>") + 2);
		return text;
	}

	/** The charset of a Content-Type value, or null when it names none. */
	private static String charset(String contentType)
	{
		int at = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
		if (at < 0)
			return null;
		return contentType.substring(at + 8).split(";")[0].trim().replace("\"", "");
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) != -1)
				bytes.write(buffer, 0, length);
			return bytes.toByteArray();
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * A view of one element of a reader: it starts on the element's start tag and has no events
	 * past its end tag. Its own next(), nextTag() and getElementText() keep count of the depth.
	 */
	private static final class ElementReader extends StreamReaderDelegate
	{
		private int m_depth = 1;

		ElementReader(XMLStreamReader reader)
		{
			super(reader);
		}

		public boolean hasNext() throws XMLStreamException
		{
			return m_depth > 0 && super.hasNext();
		}

		public int next() throws XMLStreamException
		{
			if (m_depth == 0)
				throw new NoSuchElementException("The element has ended");
			int event = super.next();
			if (event == START_ELEMENT)
				m_depth++;
			else if (event == END_ELEMENT)
				m_depth--;
			return event;
		}

		public int nextTag() throws XMLStreamException
		{
			int event = next();
			while (event == SPACE || event == COMMENT || event == PROCESSING_INSTRUCTION
					|| ((event == CHARACTERS || event == CDATA) && isWhiteSpace()))
				event = next();
			if (event != START_ELEMENT && event != END_ELEMENT)
				throw new XMLStreamException("Expected a start or end tag", getLocation());
			return event;
		}

		public String getElementText() throws XMLStreamException
		{
			if (getEventType() != START_ELEMENT)
				throw new XMLStreamException("Not on a start tag", getLocation());
			StringBuilder text = new StringBuilder();
			int event = next();
			while (event != END_ELEMENT)
			{
				if (event == CHARACTERS || event == CDATA || event == SPACE || event == ENTITY_REFERENCE)
					text.append(getText());
				else if (event == START_ELEMENT)
					throw new XMLStreamException("The element holds an element, not only text", getLocation());
				event = next();
			}
			return text.toString();
		}

		/** The connection closes the underlying reader. */
		public void close()
		{
		}

		/** Moves the underlying reader to the element's end tag. */
		void skipRest() throws XMLStreamException
		{
			while (m_depth > 0)
				next();
		}
	}
}
