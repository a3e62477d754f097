package com.norbevia.cps.bseries.xts.request.nav.bus.utils;

import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;
import com.norbevia.cps.bseries.xts.request.nav.sax.CMObjectFactory;
import com.norbevia.cps.bseries.xts.request.nav.sax.CSResponseHandler;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.common.pool.AXTSPoolObject;
import com.norbevia.xts.common.pool.sax.XTSSAXParserPool;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Static helpers that turn streamed bus responses into navigation response objects.
 */
public abstract class ResponseUtils 
{
  /**
   * Parse the response of a CM operation in STAX format and create a {@link CMResponse} object 
   * from it.
   * @param xsr - an xmlStreamReader that is to be parsed.
   * @return - the parsed response
   * @throws XMLStreamException
   */
  public static CMResponse parseCMResponse(XMLStreamReader xsr) throws XMLStreamException
  {
    return parseCMResponse(xsr, false, null, CMObjectFactory.getInstance());
  }
  
  /**
   * The filter flag and target type are handed to CMResponse, which is initialized with the
   * factory before it parses.
   */
  public static CMResponse parseCMResponse(XMLStreamReader xsr, boolean filterContentMngrObjects, String targetType,IObjectFactory cmObjectFactory) throws XMLStreamException
  {
    CMResponse cmResponse = new CMResponse(filterContentMngrObjects, targetType);
    cmResponse.initialize(cmObjectFactory);

    cmResponse.parse(xsr);
    
    return cmResponse;
  }

  /**
   * 
   * @param xsr - An XMLStreamReader in the Burgundy query response format.
   * @return - A CsResponceHandler based on the Burgundy query response.
   * @throws XMLStreamException
   */
  public static CSResponseHandler parseBurgundyResponseStax(XMLStreamReader xsr) throws XMLStreamException
  {
    // Positions the reader on the data element; the response must follow this path for
    // getElementText to read the payload.
    StaxUtils.moveToElementWithPath("/runSpecificationResponse/result/details/item/data", xsr);
    
    AXTSPoolObject saxParserPObj;
    try
    {
      // Every acquired parser is returned in the finally block, even when decoding or parsing
      // fails.
      saxParserPObj = XTSSAXParserPool.getInstance().acquire();
      try
      {
        SAXParser saxParser = (SAXParser) saxParserPObj.get();

        XMLReader xmlreader = saxParser.getXMLReader();
        CSResponseHandler csResponseHandler  = new CSResponseHandler(xmlreader);
        xmlreader.setContentHandler(csResponseHandler);

       // the element text holds the XML-encoded result document
       StringBuffer responseTextDecoded = new StringBuffer();
       // The data element carries an XML document as encoded text, so it is decoded before a
       // second SAX parse.
       EncodingUtils.xmldecode(xsr.getElementText(), responseTextDecoded);
       xmlreader.parse(new InputSource(new StringReader(responseTextDecoded.toString())));
       return csResponseHandler;
      }
      finally
      {
        XTSSAXParserPool.getInstance().put(saxParserPObj);
      }
    }
    catch (SAXException se)
    {
      // SAX, pool and IO failures are all wrapped as XMLStreamException to fit the handler's
      // signature.
      throw new XMLStreamException(se);
    }
    catch (XTSException e)
    {
      throw new XMLStreamException(e);
    } catch (IOException ioe)
    {
      throw new XMLStreamException(ioe);
    }
  }
}
