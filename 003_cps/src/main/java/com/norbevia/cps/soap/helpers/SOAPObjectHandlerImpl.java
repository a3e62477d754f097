/*
 * Incoming XML is buffered by the BufferXMLContentHandler that getContentHandler returns, and
 * getObject then hands back that buffered XML, while serialization writes the value's toString
 * text unchanged.
 */
package com.norbevia.cps.soap.helpers;

import com.norbevia.cps.common.sax.BufferXMLContentHandler;
import com.norbevia.cps.soap.SOAPObjectHandler;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class SOAPObjectHandlerImpl implements SOAPObjectHandler
  {

    public SOAPObjectHandlerImpl ()
      {
      }

// SOAPObjectHandler interface methods

    public ContentHandler getContentHandler (String namespaceURI, String name) throws SAXException
      {
        return new BufferXMLContentHandler();
      }

    public void serialize (Object value, Writer writer, javax.xml.namespace.QName qname) throws IOException
      {
        // The qname is not used, so the output matches the two-argument overload; a null value
        // throws NullPointerException.
        writer.write (value.toString());
      }

    public void serialize (Object value, Writer writer) throws IOException
      {
        writer.write (value.toString());
      }

    public Object getObject (ContentHandler contentHandler)
      {
        // Any other handler type, including null, yields null.
        if (contentHandler instanceof BufferXMLContentHandler)
          return ((BufferXMLContentHandler)contentHandler).getXML();
        return null;
      }

  }
