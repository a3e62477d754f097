package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ApplicationHandler;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.common.logging.ServiceLogger;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes application information for the requested application without
 * sending a request to Norbevia.
 */
public class OpGetApplicationLinks extends CCPSOperation {

	public OpGetApplicationLinks(ServiceLogger log) {
		// With a null log, the logger stays null, and execute() dereferences it unconditionally.
		logger = (log != null) ? log.cloneForClass(OpGetApplicationLinks.class)
				: null;

	}

	/**
	 * Not supported.
	 * 
	 */
	public String preTransform(RequestContext context) throws NavException {
		// this function will not be implemented as we execut no request.
		throw new NavException("method not supported");
	}

	
	/**
	 * This transformation will construct an application object and let an ApplicationHandler
	 * write the output.  
	 */
	public void postTransform(CMResponse response, XMLStreamWriter writer,
			RequestContext context) throws NavException {

		try {
			writer
					.writeStartElement(
							"nav",
							"getApplicationLinksResponse",
							"http://developer.norbevia.com/schemas/cps/navigation/1/");
			// declare namespace
			writer.writeNamespace("nav",
					"http://developer.norbevia.com/schemas/cps/navigation/1/");
			
			// the application name is the request id
			String appName = context.getRequest().getId();
			
			// The application object's type is "app:" followed by the request id. For example, id
			// "sales" gives "app:sales".
			GenericCMObject appObject = new GenericCMObject("app:" + appName );
			// The cast assumes HandlerManager maps every "app:" object to an ApplicationHandler.
			// Any other handler type raises a ClassCastException.
			ApplicationHandler appHandler = (ApplicationHandler)HandlerManager.getHandler(appObject);
			// The handler writes its output inside the open response element, so the end element
			// written after it closes getApplicationLinksResponse.
			appHandler.asXML(appObject, context, writer);

			writer.writeEndElement();

		} catch (XMLStreamException e) {
			throw new NavException("cps.transform.error", e);
		}
	}


	/**
	 * This method looks if the input context Operation is NAV-CM operation. In
	 * the case of the getApplicationLinks nav-operation, we know that we
	 * don't need to send a request to Norbevia.
	 */
	public boolean isCMOperation(RequestContext context) {
		// Returning false makes execute() skip preTransform entirely, so the throwing preTransform
		// above is never reached through execute().
		return false;
	}
}
