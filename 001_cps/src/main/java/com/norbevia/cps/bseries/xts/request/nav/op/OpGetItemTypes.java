package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.ItemType;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.common.logging.ServiceLogger;

import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The getItemTypes operation will not produce any request to norbevia. The
 * transformation part will be very simple. It will return a list of all
 * supported item types.
 * 
 */
public class OpGetItemTypes extends CCPSOperation {

	public OpGetItemTypes(ServiceLogger log) {
		logger = (log != null) ? log.cloneForClass(OpGetItemTypes.class)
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
	 * The getItemTypes operation will not produce any request to norbevia. The
	 * transformation part will be very simple. It will return a list of the
	 * supported item types for each set named in the searchTypes property
	 * (normal and content when none is given).
	 */
	public void postTransform(CMResponse response, XMLStreamWriter writer,
			RequestContext context) throws NavException {

		try {

			writer
					.writeStartElement(
							"nav",
							"getItemTypesResponse",
							"http://developer.norbevia.com/schemas/cps/navigation/1/");
			// declare namespace
			writer.writeNamespace("nav",
					"http://developer.norbevia.com/schemas/cps/navigation/1/");

			// look for a searchTypes property
			String searchTypes = context.getRequest().getProperty(
					"searchTypes");
			// An absent or empty property falls back to the two sets "normal" and "content".
			if ( (searchTypes == null) || (searchTypes.length() ==0) ) {
				searchTypes = "normal,content";
			}

			// Set names are not trimmed, so "normal, content" produces a set named " content".
			// Consecutive commas produce an empty set name, while trailing commas are dropped by
			// split.
			String[] searchSets = searchTypes.split(",");
			for (int i = 0; i < searchSets.length; i++) {
				String set = searchSets[i];

				writer.writeStartElement("nav",
						"items", "http://developer.norbevia.com/schemas/cps/navigation/1/");
				// The attribute is written with the raw set name, even when ItemType has no items
				// for that set.
				writer.writeAttribute("type", set);

				List items = ItemType.getItemTypes(set);

				for (int j = 0; j < items.size(); j++) {

					ItemType type = (ItemType) items.get(j);
					type.toXml(writer, context);

				}
				writer.writeEndElement();

			}
			writer.writeEndElement();
		} catch (XMLStreamException e) {
			throw new NavException("cps.transform.error", e);
		}
	}

	/**
	 * This method looks if the input context Operation is NAV-CM operation. In
	 * the case of the getItemTypes nav-operation, we know that we
	 * don't need to send a request to Norbevia.
	 */
	public boolean isCMOperation(RequestContext context) {
		// Returning false means execute() passes an empty CMResponse, which this class ignores.
		return false;
	}
}
