/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

/** A piece of the fragment's markup (HTML text). */
public class Markup
{
	private String m_markup;

	public void setMarkupString(String markup)
	{
		m_markup = markup;
	}

	void write(StringBuilder out)
	{
		out.append("<markup>");
		Fragment.escape(m_markup, out);
		out.append("</markup>");
	}
}
