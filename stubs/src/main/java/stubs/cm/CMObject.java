/* Stand-in for the content store (the content manager service on the bus, a server that can't be had here): one stored object. */
package stubs.cm;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An object of the store: its class, store id and place in the tree, its properties as they were
 * sent (the property elements of an add or update), its references to other objects and its times.
 */
final class CMObject
{
	/** The boolean properties an object has when they are not set, with their values. */
	static final String[][] FLAGS = { { "shown", "true" }, { "hidden", "false" }, { "disabled", "false" } };

	/** The class, e.g. "pagelet" (the xsi:type it was added with, without its prefix). */
	final String m_class;
	final String m_storeID;
	/** Accounts only: the CAMID, which is then also the search path. */
	final String m_camid;
	CMObject m_parent;
	final List m_children = new ArrayList();
	/** Property name to its element as sent (owned by the store's document). */
	final Map m_props = new LinkedHashMap();
	/** Reference property name to the List of objects it names. */
	final Map m_refs = new LinkedHashMap();
	/** deploymentReferences: each a DeploymentReference. */
	List m_deploymentRefs;
	final long m_created;
	long m_modified;
	boolean m_deleted;

	/** A deployment reference: a name and the object it points at (or, not found, the search path given). */
	static final class DeploymentReference
	{
		final String m_name;
		final CMObject m_target;
		final String m_path;

		DeploymentReference(String name, CMObject target, String path)
		{
			m_name = name;
			m_target = target;
			m_path = path;
		}
	}

	CMObject(String objectClass, String storeID, String camid, long time)
	{
		m_class = objectClass;
		m_storeID = storeID;
		m_camid = camid;
		m_created = time;
		m_modified = time;
	}

	/** The default name: the defaultName property, else the first token of name; null when neither is set. */
	String getName()
	{
		return getDefault("defaultName", "name");
	}

	/**
	 * A default string property (defaultName, defaultDescription, defaultScreenTip): its value as
	 * set, else the first token of the multilingual property it goes with.
	 */
	String getDefault(String defaultProp, String multilingualProp)
	{
		String value = getSimpleValue(defaultProp);
		if (value != null)
			return value;
		Element tokens = (Element) m_props.get(multilingualProp);
		if (tokens == null)
			return null;
		Element token = firstChild(firstChild(tokens, "value"), "item");
		return token == null ? null : textOf(firstChild(token, "value"));
	}

	/** The text of a stored property's value element, when it holds text only; else null. */
	String getSimpleValue(String prop)
	{
		Element element = (Element) m_props.get(prop);
		if (element == null)
			return null;
		return textOf(firstChild(element, "value"));
	}

	/**
	 * "/" for the root, "/class" for the root's children (one of each class: /content, /portal),
	 * CAMID("...") for an account, else the parent's path and class[@name='name'].
	 */
	String getSearchPath()
	{
		if (m_parent == null)
			return "/";
		if (m_camid != null)
			return "CAMID(" + quote(m_camid) + ")";
		if (m_parent.m_parent == null)
			return "/" + m_class;
		String parent = m_parent.getSearchPath();
		StringBuilder path = new StringBuilder(parent.equals("/") ? "" : parent).append('/').append(m_class);
		String name = getName();
		if (name != null)
			path.append("[@name=").append(quote(name)).append(']');
		return path.toString();
	}

	/**
	 * The simple properties, as the attributes a search path tests and sorts by: every stored
	 * property whose value is text, then storeID, objectClass, hasChildren, the times, camid
	 * (accounts), the FLAGS not set, the default strings and name (the default name).
	 */
	Map getAttributes()
	{
		Map atts = new LinkedHashMap();
		for (Iterator it = m_props.keySet().iterator(); it.hasNext();)
		{
			String prop = (String) it.next();
			String value = getSimpleValue(prop);
			if (value != null)
				atts.put(prop, value);
		}
		atts.put("storeID", m_storeID);
		atts.put("objectClass", m_class);
		atts.put("hasChildren", String.valueOf(!m_children.isEmpty()));
		atts.put("creationTime", time(m_created));
		atts.put("modificationTime", time(m_modified));
		if (m_camid != null)
			atts.put("camid", m_camid);
		for (int i = 0; i < FLAGS.length; i++)
		{
			if (!atts.containsKey(FLAGS[i][0]))
				atts.put(FLAGS[i][0], FLAGS[i][1]);
		}
		putDefault(atts, "defaultName", "name");
		putDefault(atts, "defaultDescription", "description");
		putDefault(atts, "defaultScreenTip", "screenTip");
		if (atts.get("defaultName") != null)
			atts.put("name", atts.get("defaultName"));
		else
			atts.remove("name");
		return atts;
	}

	private void putDefault(Map atts, String defaultProp, String multilingualProp)
	{
		String value = getDefault(defaultProp, multilingualProp);
		if (value != null)
			atts.put(defaultProp, value);
	}

	/** A time as an xsd:dateTime in UTC. */
	static String time(long millis)
	{
		return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(millis));
	}

	/** The ancestors, from the one below the root down to the parent. */
	List getAncestors()
	{
		List ancestors = new ArrayList();
		for (CMObject o = m_parent; o != null && o.m_parent != null; o = o.m_parent)
			ancestors.add(0, o);
		return ancestors;
	}

	/** The child of that class and name (of the root: of that class, the name aside), or null. */
	CMObject findChild(String objectClass, String name)
	{
		for (int i = 0; i < m_children.size(); i++)
		{
			CMObject child = (CMObject) m_children.get(i);
			if (child.m_class.equals(objectClass) && (m_parent == null || name.equals(child.getName())))
				return child;
		}
		return null;
	}

	/** A search path string literal for value: quoted with ' unless it holds one. */
	static String quote(String value)
	{
		return value.indexOf('\'') < 0 ? "'" + value + "'" : "\"" + value + "\"";
	}

	/** The first child element with that local name, or null. */
	static Element firstChild(Element parent, String localName)
	{
		if (parent == null)
			return null;
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && localName.equals(localName(node)))
				return (Element) node;
		}
		return null;
	}

	/** The child elements of parent. */
	static List children(Element parent)
	{
		List children = new ArrayList();
		if (parent == null)
			return children;
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE)
				children.add(node);
		}
		return children;
	}

	/** The text of an element that holds no element; null for null or an element that holds one. */
	static String textOf(Element element)
	{
		if (element == null)
			return null;
		StringBuilder text = new StringBuilder();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE)
				return null;
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(node.getNodeValue());
		}
		return text.toString();
	}

	static String localName(Node node)
	{
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}
}
