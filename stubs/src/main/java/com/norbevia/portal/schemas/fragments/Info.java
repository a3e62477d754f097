/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

/** Descriptive information on the fragment: its title. As XML: &lt;info&gt;&lt;title&gt;..&lt;/title&gt;&lt;/info&gt;. */
public class Info
{
	private LocalizedString m_title;

	public void setTitle(LocalizedString title)
	{
		m_title = title;
	}

	void write(StringBuilder out)
	{
		out.append("<info>");
		if (m_title != null)
			m_title.write("title", out);
		out.append("</info>");
	}
}
