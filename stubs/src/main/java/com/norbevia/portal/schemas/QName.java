/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas;

/** A qualified name: namespace URI, local part and prefix. */
public class QName
{
	private final String m_namespaceURI;
	private final String m_localPart;
	private final String m_prefix;

	/** null namespace or prefix count as "". */
	public QName(String namespaceURI, String localPart, String prefix)
	{
		m_namespaceURI = namespaceURI == null ? "" : namespaceURI;
		m_localPart = localPart;
		m_prefix = prefix == null ? "" : prefix;
	}

	/** The name as written in XML: "prefix:local", or "local" without a prefix. */
	public String toString()
	{
		return m_prefix.length() == 0 ? m_localPart : m_prefix + ":" + m_localPart;
	}

	/**
	 * Writes &lt;element&gt;name&lt;/element&gt; (no escaping: element is a plain name), declaring
	 * the prefix when the name has a namespace.
	 */
	public void write(String element, StringBuilder out)
	{
		out.append('<').append(element);
		if (m_namespaceURI.length() > 0)
		{
			out.append(m_prefix.length() == 0 ? " xmlns" : " xmlns:" + m_prefix).append("=\"");
			out.append(m_namespaceURI.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")).append('"');
		}
		out.append('>').append(toString().replace("&", "&amp;").replace("<", "&lt;")).append("</").append(element).append('>');
	}
}
