/*
 * Parses a content manager response body from the stream reader into a CMResponse, which
 * getCMResponse returns once handle has run. The no-argument constructor keeps the field defaults.
 * The other constructor sets the filtering flag, target type and object factory that ResponseUtils
 * receives.
 */
package com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler;

import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;
import com.norbevia.cps.bseries.xts.request.nav.bus.utils.ResponseUtils;
import com.norbevia.cps.bseries.xts.request.nav.sax.CMObjectFactory;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.soap.IXMLHandler;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class CMResponseXMLHandler implements IXMLHandler
{
  private CMResponse cmResponse = null;
  /**
   * Passed to ResponseUtils as its filterContentMngrObjects flag.
   */
  private boolean mergeQueries = false;
  private String type = null;
  private IObjectFactory cmObjectFactory = CMObjectFactory.getInstance();
  
  public CMResponseXMLHandler()
  {
    
  }
  
  public CMResponseXMLHandler(boolean mergeQueries, String type, IObjectFactory cmObjectFactory)
  {
    this.mergeQueries = mergeQueries;
    this.type = type;
    this.cmObjectFactory = cmObjectFactory;
  }

  public void handle(XMLStreamReader xsr) throws XMLStreamException
  {
    cmResponse = ResponseUtils.parseCMResponse(xsr, mergeQueries, type, cmObjectFactory);
  }
  
  public CMResponse getCMResponse()
  {
    return cmResponse;
  }

}
