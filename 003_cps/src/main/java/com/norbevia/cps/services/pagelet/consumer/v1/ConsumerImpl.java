package com.norbevia.cps.services.pagelet.consumer.v1;

import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

/**
 * Each instance targets one endpoint URL fixed at construction; the logger is passed through to
 * any connection created here.
 */
class ConsumerImpl extends com.norbevia.cps.services.helpers.ContextImpl implements com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer
{
    // private class members
    private String m_url = null;
    private com.norbevia.cps.common.logging.ServiceLogger m_logger = null;

    // Constructor is private to disallow default constructor from being called.
    private ConsumerImpl()
    {
    };

    // Constructor that requires a url for the endpoint address of the service
    public ConsumerImpl(String url , com.norbevia.cps.common.logging.ServiceLogger logger )
    {
        this.m_url = url;
        this.m_logger = logger;
    };

    // public operation getMarkup
    public com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse getMarkup( com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup getMarkup , com.norbevia.cps.services.IContext context )
        throws com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault
    {
        // 1) build the soap message for the request
        SOAPMessage request = new SOAPMessage();
        // The body object is sent as is; its XML element name comes from the root name set next,
        // not from the object.
        request.setBody( getMarkup );

        // This is not QN safe, we should get this namespace using the web services API
        request.setBodyRootElemName( QNameFactory.createQName( "http://developer.norbevia.com/schemas/cps/asm/consumer/1/" , "getMarkup" , "asc" ) );

        // 2) send the request to the endpoint
        SOAPMessage response = sendRequest( request );

        // 3) return the response body
        return (GetMarkupResponse) response.getBody();
    }

    // Performs the SOAP call to the end point.
    // Handles any Faults that the endpoint may send to us.
    protected SOAPMessage sendRequest( SOAPMessage request )
        throws com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault
    {
        // look for a SOAPConnection to use and there isn't one try to create
        // one from the connection factory instance of this SOAP credential
        com.norbevia.cps.soap.SOAPConnection soapConnection = (com.norbevia.cps.soap.SOAPConnection) getProperty( "SOAPConnection" );
        // A connection supplied through the context property "SOAPConnection" takes precedence; a
        // new one is only created when none was set.
        if ( soapConnection == null )
        {
            // The connection gets the consumer TypeFactory so response bodies can be turned back
            // into consumer types such as GetMarkupResponse.
            soapConnection = com.norbevia.cps.soap.SOAPConnectionFactory.newInstance().createConnection( TypeFactory.newInstance() , m_logger );
        }

        // try to perform the SOAP request to the endpoint, catching any Errors
        // or message parsing issues
        try
        {
            // The finally block below disconnects after this returns, so the response must already
            // be fully read by the time call returns.
            return soapConnection.call( request , m_url );
        }
        catch ( com.norbevia.cps.soap.SOAPFault e )
        {
            // convert returns null for faults from other namespaces or unknown codes, which falls
            // through to the wrapping throw below.
            com.norbevia.cps.services.pagelet.objects.v1.types.Fault fault = com.norbevia.cps.services.pagelet.consumer.v1.ConsumerFaultBindings.convert( e );

            // if we have a Fault that can be converted to the faultBinding then just rethrow it
            if ( fault instanceof com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault )
                throw (com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault) fault;

            // Encapsulate the SOAPFault if it is a non service fault and we have
            // no way to convert it to expected OperationFailedFault
            throw new com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault( "cps.services.nonwebservicefault" , new String [] { m_url , e.getFaultString() } , e );
        }
        catch ( java.io.IOException e )
        {
            // I/O and parse failures share one message key with only the URL as argument, so the
            // original exception is the only way to tell them apart.
            throw new com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault( "cps.services.soaprequestfailed" , new String [] { m_url } , e );
        }
        catch ( org.xml.sax.SAXException e )
        {
            // Same handling as the I/O case; the SAX exception is kept as the cause.
            throw new com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault( "cps.services.soaprequestfailed" , new String [] { m_url } , e );
        }
        finally
        {
            // always disconnect, whether the connection came from the properties or the factory
            soapConnection.disconnect();
        }
    }

}
