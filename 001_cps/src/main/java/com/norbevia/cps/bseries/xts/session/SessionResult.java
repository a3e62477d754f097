/*
 * Holds one string result of a session instruction and hands it to the XTS interpreter either as a
 * reader or as UTF-8 bytes written to a stream. A null string is replaced by an empty one, so
 * neither path ever sees null. The content type is text/xml with utf-8, parsed on first request
 * and then reused. Attachments, protocol headers and status headers are all reported as
 * unsupported, and their getters return null.
 */
package com.norbevia.cps.bseries.xts.session;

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

public class SessionResult implements IXTSOutputableInstructionResult 
{
   /**
    * Filled lazily by getDefaultMimeType and reused after that.
    */
   private ContentType m_contentType = null;
   private String m_string = null;

   public SessionResult(String string)
   {
      super();
      if (string != null)
         m_string = string;
      else
         m_string = new String("");
   }  

   public XTSSource getResult() throws XTSInstructionException
   {
      // A new reader is built on each call, so the result can be read more than once.
      return new XTSSource(new StringReader(m_string));
   }
   
   /**
    * Nothing is held that needs freeing.
    */
   public void release() throws XTSInstructionException
   {
   }

   /**
    * Uses utf-8, the charset named by
    * getDefaultMimeType.
    */
   public void writeCopyTo(OutputStream out) throws XTSInstructionException
   {
      try 
      {
         // The encoding matches the charset in the default content type, so the written bytes
         // agree with the declared type.
         OutputStreamWriter osw = new OutputStreamWriter(out, "UTF-8");
         osw.write(m_string);
         // flush without closing the caller's stream
         osw.flush();
      } 
      catch (IOException e)
      {
         throw new XTSInstructionException("cps.common.writecopyto.error", e);
      }
   }

   public boolean attachmentsSupported()
   {
      return false;
   }

   public int getSupportedOptionsBitMap()
   {
      return 1;
   }

   public boolean protocolHeaderSupported()
   {
      return false;
   }

   public InputStream getAttachmentInputStream() 
     throws XTSInstructionException
   {
      return null;
   }

   public InternetHeaders getProtocolHeaders() throws XTSInstructionException
   {
      return null;
   }

   private static final String XML_BASE_CONTENT_TYPE = "text/xml; charset=utf-8";

   public ContentType getDefaultMimeType() throws XTSInstructionException
   {
      if (m_contentType == null)
      {
         try
         {
            // A parse failure becomes the invalidcontenttype key with the literal as its argument;
            // the field then stays null, so the next call tries again.
            m_contentType = new ContentType(XML_BASE_CONTENT_TYPE);
         }
         catch (ParseException e)
         {
            Object[] args = {XML_BASE_CONTENT_TYPE};
            throw new XTSInstructionException("protocol.invalidcontenttype", args, e);
         }
      }
      return m_contentType;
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
