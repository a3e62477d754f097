/*
 * Sends SOAP requests over the bus to two services and turns their replies or faults into results
 * for the navigation layer. Both public senders look up an endpoint in the request context, create
 * a header handler and a body handler, and pass them to sendBusRequest. sendBusRequest builds a
 * SimpleQuery, opens a connection from the context's connection factory and runs it. The handlers
 * fill themselves while the connection processes the reply, so their results are read only after
 * sendBusRequest returns. SOAP faults are mapped to a nav fault code and message, then rethrown as
 * XTSSoapFaultException carrying a fault built by getFaultXML and the response bus header.
 */
package com.norbevia.cps.bseries.xts.request.nav.bus;

import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler.BusHeaderXMLHandler;
import com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler.CMResponseXMLHandler;
import com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler.CSXMLHandler;
import com.norbevia.cps.bseries.xts.request.nav.sax.CSResponseHandler;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.soap.IXMLHandler;
import com.norbevia.portal.soap.SOAPConnection;
import com.norbevia.portal.soap.SOAPConnectionFactory;
import com.norbevia.portal.soap.SOAPFault;
import com.norbevia.portal.soap.impl.bus.cm.SimpleQuery;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.XTSSoapFaultException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;

import javax.xml.stream.XMLStreamException;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class NavBusRequest
{
  /**
   * Class-specific clone of the constructor's logger, or null when none was given; each connection
   * the factory creates receives it.
   */
  private ServiceLogger logger = null;
    
  /**
   * Request-context property key whose value is the content manager endpoint.
   */
  private static final String CM_LOCALPART = "contentManager";
  
  /**
   * Sent as the SOAPAction of content manager requests.
   */
  private static final String CM_NAMESPACEURI = "http://www.ibm.com/xmlns/prod/norbevia/contentManagerService/201904/";
  
  /**
   * Request-context property key whose value is the index search endpoint.
   */
  private static final String SEARCH_INDEX_LOCALPART = "internalDispatcher";

  /**
   * Sent as the SOAPAction of index search requests.
   */
  private static final String SEARCH_INDEX_NAMESPACE_URI = "http://www.ibm.com/xmlns/prod/norbevia/indexSearchService/201610/.session";

  /**
   * Request-context property key holding the SOAPConnectionFactory used for every request.
   */
  private static final String SOAP_CONNECTION_FACTORY_ATTR = "soapConnectionFactory";

  /**
   * Request-context property key holding the locale string used to localize the generic CM failure
   * message.
   */
  private static final String LOCALE_ATTR = "locale";
  
  
  public NavBusRequest(ServiceLogger logger)
  {
    this.logger = logger != null ? logger.cloneForClass(NavBusRequest.class) : null;
  }
  
  /**
   * Submits a request for processing by the index search service of 
   * the bus
   * @param reqDocument - the request body
   * @param requestContext - contains BusHeader and any other context specific
   * properties related to the request
   * 
   * @return CSResponseHandler holding the parsed response
   *  
   * @exception XTSInstructionException
   *              if the request fails
   * 
   */
  public CSResponseHandler sendBurgundyRequest(String  reqDocument, 
    RequestContext requestContext) throws XTSInstructionException
  {         
    // A missing property leaves the endpoint null, and it is handed to the connection unchanged.
    String endpoint = (String) requestContext.getProperty(SEARCH_INDEX_LOCALPART);
    
    String soapAction = SEARCH_INDEX_NAMESPACE_URI;

    BusHeaderXMLHandler busHeaderXMLHandler = new BusHeaderXMLHandler();
    CSXMLHandler csXMLHandler = new CSXMLHandler();
    
    // keeprawcontent is true here, so a fault without CM-REQ-4159 reports the messageString from
    // its detail instead of a localized generic message.
    sendBusRequest(reqDocument, endpoint, soapAction, requestContext, true, busHeaderXMLHandler, csXMLHandler);
    
    // The body handler was filled by the connection while it read the reply; if it never handled a
    // body, this returns null.
    return csXMLHandler.getCSResponse();
  }
  
  /**
   * Sends a request to the CM (Content Manager) service
   * @param reqDocument - the request body
   * @param requestContext - contains BusHeader and other context specific
   * properties related to the request
   * 
   * @return NavBusCMRequestResponse upon which the <code>getCMResponse</code>
   * and getBusHeaderReader are invoked to return <code>CMResponse</code>
   * and Bus Header document respectively.
   * 
   * @exception XTSInstructionException
   *              if the request fails
   * 
   */
  public NavBusCMRequestResponse sendCMRequest(String  reqDocument, 
    RequestContext requestContext) throws XTSInstructionException
  {        
    String endpoint = (String) requestContext.getProperty(CM_LOCALPART);
    
    String soapAction = CM_NAMESPACEURI;
    
    BusHeaderXMLHandler busHeaderXMLHandler = new BusHeaderXMLHandler();
    CMResponseXMLHandler bodyXMLHandler = new CMResponseXMLHandler();
    // Passing false makes faults without CM-REQ-4159 report the localized IDS_ERR_CM_FAILED
    // message, and their detail is logged rather than parsed.
    sendBusRequest(reqDocument, endpoint, soapAction, requestContext, false, busHeaderXMLHandler, bodyXMLHandler);
    
    NavBusCMRequestResponse navBusCMRequestResponse = new NavBusCMRequestResponse();
    navBusCMRequestResponse.setCMResponse(bodyXMLHandler.getCMResponse());
    // The header XML captured during the call is wrapped in its own StringReader, so callers can
    // read it separately from the CM response.
    navBusCMRequestResponse.setBusHeaderReader(new StringReader( busHeaderXMLHandler.getBusHeaderString()));
    
    return navBusCMRequestResponse;
  }
  
  private void sendBusRequest(String reqDocument, String endpoint, String soapAction, RequestContext requestContext, 
    boolean keeprawcontent, BusHeaderXMLHandler busHeaderXMLHandler, IXMLHandler bodyXMLHandler) 
  throws XTSInstructionException
  {
    

      // One SimpleQuery carries the body, the outgoing bus header string taken from the context's
      // header, the SOAPAction and both response handlers.
      SimpleQuery simpleQuery = new SimpleQuery();
      
      simpleQuery.setBody(reqDocument);
      simpleQuery.setBusHeader(requestContext.getHeader().getHeaderString());
      
      simpleQuery.setSOAPAction(soapAction);
      
      // The handlers must be registered before execute because the connection calls them while
      // processing the reply, and their state is what callers read afterwards.
      simpleQuery.setResponseHeaderHandler(busHeaderXMLHandler);
      simpleQuery.setResponseBodyHandler(bodyXMLHandler);
      
      SOAPConnectionFactory soapConnectionFactory = (SOAPConnectionFactory) 
      requestContext.getProperty(SOAP_CONNECTION_FACTORY_ATTR);
      // A new connection is created for each request, using the factory stored in the context and
      // this class's logger.
      SOAPConnection soapConnection = soapConnectionFactory.createConnection(logger);
      
      try{     
     // Invoke the Request 
      soapConnection.execute(simpleQuery, endpoint);
      }
      catch(MalformedURLException mre)
      {
        // An endpoint that is not a valid URL becomes a generic operation failure with the cause
        // attached.
        throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED", mre);
      }
      catch(SOAPFault se)
      {
        // The three branches below are tested in order: CM-REQ-4159 anywhere in the detail, then
        // keeprawcontent, then the generic fallback. Each branch sets both the code and the
        // message.
        String navErrorCode = null;
        String navErrorMsg = null;
        
        String detail = se.getDetail();
        
        if(detail != null && detail.indexOf("CM-REQ-4159") != -1)
        {
          // Contains "CM-REQ-4159" bus error code, convert to nav error alias
          if (this.logger.isDebugEnabled())
            this.logger.debug("Received recoverable CM fault : " + "<fault><faultcode>" + se.getFaultCode().toString() + 
              "</faultcode><faultstring>" + se.getFaultString() +  "</faultstring><detail>" + se.getDetail() + 
              "</detail></fault>");
          
          // Example: a detail containing CM-REQ-4159 yields nav:InvalidCredentials with the fault
          // string as its message, for either service, because this test comes before
          // keeprawcontent.
          navErrorCode = "nav:InvalidCredentials";
          navErrorMsg = se.getFaultString();
        }
        else if (keeprawcontent)
        {
          // keep the message string from the fault detail
          Element detailElement = null;
          SAXReader saxreader = new SAXReader();        
          try {
            // fault details are not allowed to pull in external entities
            saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          }
          catch (SAXException e) {
            // the underlying parser does not support these features
          }
          try {
            // A null detail is not parsed and leaves no detail element, and a detail that
            // is not well-formed XML turns into a parse error instead of a SOAP fault.
            detailElement = detail == null ? null : saxreader.read(new StringReader(detail)).getRootElement();           
          }
          catch (DocumentException e) {
            // A detail that fails to parse is reported with this class name as the message
            // argument, and no SOAP fault is thrown.
            throw new XTSInstructionException("cps.common.parse.error", new String[]{NavBusRequest.class.getName()}, e);
          }        
          
          navErrorCode = "nav:OperationFailed";          
          
          // local-name() lets the XPath match message/messageString at any depth, whatever the
          // namespace prefixes; only the first match is used.
          Element messageStringEl = detailElement == null ? null : (Element) detailElement.selectSingleNode("//*[local-name()='message']/*[local-name()='messageString']");          
          
          if (messageStringEl != null)
          {
            navErrorMsg = messageStringEl.getText();
            // Example: an empty messageString element gives empty text, so the fault string is
            // used instead.
            if(navErrorMsg == null || navErrorMsg.length() == 0)
              navErrorMsg = se.getFaultString();
          }
          else {            
            navErrorMsg = se.getFaultString();            
          }   
        }
        else
        {
          // The server's fault code, string and detail are logged here because the message handed
          // back replaces all of them with a localized text.
          if (this.logger.isErrorEnabled())
            this.logger.error("CM fault : " + "<fault><faultcode>" + se.getFaultCode().toString() + 
              "</faultcode><faultstring>" + se.getFaultString() +  "</faultstring><detail>" + se.getDetail() + 
              "</detail></fault>", se);
          
          navErrorCode = "nav:OperationFailed";
          // The localized text is looked up under IDS_ERR_CM_FAILED using the locale string stored
          // in the request context.
          navErrorMsg = MessagesManager.getInstance().getMessage((String) requestContext.getProperty(NavBusRequest.LOCALE_ATTR), "IDS_ERR_CM_FAILED");
        }
        
        // Every fault branch ends here, so the exception always carries the built fault XML and
        // the response bus header captured by the header handler.
        Reader reader = getFaultXML(navErrorCode, navErrorMsg);
        throw new XTSSoapFaultException(navErrorCode, reader, 
          new StringReader(busHeaderXMLHandler.getBusHeaderString()), 11, false);
      }
      catch(IOException ioe)
      {
        // Transport failures and reply-parsing failures (IO and StAX) both become the generic
        // operation failure, with the cause attached.
        throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED", ioe);        
      } 
      catch (XMLStreamException xse) 
      {
        throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED", xse);
      }  
  }
  
  /**
   * Builds a SOAP Fault element as a string and returns a reader over it. Only msg is passed
   * through NavUtils.xmlEncode, so key must already be a valid qualified element name. Example:
   * key nav:OperationFailed gives faultcode nav:OperationFailed and an empty detail child
   * <nav:OperationFailed/>, with the encoded msg as faultstring.
   */
  public static Reader getFaultXML(String key, String msg)
  {
    StringBuffer faultXML = new StringBuffer();
    faultXML.append("<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
        "xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\">");
    faultXML.append("<faultcode nav:hack=\"\">");
    faultXML.append(key);
    faultXML.append("</faultcode>");
    faultXML.append("<faultstring>");
    
    // Encode
    NavUtils.xmlEncode(msg, faultXML);

    faultXML.append("</faultstring><detail><");
    faultXML.append(key);
    faultXML.append("/></detail></SOAP-ENV:Fault>");
    
    return new StringReader(faultXML.toString());

  }
}
