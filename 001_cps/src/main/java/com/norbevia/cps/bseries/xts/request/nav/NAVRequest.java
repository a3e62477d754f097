/*
 * Runs a navigation request as an XTS instruction: the body is parsed into a RequestContext, the
 * operation for it is taken from CCPSOperationFactory and executed, and the XML it writes into an
 * in-memory buffer becomes a NavRequestResult. initialize must run before execute, since it builds
 * the operation factory, the shared bus request and a SOAP connection factory holding content
 * manager and dispatcher paths from configuration, and initializes NavSystem. A body holding
 * several requests runs the operation named request; otherwise the request's own operation runs.
 * When asked, the output is wrapped in a SOAP envelope whose header is the reader the operation
 * returned.
 */
package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.bseries.xts.request.nav.bus.NavBusRequest;
import com.norbevia.cps.bseries.xts.request.nav.op.CCPSOperation;
import com.norbevia.cps.bseries.xts.request.nav.op.CCPSOperationFactory;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.common.logging.ServiceLoggerImpl;
import com.norbevia.portal.soap.impl.BusConnectionImpl;
import com.norbevia.portal.soap.impl.SOAPConnectionFactoryImpl;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.portal.xml.stream.XMLStreamFactory;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;
import com.norbevia.xts.util.SequenceReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * norbevia.request.nav
 * This instruction intercepts Navigation Service specific calls.
 */
public final class NAVRequest extends AXTSInstruction implements IXTSRequestInstruction {
	private ServiceLogger logger = new ServiceLoggerImpl(NAVRequest.class); 
	private String m_sIdentifier = null;
	/**
	 * Built in initialize and used by every execute, both to look up the operation by name and to
	 * construct each RequestContext.
	 */
	private CCPSOperationFactory factory;
	private NavBusRequest busRequest;
	/**
	 * Initial capacity, 32768 characters, of each StringWriter that collects an operation's
	 * output; the writer grows past it when needed.
	 */
	private final static int POST_WRITER_SIZE = 32 * 1024;	
	private SOAPConnectionFactoryImpl soapConnectionFactory;


	/* (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#getIdentifier()
	 */
	public String getIdentifier() {
		return m_sIdentifier;
	}

