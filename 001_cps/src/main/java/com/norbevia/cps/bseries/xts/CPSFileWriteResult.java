/*
 * Result of the file write instruction, which carries no payload. getResult yields an empty
 * source, writeCopyTo writes nothing, and attachments and headers are reported as unsupported,
 * with null returned for them. The default MIME type, XML in UTF-8, is parsed on first request and
 * cached.
 */
package com.norbevia.cps.bseries.xts;

import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.XTSSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;

import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.ParseException;

public class CPSFileWriteResult implements IXTSOutputableInstructionResult
{
	private ContentType m_contentType = null;
	private StringReader m_stringReader = null;
	
	private static final String XML_BASE_CONTENT_TYPE = "text/xml; charset=utf-8";
		
	public CPSFileWriteResult() throws XTSInstructionException
	{
	}

	public XTSSource getResult() throws XTSInstructionException
	{
		// The empty reader is created on the first call and reused on later calls.
		if (m_stringReader == null) {
			m_stringReader = new StringReader("");
		}

		return new XTSSource(m_stringReader);
	}
	
	public void release() throws XTSInstructionException
	{
	}

	public void writeCopyTo(OutputStream out) throws XTSInstructionException
	{
	}

	public boolean attachmentsSupported()
	{ return false; }

	public int	getSupportedOptionsBitMap()
	{
		return 1;
	}
	
	public boolean protocolHeaderSupported()
	{ return false; }
	

	public InputStream getAttachmentInputStream() throws XTSInstructionException
	{ return null; }
	
	public InternetHeaders getProtocolHeaders() throws XTSInstructionException
	{ return null; }
	

	public ContentType getDefaultMimeType() throws XTSInstructionException
	{
		// The content type is parsed once and then cached; a parse failure is raised with the
		// offending string as its argument.
		if (m_contentType == null)
		{
			try
			{
				m_contentType = new ContentType(XML_BASE_CONTENT_TYPE);
			}
			catch (ParseException e)
			{
				Object[] args = { XML_BASE_CONTENT_TYPE };
				
				throw new XTSInstructionException(
					"protocol.invalidcontenttype",
					args,
					e);
			}
		}

		return m_contentType;
	}
	
	public boolean statusHeaderSupported()
	{ return false; }
	
	public InternetHeaders getStatusHeaders() throws XTSInstructionException
	{ return null; }
}
