/* Stand-in for the fragment server (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.producer.helpers;

/** One name and value of an XMLParameters list. */
public class XMLParameter
{
	private final String m_name;
	private final String m_value;

	public XMLParameter(String name, String value)
	{
		m_name = name;
		m_value = value;
	}

	public String getName()
	{
		return m_name;
	}

	public String getValue()
	{
		return m_value;
	}
}
