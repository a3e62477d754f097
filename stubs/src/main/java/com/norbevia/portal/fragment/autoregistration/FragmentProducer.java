/* Stand-in for the fragment server's producer auto-registration (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.autoregistration;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.pogo.pdk.PogoEngineContext;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * A fragment producer installed in the web application: a folder holding producer.xml, read
 * through the pogo context. The file's shape:
 * <pre>
 * &lt;producer identifier="urn:example:fragments" version="1.0" portalPackage="Norbevia Fragments"
 *           endpoint="http://127.0.0.1:9400/fragments/example/"&gt;
 *   &lt;title&gt;Example fragments&lt;/title&gt;                 the default title (required)
 *   &lt;title lang="fr"&gt;Fragments d'exemple&lt;/title&gt;     titles by language (0..n)
 *   &lt;wsrp markup=".." description=".." registration=".." management=".."/&gt;
 *                                                   WSRP port URLs (optional; each defaults to endpoint)
 *   &lt;routing&gt;XML&lt;/routing&gt;                          copied into the binding (optional)
 *   &lt;plugin class="com.example.Plugin"/&gt;             run after (re)registration (0..n)
 *   &lt;fragment handle="example1" modes="view edit" windowStates="normal maximized"&gt;
 *     &lt;title&gt;Example&lt;/title&gt; &lt;title lang="fr"&gt;Exemple&lt;/title&gt;
 *     &lt;description&gt;An example&lt;/description&gt; &lt;description lang="fr"&gt;..&lt;/description&gt;
 *     &lt;customization&gt;XML&lt;/customization&gt;            the initial portlet state (optional)
 *   &lt;/fragment&gt;
 * &lt;/producer&gt;
 * </pre>
 * identifier and portalPackage are required; version defaults to "1"; modes and windowStates
 * default to "view" and "normal", a name without a prefix getting "wsrp:". The title (or
 * description) without lang is the default one; without one, the first serves. A lang may also
 * be written xml:lang. A plugin class has a public no-argument constructor and implements
 * FragmentProducer.Plugin.
 * <p>
 * A file that can't be read or lacks a required part makes isError() true (getError() says why).
 * The lists of localized texts hold com.norbevia.portal.utils.localization.ResourceValue objects,
 * the product's own type, which is made by name (it lives in the code that uses this host).
 */
public class FragmentProducer
{
	/** Contributed code to run once the producer is registered (update false) or updated (true). */
	public interface Plugin
	{
		void execute(FragmentProducer producer, boolean update) throws Exception;
	}

	private static final String WSRP_TYPES = "urn:oasis:names:tc:wsrp:v1:types";
	private static final String RESOURCE_VALUE_CLASS = "com.norbevia.portal.utils.localization.ResourceValue";

	private final ServiceLogger m_logger;
	private final String m_path;
	private String m_error;
	private String m_identifier;
	private String m_version;
	private String m_portalPackage;
	private String m_endpoint;
	private String m_defaultTitle;
	private List m_titles = Collections.EMPTY_LIST;
	private String m_markupEndpoint;
	private String m_descriptionEndpoint;
	private String m_registrationEndpoint;
	private String m_managementEndpoint;
	private Element m_routing;
	private final List m_pluginClasses = new ArrayList();
	private final List m_fragments = new ArrayList();

	/**
	 * Reads path + "producer.xml".
	 *
	 * @param path the producer's folder in the web application, e.g. "/WEB-INF/fragments/producers/x/"
	 */
	public FragmentProducer(PogoEngineContext context, String path, ServiceLogger logger)
	{
		m_logger = logger;
		m_path = path.endsWith("/") ? path : path + "/";
		try
		{
			read(context);
		}
		catch (Exception e)
		{
			m_error = m_path + "producer.xml: " + e.getMessage();
			if (m_logger != null && m_logger.isDebugEnabled())
				m_logger.debug("The fragment producer " + m_path + " can't be read: " + e);
		}
	}

	/** Whether producer.xml could not be read or lacks a required part. */
	public boolean isError()
	{
		return m_error != null;
	}

	/** What is wrong with producer.xml, or null. */
	public String getError()
	{
		return m_error;
	}

	public String getIdentifier()
	{
		return m_identifier;
	}

	public String getVersion()
	{
		return m_version;
	}

	public String getDefaultTitle()
	{
		return m_defaultTitle;
	}

	/** The titles with a language (ResourceValue objects); may be empty. */
	public List getTitleResourceValueList()
	{
		return m_titles;
	}

	/** The name of the portal package the producer is registered in. */
	public String getPortalPackage()
	{
		return m_portalPackage;
	}

	/** The fragments offered (autoregistration.Fragment), in file order. */
	public List getFragments()
	{
		return m_fragments;
	}

	/** The producer's URL, or null. */
	public String getEndpoint()
	{
		return m_endpoint;
	}

	public String getWSRPMarkupEndpoint()
	{
		return m_markupEndpoint;
	}

	public String getWSRPDescriptionEndpoint()
	{
		return m_descriptionEndpoint;
	}

	public String getWSRPRegistrationEndpoint()
	{
		return m_registrationEndpoint;
	}

