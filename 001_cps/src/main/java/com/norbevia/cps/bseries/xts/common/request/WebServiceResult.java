/*
 * Holds an instruction's XML output as a reader plus one attachment stream built from markup text.
 * The constructor turns the markup into bytes prefixed by a line break; getResult wraps the reader
 * for XTS, writeCopyTo drains it to an output stream and swaps in a re-readable copy, and release
 * closes both streams. Attachments and protocol headers are reported as supported, though no
 * headers are returned, and the default MIME type is UTF-8 text/xml.
 */
package com.norbevia.cps.bseries.xts.common.request;

import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.XTSSource;
import com.norbevia.xts.util.ByteArrayIOStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.ParseException;

public class WebServiceResult implements IXTSOutputableInstructionResult 
{
    //
    // attributes
    //
    
    private Reader m_result = null;
    /**
     * Attachment bytes; set to null by release.
     */
    private InputStream m_attIn = null;
    
    
    public WebServiceResult( Reader result, String markupString )
    {
        m_result = result;
        
        // The attachment starts with bytes 13 and 10 (carriage return, line feed) followed by the
        // UTF-8 markup, e.g. "<p/>" gives six bytes; encoding errors are only printed, leaving
        // just the two prefix bytes.
        ByteArrayIOStream buffer = new ByteArrayIOStream();
        buffer.write( 13 );
        buffer.write( 10 );
        try
        {
            buffer.write( markupString.getBytes( "UTF-8" ) );
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace(System.err);
        }
        catch (IOException e)
        {
            e.printStackTrace(System.err);
        }
        m_attIn = buffer.convert();
    }


    
    /**
      Override of implemented interface method
    */
    public XTSSource getResult()
    {
        return new XTSSource( m_result );
    }


    
    /**
      Override of implemented interface method
    */
    public void release()
    {
        try
        {
            // Both fields are nulled after closing, so a released result no longer holds its
            // streams.
            m_result.close();
            m_result = null;
            
            if ( m_attIn != null )
            {
                m_attIn.close();
                m_attIn = null;
            }
        }
        catch ( IOException e )
        {
            e.printStackTrace( System.err );
        }
    }



    /**
      Override of implemented interface method
    */
    public void writeCopyTo(OutputStream output) throws XTSInstructionException {
        // Drains m_result in 4096-character chunks into an in-memory UTF-8 buffer, writes that to
        // output, then closes the old reader and replaces it with one over the same bytes, so
        // getResult or a later copy can still read the content.
        try  {
            // copy the stream
            ByteArrayIOStream buffer = new ByteArrayIOStream();
            // hardcoded utf-8
            Writer bufferWriter = new BufferedWriter( new OutputStreamWriter( buffer, "UTF-8" ) );
            char[] buf = new char[4096];
            for( int size = m_result.read( buf, 0, 4096 ); size != -1; size = m_result.read( buf, 0, 4096 ))
            {
                bufferWriter.write( buf, 0, size );
            }
            // Needed so characters held by the BufferedWriter reach the buffer before it is
            // written out.
            bufferWriter.flush();
            buffer.writeTo( output );
            m_result.close();
            m_result = new BufferedReader( new InputStreamReader(buffer.convert(), "UTF-8"));
        }
        catch (IOException e) {
            throw new XTSInstructionException("cps.common.writecopyto.error", e);
        }
    }


    
    /**
      Override of implemented interface method
    */
    public boolean attachmentsSupported()
    {
        return true;
    }

	public int getSupportedOptionsBitMap()
	{
		return 9;
	}

	/**
      Override of implemented interface method
    */
	public boolean protocolHeaderSupported()
	{
		return true;
	}
    
    
    
    /**
      Override of implemented interface method
    */
    public InputStream getAttachmentInputStream() throws XTSInstructionException
    {
        // Returns the same stream on each call, so its bytes can be read only once.
        return m_attIn;
    }

	public InternetHeaders getProtocolHeaders() throws XTSInstructionException
	{
		return null;
	}

	/**
      Override of implemented interface method
    */
    public ContentType getDefaultMimeType() throws XTSInstructionException
    {        
        try
        {
            // A fixed, valid type string, so the ParseException branch is not expected to run.
            return new ContentType( "text/xml; charset=UTF-8" );
        }
        catch( ParseException ex )
        {
            throw new XTSInstructionException( "instruction.transform.invalidcontenttype", ex );
        }
    }

	public boolean statusHeaderSupported()
	{
		return false;
	}

	public InternetHeaders getStatusHeaders() throws XTSInstructionException
	{
		return null;
	}
}
