/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of named values. As XML: its param elements inside the element its holder names. */
public class Params
{
	private final List m_params = new ArrayList();

	public void addParam(Param param)
	{
		m_params.add(param);
	}

	void write(String element, StringBuilder out)
	{
		out.append('<').append(element).append('>');
		for (Iterator it = m_params.iterator(); it.hasNext();)
			((Param) it.next()).write(out);
		out.append("</").append(element).append('>');
	}
}
