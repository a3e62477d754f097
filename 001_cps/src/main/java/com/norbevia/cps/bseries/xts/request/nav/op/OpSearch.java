/*
 * Runs a navigation search in two phases, and preTransform must run before postTransform on the
 * same request. preTransform may first send an index search through the NavBusRequest. It then
 * stores the returned CSResponseHandler on the request under "index_search" and builds the
 * content-manager request. postTransform reads that handler back and writes the namespaced
 * response, merging index results into the page when there are any. Replies are read by query
 * offset from the request count base: offset 0 is the user folder, offset 1 is the result objects
 * and offset 2 is the scope info.
 */
package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.bus.NavBusRequest;
import com.norbevia.cps.bseries.xts.request.nav.helpers.CMRequestHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.ItemType;
import com.norbevia.cps.bseries.xts.request.nav.helpers.PagerList;
import com.norbevia.cps.bseries.xts.request.nav.helpers.SearchContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.cps.bseries.xts.request.nav.sax.CSResponseHandler;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.cps.bseries.xts.request.nav.stax.NavRequest;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamFactory;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class OpSearch extends CCPSOperation {


	public OpSearch(ServiceLogger logger) {
		// A null logger stays null; otherwise the logger is cloned for this class.
		this.logger = logger != null ? logger.cloneForClass(OpSearch.class) : null;
	}


	public String preTransform(RequestContext requestContext ) throws NavException {
		final String searchType = requestContext.getRequest().getSearchType();
		// Because && binds before ||, an index search runs when the search type is "content" or
		// when the request carries any search context, whatever its search type.
		if (searchType != null && "content".equals(searchType) || requestContext.getRequest().getSearchContext() != null) {
			CSResponseHandler handler = doBurgundySearch(requestContext);
			// Set CSResponseHandler as a private property
			requestContext.getRequest().setProp("index_search", handler);
			// The content-manager request is built with the search path that the index reply
			// named.
			if (handler.requiresCMRequest()) {
				return CMRequestHelper.getSearchRequest(requestContext, handler.getCmSearchPath());
			} else {
				// Return empty string so that processing continues but does not call out to cm;
				// in a multiple request it adds no queries, so it moves the count base by none.
				requestContext.getRequest().setCMRequestCount(0);
				return "";
			}
		} else {
			// call base class method to generate xml request document
			return CMRequestHelper.getSearchRequest(requestContext, null);
		}
	}

	public void postTransform(final CMResponse response, XMLStreamWriter xsrDest, RequestContext requestContext ) throws NavException {
		// A search that sent no cm request reads no replies, not even another request's.
		CSResponseHandler handler = (CSResponseHandler) requestContext.getRequest().getProp("index_search");
		// With a null handler the passed response is kept, so a plain search reads its replies as
		// usual.
		final CMResponse cmResponse = (handler != null && !handler.requiresCMRequest()) ? new CMResponse() : response;
		// Serialize result objects into return XML
		NavRequest navRequest = requestContext.getRequest();
		try {
			final String NS = "http://developer.norbevia.com/schemas/cps/navigation/1/";
			final String prefix = "nav";
			String opName = navRequest.getOpName();
			// The root element is named after the operation plus "Response"; it is closed by the
			// final writeEndElement after all the child elements.
			xsrDest.writeStartElement(prefix, opName + "Response", NS);
			xsrDest.writeNamespace(prefix,NS);

			String portalAgent = requestContext.getRequest().getParam("portalAgent") ;
			// The redirectURL element is written for any portalAgent other than the two named
			// values, including when the parameter is absent.
			if(!"norbevia".equals(portalAgent) && !"norbeviaFragmentServer".equals(portalAgent)) {
			xsrDest.writeStartElement(prefix, "redirectURL", NS);
			xsrDest.writeCharacters(UrlHelper.getRedirectURL(requestContext));
			xsrDest.writeEndElement();
			}

			// scope info
			if(cmResponse != null && navRequest.isProperty("scopeInfo")){
				// Scope info is read from query base+2; for example, with a count base of 3 it is
				// read from query 5. Only the first object's objectClass is written.
				List tmpObj = cmResponse.getObjectsFromQuery(requestContext.getRequestCountBase()+2);
				if(tmpObj.size() > 0){
					GenericCMObject obj = (GenericCMObject)tmpObj.get(0);
					xsrDest.writeStartElement(prefix, "scopeInfo", NS);
					xsrDest.writeStartElement(prefix, "type", NS);
					xsrDest.writeCharacters(obj.getParameter("objectClass", ""));
					xsrDest.writeEndElement();
					xsrDest.writeEndElement();
				}
			}

			// get user folder object
			GenericCMObject gmo = null;
			if (cmResponse != null) {
				// When the reply has no objects, the user folder is set to null rather than left
				// at a previous value.
				List tmpObj = cmResponse.getObjectsFromQuery(requestContext.getRequestCountBase());
				if (tmpObj.size() > 0) {
					gmo = (GenericCMObject) tmpObj.get(0);
				}
			}
			navRequest.setUserFolder(gmo);

			// extract objects into list for page processing
			List objects = null;
			if (cmResponse != null) {
				// The objects list stays null when there is no response, and PagerList or the
				// merge branch then receives that null.
				objects = cmResponse.getObjectsFromQuery(requestContext.getRequestCountBase() + 1);
			}

			CSResponseHandler burgundyResponse = (CSResponseHandler) navRequest.getProp("index_search");

			// Plain page if there is no index search result to merge
			if ((burgundyResponse == null) || (burgundyResponse.requiresCMRequest() && ((cmResponse == null) || (cmResponse.getItemCount() <= 0)))) {
				// iteratable PagerList
				PagerList pages = new PagerList(objects, navRequest.getMaxObjects());

				// serialize page
				pages.asXML(requestContext, xsrDest);
			} else {
				// The identity check catches the shared immutable empty list, so mergeObjects
				// always gets a fresh mutable list instead of that shared list or null.
				if ((objects == null) || (objects == Collections.EMPTY_LIST)) {
					objects = new ArrayList();
				}
				burgundyResponse.mergeObjects(objects, requestContext);

				SearchContext searchContext = requestContext.getRequest().getSearchContext();
				// Without an incoming context, such as on a first content search, a new one is
				// filled from the request's own parameters.
				if (searchContext == null) {
					searchContext = new SearchContext();
					searchContext.max = requestContext.getRequest().getMaxObjects();
					searchContext.searchString = requestContext.getRequest().getSearchString();
					searchContext.itemType = requestContext.getRequest().getItemTypes();
					searchContext.sourceContext = requestContext.getRequest().getSourceContext();
				}
				// These are the position fields that doBurgundySearch and getIndexSearchRequest
				// read back from a request's search context to choose and describe the next page.
				searchContext.displayItemFirst = burgundyResponse.getDisplayItemFirst();
				searchContext.displayItemLast = burgundyResponse.getDisplayItemLast();
				searchContext.indexItemFirst = burgundyResponse.getIndexItemFirst();
				searchContext.indexItemLast = burgundyResponse.getIndexItemLast();
				searchContext.pageSize = burgundyResponse.getPageSize();
				String itemsRemaining = burgundyResponse.getItemsRemaining();
				searchContext.itemRemaining = itemsRemaining;

				// serialize flat page here
				xsrDest.writeStartElement(prefix, "context", NS);
				xsrDest.writeCharacters(searchContext.encode());
				xsrDest.writeEndElement();

				// An empty open element is written when the index reply asks for the item to be
				// launched at once.
				if (burgundyResponse.getLaunchNow()) {
					xsrDest.writeEmptyElement(prefix,"open", NS);
				}
				// paginate
				PagerList pages = new PagerList(objects, searchContext.max, searchContext.displayItemFirst, "true".equals(itemsRemaining));
				pages.setEstimatedTotal(burgundyResponse.getEstimatedTotal());

				// serialize page into XML
				pages.asXML(requestContext, xsrDest);
			}

			if (burgundyResponse != null) {
				List searchInfos = burgundyResponse.getExtensionsList();
				// Empty or null entries are skipped, and each other entry is parsed as XML and its
				// children are copied into its own extensions element.
				for (int i = 0; i < searchInfos.size(); i++) {
					String searchInfo = (String) searchInfos.get(i);
					if ((searchInfo != null) && (searchInfo.length() > 0)) {
						xsrDest.writeStartElement(prefix, "extensions", NS);
						XMLStreamReader xsr = XMLStreamFactory.createXMLStreamReader(new StringReader(searchInfo));
						StaxUtils.copyChildren(xsr, xsrDest);
						xsrDest.writeEndElement();
					}
				}
			}

			// add validate tag
			if (cmResponse != null && !requestContext.isMultipleRequest()) {
				String cacheValidator = cmResponse.getCacheValidator();
				if ((cacheValidator != null) && (cacheValidator.length() > 0)) {
					xsrDest.writeStartElement(prefix,  "validateTag", NS);
					xsrDest.writeCharacters(getNavValidateTag(cacheValidator, requestContext));
					xsrDest.writeEndElement();
				}
			}

			// finish out response document - end of operation response
			xsrDest.writeEndElement();
		} catch (XMLStreamException ex) {
			// Any XML write error is rethrown as a NavException with the key cps.transform.error.
			throw new NavException("cps.transform.error", ex);
		}
		return;
	}

	/**
	 * Always true, even when preTransform returned "" and sent no content-manager query.
	 */
	public boolean isCMOperation(RequestContext context) {
		return true;
	}

	/**
	 * Sends the index search and returns its reply handler. The action stays null for a new search
	 * that has no search context, so no direction or conversation is sent.
	 */
	private CSResponseHandler doBurgundySearch(RequestContext requestContext) throws NavException {
		final String SEARCH_NEXT = "forward";
		final String SEARCH_PREVIOUS = "back";
		final String SEARCH_REFRESH = "refresh";
		final String SEARCH_FIRST = "first";

		SearchContext searchContext = requestContext.getRequest().getSearchContext();
		String action = null;
		if (searchContext != null) {
			int oldSkip = searchContext.displayItemFirst;
			// A skip parameter overrides the previous start; without one the skip equals oldSkip
			// and the action becomes refresh. For example, with oldSkip 20: skip 0 gives first,
			// skip 10 gives back, and skip 40 gives forward only if itemRemaining is "true",
			// otherwise refresh.
			int currentSkip = (requestContext.getRequest().isSkipObjects())? requestContext.getRequest().getSkipObjects() : oldSkip;
			if (currentSkip <= 0) {
				action = SEARCH_FIRST;
			} else if (currentSkip > oldSkip && "true".equals(searchContext.itemRemaining)) {
				action = SEARCH_NEXT;
			} else if (currentSkip < oldSkip) {
				action = SEARCH_PREVIOUS;
			} else {
				action = SEARCH_REFRESH;
			}
		}

		String requestString = getASyncRunSpecificationCommand(requestContext, action);

		CSResponseHandler handler = null;

		// The NavBusRequest must already be stored on the context under "navBusRequest".
		// Instruction failures are rethrown as IDS_ERR_OPERATION_FAILED.
		NavBusRequest busRequest = (NavBusRequest)requestContext.getProperty("navBusRequest");
		try {
			handler = busRequest.sendBurgundyRequest(requestString, requestContext);
		} catch (XTSInstructionException e) {
			throw new NavException("IDS_ERR_OPERATION_FAILED", e);
		}
		return handler;
	}

	/**
	 * Wraps the index request in a SOAP runSpecification body. The inner cs:document is
	 * XML-encoded as the text of the value element, not nested as child elements.
	 */
	private String getASyncRunSpecificationCommand(RequestContext context, String action) {
		StringBuffer buffer = new StringBuffer(2048);

		buffer.append("<ns:runSpecification xmlns:ns=\"http://developer.norbevia.com/schemas/indexSearchService/1/\" xmlns:bibus=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		buffer.append("<specification xsi:type=\"bibus:indexSearchServiceSpecification\">");
		buffer.append("<value xsi:type=\"bibus:specification\">");
		String request = getIndexSearchRequest(context, action);
		NavUtils.xmlEncode(request, buffer);
		buffer.append("</value>");
		buffer.append("</specification>");
		buffer.append("<options xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"bibus:option[3]\">");
		buffer.append("<item xsi:type=\"bibus:asynchOptionInt\"><name xsi:type=\"bibus:asynchOptionEnum\">primaryWaitThreshold</name><value xsi:type=\"xsd:int\">10000</value></item>");
		buffer.append("<item xsi:type=\"bibus:asynchOptionInt\"><name xsi:type=\"bibus:asynchOptionEnum\">secondaryWaitThreshold</name><value xsi:type=\"xsd:int\">10000</value></item>");
		buffer.append("</options>");
		buffer.append("</ns:runSpecification>");

		return buffer.toString();
	}

	/**
	 * Builds the cs:document request text. It either opens a stored item or runs a search query,
	 * then sets parameters, types and the paging position.
	 */
	private String getIndexSearchRequest(RequestContext context, String action) {
		NavRequest request = context.getRequest();
		StringBuffer buffer = new StringBuffer(768);

		SearchContext searchContext = request.getSearchContext();

		// Only an open parameter of exactly "true" swaps the searchQuery wrapper for cs:open, and
		// a non-empty openId adds a storeID.
		boolean isOpen = "true".equals(request.getParam("open"));
		buffer.append("<cs:document xmlns:cs=\"http://developer.norbevia.com/schemas/cs/\"><cs:request>");

		if (isOpen) {
			buffer.append("<cs:open>");
			String openId = request.getParam("openId");
			if (openId != null && openId.length() > 0) {
				buffer.append("<cs:storeID>");
				NavUtils.xmlEncode(openId, buffer);
				buffer.append("</cs:storeID>");
			}
		} else {
			buffer.append("<cs:searchQuery>");
		}

		String sourceContext = null;
		String searchTerm = null;
		// Values from an existing search context win over the request parameters, so paging
		// repeats the original query.
		if (searchContext != null) {
			sourceContext = searchContext.sourceContext;
			searchTerm = searchContext.searchString;
		} else {
			sourceContext = request.getSourceContext();
			searchTerm = request.getSearchString();
		}

		// Terms are sent only when there is no source context, and a null term gives an empty
		// terms element. A source context is sent instead after the query element closes.
		if (sourceContext == null || sourceContext.length() == 0) {
			buffer.append("<cs:terms>");
			if (searchTerm != null) {
				NavUtils.xmlEncode(searchTerm, buffer);
			}
			buffer.append("</cs:terms>");
		}

		buffer.append("<cs:requestParameters><cs:searchType>normal</cs:searchType>");

		String userAllFilters = request.getParam("useAllFilters");
		if  (userAllFilters != null && userAllFilters.length() > 0) {
			buffer.append("<cs:needAllfilters>");
			NavUtils.xmlEncode(userAllFilters, buffer);
			buffer.append("</cs:needAllfilters>");
		}

		if (action != null) {
			buffer.append("<cs:searchDirection>");
			// The first action is sent as "forward"; back, forward and refresh are sent unchanged.
			buffer.append(("first".equals(action)) ? "forward" : action);
			buffer.append("</cs:searchDirection>");
		}

		buffer.append("<cs:pageSize>");
		if (searchContext != null) {
			buffer.append(searchContext.max);
		} else {
			buffer.append(request.getMaxObjects());
		}

		buffer.append("</cs:pageSize><cs:includeSearchQuery>false</cs:includeSearchQuery><cs:includeSearchConversation>true</cs:includeSearchConversation><cs:includeSecurityContext>false</cs:includeSecurityContext>");

		String itemTypes = null;
		if (searchContext != null) {
			itemTypes = searchContext.itemType;
		} else {
			itemTypes = request.getItemTypes();
		}

		buffer.append("<cs:typeList>");
		// Types are split on '~', so "report~query" gives two type elements. An empty value, null
		// or "any" sends every content item type that ItemType lists.
		if (itemTypes != null && itemTypes.length() > 0 && !itemTypes.equals("any")) {
			StringTokenizer types = new StringTokenizer(itemTypes, "~");
			while (types.hasMoreTokens()) {
				String itemType = types.nextToken();
				if (itemType != null && itemType.length() > 0) {
					buffer.append("<cs:type>");
					NavUtils.xmlEncode(itemType, buffer);
					buffer.append("</cs:type>");
				}
			}
		} else {
			List types = ItemType.getItemTypes("content");
			Iterator it = types.iterator();
			while (it.hasNext()) {
				String itemType = ((ItemType) it.next()).getId();
				if (itemType != null && itemType.length() > 0) {
					buffer.append("<cs:type>");
					NavUtils.xmlEncode(itemType, buffer);
					buffer.append("</cs:type>");
				}
			}
		}
		buffer.append("</cs:typeList>");

		String urlParameters = request.getParam("urlParameters");
		if (urlParameters !=  null && urlParameters.length() > 0) {
			buffer.append("<cs:urlParameters>");
			// Pairs are split on '&' and then at the first '='. For example, "a=1&=z&c" keeps only
			// a, because a token whose '=' is at position 0 or missing is dropped. Values are
			// URL-decoded before XML encoding, while names are only XML-encoded.
			StringTokenizer st = new StringTokenizer(urlParameters, "&");
			while(st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.length() > 0) {
					int pos = token.indexOf('=');
					if (pos > 0) {
						buffer.append("<cs:urlParameter name='");
						NavUtils.xmlEncode(token.substring(0, pos), buffer);
						buffer.append("'>");
						NavUtils.xmlEncode(NavUtils.urlDecode(token.substring(pos + 1)), buffer);
						buffer.append("</cs:urlParameter>");
					}
				}
			}
			buffer.append("</cs:urlParameters>");
		}

		buffer.append("</cs:requestParameters>");

		if (isOpen) {
			buffer.append("</cs:open>");
		} else {
			buffer.append("</cs:searchQuery>");
		}

		if (sourceContext != null && sourceContext.length() > 0) {
			buffer.append("<cs:sourceContext>");
			NavUtils.xmlEncode(sourceContext, buffer);
			buffer.append("</cs:sourceContext>");
		}

		// The previous reply's five position values are sent back only when paging with a context
		// and the action is not first, so first and new searches start fresh.
		if (searchContext != null && action != null && ! "first".equals(action)) {
			buffer.append("<cs:searchConversation><cs:position pageSize=\"");
			buffer.append(searchContext.pageSize);
			buffer.append("\" displayItemFirst=\"");
			buffer.append(searchContext.displayItemFirst);
			buffer.append("\" displayItemLast=\"");
			buffer.append(searchContext.displayItemLast);
			buffer.append("\" indexItemFirst=\"");
			buffer.append(searchContext.indexItemFirst);
			buffer.append("\" indexItemLast=\"");
			buffer.append(searchContext.indexItemLast);
			buffer.append("\"/></cs:searchConversation>");
		}
		buffer.append("</cs:request></cs:document>");
		return buffer.toString();
	}
}
