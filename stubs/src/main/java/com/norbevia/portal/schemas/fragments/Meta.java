/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

import com.norbevia.portal.schemas.QName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment's meta data: the transient properties it uses and the modes and window states it
 * supports. As XML: &lt;meta&gt;&lt;transientProperties ..&gt;...&lt;mode&gt;..&lt;/mode&gt;...
 * &lt;windowState&gt;..&lt;/windowState&gt;...&lt;/meta&gt;.
 */
public class Meta
{
	private final List m_transientProperties = new ArrayList();
	private final List m_modes = new ArrayList();
	private final List m_windowStates = new ArrayList();

	public void addTransientProperties(Properties properties)
	{
		m_transientProperties.add(properties);
	}

	public void addModes(QName mode)
	{
		m_modes.add(mode);
	}

	public void addWindowStates(QName windowState)
	{
		m_windowStates.add(windowState);
	}

	void write(StringBuilder out)
	{
		out.append("<meta>");
		for (Iterator it = m_transientProperties.iterator(); it.hasNext();)
			((Properties) it.next()).write("transientProperties", out);
		for (Iterator it = m_modes.iterator(); it.hasNext();)
			((QName) it.next()).write("mode", out);
		for (Iterator it = m_windowStates.iterator(); it.hasNext();)
			((QName) it.next()).write("windowState", out);
		out.append("</meta>");
	}
}
