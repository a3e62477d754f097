/* Stand-in for the content store (the content manager service on the bus, a server that can't be had here): search paths. */
package stubs.cm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Evaluates a search path over the stored objects. A search path is an XPath 1.0 expression over
 * the object tree, where an object is an element named by its class whose attributes are its
 * simple properties (storeID, objectClass, name, defaultName, ... and every stored property whose
 * value is text), plus these starts and functions:
 * "/" the root; "~" the account of the request's passport; "~~" its session;
 * storeID("id") the object with that store id; CAMID("id") the account with that CAMID;
 * permission("p") true (the stand-in grants every permission).
 */
final class SearchPath
{
	/** The functions that are rewritten, with what they become ({0}: their string literal). */
	private static final String[][] FUNCTIONS = {
		{ "storeID", "(//*[@storeID={0}])" },
		{ "CAMID", "(//*[@camid={0}])" },
		{ "permission", "true()" },
	};

	private SearchPath()
	{
	}

	/**
	 * The objects the search path selects, in tree order.
	 * @param account the request's account, null when it has no passport
	 * @param session its session, null when it has none
	 */
	static List select(CMObject root, String path, CMObject account, CMObject session) throws CMFault
	{
		String xpath = toXPath(path.trim(), account, session);
		Map objects = new IdentityHashMap();
		Document mirror = mirror(root, objects);
		NodeList nodes;
		try
		{
			nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, mirror, XPathConstants.NODESET);
		}
		catch (XPathExpressionException e)
		{
			throw new CMFault(true, "The search path " + path + " is not valid.");
		}
		List selected = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Object o = objects.get(nodes.item(i));
			if (o != null)
				selected.add(o);
		}
		return selected;
	}

	/** The search path as XPath over the mirror document, whose document element is the root. */
	static String toXPath(String path, CMObject account, CMObject session) throws CMFault
	{
		StringBuilder out = new StringBuilder();
		boolean pathStart = true;
		int i = 0;
		while (i < path.length())
		{
			char c = path.charAt(i);
			if (c == '\'' || c == '"')
			{
				int end = path.indexOf(c, i + 1);
				if (end < 0)
					throw new CMFault(true, "The search path " + path + " is not valid.");
				out.append(path, i, end + 1);
				i = end + 1;
				pathStart = false;
			}
			else if (c == '~')
			{
				boolean isSession = i + 1 < path.length() && path.charAt(i + 1) == '~';
				if (account == null)
					throw new CMFault(true, "CM-REQ-4159 The search path " + path + " names the user's objects, but the request has no passport.");
				CMObject start = isSession ? session : account;
				out.append(start == null ? "(/*[false()])" : "(//*[@storeID='" + start.m_storeID + "'])");
				i += isSession ? 2 : 1;
				pathStart = false;
			}
			else if (c == '/' && pathStart)
			{
				out.append("/*");
				if (i + 1 == path.length() || "|)] ".indexOf(path.charAt(i + 1)) >= 0)
					i++;
				pathStart = false;
			}
			else if (Character.isLetter(c) || c == '_')
			{
				int end = i;
				while (end < path.length() && (Character.isLetterOrDigit(path.charAt(end)) || "_-.".indexOf(path.charAt(end)) >= 0))
					end++;
				String name = path.substring(i, end);
				String replacement = null;
				int next = skipSpace(path, end);
				if (next < path.length() && path.charAt(next) == '(' && (i == 0 || path.charAt(i - 1) != '@'))
				{
					for (int f = 0; f < FUNCTIONS.length && replacement == null; f++)
					{
						if (FUNCTIONS[f][0].equals(name))
						{
							int start = skipSpace(path, next + 1);
							char quote = start < path.length() ? path.charAt(start) : ' ';
							int close = quote == '\'' || quote == '"' ? path.indexOf(quote, start + 1) : -1;
							int paren = close < 0 ? -1 : skipSpace(path, close + 1);
							if (paren < 0 || paren >= path.length() || path.charAt(paren) != ')')
								throw new CMFault(true, "The search path " + path + " is not valid.");
							replacement = FUNCTIONS[f][1].replace("{0}", path.substring(start, close + 1));
							end = paren + 1;
						}
					}
				}
				out.append(replacement != null ? replacement : name);
				i = end;
				pathStart = false;
			}
			else
			{
				out.append(c);
				if (c == '|' || c == '(' || c == ',')
					pathStart = true;
				else if (!Character.isWhitespace(c))
					pathStart = false;
				i++;
			}
		}
		return out.toString();
	}

	private static int skipSpace(String text, int i)
	{
		while (i < text.length() && Character.isWhitespace(text.charAt(i)))
			i++;
		return i;
	}

	/** The object tree as a document; objects maps each element to its object. */
	private static Document mirror(CMObject root, Map objects) throws CMFault
	{
		Document doc;
		try
		{
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new CMFault(false, "The store cannot search: " + e.getMessage());
		}
		doc.appendChild(mirror(doc, root, objects));
		return doc;
	}

	private static Element mirror(Document doc, CMObject o, Map objects)
	{
		Element element = doc.createElement(o.m_class);
		objects.put(element, o);
		Map atts = o.getAttributes();
		for (Iterator it = atts.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry att = (Map.Entry) it.next();
			element.setAttribute((String) att.getKey(), (String) att.getValue());
		}
		for (int i = 0; i < o.m_children.size(); i++)
			element.appendChild(mirror(doc, (CMObject) o.m_children.get(i), objects));
		return element;
	}
}
