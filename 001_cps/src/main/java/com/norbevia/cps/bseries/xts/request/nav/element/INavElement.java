/*
 * Contract for a navigation element that has an id and writes itself as XML for one content entry,
 * within a request context.
 */
package com.norbevia.cps.bseries.xts.request.nav.element;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public interface INavElement 
{	
	void asXML(GenericCMObject entry, RequestContext requestContext, XMLStreamWriter xmlWriter) throws XMLStreamException, NavException;
	String  getId();
}
