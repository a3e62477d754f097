package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.common.logging.ServiceLogger;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The getServiceDescription function will not produce any request to norbevia.
 * The transformation part is very simple. It will return 'CRN' as the
 * platform.
 * 
 */
public class OpGetServiceDescription extends CCPSOperation {

	public OpGetServiceDescription(ServiceLogger log) {
		logger = (log != null) ? log.cloneForClass(OpGetServiceDescription.class)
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
	 * The getServiceDescription function will not produce any request to norbevia.
	 * The transformation part is very simple. It will return 'CRN' as the
	 * platform.
	 */
	public void postTransform(CMResponse response, XMLStreamWriter writer,
			RequestContext context) throws NavException {

	
		// start with the following response to the user:
		/*
		 * <nav:getServiceDescriptionResponse
		 * xmlns:nav="http://developer.norbevia.com/schemas/cps/navigation/1/">
		 * <nav:platform>CRN</nav:platform>
		 */

		try {

			// The namespace is declared right after the start element, because writeNamespace must
			// be called while the element's start tag is still open.
			writer.writeStartElement(
					"nav",
					"getServiceDescriptionResponse",
					"http://developer.norbevia.com/schemas/cps/navigation/1/");
			// declare namespace
			writer.writeNamespace("nav",
					"http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeStartElement("nav",
					"platform", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			// The platform value is a constant and does not depend on the request.
			writer.writeCharacters("CRN");
			writer.writeEndElement();
			writer.writeEndElement();
		} catch (XMLStreamException e) {
			throw new NavException("cps.transform.error", e);
		}
	}

	/**
	 * This method looks if the input context Operation is NAV-CM operation. In
	 * the case of the getServiceDescription nav-operation, we know that we
	 * don't need to send a request to Norbevia.
	 */
	public boolean isCMOperation(RequestContext context) {
		// Returning false means no request is sent, and the response produced is identical every
		// time.
		return false;
	}
}