	public String getWSRPManagementEndpoint()
	{
		return m_managementEndpoint;
	}

	/**
	 * Runs the plugins in file order. A plugin that fails is logged and the others still run.
	 *
	 * @param update false after a first registration, true after an update
	 */
	public void executePlugins(boolean update)
	{
		for (Iterator it = m_pluginClasses.iterator(); it.hasNext();)
		{
			String className = (String) it.next();
			try
			{
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				Class pluginClass = Class.forName(className, true, loader != null ? loader : FragmentProducer.class.getClassLoader());
				((Plugin) pluginClass.newInstance()).execute(this, update);
			}
			catch (Exception e)
			{
				if (m_logger != null && m_logger.isErrorEnabled())
					m_logger.error("The plugin " + className + " of the fragment producer " + m_identifier + " failed", e);
			}
		}
	}

	/** Writes the content of the routing element (nothing when there is none). */
	public void writeRouting(XMLStreamWriter writer) throws XMLStreamException
	{
		if (m_routing == null)
			return;
		for (Iterator it = m_routing.content().iterator(); it.hasNext();)
			writeNode((Node) it.next(), writer);
		writer.flush();
	}

	/**
	 * Writes a WSRP v1 serviceDescription that offers the fragments: for each, its handle, the
	 * text/html markup type with its modes and window states, its default description and title.
	 */
	public void writeServiceDescription(XMLStreamWriter writer) throws XMLStreamException
	{
		writer.writeStartElement("wsrp", "serviceDescription", WSRP_TYPES);
		writer.writeNamespace("wsrp", WSRP_TYPES);
		writeText("requiresRegistration", "false", writer);
		for (Iterator it = m_fragments.iterator(); it.hasNext();)
		{
			Fragment fragment = (Fragment) it.next();
			writer.writeStartElement("wsrp", "offeredPortlets", WSRP_TYPES);
			writeText("portletHandle", fragment.getHandle(), writer);
			writer.writeStartElement("wsrp", "markupTypes", WSRP_TYPES);
			writeText("mimeType", "text/html", writer);
			for (int i = 0; i < fragment.getModes().length; i++)
				writeText("modes", fragment.getModes()[i], writer);
			for (int i = 0; i < fragment.getWindowStates().length; i++)
				writeText("windowStates", fragment.getWindowStates()[i], writer);
			writer.writeEndElement();
			writeLocalized("description", fragment.getDefaultDescription(), writer);
			writeLocalized("title", fragment.getDefaultTitle(), writer);
			writer.writeEndElement();
		}
		writer.writeEndElement();
		writer.flush();
	}

	private void read(PogoEngineContext context) throws DocumentException, IOException, ReflectiveOperationException
	{
		InputStream in = context.getResourceAsStream(m_path + "producer.xml");
		if (in == null)
			throw new IOException("there is no such file");
		Document document;
		try
		{
			document = newReader().read(in);
		}
		finally
		{
			in.close();
		}
		Element root = document.getRootElement();
		m_identifier = required(root, "identifier");
		m_portalPackage = required(root, "portalPackage");
		m_version = root.attributeValue("version", "1");
		m_endpoint = root.attributeValue("endpoint");

		m_defaultTitle = getDefault(root, "title");
		if (m_defaultTitle == null)
			throw new DocumentException("the producer has no title");
		m_titles = getLocalized(root, "title");

		Element wsrp = root.element("wsrp");
		m_markupEndpoint = wsrp == null ? m_endpoint : wsrp.attributeValue("markup", m_endpoint);
		m_descriptionEndpoint = wsrp == null ? m_endpoint : wsrp.attributeValue("description", m_endpoint);
		m_registrationEndpoint = wsrp == null ? m_endpoint : wsrp.attributeValue("registration", m_endpoint);
		m_managementEndpoint = wsrp == null ? m_endpoint : wsrp.attributeValue("management", m_endpoint);
		m_routing = root.element("routing");

		for (Iterator it = root.elementIterator("plugin"); it.hasNext();)
			m_pluginClasses.add(required((Element) it.next(), "class"));

		for (Iterator it = root.elementIterator("fragment"); it.hasNext();)
		{
			Element fragment = (Element) it.next();
			String handle = required(fragment, "handle");
			String title = getDefault(fragment, "title");
			Element customization = fragment.element("customization");
			m_fragments.add(new Fragment(handle, title != null ? title : handle, getLocalized(fragment, "title"),
					getDefault(fragment, "description"), getLocalized(fragment, "description"),
					customization == null ? null : innerXML(customization),
					names(fragment.attributeValue("modes", "view")), names(fragment.attributeValue("windowStates", "normal"))));
		}
	}

