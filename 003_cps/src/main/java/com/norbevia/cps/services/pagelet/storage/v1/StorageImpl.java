/*
 * Acts as the client for the remote storage service. Each of the seven operations puts its request
 * object in the body of a new SOAPMessage, names the body's root element in the storage bindings
 * namespace with the "ast" prefix, and passes the message to sendRequest. sendRequest gets a
 * connection, posts the message to the endpoint URL given at construction, and turns every SOAP,
 * transport or parse failure into an OperationFailedFault. Each operation then casts the reply
 * body to its own response type.
 */
package com.norbevia.cps.services.pagelet.storage.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducerResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBinding;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBindingResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContext;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContextResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortlet;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducerResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistration;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistrationResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPConnection;
import com.norbevia.cps.soap.SOAPConnectionFactory;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * An implementation of the storage interface.
 *   
 */
class StorageImpl extends ContextImpl implements IStorage {

	/**
	 * Private, so every instance built outside this class has to be given an endpoint URL and a
	 * logger.
	 */
	private StorageImpl() {}

    /**
     * StorageService calls this with either the base address bound in the WSDL or an address the
     * caller supplies; this constructor does not check either argument for null.
     */
    public StorageImpl(String url, ServiceLogger logger) {
        m_url = url;
        m_logger = logger;
    }
	
	public QueryPageletResponse queryPagelet(QueryPagelet queryPagelet, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(queryPagelet);
		// The local name tells the service which operation is called. Every method below follows
		// the same steps, changing only the element name and the request and response types.
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "queryPagelet", "ast"));
		
		SOAPMessage response = sendRequest(request);
		// The cast expects the reply body to have been deserialized as a QueryPageletResponse. A
		// body of any other type throws ClassCastException here, not OperationFailedFault.
		return (QueryPageletResponse) response.getBody();
	}
	public QueryPortletProducerResponse queryPortletProducer(QueryPortletProducer queryPortletProducer, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(queryPortletProducer);
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "queryPortletProducer", "ast"));
		
		SOAPMessage response = sendRequest(request);
		return (QueryPortletProducerResponse) response.getBody();
	}
	public SavePortletProducerResponse savePortletProducer(SavePortletProducer savePortletProducer, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(savePortletProducer);
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "savePortletProducer", "ast"));
		
		SOAPMessage response = sendRequest(request);
		return (SavePortletProducerResponse) response.getBody();
	}

	public SavePortletResponse savePortlet(SavePortlet savePortlet, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(savePortlet);
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "savePortlet", "ast"));
		
		SOAPMessage response = sendRequest(request);
		return (SavePortletResponse) response.getBody();
	}

	public SaveRegistrationResponse saveRegistration(SaveRegistration saveRegistration, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(saveRegistration);
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "saveRegistration", "ast"));
		
		SOAPMessage response = sendRequest(request);
		return (SaveRegistrationResponse) response.getBody();
	}

	public SaveBindingResponse saveBinding(SaveBinding saveBinding, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(saveBinding);
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "saveBinding", "ast"));
		
		SOAPMessage response = sendRequest(request);
		return (SaveBindingResponse) response.getBody();
	}

	public SaveContextResponse saveContext(SaveContext saveContext, IContext context) 
		throws OperationFailedFault  
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(saveContext);
		request.setBodyRootElemName(QNameFactory.createQName(
				StorageService.WSDL_BINDINGS_NAMESPACE_URI, "saveContext", "ast"));
		
		SOAPMessage response = sendRequest(request);
		return (SaveContextResponse) response.getBody();
	}


	/**
	 * Sends a SOAP message and returns the response
	 * 
	 * @param request The SOAP message to send.
	 * @return The SOAP message that is the response.
	 * @exception OperationFailedFault A Fault occured
	 */
	protected SOAPMessage sendRequest(SOAPMessage request) 
		throws OperationFailedFault  
	{		
		//Fetch/Create the connection to use, fetch it from the
		//property bag if it's there or create a new one from the factory
		SOAPConnection soapConnection = 
			(SOAPConnection)getProperty("SOAPConnection");
		// A connection stored in the inherited property bag under "SOAPConnection" is used first.
		// If there is none, a new one is made from the storage TypeFactory and this instance's
		// logger.
		if (soapConnection == null) {
			soapConnection = 
				SOAPConnectionFactory.newInstance().createConnection(TypeFactory.newInstance(), m_logger);
		}
		
		try {
			//Send the soap message
			return soapConnection.call(request, m_url);
		}
		catch (SOAPFault e) {
			
			//Convert faults into webservice faults
			Fault f = StorageFaultBindings.convert(e);
			// StorageFaultBindings.convert returns a fault only when the fault code is in the
			// storage bindings namespace with local part "OperationFailed" and the reflective
			// construction succeeds. In that case the fault is rethrown as is, carrying the remote
			// fault string. For any other code, such as one in the standard SOAP namespace,
			// convert returns null, the instanceof check is false, and the else branch runs.
			if (f instanceof OperationFailedFault) {
				throw (OperationFailedFault) f;
			}
			else {
				// Wraps a fault the storage bindings do not map, keeping the endpoint and the
				// remote fault string as message arguments and the SOAPFault as the cause.
				throw new OperationFailedFault("cps.services.nonwebservicefault", 
						new String[] { m_url, e.getFaultString() }, e);
			}
		}
		catch (IOException e) {
			// Transport failures give only the endpoint URL as a message argument and keep the
			// original exception as the cause.
			throw new OperationFailedFault("cps.services.soaprequestfailed", 
						new String[] { m_url }, e);
		}
		catch (SAXException e) {
			// XML parse failures from the reply use the same message key and argument as transport
			// failures.
			throw new OperationFailedFault("cps.services.soaprequestfailed", 
						new String[] { m_url }, e);
		}
		finally {
			// Runs after success and after every failure, so even a connection taken from the
			// property bag is disconnected after this single call.
			soapConnection.disconnect();
		}
	}
	
	/**
	 * Every operation sends to this endpoint, and it is also quoted in fault messages.
	 */
	private String m_url;
    /**
     * Used only when sendRequest has to create its own connection.
     */
    private ServiceLogger m_logger;	
}
