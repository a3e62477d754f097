/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

/** A script library the fragment's markup needs: its URL and script type. */
public class Library
{
	private String m_href;
	private String m_type;

	public void setHref(String href)
	{
		m_href = href;
	}

	public void setType(String type)
	{
		m_type = type;
	}

	void write(StringBuilder out)
	{
		out.append("<library");
		Fragment.attribute("href", m_href, out);
		Fragment.attribute("type", m_type, out);
		out.append("/>");
	}
}
