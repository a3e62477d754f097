/*
 * Runs a navigation operation as a pipeline step: the pipeline input named request is parsed into
 * a RequestContext, the operation is chosen as in NAVRequest, and its XML goes to a new pipeline
 * output added under response. initialize must run before execute to build the operation factory
 * and bus request shared by all calls and to initialize NavSystem. Unlike NAVRequest, the
 * dispatcher, content manager and SOAP connection factory come from the pipeline environment on
 * each call. Subclasses can change the input and output names and wrap the operation's XML in a
 * root element through the protected hooks.
 */
package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.cps.bseries.xts.request.nav.bus.NavBusRequest;
import com.norbevia.cps.bseries.xts.request.nav.op.CCPSOperation;
import com.norbevia.cps.bseries.xts.request.nav.op.CCPSOperationFactory;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.xml.pipeline.IProcess;
import com.norbevia.portal.xml.pipeline.PipelineContext;
import com.norbevia.portal.xml.pipeline.PipelineException;
import com.norbevia.portal.xml.pipeline.io.IPipelineOutput;
import com.norbevia.portal.xml.pipeline.io.PipelineOutputFactory;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class NavPipelineProcess implements IProcess{
	private ServiceLogger logger;
	private CCPSOperationFactory factory;
	private NavBusRequest pipelineBusRequest;		
	private String name;
	
	public NavPipelineProcess (ServiceLogger logger) {        
        // cloneForClass gives a logger for this class; a null logger stays null.
        this.logger =  logger!=null ? logger. cloneForClass(NavPipelineProcess. class) : null;						
	}	

	public void initialize(Map inputs) throws PipelineException {
		factory = new CCPSOperationFactory();
		factory.initialize(logger);
		pipelineBusRequest = new NavBusRequest(logger);		
		try {
			NavSystem.getInstance().initialize();
		} catch (NavException e) {
			throw new PipelineException ("cps.common.init.error", new String[] { NAVRequest.class.getName() }, e);
		}
	}

	/**
	 * Protected so a subclass can read the request from another input; a null result makes execute
	 * return with no output.
	 */
	protected XMLStreamReader getRequest (PipelineContext context) throws PipelineException {
		return context.getInputAsXMLStreamReader ("request");
	}
	
	protected void addOutput (PipelineContext context, IPipelineOutput out) {
		context.addOutput ("response", out);
	}

	// Hook method to write beginning portion of output like <nav:requestResponse>
	protected void writeStartRootElement (XMLStreamWriter xsw) throws XMLStreamException {		
	}

	// Hook method to write end portion of output like </nav:requestResponse>
	protected void writeEndRootElement (XMLStreamWriter xsw) throws XMLStreamException {
	}
	
	public void execute(PipelineContext context) throws PipelineException {
		Object timerGC = null;
		if ( logger.isPerfLevelEnabled(4) ) { 
			timerGC = logger.startTimer(4, "execute", "prepare operation", null);		
		}
		
		XMLStreamReader request = getRequest (context);
		// With no request input the prepare timer is stopped and nothing is added to the context.
		if (request == null) {
			if ( timerGC != null) { 
				logger.stopTimer(timerGC);
				}
			return;
		}
		
		RequestContext rContext = new RequestContext (factory, logger);
		rContext.setProperty("internalDispatcher", context.getEnv().getProperty("internalDispatcher"));
		rContext.setProperty("contentManager", context.getEnv().getProperty("contentManager"));		
		// The environment key is SoapConnectionFactory with a capital S, stored in the request
		// context as soapConnectionFactory.
		rContext.setProperty("soapConnectionFactory", context.getEnv().getProperty("SoapConnectionFactory"));
		rContext.setProperty ("navBusRequest", pipelineBusRequest);		
		rContext.setProperty ("locale", context.getEnv().getProductLocale());
		
		try {
			// Unlike NAVRequest, properties are set before parsing; both parse failures become
			// PipelineException with key XMLStream.
			rContext.parse (request);
		} catch (XMLStreamException e1) {
			throw new PipelineException ("XMLStream", e1);
		} catch (XTSInstructionException e) {
			throw new PipelineException ("XMLStream", e);
		}
		
		String sOpName;
		if (rContext.isMultipleRequest())  {
			sOpName = "request";			
		}
		else {
			sOpName = rContext.getRequest().getOpName();					
		}
				
		CCPSOperation operation = factory.getOperation (sOpName);		
		IPipelineOutput out = PipelineOutputFactory.getInstance().createOutput();
		XMLStreamWriter writer = out.getXMLStreamWriter();
		if ( timerGC != null) { 
			logger.stopTimer(timerGC);
			timerGC = null;
			}
		
		try {
			if ( logger.isPerfLevelEnabled(4) ) { 
				timerGC = logger.startTimer(4, "execute", "execute operation: " + sOpName, null);
			}

			// The hooks bracket the operation's XML; the base versions write nothing, and the
			// header reader the operation returns is not used here.
			writeStartRootElement (writer);
			operation.execute (rContext, writer);
			writeEndRootElement (writer);

			if (rContext.isRetryDeploymentId()) {
				// redo the operation for a deployment id retry
				Object deploymentTimer = null;
				if ( logger.isPerfLevelEnabled(4) ) { 
					deploymentTimer = logger.startTimer(4, "execute", "re-execute operation with deployment id: " + sOpName, null);
				}

				// A fresh output and writer replace the first run's, with the hooks written again,
				// so only the retry's XML is added under response.
				out = PipelineOutputFactory.getInstance().createOutput();
				writer = out.getXMLStreamWriter();
				writeStartRootElement (writer);
				operation.execute (rContext, writer);
				writeEndRootElement (writer);
							
				if (deploymentTimer != null) {
					logger.stopTimer(deploymentTimer);
				}
			}
			writer.flush();
			if ( timerGC != null) { 
				logger.stopTimer(timerGC);
				timerGC = null;
				}
			
			} catch (XTSInstructionException e) {
				throw new PipelineException ("XTSInstruction", e);
			} catch (XMLStreamException e) {
				throw new PipelineException ("XMLStreamException", e);				
			}
						
			if ( logger.isPerfLevelEnabled(4) ) { 
				timerGC = logger.startTimer(4, "execute", "Setting up response", null);
			}		
			// The output is added only after every run succeeds; any exception leaves the context
			// without a response output.
			addOutput (context, out);
			if ( timerGC != null) { 
				logger.stopTimer(timerGC);
				}				
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		
	}

	public boolean canShare() {
		return true;
	}
}
