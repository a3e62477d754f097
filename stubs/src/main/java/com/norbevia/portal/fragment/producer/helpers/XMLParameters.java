/* Stand-in for the fragment server (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.producer.helpers;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * An ordered list of named string parameters (a name may occur more than once), as the fragment
 * server passes customizations, state, transient and interaction parameters. Its XML form is a
 * sequence of &lt;param name="name"&gt;value&lt;/param&gt; elements (toString() writes it; the
 * parser also takes them inside any root element). A read-only list refuses changes with
 * UnsupportedOperationException, through its iterator too.
 */
public class XMLParameters
{
	private final List m_params = new ArrayList();
	private final boolean m_readOnly;

	/**
	 * @param xml the parameters in XML form, or null for none
	 * @throws IllegalArgumentException if xml is not well-formed
	 */
	public XMLParameters(String xml, boolean readOnly)
	{
		if (xml != null)
		{
			try
			{
				read(xml);
			}
			catch (XMLStreamException e)
			{
				throw new IllegalArgumentException("The parameters are not well-formed XML: " + e.getMessage());
			}
		}
		m_readOnly = readOnly;
	}

	private XMLParameters()
	{
		m_readOnly = false;
	}

	/** A changeable list read from the XML form. */
	public static XMLParameters parse(String xml) throws XMLStreamException
	{
		XMLParameters params = new XMLParameters();
		if (xml != null)
			params.read(xml);
		return params;
	}

	/** The value of the first parameter called name, or null. */
	public String getValue(String name)
	{
		for (Iterator it = m_params.iterator(); it.hasNext();)
		{
			XMLParameter param = (XMLParameter) it.next();
			if (param.getName().equals(name))
				return param.getValue();
		}
		return null;
	}

	/** Adds name = value at the end, keeping any parameter of that name. */
	public void addParameter(String name, String value)
	{
		checkWritable();
		m_params.add(new XMLParameter(name, value));
	}

	/** Makes value the only value of name: the first parameter called name takes it, later ones go. */
	public void setParameter(String name, String value)
	{
		checkWritable();
		boolean set = false;
		for (int i = 0; i < m_params.size();)
		{
			if (((XMLParameter) m_params.get(i)).getName().equals(name))
			{
				if (set)
				{
					m_params.remove(i);
					continue;
				}
				m_params.set(i, new XMLParameter(name, value));
				set = true;
			}
			i++;
		}
		if (!set)
			m_params.add(new XMLParameter(name, value));
	}

	/** Removes every parameter called name. */
	public void remove(String name)
	{
		checkWritable();
		for (Iterator it = m_params.iterator(); it.hasNext();)
		{
			if (((XMLParameter) it.next()).getName().equals(name))
				it.remove();
		}
	}

	/** Adds all of params at the end. */
	public void addAll(XMLParameters params)
	{
		checkWritable();
		m_params.addAll(params.m_params);
	}

	/** The XMLParameter entries in order; remove() takes the current one out. */
	public Iterator iterator()
	{
		return m_readOnly ? Collections.unmodifiableList(m_params).iterator() : m_params.iterator();
	}

	public int size()
	{
		return m_params.size();
	}

	/** The XML form: &lt;param name="..."&gt;...&lt;/param&gt; for each parameter, in order. */
	public String toString()
	{
		StringBuffer xml = new StringBuffer();
		for (Iterator it = m_params.iterator(); it.hasNext();)
		{
			XMLParameter param = (XMLParameter) it.next();
			xml.append("<param name=\"");
			EncodingUtils.xmlEncode(param.getName(), xml);
			xml.append("\">");
			EncodingUtils.xmlEncode(param.getValue(), xml);
			xml.append("</param>");
		}
		return xml.toString();
	}

	private void checkWritable()
	{
		if (m_readOnly)
			throw new UnsupportedOperationException("The parameters are read-only");
	}

	/** Adds every param element of xml (at any depth), in document order. */
	private void read(String xml) throws XMLStreamException
	{
		String text = xml.trim();
		// an XML declaration can't stand inside the wrapper element
		if (text.startsWith("<?xml"))
			text = text.substring(text.indexOf("?>") + 2);
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader reader = factory.createXMLStreamReader(new StringReader("<params>" + text + "</params>"));
		try
		{
			while (reader.hasNext())
			{
				if (reader.next() == XMLStreamConstants.START_ELEMENT && "param".equals(reader.getLocalName()))
				{
					String name = reader.getAttributeValue(null, "name");
					String value = reader.getElementText();
					if (name != null)
						m_params.add(new XMLParameter(name, value));
				}
			}
		}
		finally
		{
			reader.close();
		}
	}
}
