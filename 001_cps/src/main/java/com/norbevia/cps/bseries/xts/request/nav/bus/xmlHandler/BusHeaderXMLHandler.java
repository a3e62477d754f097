/*
 * Captures the response bus header element as an XML string when the SOAP layer passes in a stream
 * reader, so the header can be returned to callers after the reader has moved on.
 */
package com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler;

import com.norbevia.portal.soap.IXMLHandler;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamFactory;

import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class BusHeaderXMLHandler implements IXMLHandler{

  private StringWriter busHeader = null;

  public void handle(XMLStreamReader xsr) throws XMLStreamException
  {
    // A fresh writer per call keeps only the last header copied.
    busHeader = new StringWriter();
    XMLStreamWriter xsw = XMLStreamFactory.createXMLStreamWriter(busHeader);
    StaxUtils.copyCurrentElement(xsr, xsw);
  }
  
  public String getBusHeaderString()
  {
    return busHeader.getBuffer().toString();
  }
  

}
