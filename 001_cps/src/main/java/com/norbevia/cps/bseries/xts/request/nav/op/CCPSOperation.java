package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.bus.NavBusCMRequestResponse;
import com.norbevia.cps.bseries.xts.request.nav.bus.NavBusRequest;
import com.norbevia.cps.bseries.xts.request.nav.bus.utils.ResponseUtils;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.xml.stream.XMLStreamFactory;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Base for navigation operations. execute() drives a fixed sequence: build a request, send it or
 * reuse response data already held by the context, then post-transform into the writer. A subclass
 * that returns false from isCMOperation only needs postTransform.
 */
abstract public class CCPSOperation {
	// create dummy parent norbevia Object
	protected final static GenericCMObject DUMMY_CONTAINER = new GenericCMObject(
			"cm:folder");

	/**
	 * Subclasses assign this in their constructors. execute() dereferences it without a null
	 * check, so an operation built with a null log fails on its first execute.
	 */
	protected ServiceLogger logger;

	/**
	 * Return the name used for the validation tag.
	 * 
	 * @param tagName
	 *            the tag name from all the names available.
	 * @param context
	 *            the request context
	 * @return a suitable xts tag name (contains the correct passport id)
	 */
	protected String getNavValidateTag(final String tagName,
			RequestContext context) {
		// The passport id is prepended directly, with no separator. For example, passport "P1" and
		// tag "nav" give "P1nav".
		return (context.getHeader().getPassportID() + tagName);
	}

	/**
	 * Pre-transform the request stage.
	 * 
	 * @param context
	 *            the context.
	 * @return the pre-transformed request string.
	 */
	public abstract String preTransform(RequestContext context)
			throws NavException;

	/**
	 * Post-transform the response stage.
	 * 
	 * @param response
	 *            the CMResponse object which represent the norbevia data.
	 * @param writer
	 *            an XML writer. The output should be written to this device.
	 * @param context
	 *            the context.
	 */
	public abstract void postTransform(CMResponse response,
			XMLStreamWriter writer, RequestContext context)
			throws NavException;

	/**
	 * Is this operation a norbevia operation? (Does it get a request and return a
	 * response?).
	 * 
	 * @param context
	 * @return <code>true</code> if the current operation is a norbevia operation.
	 */
	public abstract boolean isCMOperation(RequestContext context);

	/**
	 * Main function executed by the operation.
	 * 
	 * @param context
	 *            the request contect.
	 * @param writer
	 *            the XML output writer.
	 * @return the bus header reader of the CM request, or <code>null</code>.
	 * @throws XTSInstructionException
	 */
	public Reader execute(RequestContext context, XMLStreamWriter writer)
			throws XTSInstructionException {
		// This stays null unless a request is actually sent, so a null return does not mean the
		// operation failed.
		Reader busHeaderReader = null;
		CMResponse cmResponse = null;

		if (isCMOperation(context)) {

			// When the context already carries response data, preTransform and the send are both
			// skipped, and the held data is parsed in place of a request.
			if (!context.isCMResponseData()) {
				String preCmRequest = null;
				try {
					Object timer = null;
					// Timing is collected only when perf level 4 is enabled. If preTransform
					// throws, stopTimer is never reached for that timer.
					if (logger.isPerfLevelEnabled(4)) {
						timer = logger.startTimer(4,
								"execute", "pre-transform", null);
					}
					preCmRequest = preTransform(context);
					if (timer != null)
						logger.stopTimer(timer);
				} catch (NavException e) {
					// Every failure is wrapped under the same message key, with the operation name
					// as its single argument.
					String[] contents = { context.getRequest().getOpName() };
					throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED",
							contents, e);
				}

				// Send the pre-transformed request to the back end; an empty one (an index
				// search with nothing to read from content manager) is not sent.
				if (preCmRequest.length() == 0) {
					cmResponse = new CMResponse();
				} else {
					NavBusCMRequestResponse sendResult = ((NavBusRequest) context
							.getProperty("navBusRequest")).sendCMRequest(
							preCmRequest, context);
					cmResponse = sendResult.getCMResponse();
					busHeaderReader = sendResult.getBusHeaderReader();
				}

			} else {
				// the norbevia response data is already held by the context
				try {
					Object timer = null;
					if (logger.isPerfLevelEnabled(4)) {
						timer = logger.startTimer(4,
								"execute", "parseCMResponse", null);
					}
					// The held response is parsed from a string, so it has to be a complete XML
					// document that ResponseUtils can read.
					cmResponse = ResponseUtils
							.parseCMResponse(XMLStreamFactory
									.createXMLStreamReader(new StringReader(
											context.getCMResponseData())));
					if (timer != null)
						logger.stopTimer(timer);
				} catch (XMLStreamException e) {
					String[] contents = { context.getRequest().getOpName() };
					throw new XTSInstructionException(
							"IDS_ERR_OPERATION_FAILED", contents, e);
				}
			}
		
			
			try {
				Object timer = null;
				if (logger.isPerfLevelEnabled(4)) {
					timer = logger.startTimer(4,
							"execute", "post-transform", null);
				}
				// postTransform runs on both paths, whether the response was fetched from the back
				// end or taken from the context.
				postTransform(cmResponse, writer, context);
				if (timer != null)
					logger.stopTimer(timer);
			} catch (NavException e) {
				String[] contents = { context.getRequest().getOpName() };
				throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED",
						contents, e);
			}

			return busHeaderReader;
		}
		try {
			Object timer = null;
			if (logger.isPerfLevelEnabled(4)) {
				timer = logger.startTimer(4, "execute",
						"post-transform", null);
			}
			// Operations that send no request still receive an empty CMResponse rather than null.
			postTransform(new CMResponse(), writer, context);
			if (timer != null)
				logger.stopTimer(timer);
		} catch (NavException e) {
			String[] contents = { context.getRequest().getOpName() };
			throw new XTSInstructionException("IDS_ERR_OPERATION_FAILED",
					contents, e);
		}
		return null;
	}
	
}
