/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

/** One named value. As XML: &lt;param name=".."&gt;value&lt;/param&gt;. */
public class Param
{
	private String m_name;
	private String m_value;

	public void setName(String name)
	{
		m_name = name;
	}

	public void setValue(String value)
	{
		m_value = value;
	}

	void write(StringBuilder out)
	{
		out.append("<param");
		Fragment.attribute("name", m_name, out);
		out.append('>');
		Fragment.escape(m_value, out);
		out.append("</param>");
	}
}
