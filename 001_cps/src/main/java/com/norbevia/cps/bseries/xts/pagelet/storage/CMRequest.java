/*
 * Sends a request body to the content manager bus target over SOAP and turns the SOAP faults it
 * gets back into storage faults. The two public send methods build a SimpleQuery and hand it to
 * the protected send. The protected send picks a connection factory and bus header from the
 * context by trust level, sets the body and SOAP action, and executes the query. Only the
 * list-returning send attaches header and body handlers, so only it yields parsed objects. On a
 * SOAP fault, the detail text is matched against known content manager codes to choose the fault
 * thrown, and the logged text first passes through a secure-error step.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import com.norbevia.caf.CAFLibrary;
import com.norbevia.caf.CAFLibraryException;
import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;
import com.norbevia.cps.bseries.xts.pagelet.storage.sax.ObjectFactory;
import com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler.BusHeaderXMLHandler;
import com.norbevia.cps.bseries.xts.request.nav.bus.xmlHandler.CMResponseXMLHandler;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.common.logging.ServiceLoggerImpl;
import com.norbevia.portal.soap.SOAPConnection;
import com.norbevia.portal.soap.SOAPConnectionFactory;
import com.norbevia.portal.soap.SOAPFault;
import com.norbevia.portal.soap.impl.bus.cm.SimpleQuery;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class CMRequest {

	private ServiceLogger m_logger = null;
	/**
	 * Factory that the response body handler uses to build result objects. It defaults to the
	 * shared ObjectFactory instance, and setObjectFactory replaces it for later sends that parse
	 * results.
	 */
	private IObjectFactory objectFactory = ObjectFactory.getInstance();

	/**
	 * Trust levels select the connection factory: 0 uses the context's SoapConnectionFactory, 1
	 * the trustedSoapConnectionFactory and 2 the consumerTrustedSoapConnectionFactory.
	 */
	public static final int TRUST_NONE = 0;
	public static final int TRUST_SERVER = 1;
	public static final int TRUST_CONSUMER = 2;
	
	//default target for CM
	private static final String CM_TARGET = "bus://cm";
	
	// Bus header used for trusted requests when the context carries none
	private static final String TRUSTED_SOAP_HEADERS = "<bus:biBusHeader xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"/>";
    
    
    public CMRequest(com.norbevia.cps.common.logging.ServiceLogger logger)
	{
		m_logger = new ServiceLoggerImpl(CMRequest.class);
	}

	/**
	 * Uses a copy of the given logger bound to this class, or a new one when none is passed.
	 */
	public CMRequest(ServiceLogger logger) {
		m_logger = logger != null ? logger.cloneForClass(CMRequest.class)
				: new ServiceLoggerImpl(CMRequest.class);
	}
	
	public void setObjectFactory(IObjectFactory objectFactory)
	{
		this.objectFactory = objectFactory;
	}
	
    public synchronized void initialize( IContext context )
        throws ServiceException
    {
    }

    public synchronized void terminate()
        throws ServiceException
    {
    }

	public void send(IContext context,String request, int trustLevel) throws OperationFailedFault, InvalidCredentialsFault 
	{
		// No response handlers are set, so the reply is executed but never parsed, and the caller
		// learns only success or a fault.
		SimpleQuery query = new SimpleQuery();
		//we don't need to parse the result, so we do not set
		//a response body handler.
		send(context,request,trustLevel,false, query);	
	}
	
	public List send(IContext context,String request, int trustLevel, boolean updateRequest) throws OperationFailedFault, InvalidCredentialsFault 
	{
		SimpleQuery query = new SimpleQuery();
		
		BusHeaderXMLHandler busHeaderXMLHandler = new BusHeaderXMLHandler();		
        // The body handler is given updateResult as the result element name when updateRequest is
        // true, and queryResult otherwise.
        CMResponseXMLHandler bodyXMLHandler = 
            new CMResponseXMLHandler( true,updateRequest?"updateResult":"queryResult",objectFactory);
		
		query.setResponseHeaderHandler(busHeaderXMLHandler);
		query.setResponseBodyHandler(bodyXMLHandler);	
		send(context,request,trustLevel,updateRequest,query);			
		// These are the objects the body handler collected while the response was parsed inside
		// the call above; this line is reached only when send threw no fault.
		return bodyXMLHandler.getCMResponse().getAllObjects();
	}
	
	
	/**
	 * Every failure path ends in OperationFailedFault or InvalidCredentialsFault, so callers see
	 * only those two types. The query runs once, on a connection created for this call.
	 */
	protected void send(IContext context,
				String request, 
				int trustLevel, 
				boolean updateRequest, 
				SimpleQuery query) 
				throws OperationFailedFault, InvalidCredentialsFault 
	{
		String MN = "sendCMRequest";	
		
		if (m_logger.isDebugEnabled())
		{
					m_logger.enter(MN);
					m_logger.debug("request is: " + request);
		}
		SOAPConnection connection = null;
		Object hdr = null;

		//get the SOAPConnection from the context
		//the connection factory used depends on the trustLevel flag.
		switch (trustLevel)
		{	
			case TRUST_NONE:
				//per request, create a new untrusted connection using the untrusted connection factory.			
				connection = ( (SOAPConnectionFactory)context.getProperty( "SoapConnectionFactory" )).createConnection(m_logger);
				// Untrusted requests forward the caller's bus header unchanged.
				hdr = context.getProperty("BUS_HEADER");
				query.setBusHeader(hdr.toString());
			break;
			case TRUST_SERVER:			
				//per request, create a new trusted connection from the trusted connection factory.
				connection = ( (SOAPConnectionFactory)context.getProperty( "trustedSoapConnectionFactory" )).createConnection(m_logger);
				hdr = context.getProperty("BUS_HEADER");			
				// Without a caller header, a trusted call still carries a bus header: the empty
				// biBusHeader element.
				if (hdr == null)	
				{
					hdr = TRUSTED_SOAP_HEADERS;
				}
				query.setBusHeader(hdr.toString());		
				if (m_logger.isDebugEnabled())
				{
					m_logger.debug("using trusted request");
				}			
			break;
			case TRUST_CONSUMER:			
				//per request, create a new trusted connection from the consumer trusted connection factory.
				
			connection = ( (SOAPConnectionFactory)context.getProperty( "consumerTrustedSoapConnectionFactory" )).createConnection(m_logger);
				hdr = context.getProperty("BUS_HEADER");			
				if (hdr == null)	
				{
					hdr = TRUSTED_SOAP_HEADERS;
				}
				
				query.setBusHeader(hdr.toString());		
			break;   
		}
		
		query.setBody(request);
		// SOAP action is required to post request 
		query.setSOAPAction("http://www.ibm.com/xmlns/prod/norbevia/contentManagerService/201904/");
		try
		{
			//send the SOAP request
			connection.execute(query, CM_TARGET);
			if (m_logger.isDebugEnabled()) 
			{
				m_logger.exit(MN);
			}
		}
		catch (SOAPFault e)
		{
			m_logger.error(MN,e);    
			m_logger.error("fault: " + e.toString());
			
			Element detailElement = null;
			// The fault detail is XML, and it is parsed to pull out the content manager message
			// text.
			SAXReader saxreader = new SAXReader();

			try 
			{
				detailElement = saxreader.read(new StringReader(e.getDetail())).getRootElement();
			}
			catch (DocumentException e1) 
			{
				// Detail that cannot be parsed ends handling here with a parse error, before any
				// code matching.
				throw new OperationFailedFault("cps.common.parse.error",new String[]{CMRequest.class.getName()},e1);
			}

			// local-name() matching ignores namespace prefixes. The message is looked for directly
			// under the detail root first, then under an exception child.
			String detailErrorMessage = detailElement.valueOf("*[local-name()='message']/*[local-name()='messageString']");

			if(detailErrorMessage == null || detailErrorMessage.length() == 0) 
			detailErrorMessage = detailElement.valueOf("*[local-name()='exception']/*[local-name()='message']/*[local-name()='messageString']");
			
			// When neither path yields text, code matching is skipped and the generic failure
			// below is thrown.
			if(detailErrorMessage != null && detailErrorMessage.length() > 0) 
			{
	            // The bus header in hdr is set for every trust level. The unsecured message is
	            // kept in errorCode for matching the known error codes.
	            String errorCode = detailErrorMessage;
	            try
	            {
		            // The bus header text is parsed into an envelope so the secure-error step can
		            // read the user's preferences. Any failure there is only logged, and the raw
		            // message is kept.
		            Document busHeaderDoc = DocumentHelper.parseText(hdr.toString());
		            BIBusEnvelope envelope = new BIBusEnvelope();
		            envelope.setBIBusHeader(busHeaderDoc.getRootElement());	 
		            detailErrorMessage = secureLogError(envelope,detailErrorMessage);
	            }
	            catch(Throwable t)
	            {
	            		m_logger.error(MN,t);
	            }
			
			// Matching is by prefix on the unsecured message, which starts with the code.
			if (errorCode.startsWith("CM-REQ-4011") ||
			errorCode.startsWith("CM-REQ-4012") ||
			errorCode.startsWith("CM-REQ-4013") ||
			errorCode.startsWith("CM-REQ-4014"))
			{
				// Codes 4011 to 4014 all map to the same no-permission fault. For example, a
				// message starting CM-REQ-4013 ends here, while CM-REQ-4015 falls through to the
				// generic fault.
				throw new OperationFailedFault("cps.pagelet.storage.nopermission.failed",null,null);
			}
			else if (errorCode.startsWith("CM-REQ-4024"))
			{
				throw new OperationFailedFault("cps.pagelet.storage.create.duplicate.failed",null,null);
			}
			else if (errorCode.startsWith("CM-REQ-4023"))
			{
				throw new OperationFailedFault("cps.pagelet.storage.create.failed",null,null);
			}
			else if (errorCode.startsWith("CM-REQ-4159"))
			{
				// Only code 4159 yields InvalidCredentialsFault; every other path throws
				// OperationFailedFault.
				throw new InvalidCredentialsFault("cps.pagelet.storage.client.failed",null,null);
			}
			}
			// Unmatched codes, and faults with no message text, end here with the possibly secured
			// message as the argument.
			throw new OperationFailedFault("cps.pagelet.storage.cm.failed",new String[]{detailErrorMessage},null);
		}
		
		catch (MalformedURLException e) 
		{
			// This catch has to precede the IOException one because MalformedURLException is its
			// subclass, and Java rejects the reverse order.
			m_logger.error(MN,e);
			throw new OperationFailedFault("cps.common.parse.error",null,e);
		} 
		catch (IOException e) 
		{
			m_logger.error(MN,e);
			throw new OperationFailedFault("cps.pagelet.storage.cm.failed",null,e);
		} 
		catch (XMLStreamException e) 
		{
			m_logger.error(MN,e);
			throw new OperationFailedFault("cps.common.parse.error",null,e);
		}	
		
	}

	/**
	 * When CAFLibrary returns a secured text, it is wrapped in the localized
	 * pf.common.securelog.errormsg message; when it returns null, the original error is returned.
	 */
	private String secureLogError(BIBusEnvelope bibusEnv,  String error) throws CAFLibraryException
	{
	
		String securedErrorMsg=CAFLibrary.secureError(error, bibusEnv);
		if (securedErrorMsg !=null)
		{
			// The locale comes from the productLocale user preference in the bus header, with en
			// used when it is absent.
			String locale = bibusEnv.getUserPreferenceValue("productLocale");
			if (locale == null)
				locale = "en";
			securedErrorMsg = MessagesManager.getInstance().getMessage(locale, "pf.common.securelog.errormsg", new String[]{securedErrorMsg});
		}
		else
		{
			securedErrorMsg = error;
		}
		
		return securedErrorMsg;
	}
	
	
}
