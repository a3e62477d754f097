/*
 * Holds the two results of a content manager request: the parsed response body and a reader over
 * the copied response bus header. Both are filled through setters and read back by callers.
 */
package com.norbevia.cps.bseries.xts.request.nav.bus;

import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;

import java.io.Reader;

public class NavBusCMRequestResponse
{
  
  private CMResponse cmResponse = null;
  
  private Reader header = null;
  
  public void setCMResponse(CMResponse cmResponse)
  {
    this.cmResponse = cmResponse;
  }
  
  public void setBusHeaderReader(Reader header)
  {
    this.header = header;
  }
  
  public Reader getBusHeaderReader()
  {
    return header;
  }
  
  public CMResponse getCMResponse()
  {
    return cmResponse;
  }

}
