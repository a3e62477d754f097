package com.norbevia.cps.common.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Converts between DOM elements and XML text.
 */
public final class XMLUtils
{
	private static final String EXTERNAL_GENERAL_ENTITIES_FEATURE = "http://xml.org/sax/features/external-general-entities";
	private static final String EXTERNAL_PARAMETER_ENTITIES_FEATURE = "http://xml.org/sax/features/external-parameter-entities";

	// The factories are shared; creating builders and transformers from them is synchronized.
	private static DocumentBuilderFactory m_builderFactory = null;
	private static TransformerFactory m_transformerFactory = null;

	/**
	 * Both factories are configured once here, before any parse or asXML call can use them.
	 */
	static
	{
		m_builderFactory = DocumentBuilderFactory.newInstance();
		m_builderFactory.setNamespaceAware(true);
		// Entity references stay in the tree as reference nodes instead of being replaced by their
		// text.
		m_builderFactory.setExpandEntityReferences(false);
		try
		{
			// Parsed text must not pull in external entities.
			m_builderFactory.setFeature(EXTERNAL_GENERAL_ENTITIES_FEATURE, false);
			// Both features share one try block: if the first is rejected, the second is not
			// attempted either.
			m_builderFactory.setFeature(EXTERNAL_PARAMETER_ENTITIES_FEATURE, false);
		}
		catch (Exception e)
		{
			// parser does not support these features
		}
		m_transformerFactory = TransformerFactory.newInstance();
	}

	private XMLUtils()
	{
	}

	/**
	 * Serializes the element and its content as XML text without an XML declaration. Namespace
	 * declarations needed by the element and attribute names are written even when they were
	 * declared on an ancestor.
	 *
	 * @return the XML text, or null if element is null
	 * @throws IllegalArgumentException if the element cannot be serialized
	 */
	public static String asXML(Element element)
	{
		if (element == null)
		{
			return null;
		}
		try
		{
			Transformer transformer = null;
			// JAXP factories are not guaranteed thread-safe; each call gets its own Transformer,
			// which is not shared.
			synchronized (m_transformerFactory)
			{
				transformer = m_transformerFactory.newTransformer();
			}
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(element), new StreamResult(writer));
			return writer.toString();
		}
		catch (Exception e)
		{
			// element is known to be non-null here, so getNodeName can be used in the message.
			throw new IllegalArgumentException("Failed to serialize element " + element.getNodeName(), e);
		}
	}

	/**
	 * Parses XML text (namespace aware) and returns its root element.
	 *
	 * @return the document element, or null if xml is null
	 * @throws IllegalArgumentException if the text is not well-formed XML
	 */
	public static Element parse(String xml)
	{
		if (xml == null)
		{
			return null;
		}
		try
		{
			DocumentBuilder builder = null;
			synchronized (m_builderFactory)
			{
				builder = m_builderFactory.newDocumentBuilder();
			}
			// Report errors only through the exception, not on the console.
			builder.setErrorHandler(new DefaultHandler());
			// Only the root element is returned; it still belongs to the parsed Document, which
			// holds the prolog and any comments outside it.
			return builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Failed to parse XML: " + e.getMessage(), e);
		}
	}
}