	/**
	 * Initialize this instruction.
	 */
	public void initialize(	XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException {
		// The identifier doubles as the initialization flag read by isInitialized, and terminate
		// clears it.
		m_sIdentifier = identifier;

		busRequest = new NavBusRequest(logger);
		factory = new CCPSOperationFactory();
		factory.initialize(logger);
		

		try {
			NavSystem.getInstance().initialize();
		} catch (NavException e) {
			throw new XTSInstructionException("cps.common.init.error", new String[] { NAVRequest.class.getName() }, e);
		}
		
		IContext context = new ContextImpl();
		try {
			// Both configuration values must parse as URLs; getFile keeps only the path and query,
			// dropping protocol, host and port, and those become the SOAP connection factory's
			// cmPath and dispatcherPath.
			URL cm = new URL (CCLConfigurationFactory.getInstance().getValue ("contentManager", true));
			URL dispatcher = new URL (CCLConfigurationFactory.getInstance().getValue ("internalDispatcher", true));
			context.setProperty("cmPath", cm.getFile());
			context.setProperty("dispatcherPath", dispatcher.getFile());
		}
		catch (CCLConfigurationException ex1) {
			throw new XTSInstructionException("cps.common.init.error", new String[] { NAVRequest.class.getName() }, ex1);
			
		} catch (MalformedURLException ex2) {
			throw new XTSInstructionException("cps.common.init.error", new String[] { NAVRequest.class.getName() }, ex2);
		}
		soapConnectionFactory = new SOAPConnectionFactoryImpl(context);				
	}

	/**
	 * Terminate this instruction allocated resources before unloading.
	 */
	public void terminate() throws XTSInstructionException {
		m_sIdentifier = null;
		NavSystem.getInstance().terminate();		
	}

	/**
	 * Get the initialization flag for this instruction.
	 */
	public boolean isInitialized() {
		return m_sIdentifier != null;
	}
	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts,
			Map instParams, Reader body) throws XTSInstructionException {

		ServiceLoggerImpl.setRequestId(env.getRequestContext());
		ServiceLoggerImpl.setSessionId(env.getSessionContext());

		Object timerGC = null;
		// timerGC measures one phase at a time (preparing, running the operation, setting up the
		// response), and each stop resets it to null so it is never stopped twice.
		if ( logger.isPerfLevelEnabled(4) ) { 
			timerGC = logger.startTimer(4, "execute", "prepare operation", null);		
		}

		// body is a reader containing the request
		// only read it when debug logging is enabled
		if (logger.isDebugEnabled())
		{
			StringBuffer buffer = new StringBuffer();
			try {
				// copyReader fills buffer with the body text and returns the reader that parsing
				// uses from here on in place of the original body.
				body = UXTSInstructionUtils.copyReader(body, buffer);
			} catch (IOException e) {
				throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED", e);
			}
			logger.debug("Request body is : " + buffer.toString());
		}
		
		RequestContext context = createRequestContext (body, env);
		// These properties are per call; the bus request and SOAP connection factory are the
		// instance's shared objects, while dispatcher and content manager are constants from
		// BusConnectionImpl.
		context.setProperty ("navBusRequest", busRequest);
		context.setProperty ("internalDispatcher", BusConnectionImpl.BUS_DISPATCHER);
		context.setProperty ("contentManager", BusConnectionImpl.BUS_CM);
		context.setProperty ("soapConnectionFactory", soapConnectionFactory);
		context.setProperty ("locale", env.getLocale().toString());

		try {

			// A CCLConfigurationException here fails the whole call with IDS_ERR_OPERATION_FAILED,
			// naming the request's operation.
			String value = CCLConfigurationFactory.getInstance().getValue("portal.launchBusinessInsightChromeless", true);
			context.setProperty ("portal.launchBusinessInsightChromeless", value );
			
		} catch (CCLConfigurationException ex) {
			String [] args = { context.getRequest().getOpName() };
			throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED", args, ex);
			
		}
		
		String strCMResponseData = UXTSInstructionUtils.getParameter ("cmResponseData", instParams);

		String sOpName;
		// With several requests, a cmResponseData parameter is refused: no operation runs, the
		// prepare timer is stopped and a fixed nav:requestResponse text saying so is returned.
		if ( context.isMultipleRequest() ) {
			sOpName = "request";
			if (strCMResponseData != null) {
				if ( timerGC != null) { 
					logger.stopTimer(timerGC);
					}

				return new NavRequestResult (new StringReader("<nav:requestResponse  xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\">xts:param=cmResponseData is not supported for nav:request.</nav:requestResponse>"));
			}
		}
		else {
			// A single request runs the operation named in it and carries any cmResponseData
			// parameter into the context.
			sOpName = context.getRequest().getOpName();
			if (strCMResponseData != null) {
				context.setCMResponseData (strCMResponseData);
			}
		}
				
		CCPSOperation operation = factory.getOperation (sOpName);		
		
		StringWriter sw = new StringWriter (POST_WRITER_SIZE);
		XMLStreamWriter writer = null;
		Reader soapheader = null;
		try {
			writer = XMLStreamFactory.createXMLStreamWriter (sw);
			if ( timerGC != null) { 
				logger.stopTimer(timerGC);
				timerGC = null;
				}
			
			if ( logger.isPerfLevelEnabled(4) ) { 
				timerGC = logger.startTimer(4, "execute", "execute operation: " + sOpName, null);
			}
			
			// The operation writes its XML to writer and returns a reader of the bus header, used
			// only when the response is enveloped.
			soapheader = operation.execute (context, writer);

			if (context.isRetryDeploymentId()) {
				// redo the operation for a deployment id retry
				Object deploymentTimer = null;
				if ( logger.isPerfLevelEnabled(4) ) { 
					deploymentTimer = logger.startTimer(4, "execute", "re-execute operation with deployment id: " + sOpName, null);
				}
				// A new StringWriter replaces the first, so the first run's output is discarded,
				// and the retry's header reader replaces the first one.
				sw = new StringWriter (POST_WRITER_SIZE);
				writer = XMLStreamFactory.createXMLStreamWriter (sw);
				soapheader = operation.execute(context, writer);
				if (deploymentTimer != null) {
					logger.stopTimer(deploymentTimer);
				}
			}
			writer.flush();
			if ( timerGC != null) { 
				logger.stopTimer(timerGC);
				timerGC = null;
				}
			if ( logger.isPerfLevelEnabled(4) ) { 
				timerGC = logger.startTimer(4, "execute", "Setting up response", null);
			}
		} catch (XMLStreamException e) {
			String [] args = { context.getRequest().getOpName() };			
			throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED", args, e);
		}


		// The whole response is held in memory as one string before it is logged or wrapped.
		Reader response = new StringReader (sw.getBuffer().toString());
		

		// Read whole soap response (so we can log it)
		// only read when debug logging is enabled
		if (logger.isDebugEnabled())
		{
			StringBuffer buffer = new StringBuffer();
			try {
				// As with the request, the returned reader replaces response so the logged text is
				// still returned to the caller.
				response = UXTSInstructionUtils.copyReader(response, buffer);
				logger.debug("Response body is : " + buffer.toString());
			} catch (IOException e) {
				// logging only; a failed copy is ignored
			}
		}
		
		// Enclose the response in a soap envelope and body when requested
		boolean bEnvelopeIt = false;
		// Only the exact, case-sensitive value true turns enveloping on; any other value or no
		// parameter leaves the response bare.
		String strReponseEnvelope = UXTSInstructionUtils.getParameter("responseEnvelope", instParams); 
		if (strReponseEnvelope != null && strReponseEnvelope.equals("true"))
			bEnvelopeIt = true;
		if(bEnvelopeIt) {
			// A missing bus header becomes empty text, so the envelope still has an (empty)
			// Header.
			if (soapheader == null)
				soapheader = new StringReader("");
			// Output order: envelope start, Header holding the bus header, Body start, response,
			// Body and envelope end.
			response = new SequenceReader( new StringReader("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Header>") ,
					new SequenceReader (soapheader,
							new SequenceReader (new StringReader ("</soapenv:Header><soapenv:Body>"),
									new SequenceReader (response, new StringReader ("</soapenv:Body></soapenv:Envelope>")))));			
		}
		if ( timerGC != null) { 
			logger.stopTimer(timerGC);
			timerGC = null;
			}

		return new NavRequestResult (response);
	}
	

	/**
	 * Parses the request body into a request context.
	 */
	private RequestContext createRequestContext (Reader body, XTSEnvironment env) throws XTSInstructionException {	
		// Builds the context from the instance's factory and logger and lets it parse the body
		// through a StAX reader; an XMLStreamException from creating the reader or parsing becomes
		// soap.documentparseerror.
		RequestContext context = null;
		try {
			XMLStreamReader reader = XMLStreamFactory.createXMLStreamReader (body);
			context = new RequestContext (factory, logger);
			context.parse (reader);		
		} catch (XMLStreamException exception) {
			throw new XTSInstructionException ("soap.documentparseerror", exception);			
		} 
		return context;
	}	
}
