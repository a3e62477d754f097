/* Stand-in for the content store (the content manager service on the bus, a server that can't be had here): the dispatcher's index search. */
package stubs.cm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The index search of the bus (target bus://dispatcher), answered from the stored objects: a plain
 * search of their names. The request's Body holds runSpecification (namespace
 * http://developer.norbevia.com/schemas/indexSearchService/1/), whose specification/value is a
 * search document as text: document/request/searchQuery with terms and requestParameters (typeList
 * of types, pageSize, searchDirection forward, back or refresh), and a searchConversation/position
 * (displayItemFirst, displayItemLast) when a page follows another. The objects found are those
 * outside the accounts whose name holds the terms (ignoring case; no terms: every name) and whose
 * class is one of the types (none: any), in tree order, a page of pageSize (0: all) from the
 * position the direction gives. The answer, runSpecificationResponse, holds in
 * result/details/item/data the result document as text, as the dispatcher gives it (XML-encoded
 * once more inside the SOAP text): document/result/searchResults with resultParameters
 * (hasNextPage, totalUnsecuredItems) and items (item: id the store id, name, itemType CM), and
 * searchConversation/position.
 */
final class IndexSearch
{
	private static final String NS_INDEX_SEARCH = "http://developer.norbevia.com/schemas/indexSearchService/1/";
	private static final String NS_CS = "http://developer.norbevia.com/schemas/cs/";

	private IndexSearch()
	{
	}

	/** The runSpecificationResponse to the operation (the first element of the request's Body). */
	static String answer(Element operation, CMObject root) throws CMFault
	{
		if (operation == null || !"runSpecification".equals(CMObject.localName(operation))
				|| !NS_INDEX_SEARCH.equals(operation.getNamespaceURI()))
			throw new CMFault(true, "The request's Body holds no index search runSpecification.");
		String spec = CMObject.textOf(CMObject.firstChild(CMObject.firstChild(operation, "specification"), "value"));
		Element request;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			request = CMObject.firstChild(factory.newDocumentBuilder().parse(
					new ByteArrayInputStream((spec == null ? "" : spec).getBytes(StandardCharsets.UTF_8))).getDocumentElement(), "request");
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw new CMFault(true, "The index search specification is not XML: " + e.getMessage());
		}
		Element query = CMObject.firstChild(request, "searchQuery");
		if (query == null)
			throw new CMFault(true, "The index search specification holds no searchQuery.");
		Element params = CMObject.firstChild(query, "requestParameters");
		String terms = CMObject.textOf(CMObject.firstChild(query, "terms"));
		terms = terms == null ? "" : terms.trim().toLowerCase(Locale.ROOT);
		Set types = new HashSet();
		for (Iterator it = CMObject.children(CMObject.firstChild(params, "typeList")).iterator(); it.hasNext();)
			types.add(CMObject.textOf((Element) it.next()).trim());
		int pageSize = number(CMObject.textOf(CMObject.firstChild(params, "pageSize")));

		List found = new ArrayList();
		find(root, terms, types, found);

		// the page: the first, or the one after, before or at the position given
		Element position = CMObject.firstChild(CMObject.firstChild(request, "searchConversation"), "position");
		String direction = CMObject.textOf(CMObject.firstChild(params, "searchDirection"));
		int skip = 0;
		if (position != null && "forward".equals(direction))
			skip = number(position.getAttribute("displayItemLast"));
		else if (position != null && "back".equals(direction))
			skip = Math.max(0, number(position.getAttribute("displayItemFirst")) - pageSize);
		else if (position != null)
			skip = number(position.getAttribute("displayItemFirst"));
		skip = Math.min(skip, found.size());
		int end = pageSize > 0 ? Math.min(skip + pageSize, found.size()) : found.size();

		StringBuilder doc = new StringBuilder("<cs:document xmlns:cs=\"").append(NS_CS).append("\"><cs:result><cs:searchResults><cs:resultParameters><cs:hasNextPage>")
				.append(end < found.size()).append("</cs:hasNextPage><cs:totalUnsecuredItems>").append(found.size())
				.append("</cs:totalUnsecuredItems></cs:resultParameters><cs:items>");
		for (Iterator it = found.subList(skip, end).iterator(); it.hasNext();)
		{
			CMObject o = (CMObject) it.next();
			doc.append("<cs:item><cs:name>");
			ContentStore.escape(o.getName(), doc);
			doc.append("</cs:name><cs:itemType>CM</cs:itemType><cs:id>").append(o.m_storeID).append("</cs:id></cs:item>");
		}
		doc.append("</cs:items></cs:searchResults><cs:searchConversation><cs:position pagesize=\"").append(pageSize)
				.append("\" displayItemFirst=\"").append(skip).append("\" displayItemLast=\"").append(end)
				.append("\" indexItemFirst=\"").append(skip).append("\" indexItemLast=\"").append(end)
				.append("\"/></cs:searchConversation></cs:result></cs:document>");

		StringBuilder data = new StringBuilder();
		ContentStore.escape(doc.toString(), data);
		StringBuilder out = new StringBuilder("<ns:runSpecificationResponse xmlns:ns=\"").append(NS_INDEX_SEARCH)
				.append("\"><result><details><item><data>");
		ContentStore.escape(data.toString(), out);
		return out.append("</data></item></details></result></ns:runSpecificationResponse>").toString();
	}

	/** Adds the named objects below o (not in accounts) whose name holds terms and whose class is one of types. */
	private static void find(CMObject o, String terms, Set types, List found)
	{
		for (Iterator it = o.m_children.iterator(); it.hasNext();)
		{
			CMObject child = (CMObject) it.next();
			if ("account".equals(child.m_class))
				continue;
			String name = child.getName();
			if (name != null && name.toLowerCase(Locale.ROOT).indexOf(terms) >= 0 && (types.isEmpty() || types.contains(child.m_class)))
				found.add(child);
			find(child, terms, types, found);
		}
	}

	private static int number(String text)
	{
		try
		{
			return text == null ? 0 : Math.max(0, Integer.parseInt(text.trim()));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
