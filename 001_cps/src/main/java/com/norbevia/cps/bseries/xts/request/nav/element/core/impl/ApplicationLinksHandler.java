/*
 * Wraps the output of each registered child element, in registration order, in a single
 * nav:applicationLinks element, passing every child the same object, context and writer. It writes
 * no data of its own and does not call modifyObject.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;

import java.util.Iterator;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ApplicationLinksHandler extends BaseHandler {

	public ApplicationLinksHandler() {
		super("ApplicationLinks");
	}

	/**
	 * With no registered children the result is an empty applicationLinks element.
	 */
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException {
		writer.writeStartElement("nav", "applicationLinks", "http://developer.norbevia.com/schemas/cps/navigation/1/");

		for (Iterator it = elements.iterator(); it.hasNext();) {
			INavElement element = (INavElement) it.next();
			element.asXML(object, context, writer);
		}

		writer.writeEndElement();
	}

}
