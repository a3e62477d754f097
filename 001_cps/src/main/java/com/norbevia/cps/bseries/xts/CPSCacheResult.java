/*
 * Wraps a string as an outputable instruction result, which the cache request handlers use to
 * return their answers. The text is fixed at construction, with null replaced by an empty string,
 * so getResult and writeCopyTo never see null. getResult gives a fresh reader on each call, and
 * writeCopyTo writes the same text as UTF-8 bytes. Attachments, protocol headers and status
 * headers are all reported unsupported, and the default MIME type is built lazily from an XML
 * content type.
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

public class CPSCacheResult implements IXTSOutputableInstructionResult {
	
	private static final String XML_BASE_CONTENT_TYPE = "text/xml; charset=utf-8"; //$NON-NLS-1$
	private ContentType m_contentType = null;
	private String m_string = null;
	
	/**
	 * Null input becomes an empty string, so callers can pass a missing cache value straight in.
	 */
	public CPSCacheResult(String string) {
		if (string != null)
			m_string = string;
		else
			m_string = new String(""); //$NON-NLS-1$
	}
		
	@Override
	public XTSSource getResult() throws XTSInstructionException {
		return new XTSSource(new StringReader(m_string));
	}

	@Override
	public void release() throws XTSInstructionException {		
	} 

	public void writeCopyTo(OutputStream out) throws XTSInstructionException {

		try {
           // The writer uses UTF-8, matching the charset declared by the default content type;
           // it is flushed but not closed, leaving the caller's stream open.
           OutputStreamWriter osw = new OutputStreamWriter(out, "UTF-8"); //$NON-NLS-1$
           osw.write(m_string);
           osw.flush();
        } catch (IOException e) {
            // Unable to write to the stream.
        	throw new XTSInstructionException("cps.common.writecopyto.error", e);
        }
	}

	public boolean attachmentsSupported() {
		return false;
	}

	public int getSupportedOptionsBitMap() {
		return 1;
	}

	@Override
	public boolean protocolHeaderSupported() {
		return false;
	}

	public InputStream getAttachmentInputStream() throws XTSInstructionException {
		return null;
	}

	@Override
	public InternetHeaders getProtocolHeaders() throws XTSInstructionException {
		return null;
	}

	public ContentType getDefaultMimeType() throws XTSInstructionException {
		// The ContentType is parsed only on the first call and kept in the field, so later calls
		// return the same object without parsing again.
		if (m_contentType == null) {
            try {
                m_contentType = new ContentType(XML_BASE_CONTENT_TYPE);
            } catch (ParseException e) {
                Object[] args = { XML_BASE_CONTENT_TYPE };
                throw new XTSInstructionException("protocol.invalidcontenttype", args, e); //$NON-NLS-1$
            }
		}
		return m_contentType;
	}

	public boolean statusHeaderSupported() {
		return false;
	}

	public InternetHeaders getStatusHeaders() throws XTSInstructionException {
		return null;
	}

}
