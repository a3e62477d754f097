/*
 * Turns one getItem or getContainer navigation request into a content-manager query, then writes
 * the query results as navigation XML. preTransform delegates the query body to CMRequestHelper,
 * and postTransform reads the result lists by offset from the context's request count base: the
 * user folder at the base, the item or container at base+1 and children at base+2. Rendering is
 * handed to the element handler that HandlerManager picks. For the "rootDefault" container, a root
 * folder object is built here, and its children are merged, sorted and trimmed before rendering.
 */
package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ContainerHandler;
import com.norbevia.cps.bseries.xts.request.nav.helpers.CMRequestHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.cps.bseries.xts.request.nav.stax.NavRequest;
import com.norbevia.i18n.DateTimeFormat;
import com.norbevia.i18n.TimeZone;
import com.norbevia.portal.common.logging.ServiceLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class OpQuery extends CCPSOperation
{		
	public OpQuery(ServiceLogger logger)
	{
		// A null logger stays null; otherwise it is cloned for this class.
		this.logger = logger != null ? logger.cloneForClass(OpQuery.class) : null;
	}

	@Override
	public String preTransform(RequestContext context) throws NavException
	{
		// The query body comes entirely from the helper; OpRequest appends it into its batched
		// cm:query envelope.
		return CMRequestHelper.getQueryRequest(context);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void postTransform(CMResponse cmResponse, XMLStreamWriter writer, RequestContext context) throws NavException
	{
		NavRequest request = context.getRequest();

		try
		{
			// The response element name is this value plus "Response", so getItem gives
			// nav:getItemResponse.
			String opName = request.getOpName(); // getItem or getContainer

			/////////////////////////////////////////////////////
			// START <getContainerResponse> ELEMENT //
			writer.writeStartElement("nav", opName	+ "Response", "http://developer.norbevia.com/schemas/cps/navigation/1/");

			writer.writeNamespace("nav", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			
			// With no items in the CM response, the element holds at most a validateTag.
			if (cmResponse.getItemCount() > 0)
			{
				/////////////////////////////////////////////////////
				// OUTPUT REDIRECT URL //
				boolean isRoot = "rootDefault".equals(request.getId());
				
				String portalAgent = request.getParam("portalAgent");
				
				// The redirect URL is written for every portal agent except "norbevia" and
				// "norbeviaFragmentServer"; a missing parameter also gets the URL.
				if (!"norbevia".equals(portalAgent) && !"norbeviaFragmentServer".equals(portalAgent))
				{
					writer.writeStartElement("nav", "redirectURL", "http://developer.norbevia.com/schemas/cps/navigation/1/");
					writer.writeCharacters(UrlHelper.getRedirectURL(context));
					writer.writeEndElement();
				}
				
				// Result lists are read by offset from the request count base, so the offsets must
				// match the order in which the query requests were built.
				if (opName.equals("getContainer"))
				{
					if (isRoot)
					{
						// The root has no stored object of its own, so a folder with rootDefault
						// ids and a label from NavSystem is built in its place.
						GenericCMObject cmObjectRoot = new GenericCMObject("cm:folder");
						cmObjectRoot.setParameter("searchPath", "rootDefault");
						cmObjectRoot.setParameter("storeID", "rootDefault");
						cmObjectRoot.setParameter("objectClass", "folder");
						cmObjectRoot.setParameter("defaultName", NavSystem.getInstance().getRootDefaultLabel(context.getHeader()));
						cmObjectRoot.setParameter("hasChildren", "true");
	
						List l0 = cmResponse.getObjectsFromQuery(context.getRequestCountBase());
						GenericCMObject personalFolder = null;
						if (l0.size() > 0)
						{
							personalFolder = (GenericCMObject) l0.get(0);
						}						
						
						List l1 = cmResponse.getObjectsFromQuery(context.getRequestCountBase() + 1);
						// Timestamps come from the personal folder, otherwise from the first entry
						// at base+1, otherwise they are left unset.
						if (personalFolder != null)
						{
							cmObjectRoot.setParameter("creationTime", personalFolder.getParameter("creationTime", ""));
		    				cmObjectRoot.setParameter("modificationTime", personalFolder.getParameter("modificationTime", ""));							
						}
						else
						{							
		    				GenericCMObject publicFolder = null;
		    				if (l1.size() > 0)
		    				{
		    					publicFolder = (GenericCMObject) l1.get(0);
		    					cmObjectRoot.setParameter("creationTime", publicFolder.getParameter("creationTime", ""));
		    					cmObjectRoot.setParameter("modificationTime", publicFolder.getParameter("modificationTime", ""));
		    				}
						}
						
	    				List l2 = null;
	    				
	    				String childObjects = request.getChildObjects();
	    				// Children are listed only when childObjects is null, "all" or
	    				// "containers"; any other value renders the root with an empty list.
	    				if (childObjects == null || "all".equals(childObjects) || "containers".equals(childObjects))
	    				{
	    					// l2 refers to the same list as l1, so the base+1 list is extended in
	    					// place with the base+2 entries.
	    					l2 = l1;
	    					l2.addAll(cmResponse.getObjectsFromQuery(context.getRequestCountBase() + 2));
	    					
	    					LinkedHashMap sortSpecs = request.getSortSpecs();	    					
	    					
	    					// Specs are applied in map order, and Collections.sort is stable, so
	    					// the last spec sets the final order and earlier ones only break ties.
	    					// With type then lastModifiedDate, entries end up ordered by time, and
	    					// equal times keep their type order.
	    					if (sortSpecs != null && sortSpecs.size() > 0)
	    					{	    						
	    						Map.Entry pair = null;
	    						for (Iterator it = sortSpecs.entrySet().iterator(); it.hasNext();)
	    						{
	    							pair = (Map.Entry)it.next();
	    							String sortString = (String)pair.getKey();
	    							String sortOrder = (String)pair.getValue();
	    							
	    							// Specs with an empty key or order are skipped.
	    							if (sortString != null && sortString.length() > 0 && sortOrder != null && sortOrder.length() > 0)
	    							{
	    								sort(l2, sortString, sortOrder);	    								
	    							}
	    						}
	    					}
	    					
	    					// skipped objects are filtered out here
	    					int skip = request.getSkipObjects();
							// At most two leading entries are dropped. With skip 1, [A,B,C]
							// becomes [B,C] and B gets position "1". With skip 2 or more it
							// becomes [C].
							if (skip > 0)
							{
								if (l2.size() > 0)
								{
									l2.remove(0);
									if (l2.size() > 0)
									{
										((GenericCMObject)l2.get(0)).setParameter("position", "1");
										if (skip > 1)
										{
											l2.remove(0);
										}
									}
								}
							}
	    				}
	    				else
	    				{
	    					l2 = new ArrayList();
	    				}
	    				
	    				
						// The personal folder, possibly null, is stored on the request before the
						// handler writes output.
						request.setUserFolder(personalFolder);
						// The cast assumes that the DUMMY_CONTAINER handler is a ContainerHandler.
						ContainerHandler rootFolderHandler = (ContainerHandler)HandlerManager.getHandler(CCPSOperation.DUMMY_CONTAINER);
						rootFolderHandler.asXML(cmObjectRoot, context, l2, writer);
					}
					else
					{
						GenericCMObject personalFolder = null;
						List l0 = cmResponse.getObjectsFromQuery(context.getRequestCountBase());
						if (l0.size() > 0)
						{
							personalFolder = (GenericCMObject)l0.get(0);
						}

						List l1 = cmResponse.getObjectsFromQuery(context.getRequestCountBase() + 1);
						if (l1.size() > 0)
						{							
							// only return if container present
							GenericCMObject containerItem = (GenericCMObject)l1.get(0);
							List l2 = cmResponse.getObjectsFromQuery(context.getRequestCountBase() + 2);					
							BaseHandler containerHandler = HandlerManager.getHandler(containerItem);
							
							// If the handler is not a ContainerHandler, nothing at all is written
							// for this container.
							if (containerHandler instanceof ContainerHandler)
							{
								request.setUserFolder(personalFolder);
								((ContainerHandler)containerHandler).asXML(containerItem, context, l2, writer);
							}
						}
						else
						{
							// A missing container marks the context for a retry when the request
							// carries a deployment id; an empty nav:container is written either
							// way.
							String deploymentId = request.getDeploymentId();							
							if (deploymentId != null && deploymentId.length() > 0)
							{
								if (logger.isDebugEnabled())
								{
									logger.debug("no results.. retrying with deployment id");
								}
								
								context.setRetryDeploymentId();
							}
							
							writer.writeEmptyElement("nav", "container", "http://developer.norbevia.com/schemas/cps/navigation/1/");
						}
					}
				}
				else if (opName.equals("getItem"))
				{
					// first response row contains 'userfolder'
					GenericCMObject personalFolder = null;					
					List l0 = cmResponse.getObjectsFromQuery(context.getRequestCountBase());
					if (l0.size() > 0)
					{
						personalFolder = (GenericCMObject)l0.get(0);
					}

					// second row has content
					List l1 = cmResponse.getObjectsFromQuery(context.getRequestCountBase() + 1);					
					
					if (l1.size() > 0)
					{							
						// only return if present
						GenericCMObject item = (GenericCMObject)l1.get(0);					
						// Unlike the container branch, any handler type is accepted here.
						BaseHandler itemHandler = HandlerManager.getHandler(item);
						
						request.setUserFolder(personalFolder);
						itemHandler.asXML(item, context, writer);
					}
					else
					{
						// Same retry rule as for a missing container, ending in an empty nav:item.
						String deploymentId = request.getDeploymentId();
						
						if (deploymentId != null && deploymentId.length() > 0)
						{
							if (logger.isDebugEnabled())
							{
								logger.debug("no results.. retrying with deployment id");
							}
							
							context.setRetryDeploymentId();
						}
											
						writer.writeEmptyElement("nav", "item", "http://developer.norbevia.com/schemas/cps/navigation/1/");
					}
				}
			}

			// In a multiple request the tag is left out here, because OpRequest writes one
			// validateTag for the whole batch.
			if (! context.isMultipleRequest())
			{
				String cacheValidator = cmResponse.getCacheValidator();
				if (cacheValidator != null && cacheValidator.length() > 0)
				{
					writer.writeStartElement("nav", "validateTag", "http://developer.norbevia.com/schemas/cps/navigation/1/");
					writer.writeCharacters(getNavValidateTag(cacheValidator, context));
					writer.writeEndElement();
				}
			}
			
			// Closes the response element, which is written even when there are no items.
			writer.writeEndElement();
		}
		catch (XMLStreamException e)
		{
			// Stream errors are wrapped under the "cps.transform.error" key.
			throw new NavException("cps.transform.error", e);
		}
	}
	
	/**
	 * Shared parser for modificationTime values. Its pattern has no zone field, so the static
	 * block fixes the zone to GMT.
	 */
	static DateTimeFormat informat = new DateTimeFormat("yyyy-MM-dd\'T\'HH:mm:ss");

	static
	{
		informat.setTimeZone(new TimeZone("GMT"));
	}
	
	/**
	 * Maps the public sort names to CM parameters: lastModifiedDate to modificationTime, type to
	 * objectClass, and any other name to defaultName.
	 */
	@SuppressWarnings("unchecked")
	private void sort(List list, String sortType, String sortOrder)
	{		
		final String cmSortType;

		if ("lastModifiedDate".equals(sortType))
		{
			cmSortType = "modificationTime";
		}
		else if ("type".equals(sortType))
		{
			cmSortType = "objectClass";
		}
		else
		{
			cmSortType = "defaultName";
		}

		// Any order other than "descending" sorts ascending; the descending case negates the
		// comparison.
		if (sortOrder != null && sortOrder.length() > 0)
		{
			Comparator c = new Comparator()
			{
				@Override
				public int compare(Object o1, Object o2)
				{
					GenericCMObject i0 = (GenericCMObject) o1;
					GenericCMObject i1 = (GenericCMObject) o2;

					// A missing parameter compares as an empty string.
					String value1 = i0.getParameter(cmSortType, "");
					String value2 = i1.getParameter(cmSortType, "");

					int comparison = 0;
					if ("modificationTime".equals(cmSortType))
					{
						try
						{
							// If either value fails to parse, the comparison stays 0 and the pair
							// counts as equal.
							Date date1 = informat.parse(value1).getTime();
							Date date2 = informat.parse(value2).getTime();

							comparison = date1.compareTo(date2);
						}
						catch (Exception e)
						{

						}
					}
					else
					{
						// Plain case-sensitive String order, so "Zeta" sorts before "alpha".
						comparison = value1.compareTo(value2);
					}

					// ascending or descending
					return ("descending".equals(sortOrder)) ? comparison * -1 : comparison;
				}
			};
			Collections.sort(list, c);
		}
	}
	
	@Override
	public boolean isCMOperation(RequestContext context)
	{
		// Always counts as a CM operation, so OpRequest includes its query and advances the base
		// after it.
		return true;
	}
}
