/*
 * Client-side proxy for the assembler's getPagelet operation. It wraps the request object in a
 * SOAP message with a fixed root element name, sends it to the URL given at construction and casts
 * the reply body to GetPageletResponse. sendRequest holds a connection for the length of one call.
 * It converts every SOAP, I/O and XML parsing failure into OperationFailedFault, using
 * AssemblerFaultBindings to pass on faults the service itself declared.
 */
package com.norbevia.cps.services.pagelet.assembler.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.assembler.v1.intf.IAssembler;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.assembler.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.TypeFactory;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.soap.SOAPConnection;
import com.norbevia.cps.soap.SOAPConnectionFactory;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

import java.io.IOException;

import org.xml.sax.SAXException;

class AssemblerImpl extends ContextImpl implements IAssembler
{

	private String m_url = null;
	private ServiceLogger m_logger = null;

	/**
	 * Private, so every instance carries the endpoint URL and logger passed to the public
	 * constructor.
	 */
	private AssemblerImpl()
	{
	}


	public AssemblerImpl(String url, ServiceLogger logger)
	{
		m_url = url;
		m_logger = logger;
	}

	public GetPageletResponse getPagelet(GetPagelet getPagelet, IContext context) throws OperationFailedFault, InvalidCredentialsFault
	{
		SOAPMessage request = new SOAPMessage();
		request.setBody(getPagelet);
		request.setBodyRootElemName(QNameFactory.createQName("http://developer.norbevia.com/schemas/cps/asm/assembler/1/", "getPagelet", "asm"));
		SOAPMessage response = sendRequest(request);
		return (GetPageletResponse)response.getBody();
	}

	protected SOAPMessage sendRequest(SOAPMessage request) throws OperationFailedFault
	{
		// A connection stored under the SOAPConnection property, read through the inherited
		// getProperty, takes precedence; otherwise a new one is created with this package's
		// TypeFactory and the logger.
		SOAPConnection soapConnection = (SOAPConnection)getProperty("SOAPConnection");
		if (soapConnection == null) { soapConnection = SOAPConnectionFactory.newInstance().createConnection(TypeFactory.newInstance(), m_logger); }
		try
		{
			return soapConnection.call(request, m_url);
		}
		catch (SOAPFault e)
		{

			// A fault the bindings map to OperationFailedFault is rethrown unchanged; null or any
			// other result falls through to a generic OperationFailedFault carrying the URL and
			// the fault string.
			Fault fault = AssemblerFaultBindings.convert(e);
			if (fault instanceof OperationFailedFault)
			{
				OperationFailedFault assemblerFault = (OperationFailedFault)fault;
				throw assemblerFault;
			}
			throw new OperationFailedFault("cps.services.nonwebservicefault", new String[] { m_url, e.getFaultString() }, e);
		}
		catch (IOException e)
		{
			// Transport and parse errors both map to the same message key, with only the URL as
			// argument and the original exception kept as cause.
			throw new OperationFailedFault("cps.services.soaprequestfailed", new String[] { m_url }, e);
		}
		catch (SAXException e)
		{
			throw new OperationFailedFault("cps.services.soaprequestfailed", new String[] { m_url }, e);
		}
		finally
		{
			// Runs on success and on every failure path, including when the connection came from
			// the property rather than the factory.
			soapConnection.disconnect();
		}
	}

}
