/*
 * Provides an XMLReader facade that keeps its own handlers and, on each parse, borrows a SAXParser
 * from the XTS pool. It installs the stored non-null handlers on that parser's reader, parses,
 * then detaches the reader and returns the parser to the pool in a finally block. Handler setters
 * store the value and also pass it to the internal reader while a parse is running, so a change
 * made from inside a callback takes effect at once. Features and properties are not supported:
 * their getters and setters always throw UnsupportedOperationException.
 */
package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.xts.XTSException;
import com.norbevia.xts.common.pool.AXTSPoolObject;
import com.norbevia.xts.common.pool.sax.XTSSAXParserPool;

import java.io.IOException;

import javax.xml.parsers.SAXParser;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Creates an XML Reader that borrows a SAX parser from the XTS parser pool for each parse
 * and returns it to the pool afterwards.
 * 
 */
public class ParseUtils
{
	public static XMLReader getXMLReader()
	{
		return new XMLReader()
		{
			private ContentHandler contentHandler;

			private DTDHandler dtdHandler;

			private EntityResolver entityResolver;

			private ErrorHandler errorHandler;

			// Non-null only during parse, so that the setters can forward handlers to the borrowed
			// parser's reader.
			private XMLReader internalReader;

			public ContentHandler getContentHandler()
			{
				return contentHandler;
			}

			public DTDHandler getDTDHandler()
			{
				return dtdHandler;
			}

			public EntityResolver getEntityResolver()
			{
				return entityResolver;
			}

			public ErrorHandler getErrorHandler()
			{
				return errorHandler;
			}

			public boolean getFeature(String name)
					throws SAXNotRecognizedException, SAXNotSupportedException
			{
				throw new UnsupportedOperationException();
			}

			public Object getProperty(String name)
					throws SAXNotRecognizedException, SAXNotSupportedException
			{
				throw new UnsupportedOperationException();
			}

			public void parse(String systemId) throws IOException, SAXException
			{
				// A system ID is wrapped in an InputSource, so both overloads go through the same
				// pooled path.
				parse(new InputSource(systemId));
			}

			public void parse(InputSource source) throws IOException,
					SAXException
			{
				AXTSPoolObject parser = null;
				try
				{
					// A failed acquire is rethrown as SAXException to fit the XMLReader signature;
					// no parser is held yet, so nothing is returned to the pool.
					parser = XTSSAXParserPool.getInstance().acquire();
				}
				catch (XTSException e)
				{
					throw new SAXException(e);
				}
				// This try starts only once a parser is held, so the finally never puts back a
				// null.
				try
				{
					XMLReader reader = ((SAXParser) parser.get())
							.getXMLReader();
					setInternalReader(reader);
					reader.parse(source);
				}
				finally
				{
					// Clearing the internal reader before the put stops later setter calls from
					// reaching a parser that another borrower may receive.
					setInternalReader(null);
					XTSSAXParserPool.getInstance().put(parser);
				}
			}

			// Only handlers set on this facade are copied; for null ones the pooled reader keeps
			// whatever handler it currently has.
			private void setInternalReader(XMLReader reader)
			{
				internalReader = reader;
				if (internalReader != null)
				{
					if (contentHandler != null)
					{
						internalReader.setContentHandler(contentHandler);
					}
					if (dtdHandler != null)
					{
						internalReader.setDTDHandler(dtdHandler);
					}
					if (entityResolver != null)
					{
						internalReader.setEntityResolver(entityResolver);
					}
					if (errorHandler != null)
					{
						internalReader.setErrorHandler(errorHandler);
					}
				}
			}

			public void setContentHandler(ContentHandler contentHandler)
			{
				this.contentHandler = contentHandler;
				if (internalReader != null)
				{
					internalReader.setContentHandler(contentHandler);
				}
			}

			public void setDTDHandler(DTDHandler dtdHandler)
			{
				this.dtdHandler = dtdHandler;
				if (internalReader != null)
				{
					internalReader.setDTDHandler(dtdHandler);
				}
			}

			public void setEntityResolver(EntityResolver entityResolver)
			{
				this.entityResolver = entityResolver;
				if (internalReader != null)
				{
					internalReader.setEntityResolver(entityResolver);
				}
			}

			public void setErrorHandler(ErrorHandler errorHandler)
			{
				this.errorHandler = errorHandler;
				if (internalReader != null)
				{
					internalReader.setErrorHandler(errorHandler);
				}
			}

			public void setFeature(String name, boolean value)
					throws SAXNotRecognizedException, SAXNotSupportedException
			{
				throw new UnsupportedOperationException();
			}

			public void setProperty(String name, Object value)
					throws SAXNotRecognizedException, SAXNotSupportedException
			{
				throw new UnsupportedOperationException();
			}

		};
	}
}
