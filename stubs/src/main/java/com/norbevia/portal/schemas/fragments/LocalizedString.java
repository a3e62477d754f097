/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

/** A text in the request's language. */
public class LocalizedString
{
	private String m_value;

	public void setValue(String value)
	{
		m_value = value;
	}

	void write(String element, StringBuilder out)
	{
		out.append('<').append(element).append('>');
		Fragment.escape(m_value, out);
		out.append("</").append(element).append('>');
	}
}
