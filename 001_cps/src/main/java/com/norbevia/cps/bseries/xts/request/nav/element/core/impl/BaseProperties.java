/*
 * Writes the common property elements of one navigation item with a StAX writer, and the request's
 * property flags decide which optional elements appear. Handlers such as ContainerHandler share a
 * single instance of it. When a full path or full name is requested, or the item is an outer
 * container, asXML first edits the item's ancestor list. It drops ancestors hidden behind
 * containers, puts a synthetic rootDefault folder in front, and may append an account title to a
 * name. The later fullPath and fullName output then walk the ancestors, and display text goes
 * through enforceBaseTextDirection for bidi output.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavIcon;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.i18n.util.Bidi;

import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 *  Adding extra elements based on the conditions defined in the request
 *
 */
public class BaseProperties implements INavElement
{
	/**
	 * Namespace URI for each element this class writes directly, always with the "nav" prefix.
	 */
	private static final String NAV_NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";
	/**
	 * Value returned by getId, which identifies this element among a handler's elements.
	 */
	private final String id = "baseProp";
	private static BaseProperties instance = null;
	
	private BaseProperties() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on later calls; the
	 * constructor is private.
	 */
	public static BaseProperties getInstance() {
		if (instance==null) {
			instance = new BaseProperties();
		}
		return instance;
	}

	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException 
	{
		
		// Path of this item, compared below with the user folder's path and with "rootDefault".
		String searchPathStoreId = NavHelper.getPath(object);
		String searchPath = object.getParameter("searchPath", "");
		// userFolderPath stays null when the request has no user folder, and equals against a null
		// argument is false.
		GenericCMObject userFolder = context.getRequest().getUserFolder();
		String userFolderPath = null;
		if (userFolder != null) {
			userFolderPath = NavHelper.getPath(userFolder);
		}

		// ContainerHandler sets this parameter before its elements run; only its presence matters,
		// not its value.
		boolean isOuterContainer = object.getParameter("outerContainer", null) != null; 

		if (context.getRequest().isProperty("fullPath") || context.getRequest().isProperty("fullName") || isOuterContainer) {
			List ancestors = object.getAncestors();

			if (ancestors.size() > 0) {
				int hiddenAncestorIndex = -1;
				boolean clearAll = false;				
				
				// Trimming is skipped entirely when the first ancestor has class "content".
				String firstAncestorType = ((GenericCMObject)ancestors.get(0)).getParameter("objectClass", "");
				if (! "content".equals(firstAncestorType)) {

					// Walks from the last ancestor down to index 1, passing over containers, and
					// stops at the first ancestor that is not a container; index 0 is never
					// examined.
					for (int i = ancestors.size() - 1; i > 0; i--) {
						GenericCMObject ancestor = (GenericCMObject)ancestors.get(i);

						if (NavSystem.getInstance().isContainer(ancestor.getParameter("objectClass", ""))) {
							continue;
						}

						// When the last ancestor is itself not a container, every ancestor is
						// dropped, and an account there tags the item's own name instead.
						if (i == ancestors.size() - 1) {
							clearAll = true;
							String ancestorType = ancestor.getParameter("objectClass", "");
							if ("account".equals(ancestorType) && !searchPathStoreId.equals(userFolderPath)) {
								String user = ancestor.getParameter("title", "");
								// Matches titles shaped like yyyy-mm-ddThh:mm:ss, which are longer
								// than 18 characters with separators at 4, 7, 10, 13 and 16, and
								// replaces them with the localized unavailable label.
								if (user.length() > 18 && user.charAt(4) == '-' && user.charAt(7) == '-' && user.charAt(10) == 'T' && user.charAt(13) == ':' && user.charAt(16) == ':') {
									//This title looks like a UTC timestamp, output a more user friendly string
									user = MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), "IDS_UNAVAILABLE");
								}
								// Appends " (user)" to the item's defaultName, so the name element
								// and the computed fullName below show the tagged value.
								object.setParameter("defaultName", object.getParameter("defaultName", "") + " (" + user + ")");
							}							
						} else {

							// Example: ancestors [A0,A1,A2,A3] with A3 a container and A2 not give
							// index 2, so A0 to A2 are removed and only A3 is left; here i is
							// below the last index, so i + 1 is in range.
							hiddenAncestorIndex = i;
							
							GenericCMObject nextAncestor = (GenericCMObject)ancestors.get(i + 1);
							String nextAncestorPath = NavHelper.getPath(nextAncestor);
							
							String ancestorType = ancestor.getParameter("objectClass", "");
							// The account title is attached to the following ancestor, which stays
							// in the list, unless that ancestor is the user folder.
							if ("account".equals(ancestorType) && !nextAncestorPath.equals(userFolderPath)) {
								String user = ancestor.getParameter("title", "");
								if (user.length() > 18 && user.charAt(4) == '-' && user.charAt(7) == '-' && user.charAt(10) == 'T' && user.charAt(13) == ':' && user.charAt(16) == ':') {
									//This title looks like a UTC timestamp, output a more user friendly string
									user = MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), "IDS_UNAVAILABLE");
								}
								nextAncestor.setParameter("title", nextAncestor.getParameter("title", "") + " (" + user + ")");
							}
						}

						break;
					}

