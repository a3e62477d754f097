/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas.fragments;

import com.norbevia.portal.schemas.QName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment a stage fills in for the fragment server: markup, script libraries, meta data,
 * title and the updates to send back to the controller. toString() gives it as XML:
 * <pre>
 * &lt;fragment&gt;
 *   &lt;meta&gt;...&lt;/meta&gt; &lt;info&gt;&lt;title&gt;..&lt;/title&gt;&lt;/info&gt; &lt;preferredTitle&gt;..&lt;/preferredTitle&gt;
 *   &lt;newMode&gt;..&lt;/newMode&gt; &lt;newWindowState&gt;..&lt;/newWindowState&gt;
 *   &lt;customUpdate&gt;&lt;param name=".."&gt;..&lt;/param&gt;...&lt;/customUpdate&gt;
 *   &lt;transientUpdate name=".." scope=".." channel=".."&gt;value&lt;/transientUpdate&gt;...
 *   &lt;library href=".." type=".."/&gt;...  &lt;markup&gt;text&lt;/markup&gt;...
 * &lt;/fragment&gt;
 * </pre>
 * (each part only when set).
 */
public class Fragment
{
	private final List m_libraries = new ArrayList();
	private final List m_markups = new ArrayList();
	private final List m_transientUpdates = new ArrayList();
	private final Info m_info = new Info();
	private Meta m_meta;
	private String m_preferredTitle;
	private Params m_customUpdate;
	private QName m_newMode;
	private QName m_newWindowState;

	/** A change of a transient (request-spanning) value, sent back to the controller. */
	public class TransientUpdate
	{
		private String m_name;
		private String m_scope;
		private String m_channel;
		private String m_value;

		public void setName(String name)
		{
			m_name = name;
		}

		public void setScope(String scope)
		{
			m_scope = scope;
		}

		public void setChannel(String channel)
		{
			m_channel = channel;
		}

		public void setValue(String value)
		{
			m_value = value;
		}

		void write(StringBuilder out)
		{
			out.append("<transientUpdate");
			attribute("name", m_name, out);
			attribute("scope", m_scope, out);
			attribute("channel", m_channel, out);
			out.append('>');
			escape(m_value, out);
			out.append("</transientUpdate>");
		}
	}

	public void addLibrary(Library library)
	{
		m_libraries.add(library);
	}

	public void addMarkup(Markup markup)
	{
		m_markups.add(markup);
	}

	public void addTransientUpdate(TransientUpdate update)
	{
		m_transientUpdates.add(update);
	}

	/** The meta data, or null while none is set. */
	public Meta getMeta()
	{
		return m_meta;
	}

	public void setMeta(Meta meta)
	{
		m_meta = meta;
	}

	/** The descriptive information (title); always there. */
	public Info getInfo()
	{
		return m_info;
	}

	public void setPreferredTitle(String title)
	{
		m_preferredTitle = title;
	}

	/** The new customization parameters to store for the fragment. */
	public void setCustomUpdate(Params params)
	{
		m_customUpdate = params;
	}

	public void setNewMode(QName mode)
	{
		m_newMode = mode;
	}

	public void setNewWindowState(QName windowState)
	{
		m_newWindowState = windowState;
	}

	public String toString()
	{
		StringBuilder out = new StringBuilder("<fragment>");
		if (m_meta != null)
			m_meta.write(out);
		m_info.write(out);
		if (m_preferredTitle != null)
		{
			out.append("<preferredTitle>");
			escape(m_preferredTitle, out);
			out.append("</preferredTitle>");
		}
		if (m_newMode != null)
			m_newMode.write("newMode", out);
		if (m_newWindowState != null)
			m_newWindowState.write("newWindowState", out);
		if (m_customUpdate != null)
			m_customUpdate.write("customUpdate", out);
		for (Iterator it = m_transientUpdates.iterator(); it.hasNext();)
			((TransientUpdate) it.next()).write(out);
		for (Iterator it = m_libraries.iterator(); it.hasNext();)
			((Library) it.next()).write(out);
		for (Iterator it = m_markups.iterator(); it.hasNext();)
			((Markup) it.next()).write(out);
		return out.append("</fragment>").toString();
	}

	/** Writes name="value" (with a leading space) when value is not null. */
	static void attribute(String name, String value, StringBuilder out)
	{
		if (value != null)
		{
			out.append(' ').append(name).append("=\"");
			escape(value, out);
			out.append('"');
		}
	}

	/** Writes text escaped for element content and attribute values; null writes nothing. */
	static void escape(String text, StringBuilder out)
	{
		if (text == null)
			return;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '&')
				out.append("&amp;");
			else if (c == '<')
				out.append("&lt;");
			else if (c == '>')
				out.append("&gt;");
			else if (c == '"')
				out.append("&quot;");
			else
				out.append(c);
		}
	}
}
