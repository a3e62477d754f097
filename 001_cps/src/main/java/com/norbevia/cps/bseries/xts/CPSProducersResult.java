/*
 * Holds the XML text built by the producers request and serves it to the caller. getResult wraps
 * it in a reader, and writeCopyTo writes it to a stream as UTF-8. Attachments and protocol or
 * status headers are unsupported, so their getters return null. The default MIME type, XML in
 * UTF-8, is parsed on first use and cached.
 */
package com.norbevia.cps.bseries.xts;

import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.XTSSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;

import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.ParseException;

public class CPSProducersResult implements IXTSOutputableInstructionResult
{
	private ContentType m_contentType = null;
	private String m_string = null;
	
	private static final String XML_BASE_CONTENT_TYPE = "text/xml; charset=utf-8";
		
	public CPSProducersResult(String string)
	{
		// A null input becomes an empty string, so getResult and writeCopyTo never see null.
		if (string != null) {
			m_string = string;
		}
		else {
			m_string = new String("");
		}
	}

	public XTSSource getResult() throws XTSInstructionException
	{
		// A fresh reader is made on each call, so the result can be read more than once.
		return new XTSSource(new StringReader(m_string));
	}
	
	public void release() throws XTSInstructionException
	{
	}

	public void writeCopyTo(OutputStream out) throws XTSInstructionException
	{
		try {
			// Encodes as utf-8, matching the charset declared in the content type.
			OutputStreamWriter osw = new OutputStreamWriter(out, "UTF-8");
			osw.write(m_string);
			// The flush pushes the buffered, encoded bytes into out; the writer is not closed, so
			// the caller's stream stays open.
			osw.flush();
		}
		catch (IOException e) {
			// Encoding or stream errors are wrapped with the copy error key.
			throw new XTSInstructionException("cps.common.writecopyto.error", e);
		}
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
		// The content type is parsed only once and the same object is returned afterwards.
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
