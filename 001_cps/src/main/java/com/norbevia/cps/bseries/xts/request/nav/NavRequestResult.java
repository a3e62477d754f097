package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.XTSSource;
import com.norbevia.xts.util.ByteArrayIOStream;
import com.norbevia.cps.common.io.CharArrayReaderWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.ParseException;

/**
 * Encapsulate a chunk of xml data to return as a result. This type can
 * be returned back from the execute method of an IXTSInstruction implementation directly.
 */
public class NavRequestResult implements  IXTSOutputableInstructionResult {
	/**
	 * Holds either a Reader or an InputStream; every accessor branches on that.
	 */
	private Object m_result = null;
	private InternetHeaders m_iHdrs = null;

	/**
	 * Constructor for a NavRequestResult based on a reader
	 */
	public NavRequestResult(Reader rdr) throws XTSInstructionException {
		m_result = rdr;		
	}

	/**
 	 * Constructor based on an input stream
 	 */
	public NavRequestResult(InputStream istrm)  throws XTSInstructionException {
		m_result = istrm;		
	}
	
	/**
	 * Accessor for the buffer.
	 */
	public XTSSource getResult() {
		// Anything that is not a Reader is cast to InputStream, so a null result fails here.
		if(m_result instanceof Reader)
			return new XTSSource( (Reader)m_result );
		else
			return new XTSSource( (InputStream)m_result );
	}
	
	/**
	 * Closes the held reader or input stream.
	 */
	public void release() {
		try {
			if(m_result instanceof Reader)
				((Reader)m_result).close();
			else
				((InputStream)m_result).close();
			// Cleared only after a successful close; on failure the error is printed and the field
			// kept.
			m_result = null;		
		} catch (IOException e) { 
			e.printStackTrace(System.err);
		}
	}

	/**
	 * See IXTSOutputableInstructionResult.java for a complete
	 * description of behaviour expected with this method.
	 */
	public void writeCopyTo(OutputStream ostrm) throws XTSInstructionException {
 		try {
			ByteArrayIOStream bio = new ByteArrayIOStream();

			if(m_result instanceof Reader) { 
 				Reader reader = (Reader)m_result;
				// Characters are encoded as UTF-8, matching the default MIME type charset.
				Writer writer = new BufferedWriter(new OutputStreamWriter(bio, "UTF-8"));
				CharArrayReaderWriter ca = new CharArrayReaderWriter();
				char[] buf = new char[4096];
				int len = reader.read(buf, 0, 4096);
				while(len != -1) {
					writer.write(buf, 0, len);
					// A second copy is kept because writing consumes the reader; m_result is
					// replaced by a rereadable copy so later getResult or writeCopyTo still see
					// the data.
					ca.write(buf, 0, len);
					len = reader.read(buf, 0, 4096);	
				}
				writer.flush();
				ca.flush();
				// Everything is buffered first, so nothing reaches ostrm if reading fails midway.
				bio.writeTo(ostrm);
				reader.close();
				m_result = ca.convert();
			} else {
				InputStream in = (InputStream)m_result;
				byte[] buf = new byte[4096];
				int len = in.read(buf, 0, 4096);
				while(len != -1) {
					bio.write(buf, 0, len);
					len = in.read(buf, 0, 4096);	
				}
				bio.writeTo(ostrm);
				// Same as the reader branch: the drained stream is swapped for one over the
				// buffered bytes.
				in.close();
				m_result = bio.convert();
			}
			return;
			
		} catch(IOException e) {
            String[] params = { this.getClass().getName() };
			throw new XTSInstructionException("instruction.writetooutputstreamfailed", params, e);
		}
	}
		
	/**
	 * @see IXTSOutputableInstructionResult#attachmentsSupported()
	 */
	public boolean attachmentsSupported() {
		return false;
	}

	/**
	 * @see IXTSOutputableInstructionResult#getSupportedOptionsBitMap()
	 */
	public int getSupportedOptionsBitMap() {
		return 7;
	}

	/**
	 * @see IXTSOutputableInstructionResult#protocolHeaderSupported()
	 */
	public boolean protocolHeaderSupported() {
		return true;
	}

	/**
	 * @see IXTSOutputableInstructionResult#getAttachmentInputStream()
	 */
	public InputStream getAttachmentInputStream() throws XTSInstructionException {
		// No attachments - return null
		return null;
	}

	/**
	 * @see IXTSOutputableInstructionResult#getProtocolHeaders()
	 */
	public InternetHeaders getProtocolHeaders() throws XTSInstructionException {
		// Never assigned here, so this returns null.
		return m_iHdrs;
	}

	/**
	 * @see IXTSOutputableInstructionResult#getDefaultMimeType()
	 */
	public ContentType getDefaultMimeType() throws XTSInstructionException {
		try {
			return new ContentType("text/xml; charset=UTF-8");
		} catch(ParseException e) {
			throw new XTSInstructionException("instruction.transform.invalidcontenttype", e);
		}
	}

	/**
	 * @see IXTSOutputableInstructionResult#statusHeaderSupported()
	 */
	public boolean statusHeaderSupported() {
		return false;
	}

	/**
	 * @see IXTSOutputableInstructionResult#getStatusHeaders()
	 */	
	public InternetHeaders getStatusHeaders() throws XTSInstructionException {
		return null;
	}
}
