package com.norbevia.cps.services.pagelet.processor.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.processor.v1.intf.IProcessor;
import com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.processor.v1.types.Render;
import com.norbevia.cps.services.pagelet.processor.v1.types.RenderResponse;
import com.norbevia.cps.services.pagelet.processor.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPConnection;
import com.norbevia.cps.soap.SOAPConnectionFactory;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * SOAP client for the processor port, sending every request to the address given at construction.
 */
class ProcessorImpl extends ContextImpl implements IProcessor
{

  private String m_url;
  private ServiceLogger m_logger;

  private ProcessorImpl()
  {
  }

  public ProcessorImpl(String url, ServiceLogger logger)
  {
    m_url = url;
    m_logger = logger;
  }

  /**
   * The context argument is not used here; the connection comes from this object's own properties.
   */
  public RenderResponse render(Render render, IContext context) throws OperationFailedFault
  {
    // create the soap request message
    SOAPMessage request = new SOAPMessage();

    // add the request to the soap message
    request.setBody(render);
    // The body root gets the processor namespace with the aps prefix, matching the namespace
    // checked when faults are converted.
    request.setBodyRootElemName(QNameFactory.createQName(ProcessorService.WSDL_BINDINGS_NAMESPACE_URI, "render", "aps"));

    // send the soap message
    SOAPMessage response = sendRequest(request);

    // get the response to the original request
    return (RenderResponse) response.getBody();
  }

  protected SOAPMessage sendRequest(SOAPMessage request) throws OperationFailedFault
  {
    // get the connection from the property bag, if there is not one then create it
    SOAPConnection soapConnection = (SOAPConnection) getProperty("SOAPConnection");
    // Reuses a connection from the property bag when present, otherwise builds one with the
    // processor type factory.
    if (soapConnection == null)
    {
      soapConnection = SOAPConnectionFactory.newInstance().createConnection(TypeFactory.newInstance(), m_logger);
    }

    // do the call over SOAP, may point to a local machine or remote
    try
    {
      return soapConnection.call(request, m_url);
    }
    catch (SOAPFault e)
    {
      // there is a possibility that the service has application specific faults, distinguish between them
      Fault fault = ProcessorFaultBindings.convert(e);
      // A null result from convert fails this test as well, so unknown faults fall through to the
      // generic fault.
      if (fault instanceof OperationFailedFault)
        throw (OperationFailedFault)fault;
      else // unable to determine fault, just throw it up as is
        throw new OperationFailedFault("cps.services.nonwebservicefault", new String []{m_url, e.getFaultString()}, e );
    }
    catch (IOException e)
    {
      // Transport and parse errors are both reported as a failed request carrying the URL.
      throw new OperationFailedFault("cps.services.soaprequestfailed", new String []{m_url}, e );
    }
    catch (SAXException e)
    {
      throw new OperationFailedFault("cps.services.soaprequestfailed", new String []{m_url}, e );
    }
    finally
    {
      // Disconnects even a connection taken from the property bag, so it must be fine to reconnect
      // it on the next call.
      soapConnection.disconnect();
    }
  }
}
