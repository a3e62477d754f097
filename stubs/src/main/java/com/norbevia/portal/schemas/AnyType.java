/* Stand-in for the fragment server's schema types (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.schemas;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Free XML content, written through getXMLStreamWriter (the same writer on each call).
 * toString() gives the XML written so far.
 */
public class AnyType
{
	private final StringWriter m_buffer = new StringWriter();
	private XMLStreamWriter m_writer;

	public XMLStreamWriter getXMLStreamWriter()
	{
		if (m_writer == null)
		{
			try
			{
				m_writer = XMLOutputFactory.newInstance().createXMLStreamWriter(m_buffer);
			}
			catch (XMLStreamException e)
			{
				// A writer over a StringWriter can't fail to open.
				throw new IllegalStateException(e.toString());
			}
		}
		return m_writer;
	}

	public String toString()
	{
		if (m_writer != null)
		{
			try
			{
				m_writer.flush();
			}
			catch (XMLStreamException e)
			{
				// nothing more to flush into a string buffer
			}
		}
		return m_buffer.toString();
	}
}
