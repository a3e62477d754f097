/* Stand-in for the fragment server's XML pipeline API (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.xml.pipeline.io;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** Makes pipeline outputs that keep their XML in memory. */
public class PipelineOutputFactory
{
	private static final PipelineOutputFactory s_instance = new PipelineOutputFactory();

	private final XMLOutputFactory m_outputFactory = XMLOutputFactory.newInstance();

	private PipelineOutputFactory()
	{
	}

	public static PipelineOutputFactory getInstance()
	{
		return s_instance;
	}

	/** A new, empty output. */
	public IPipelineOutput createOutput()
	{
		StringWriter buffer = new StringWriter();
		try
		{
			XMLStreamWriter writer;
			synchronized (m_outputFactory)
			{
				writer = m_outputFactory.createXMLStreamWriter(buffer);
			}
			return new BufferOutput(buffer, writer);
		}
		catch (XMLStreamException e)
		{
			// A writer over a StringWriter can't fail to open.
			throw new IllegalStateException(e.toString());
		}
	}

	/** An output whose writer writes into a string buffer. */
	private static final class BufferOutput implements IPipelineOutput
	{
		private final StringWriter m_buffer;
		private final XMLStreamWriter m_writer;

		BufferOutput(StringWriter buffer, XMLStreamWriter writer)
		{
			m_buffer = buffer;
			m_writer = writer;
		}

		public XMLStreamWriter getXMLStreamWriter()
		{
			return m_writer;
		}

		/** The XML written so far. */
		public String toString()
		{
			try
			{
				m_writer.flush();
			}
			catch (XMLStreamException e)
			{
				// nothing more to flush into a string buffer
			}
			return m_buffer.toString();
		}
	}
}