					// If only containers were found, hiddenAncestorIndex stays -1 and nothing is
					// removed.
					if (clearAll) {
						ancestors.clear();
					} else {
						// Removing index 0 hiddenAncestorIndex + 1 times drops every ancestor up
						// to and including the hidden one.
						for (int j = 0; j <= hiddenAncestorIndex; ++j) {
							ancestors.remove(0);
						}
					}
				}
			}

			// Every item except the root itself gets a synthetic root folder at the front; its
			// storeID "rootDefault" is what the fullName loop skips.
			if (!"rootDefault".equals(searchPathStoreId)) {
				
				GenericCMObject cmObjectRoot = new GenericCMObject("cm:folder");
				cmObjectRoot.setParameter("searchPath", "rootDefault");
				cmObjectRoot.setParameter("storeID", "rootDefault");
				cmObjectRoot.setParameter("objectClass", "folder");
				cmObjectRoot.setParameter("title", NavSystem.getInstance().getRootDefaultLabel(context.getHeader()));

				ancestors.add(0, cmObjectRoot);
			}
		}
		
		// This id also decides whether score details are written further down, because they need a
		// non-empty id.
		String navId = NavHelper.generateId(object, context);

		writer.writeStartElement("nav", "id", NAV_NAMESPACE);
		writer.writeCharacters(navId);
		writer.writeEndElement();
		
		
		if (context.getRequest().isProperty("deploymentId"))
		{
			writer.writeStartElement("nav", "deploymentId", NAV_NAMESPACE);
			writer.writeCharacters(NavHelper.generateIdForDeployment(object, context));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("internalId"))
		{
			writer.writeStartElement("nav", "internalId", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("storeID", ""));
			writer.writeEndElement();

		}		
				
		if (context.getRequest().isProperty("parentId"))
		{
			writer.writeStartElement("nav", "parentId", NAV_NAMESPACE);
	
			// The user folder and the "/content" item report rootDefault as parent. Otherwise the
			// parent child object supplies the parent, then the request's container. With none of
			// these the element is written empty.
			if (searchPathStoreId.equals(userFolderPath) || searchPath.equals("/content")) {
				
				writer.writeCharacters("rootDefault");
			}
			else if (object.hasChildObject("parent")) {
				
				GenericCMObject parent = object.getChildObject("parent");
				// substring(3) drops a three-character type prefix before the container check; a
				// parent that is not a container is reported as rootDefault.
				boolean isRootFolder = NavSystem.getInstance().isContainer(parent.getType().substring(3));

				if (isRootFolder) {
					writer.writeCharacters(NavHelper.generateId(parent, context));
				}
				else {
					writer.writeCharacters("rootDefault");
				}
			} 
			else if (context.getRequest().getContainer() != null) {
				writer.writeCharacters(NavHelper.generateId(context.getRequest().getContainer(), context));
			} 
			
			writer.writeEndElement();
		}
		
		String name = object.getParameter("defaultName", "");

		writer.writeStartElement("nav", "name", NAV_NAMESPACE);
		writer.writeCharacters(name);
		writer.writeEndElement();

		String objType = object.getParameter("objectClass", "");

		writer.writeStartElement("nav", "type", NAV_NAMESPACE);
		writer.writeCharacters(objType);
		writer.writeEndElement();
		
		if (context.getRequest().isProperty("baseType"))
		{
			// Writes the base object's type without the part up to the first colon, so "cm:report"
			// becomes "report"; nothing is written when there is no base child.
			GenericCMObject base = object.getChildObject("base");
			if (base != null) {
				String baseType = base.getType();
				int index = baseType.indexOf(':');
				if (index != -1) {
					baseType = baseType.substring(index + 1);
				}
				writer.writeStartElement("nav", "baseType", NAV_NAMESPACE);
				writer.writeCharacters(baseType);
				writer.writeEndElement();
			}
		}

		// For packages only the first user interface outside the studio list is written as
		// subType; the loop breaks after it.
		if ("package".equals(objType)) {
			
			List userInterfaces = object.getArrayParameter("userInterfaces");
			if (userInterfaces.size() > 0) {

				for(Iterator it = userInterfaces.iterator(); it.hasNext();) {
					String userinterface = ((String) it.next());
					if (!(userinterface.equals("analysisStudio") || userinterface.equals("eventStudio") || userinterface.equals("queryStudio") || userinterface.equals("reportStudio") || userinterface.equals("powerPlayStudio"))) {
						writer.writeStartElement("nav", "subType", NAV_NAMESPACE);
						writer.writeCharacters(userinterface);
						writer.writeEndElement();
						break;
					}
				}
			}
		}

		if (context.getRequest().isProperty("description"))
		{
            writer.writeStartElement("nav", "description", NAV_NAMESPACE);
            writer.writeCharacters(object.getParameter("defaultDescription", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("screenTip"))
		{
			String title;

            writer.writeStartElement("nav", "screenTip", NAV_NAMESPACE);
				
			// Uses the localized label of the object class and falls back to the defaultName when
			// that label is null or empty.
			title = enforceBaseTextDirection(MessagesManager.getInstance().getMessage((String)context.getProperty("locale"), NavSystem.getInstance().getObjectClassMSGID(object.getParameter("objectClass", ""))), context);

			if (title != null && title.length() > 0) {
				writer.writeCharacters(title);					
			}
			else {
				String defaultName = enforceBaseTextDirection(object.getParameter("defaultName", ""), context);
				writer.writeCharacters(defaultName);
			}

			String defaultScreenTip = object.getParameter("defaultScreenTip", null);
			if (defaultScreenTip != null && defaultScreenTip.length() > 0) {
				defaultScreenTip = enforceBaseTextDirection(defaultScreenTip, context);
				// A right-to-left mark (U+200F) for RTL product locales, or a left-to-right mark
				// (U+200E) otherwise, keeps " - " ordered beside the preceding text.
				writer.writeCharacters((Bidi.isLocaleRTL(context.getHeader().getProductLocaleAsString()) ? "\u200f" : "\u200e") + " - ");
				writer.writeCharacters(defaultScreenTip);					
			}

			if (object.getParameter("hidden", "false").equals("true")) {
				writer.writeCharacters((Bidi.isLocaleRTL(context.getHeader().getProductLocaleAsString()) ? "\u200f" : "\u200e") + " - ");
				writer.writeCharacters(MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), "IDS_HIDDEN"));
			}
			
			writer.writeEndElement();

		}
		
		if (context.getRequest().isProperty("createDate"))
		{
			writer.writeStartElement("nav", "createDate", NAV_NAMESPACE);
			writer.writeCharacters(NavUtils.formatDatFormUTC(object.getParameter("creationTime", ""),
															 2,
															 3,
															 context.getHeader().getTimeZone(),
															 context.getHeader().getContentLocaleAsString()));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("lastModifiedDate"))
		{
			writer.writeStartElement("nav", "lastModifiedDate", NAV_NAMESPACE);
			writer.writeCharacters(NavUtils.formatDatFormUTC(object.getParameter("modificationTime", ""),
															 2,
															 3,
															 context.getHeader().getTimeZone(),
															 context.getHeader().getContentLocaleAsString()));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("owner"))
		{
			GenericCMObject owner = null;
			owner = object.getChildObject("owner");
			if (owner != null) {
				
				writer.writeStartElement("nav", "owner", NAV_NAMESPACE);
				
				writer.writeStartElement("nav", "searchPath", NAV_NAMESPACE);
				writer.writeCharacters(owner.getParameter("searchPath", ""));
				writer.writeEndElement();

				writer.writeStartElement("nav", "internalId", NAV_NAMESPACE);
				writer.writeCharacters(owner.getParameter("storeID", ""));
				writer.writeEndElement();
				
				writer.writeEndElement();
			}
		}
		
		if (context.getRequest().isProperty("asOfDate"))
		{
			writer.writeStartElement("nav", "asOfDate", NAV_NAMESPACE);
			writer.writeCharacters(NavUtils.formatDatFormUTC(object.getParameter("asOfTime", ""),
															 2,
															 3,
															 context.getHeader().getTimeZone(),
															 context.getHeader().getContentLocaleAsString()));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("launchableType"))
		{
			writer.writeStartElement("nav", "launchableType", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("launchableType", ""));
			writer.writeEndElement();

		}

		
		// fullPath takes precedence over fullName when both are requested, and an outer container
		// always gets fullPath.
		if (context.getRequest().isProperty("fullPath") || isOuterContainer)
		{
			List ancestors = object.getAncestors();
			
			writer.writeStartElement("nav", "fullPath", NAV_NAMESPACE);
			
			pathStep(ancestors.iterator(), writer, context);

			writer.writeEndElement();
			
		}
		else if (context.getRequest().isProperty("fullName")) 
		{
			List ancestors = object.getAncestors();
			
			writer.writeStartElement("nav", "fullName", NAV_NAMESPACE);
			

            // A preset full_name parameter replaces the computed chain of ancestor titles.
            String calculatedfullName = object.getParameter("full_name", null);
            if (calculatedfullName != null) {
	            // use the precalculated full name if it was set
	            writer.writeCharacters(calculatedfullName);
            } else {

                // The separator is "<" after a right-to-left mark for RTL locales and ">" after a
                // left-to-right mark otherwise, giving e.g. "Folder > Sub > Report".
                String separator = Bidi.isLocaleRTL(context.getHeader().getProductLocaleAsString()) ? "\u200f<" : "\u200e>"; 

                for (Iterator it = ancestors.iterator(); it.hasNext(); ) {
                    GenericCMObject ancestor = (GenericCMObject) it.next();
                    String id = ancestor.getParameter("storeID", null);
                    
                    // The synthetic root added at the top is left out of the name.
                    if ("rootDefault".equals(id)) {
                        continue;
                    }
                    
                    writer.writeCharacters(enforceBaseTextDirection(ancestor.getParameter("title", ""), context));
                    writer.writeCharacters(" " + separator + " ");
                }
                writer.writeCharacters(enforceBaseTextDirection(name, context));
            }
            writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("searchPath"))
		{
			
			writer.writeStartElement("nav", "searchPath", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("searchPath", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("permissions"))
		{
			writer.writeStartElement("nav", "permissions", NAV_NAMESPACE);
			List list = object.getArrayParameter("permissions");
			// Compared by reference with the NULL_LIST sentinel. For that list the element stays
			// empty; otherwise the list's toString text is written.
			if (list != GenericCMObject.NULL_LIST) {
				writer.writeCharacters(list.toString());
			}
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("icons")) {

			NavIcon icon = getDisabledNavIcon(object);
			
			if (icon != null) {
				icon.render(writer, object, context);
			}
		}

		if (navId.length() > 0 && context.getRequest().getProp("index_search") != null) {
			// score details are only written for items that have an id
			NavIcon scoreIcon = NavIcon.getIcon("score_icon");
			scoreIcon.render(writer, object, context);

			writer.writeStartElement("nav", "score", NAV_NAMESPACE);
			// The score falls back to "0" and the match description to empty text when the
			// parameters are absent.
			writer.writeCharacters(object.getParameter("score", "0"));
			writer.writeEndElement();
			
			writer.writeStartElement("nav", "matchDescription", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("match_desc", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("requiredCapabilities"))
		{
			writer.writeStartElement("nav", "requiredCapabilities", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("parsedRequiredCapabilities", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("dataType"))
		{
			writer.writeStartElement("nav", "dataType", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("dataType", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("documentType"))
		{
			writer.writeStartElement("nav", "documentType", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("documentType", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("burstKey"))
		{
			writer.writeStartElement("nav", "burstKey", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("burstKey", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("locale"))
		{
			writer.writeStartElement("nav", "locale", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("locale", ""));
			writer.writeEndElement();
		}
		
		if (context.getRequest().isProperty("formatName"))
		{
			writer.writeStartElement("nav", "formatName", NAV_NAMESPACE);
			writer.writeCharacters(NavHelper.getOutputFormatDisplayName(object, context));
			writer.writeEndElement();
		}
	}

	/**
	 * Writes one pathStep per remaining ancestor and recurses before closing its element, so each
	 * step nests inside the previous one and recursion depth equals the ancestor count; [Root,
	 * Folder] gives pathStep(Root) containing pathStep(Folder).
	 */
	private void pathStep(Iterator it, XMLStreamWriter writer, RequestContext context) throws XMLStreamException {
		if (it.hasNext()) {
			writer.writeStartElement("nav", "pathStep", NAV_NAMESPACE);
			
			writer.writeStartElement("nav", "id", NAV_NAMESPACE);
			GenericCMObject ancestor = (GenericCMObject)it.next();
			writer.writeCharacters( NavHelper.generateId(ancestor, context));
			writer.writeEndElement();

			writer.writeStartElement("nav", "name", NAV_NAMESPACE);
			writer.writeCharacters(ancestor.getParameter("title", ""));
			writer.writeEndElement();

			pathStep(it, writer, context);
			
			writer.writeEndElement();
		}
	}
	
	/**
	 * Returns state_disabled when the object itself is disabled. Otherwise it returns
	 * state_source_disabled when its target is disabled, or, only when there is no target child,
	 * when its base is. Null means no icon is rendered.
	 */
	protected NavIcon getDisabledNavIcon(GenericCMObject object) {

		String disabled = object.getParameter("disabled", null);
		if (disabled != null && disabled.equals("true")) {
			return NavIcon.getIcon("state_disabled");
		}
		GenericCMObject target = object.getChildObject("target");
		if (target != null) {
			String target_disabled = target.getParameter("disabled", null);
			if (target_disabled != null && target_disabled.equals("true")) {
				return NavIcon.getIcon("state_source_disabled");
			}
		}
		else {
			GenericCMObject base = object.getChildObject("base");
			if (base != null) {
				String base_disabled = base.getParameter("disabled", null);
				if (base_disabled != null && base_disabled.equals("true")) {
					return NavIcon.getIcon("state_source_disabled");
				}
			}
		}
		return null;
	}

	
	@Override
	public String getId() {
		return id;
	}

	/**
	 * Returns the text unchanged unless the header enables bidi; then Bidi.enforceBTD applies the
	 * header's text direction and product locale.
	 */
	public String enforceBaseTextDirection(String text, RequestContext context) {

		if (context.getHeader().isBidiEnabled()) {

			text = Bidi.enforceBTD(text, context.getHeader().getTextDirection(), context.getHeader().getProductLocaleAsString());
		}

		return text;
	}
    
}
