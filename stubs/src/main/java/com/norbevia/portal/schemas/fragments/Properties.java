/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

import com.norbevia.portal.schemas.AnyType;

/**
 * A property the fragment declares: its name, default value and the validation rule (free XML)
 * the controller applies to its values. As XML: &lt;transientProperties name=".."&gt;
 * &lt;default&gt;..&lt;/default&gt;rule&lt;/transientProperties&gt;.
 */
public class Properties
{
	private String m_name;
	private Default m_default;
	private AnyType m_validate;

	public void setName(String name)
	{
		m_name = name;
	}

	public void setDefault(Default value)
	{
		m_default = value;
	}

	public void setValidate(AnyType validate)
	{
		m_validate = validate;
	}

	void write(String element, StringBuilder out)
	{
		out.append('<').append(element);
		Fragment.attribute("name", m_name, out);
		out.append('>');
		if (m_default != null)
			m_default.write(out);
		if (m_validate != null)
			out.append(m_validate.toString());
		out.append("</").append(element).append('>');
	}
}
