/*
 * Base for the WSRP port-type clients: it holds an endpoint URL and a logger, and sendRequest
 * performs one SOAP call to that URL. The connection comes from the SOAPConnection context
 * property, or is created with the WSRP types factory, and is disconnected after every call.
 * Failures come back as a typed WSRP Fault or as a ServiceException.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.wsrp.v1.types.Fault;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPConnection;
import com.norbevia.cps.soap.SOAPConnectionFactory;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;

import java.io.IOException;

import org.xml.sax.SAXException;

class WSRPStub extends ContextImpl
{
    /**
     * Private, so every stub must be built with a URL and a logger.
     */
    private WSRPStub ()
    {
    }
    
    protected WSRPStub (String url, ServiceLogger logger)
    {
        m_url = url;
        m_logger = logger;
    }

    protected SOAPMessage sendRequest (SOAPMessage request) throws Fault, ServiceException
    {
        // Callers can supply a connection through the context property; without one, a new
        // connection is created for each request.
        SOAPConnection soapConnection = (SOAPConnection)getProperty ("SOAPConnection");
        if (soapConnection == null)
            soapConnection = SOAPConnectionFactory.newInstance ().createConnection (TypeFactory.newInstance (), m_logger);
        try
        {
            return soapConnection.call (request, m_url); 
        }
        catch (SOAPFault ex)
        {
            // Recognised WSRP faults are rethrown as their typed class; any other SOAP fault is
            // wrapped together with its fault string.
            Fault wsrpFault = WSRPFaultBindings.convert (ex);
            if (wsrpFault != null)
                throw wsrpFault;
            throw new ServiceException ("cps.services.nonwebservicefault", new String [] { m_url,
                ex.getFaultString () }, ex);
        }
        catch (IOException ex)
        {
            throw new ServiceException ("cps.services.soaprequestfailed", new String [] { m_url }, ex);
        }
        catch (SAXException ex)
        {
            throw new ServiceException ("cps.services.soaprequestfailed", new String [] { m_url }, ex);
        }
        finally
        {
            // Runs on success and on every failure path, closing whichever connection was used,
            // including one taken from the property.
            soapConnection.disconnect ();
        }
    }

    private String m_url;
    private ServiceLogger m_logger;
}
