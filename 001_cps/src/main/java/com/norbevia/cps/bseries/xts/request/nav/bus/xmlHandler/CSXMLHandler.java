/*
 * Parses an index search reply body through ResponseUtils into a CSResponseHandler, kept for
 * getCSResponse after the SOAP layer calls handle; before that call the getter returns null.
 */
package com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler;

import com.norbevia.cps.bseries.xts.request.nav.bus.utils.ResponseUtils;
import com.norbevia.cps.bseries.xts.request.nav.sax.CSResponseHandler;
import com.norbevia.portal.soap.IXMLHandler;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class CSXMLHandler implements IXMLHandler
{
  private CSResponseHandler csResponseHandler;
    
  public void handle(XMLStreamReader xsr) throws XMLStreamException
  {
    csResponseHandler = ResponseUtils.parseBurgundyResponseStax(xsr);
  }
  
  public CSResponseHandler getCSResponse()
  {
    return csResponseHandler;
  }

}
