/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

/** The default value of a property. As XML: &lt;default&gt;value&lt;/default&gt;. */
public class Default
{
	private String m_value;

	public void setValue(String value)
	{
		m_value = value;
	}

	void write(StringBuilder out)
	{
		out.append("<default>");
		Fragment.escape(m_value, out);
		out.append("</default>");
	}
}