	private static SAXReader newReader()
	{
		SAXReader reader = new SAXReader();
		try
		{
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (SAXException e)
		{
			// the parser can't refuse DTDs; turn off external entities at least
			try
			{
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (SAXException e2)
			{
				// nothing more to turn off
			}
		}
		return reader;
	}

	private static String required(Element element, String attribute) throws DocumentException
	{
		String value = element.attributeValue(attribute);
		if (value == null || value.trim().length() == 0)
			throw new DocumentException("the " + element.getName() + " element has no " + attribute);
		return value.trim();
	}

	/** The text of the child name without a lang, else of the first one; null when there is none. */
	private static String getDefault(Element parent, String name)
	{
		String first = null;
		for (Iterator it = parent.elementIterator(name); it.hasNext();)
		{
			Element element = (Element) it.next();
			if (element.attributeValue("lang") == null)
				return element.getTextTrim();
			if (first == null)
				first = element.getTextTrim();
		}
		return first;
	}

	/** The children name with a lang, as ResourceValue(lang, text) objects. */
	private static List getLocalized(Element parent, String name) throws ReflectiveOperationException
	{
		List values = new ArrayList();
		Constructor constructor = null;
		for (Iterator it = parent.elementIterator(name); it.hasNext();)
		{
			Element element = (Element) it.next();
			String lang = element.attributeValue("lang");
			if (lang == null)
				continue;
			if (constructor == null)
				constructor = Class.forName(RESOURCE_VALUE_CLASS).getConstructor(new Class[] { String.class, String.class });
			values.add(constructor.newInstance(new Object[] { lang, element.getTextTrim() }));
		}
		return values;
	}

	/** "view edit" gives { "wsrp:view", "wsrp:edit" }; a prefixed name ("cps:print") stays. */
	private static String[] names(String list)
	{
		String[] names = list.trim().split("\\s+");
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].indexOf(':') < 0)
				names[i] = "wsrp:" + names[i];
		}
		return names;
	}

	/** The element's content as XML text, trimmed; null when empty. */
	private static String innerXML(Element element)
	{
		StringBuilder xml = new StringBuilder();
		for (Iterator it = element.content().iterator(); it.hasNext();)
			xml.append(((Node) it.next()).asXML());
		String text = xml.toString().trim();
		return text.length() == 0 ? null : text;
	}

	private static void writeText(String name, String text, XMLStreamWriter writer) throws XMLStreamException
	{
		writer.writeStartElement("wsrp", name, WSRP_TYPES);
		writer.writeCharacters(text);
		writer.writeEndElement();
	}

	/** A WSRP LocalizedString in English; nothing when text is null. */
	private static void writeLocalized(String name, String text, XMLStreamWriter writer) throws XMLStreamException
	{
		if (text == null)
			return;
		writer.writeStartElement("wsrp", name, WSRP_TYPES);
		writer.writeAttribute("xml", XMLConstants.XML_NS_URI, "lang", "en");
		writeText("value", text, writer);
		writer.writeEndElement();
	}

	/** Writes a dom4j node (element, text) through the writer, declaring the namespaces it uses. */
	private static void writeNode(Node node, XMLStreamWriter writer) throws XMLStreamException
	{
		switch (node.getNodeType())
		{
		case Node.ELEMENT_NODE:
			Element element = (Element) node;
			// the namespaces the writer does not bind yet, found before the start tag binds any
			Map undeclared = new LinkedHashMap();
			for (Iterator it = element.declaredNamespaces().iterator(); it.hasNext();)
				addUndeclared((Namespace) it.next(), writer, undeclared);
			addUndeclared(element.getNamespace(), writer, undeclared);
			for (Iterator it = element.attributeIterator(); it.hasNext();)
				addUndeclared(((Attribute) it.next()).getNamespace(), writer, undeclared);

			writer.writeStartElement(element.getNamespacePrefix(), element.getName(), element.getNamespaceURI());
			for (Iterator it = undeclared.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				String prefix = (String) entry.getKey();
				if (prefix.length() == 0)
					writer.writeDefaultNamespace((String) entry.getValue());
				else
					writer.writeNamespace(prefix, (String) entry.getValue());
				writer.setPrefix(prefix, (String) entry.getValue());
			}
			for (Iterator it = element.attributeIterator(); it.hasNext();)
			{
				Attribute attribute = (Attribute) it.next();
				if (attribute.getNamespaceURI().length() == 0)
					writer.writeAttribute(attribute.getName(), attribute.getValue());
				else
					writer.writeAttribute(attribute.getNamespacePrefix(), attribute.getNamespaceURI(), attribute.getName(), attribute.getValue());
			}
			for (Iterator it = element.content().iterator(); it.hasNext();)
				writeNode((Node) it.next(), writer);
			writer.writeEndElement();
			break;
		case Node.TEXT_NODE:
		case Node.CDATA_SECTION_NODE:
			writer.writeCharacters(node.getText());
			break;
		default:
			break;
		}
	}

	/** Adds namespace (prefix to URI) to undeclared unless the writer binds it already. */
	private static void addUndeclared(Namespace namespace, XMLStreamWriter writer, Map undeclared)
	{
		if (namespace == null)
			return;
		String prefix = namespace.getPrefix();
		String uri = namespace.getURI();
		String bound = writer.getNamespaceContext().getNamespaceURI(prefix);
		if ("xml".equals(prefix) || uri.equals(bound == null ? "" : bound))
			return;
		undeclared.put(prefix, uri);
	}
}
