/*
 * Parses a search-result XML response into per-item property records, paging figures and buffered
 * extension XML, then merges those items into a caller's list of content objects. The outer
 * handler tracks the path from the root as a bitmask of element flags. When that path reaches an
 * item, it creates a fresh ItemProps and hands the item's subtree to the object handler. That
 * handler passes match descriptions, parameters and actions on to their own sub-handlers; each
 * sub-handler takes over the XML reader until its subtree closes and then hands control back. All
 * handlers write into this instance's single current item and shared text buffer, and
 * getCmSearchPath and mergeObjects read the collected item list after parsing.
 */
package com.norbevia.cps.bseries.xts.request.nav.sax;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.Action;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.sax.BufferXMLContentHandler;
import com.norbevia.cps.common.sax.ElementHandler;
import com.norbevia.cps.common.utils.SmallMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CSResponseHandler extends ResponseHandler
{
	/*
	 * Flags for the elements
	 */
	private static final int DOCUMENT = 1;
	/**
	 * Each flag is a distinct bit so the flags along the open path can be ORed into currentElement
	 * and compared as one value, e.g. document/result/searchResults/items/item gives 1|2|4|32|64 =
	 * 103.
	 */
	private static final int RESULT = 2;

	private static final int SEARCH_RESULTS = 4;
	private static final int RESULTPARAMETERS = 8;
	private static final int ITEMS_REMAINING = 16;
	
	private static final int ITEMS = 32;
	private static final int ITEM = 64;

	private static final int SEARCH_CONVERSATION = 128;
	private static final int POSITION = 256;
	private static final int LAUNCH_NOW = 512;
	private static final int EXTENSIONS = 1024;
	private static final int ESTIMATED_TOTAL = 2048;
	
	/**
	 * Rebuilds each detail element's text into the item's matchingString while keeping nested
	 * tags: text before a nested element is flushed when it starts, and the nested element's own
	 * text is appended wrapped in its tag name when it ends. For example, <detail>foo <b>bar</b>
	 * baz</detail> yields "foo <b>bar</b> baz".
	 */
	public class MatchDescription extends BaseHandler
	{
		boolean isDetail;

		public MatchDescription (DefaultHandler parent)
		{
			super(parent);
		}

		public void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException
		{			
			if ("detail".equals(localName))
			{
				// Separates consecutive details with ". "; an item's first detail adds no
				// separator because matchingString is still empty.
				if (currentObject.matchingString.length() > 0)
				{
					currentObject.addDescription(". ");
				}
				startCollectData();
				isDetail = true;
			}
			else if (isDetail)
			{
				// Flushes the text collected before the nested element, then restarts collection
				// so the nested element's text is kept apart.
				stopCollectData();
				currentObject.addDescription(getData());
				startCollectData();
			}
			else if (!"matchDescription".equals(localName))
			{
				// Elements outside any detail, other than the wrapper itself, are skipped through
				// the shared not-supported handler, which returns control here when they close.
				notSupportedHandler.setParent(this);
				notSupportedHandler.startElement(uri, localName, qName, attributes);
			}
		}

		public void endElementImpl (String uri, String localName, String qName) throws SAXException
		{
			if ("detail".equals(localName))
			{
				isDetail = false;
				stopCollectData();
				currentObject.addDescription(getData());
			}
			else if (isDetail)
			{
				stopCollectData();
				// Only the text collected since the nested element started is wrapped; that
				// element's attributes are not kept.
				currentObject.addDescription(getData(), localName);		
				startCollectData();
			}
		}
	}
	
	/**
	 * Collects name/value pairs from parameter elements into the current item's parametersMap;
	 * both strings are reset at each parameter start so one pair's values cannot carry into the
	 * next.
	 */
	public class Parameters extends BaseHandler
	{
		String parameterName;
		String parameterValue;
		
		public Parameters (DefaultHandler parent)
		{
			super(parent);
		}

		public void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException
		{			
			if ("parameter".equals(localName))
			{
				parameterName = "";
				parameterValue = "";
			}
			else if ("name".equals(localName))
			{
				startCollectData();
			}
			else if ("value".equals(localName))
			{
				startCollectData();
			}
			else if (!"parameters".equals(localName))
			{
				notSupportedHandler.setParent(this);
				notSupportedHandler.startElement(uri, localName, qName, attributes);
			}
		}

		public void endElementImpl (String uri, String localName, String qName) throws SAXException
		{
			if ("name".equals(localName))
			{
				stopCollectData();
				parameterName = getData();
			}
			else if ("value".equals(localName))
			{
				stopCollectData();
				parameterValue = getData();
			}
			else if ("parameter".equals(localName) &&
					parameterName != null &&
					parameterName.length() > 0)
			{
				// Reached only for a parameter with a non-empty name; a parameter without a value
				// element stores the empty string.
				currentObject.parametersMap.put(parameterName, parameterValue);
			}
		}
	}
	
	/**
	 * Builds one Action per action element and appends it to the item's lazily created actions
	 * list when the element closes. Every child element starts text collection, but only icon, url
	 * and tooltip are copied into the Action; the text of other children is dropped.
	 */
	public class ActionHandler extends BaseHandler
	{
		Action current;
		
		public ActionHandler (DefaultHandler parent)
		{
			super(parent);
		}

		public void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException
		{			
			if ("action".equals(localName))
			{
				current = new Action();
			}
			else
			{
				startCollectData();
			}
		}

		public void endElementImpl (String uri, String localName, String qName) throws SAXException
		{
			if ("action".equals(localName))
			{
				if (currentObject.actions == null)
				{
					currentObject.actions = new ArrayList();
				}
				currentObject.actions.add(current);
				stopCollectData();
			}
			else if ("icon".equals(localName))
			{
				stopCollectData();
				current.setIconUrl(getData());
			}
			else if ("url".equals(localName))
			{
				stopCollectData();
				current.setActionUrl(getData());
			}
			else if ("tooltip".equals(localName))
			{
				stopCollectData();
				current.setTooltip(getData());
			}
		}
	}
	
	/**
	 * Copies each child element of extensions into its own XML string in extensionsList. Prefix
	 * mappings reported just before a child are held in the local map, applied to that child's
	 * buffer and then cleared. The outer handler's document-wide mappings are applied to every
	 * child. Mappings with an empty prefix are skipped in both cases.
	 */
	public class Extensions extends BaseHandler
	{
		private BufferXMLContentHandler bufferXMLHandler;
		private Map m_extPrefixNSMappingMap = new HashMap();
		
		public Extensions(DefaultHandler parent)
		{
			super(parent);
		}

		public void startElementImpl(String uri, String localName, String qName, Attributes attributes) throws SAXException 
		{			
			if (!"extensions".equals(localName))
			{
			 
				// A new buffer per child keeps each extension's XML separate.
				bufferXMLHandler = new BufferXMLContentHandler();
				
				//use ext. prefix mapping for specific extensions
				for (Iterator i=m_extPrefixNSMappingMap.entrySet().iterator(); i.hasNext();)
				{			
					Map.Entry prefixUriMapping = (Map.Entry) i.next();
					
					//ignore mappings with an empty prefix
					if (((String)prefixUriMapping.getKey()).length() > 0)
					{
						bufferXMLHandler.startPrefixMapping((String)prefixUriMapping.getKey(), (String)prefixUriMapping.getValue());
					}
				}	
				// Clearing stops these element-specific mappings from leaking into the next
				// sibling's buffer.
				m_extPrefixNSMappingMap.clear();
				
				//also apply the global prefix mappings
				for (Iterator i=m_glblPrefixNSMappingMap.entrySet().iterator(); i.hasNext();)
				{			
					Map.Entry prefixUriMapping = (Map.Entry) i.next();
					
					//ignore mappings with an empty prefix
					if (((String)prefixUriMapping.getKey()).length() > 0)
					{
						bufferXMLHandler.startPrefixMapping((String)prefixUriMapping.getKey(), (String)prefixUriMapping.getValue());
					}
				}
				 
				// Hands the child element's start to an ElementHandler that writes into this
				// child's buffer.
				ElementHandler elementHandler = new ElementHandler(xmlReader, bufferXMLHandler);
				elementHandler.startElement(uri, localName, qName, attributes);
			}
		}

		public void endElementImpl (String uri, String localName, String qName) throws SAXException
		{
			//store the buffered extension XML
			if (!"extensions".equals(localName)
					&& (bufferXMLHandler != null))
			{
				// Only an end event other than extensions, and only after a buffer exists, stores
				// XML; the closing extensions tag itself adds nothing.
				extensionsList.add(bufferXMLHandler.getXML());
			}
		}

		/**
		 * SAX reports prefix mappings before the start of the element that declares them, so they
		 * are recorded here for the next child's buffer.
		 */
		public void startPrefixMapping(String prefix, String uri) throws SAXException 
		{
			m_extPrefixNSMappingMap.put(prefix, uri);
		}
	}

	/**
	 * Fills the current ItemProps from the children of one item element. Simple fields collect
	 * trimmed text, while matchDescription, parameters and action subtrees go to their
	 * sub-handlers, which return control here.
	 */
	public class CSObjectHandler extends BaseHandler
	{
		public CSObjectHandler (DefaultHandler parent)
		{
			super(parent);
		}

		public void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException
		{			
			if ("id".equals(localName)
				|| "name".equals(localName)
				|| "description".equals(localName)
				|| "tooltip".equals(localName)
				|| "icon".equals(localName)
				|| "iconAction".equals(localName)
				|| "path".equals(localName)
				|| "itemType".equals(localName)
				|| "url".equals(localName))
			{
				startCollectData();
			}
			else if ("relevance".equals(localName))
			{
				startCollectData();
				int quantize;
				try
				{
					// A missing or non-numeric quantize attribute throws and falls back to 0, and
					// values are clamped to 0..10; quantize="15" gives icon_score_10 and "-3"
					// gives icon_score_0.
					quantize = Integer.parseInt(attributes.getValue("quantize"));					
					if (quantize < 0)
					{
						quantize = 0;
					}
					else if (quantize > 10)
					{
						quantize = 10;
					}
				}
				catch (Exception e)
				{
					quantize = 0;
				}
				currentObject.scoreIcon = "icon_score_" + String.valueOf(quantize);
			}
			else if ("matchDescription".equals(localName))
			{
				matchDescription.startElement(uri, localName, qName, attributes);
			}
			else if ("parameters".equals(localName))
			{
				parameters.startElement(uri, localName, qName, attributes);
			}
			else if ("action".equals(localName))
			{
				action.startElement(uri, localName, qName, attributes);
			}
			else if (!"item".equals(localName))
			{
				// The item element itself reaches this method first and is ignored; any other
				// unknown child is skipped through the not-supported handler.
				notSupportedHandler.setParent(this);
				notSupportedHandler.startElement(uri, localName, qName, attributes);
			}
		}

		public void endElementImpl (String uri, String localName, String qName) throws SAXException
		{
			if ("id".equals(localName))
			{
				stopCollectData();
				currentObject.id = getData().trim();
				// An item is added to itemPropList when its id closes, so an item without an id
				// never appears in the list and an item with two ids is added twice.
				itemPropList.add(currentObject);
			}
			else if ("name".equals(localName))
			{
				stopCollectData();
				currentObject.name = getData().trim();
			}
			else if ("description".equals(localName))
			{
				stopCollectData();
				currentObject.description = getData().trim();
			}
			else if ("tooltip".equals(localName))
			{
				stopCollectData();
				currentObject.tooltip = getData().trim();
			}
			else if ("icon".equals(localName))
			{
				stopCollectData();
				currentObject.icon = getData().trim();
			}
			else if ("iconAction".equals(localName))
			{
				stopCollectData();
				// iconAction and url go into the item's default action rather than into its own
				// fields.
				currentObject.defaultAction.setIconUrl(getData().trim());
			}
			else if ("path".equals(localName))
			{
				stopCollectData();
				currentObject.path = getData().trim();
			}
			else if ("itemType".equals(localName))
			{
				stopCollectData();
				currentObject.itemType = getData().trim();
			}
			else if ("url".equals(localName))
			{
				stopCollectData();
				currentObject.defaultAction.setActionUrl(getData().trim());
			}
			else if ("relevance".equals(localName))
			{
				stopCollectData();
				currentObject.score = getData().trim();
			}
		}
	}
	
	/**
	 * Holds one item's parsed values. matchingString, parametersMap and defaultAction are created
	 * up front so handlers can append to them, while actions stays null until the first action
	 * element.
	 */
	public class ItemProps
	{
		public String id;
		public String itemType;
		public String score, scoreIcon;
		public String icon;
		public String path;
		public String name;
		public String description;
		public String tooltip;
		
		public StringBuffer matchingString = new StringBuffer();
		public SmallMap parametersMap = new SmallMap();
		
		public Action defaultAction = new Action();
		public List actions;
		
		public void addDescription(String s)
		{
			matchingString.append(s);
		}

		public void addDescription(String s, String tag)
		{
			matchingString.append("<" + tag + ">");
			matchingString.append(s);
			matchingString.append("</" + tag + ">");
		}
	}
	
	/**
	 * Maps each recognized element name to its flag bit and to the one depth (LEVEL1 = root) at
	 * which it is recognized; hasNextPage, launchNow and totalUnsecuredItems all sit at depth five
	 * under resultParameters.
	 */
	private static Map elements = new HashMap();

	static
	{
		elements.put("document", new Element(DOCUMENT, LEVEL1));
		elements.put("result", new Element(RESULT, LEVEL2));
		
		elements.put("searchResults", new Element(SEARCH_RESULTS, LEVEL3));
		elements.put("resultParameters", new Element(RESULTPARAMETERS, LEVEL4));
		elements.put("hasNextPage", new Element(ITEMS_REMAINING, LEVEL5));
		elements.put("launchNow", new Element(LAUNCH_NOW, LEVEL5));
		elements.put("totalUnsecuredItems", new Element(ESTIMATED_TOTAL, LEVEL5));
		elements.put("items", new Element(ITEMS, LEVEL4));
		elements.put("item", new Element(ITEM, LEVEL5));
		elements.put("searchConversation", new Element(SEARCH_CONVERSATION, LEVEL3));
		elements.put("position", new Element(POSITION, LEVEL4));
		elements.put("extensions", new Element(EXTENSIONS, LEVEL3));
	}
	
	private CSObjectHandler csObjectHandler;
	private MatchDescription matchDescription;
	private Parameters parameters;
	private Extensions extensions;
	private ActionHandler action;
	
	private List itemPropList;
	private ItemProps currentObject;
	
	private int displayItemFirst;
	private int displayItemLast;
	private int indexItemFirst;
	private int indexItemLast;
	private int pageSize;

	private String itemsRemaining;
	private int estimatedTotal;
	private String launchNow;
	
	/**
	 * One XML string per extension child, in document order.
	 */
	private List extensionsList; // List<String>
	/**
	 * Holds every prefix mapping reported while this outer handler is the content handler; it is
	 * never cleared, so it applies to all later extension children.
	 */
	private Map m_glblPrefixNSMappingMap = new HashMap();
	
	/**
	 * Cached result of getCmSearchPath; null until the first call.
	 */
	private String cmExpression;
		
	public CSResponseHandler (XMLReader reader)
	{
		super(reader);
		this.itemPropList = new ArrayList();
		this.extensionsList = new ArrayList();

		// The three item sub-handlers get csObjectHandler as parent so they return control to it,
		// while the object and extensions handlers return to this outer handler.
		csObjectHandler = new CSObjectHandler(this);
		extensions = new Extensions(this);		
		matchDescription = new MatchDescription(csObjectHandler);
		parameters = new Parameters(csObjectHandler);
		action = new ActionHandler(csObjectHandler);
	}

	public int getDisplayItemFirst()
	{
		return displayItemFirst;
	}

	public int getDisplayItemLast()
	{
		return displayItemLast;
	}

	public int getIndexItemFirst()
	{
		return indexItemFirst;
	}

	public int getIndexItemLast()
	{
		return indexItemLast;
	}

	public int getPageSize()
	{
		return pageSize;
	}	

	public String getItemsRemaining()
	{
		return itemsRemaining;
	}

	public int getEstimatedTotal()
	{
		return estimatedTotal;							
	}

	/**
	 * True only for the exact text "true"; the collected text is not trimmed.
	 */
	public boolean getLaunchNow()
	{
		return "true".equals(launchNow);
	}
	
	public List getExtensionsList()
	{
		return extensionsList;
	}

	/**
	 * Joins a storeID("...") term with "|" for every item whose itemType is absent or CM, so ids a
	 * and b give storeID("a")|storeID("b"). The result is cached on the first call, so later
	 * changes to the item list are not reflected; an empty string means there are no CM items.
	 */
	public String getCmSearchPath ()
	{
		if (cmExpression != null)
		{
			return cmExpression;
		}
		StringBuffer expression = new StringBuffer();
		for (Iterator it = itemPropList.iterator(); it.hasNext();)
		{
			ItemProps props = (ItemProps)it.next();
			if (props.itemType != null && ! "CM".equals(props.itemType))
			{
				continue;
			}
			if (expression.length() > 0)
			{
				expression.append('|');
			}
			expression.append("storeID(\"").append(props.id).append("\")");
		}
		cmExpression = expression.toString();
		return cmExpression;
	}
	
	/**
	 * True when at least one item is a CM item, judged from the cached search path.
	 */
	public boolean requiresCMRequest ()
	{
		return getCmSearchPath().length() > 0;
	}
	
	/**
	 * Reorders and fills objects so that position i ends up holding the entry for item i of
	 * itemPropList. A CM item is looked up by storeID from position i onward and moved to i. A
	 * non-CM item gets a new object built from its properties. A CM item that is not found, or is
	 * found with shown set to false (that object is removed), gets a cm:nil placeholder named by
	 * the localized IDS_UNAVAILABLE message. For example, items A, B (non-CM), C with objects [C,
	 * A] become [A, B', C]; unmatched objects stay after the item positions.
	 */
	public void mergeObjects (List objects, 
								RequestContext context)
	{
		for (int i = 0; i < itemPropList.size(); i ++)
		{
			ItemProps props = (ItemProps)itemPropList.get(i);
			GenericCMObject obj = null; 
			if ((props.itemType == null) || "CM".equals(props.itemType)) // CM?
			{
				// Starting the search at i is enough because earlier iterations have already
				// settled the positions before i.
				for (int j = i; j < objects.size(); j ++)
				{
					GenericCMObject tmp = (GenericCMObject)objects.get(j);
					String id = tmp.getParameter("storeID", null);
					if (id.equals(props.id))
					{
						if ("false".equals(tmp.getParameter("shown", null)))
						{
							// A hidden object is removed and obj stays null, so a placeholder
							// takes position i below.
							objects.remove(j);
							break;
						}
						
						if (i != j)
						{
							obj = (GenericCMObject)objects.remove(j);
							objects.add(i, obj);
							break;
						}
						obj = tmp;
						break;
					}
				}
			}
			else
			{
				obj = new GenericCMObject("non_cm_obj");
				objects.add(i, obj);
				obj.setParameter("storeID", props.id);
				obj.setParameter("defaultName", props.name);
				obj.setParameter("defaultDescription", props.description);
				obj.setParameter("icon_url", props.icon);
				obj.setAny("default_action", props.defaultAction);
				obj.setParameter("full_name", props.path);
				obj.setParameter("defaultScreenTip", props.tooltip);
				if (props.actions != null)
				{
					obj.setAny("action_list", props.actions);
				}
				obj.setArrayParameter("permissions", "read");
			}
			
			if (obj != null)
			{
				// The search-specific values are added to whichever object takes position i,
				// whether found or built.
				obj.setParameter("score", props.score);
				obj.setParameter("match_desc", props.matchingString.toString());
				obj.setParameter("score_icon", props.scoreIcon);
				
				// map_urlParms is set only when the item had at least one named parameter.
				if(props.parametersMap.size() > 0)
					obj.setMapParameter("map_urlParms", props.parametersMap);	
			}
			else // Not found
			{
				GenericCMObject tmp = new GenericCMObject("cm:nil");
				tmp.setParameter("defaultName", 
						          MessagesManager.getInstance()
						             .getMessage(context.getHeader().getProductLocale(), "IDS_UNAVAILABLE"));
				objects.add(i, tmp);
			}
		}
	}
	
	protected void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Compares the whole path bitmask, so only an item directly under
		// document/result/searchResults/items matches; a fresh ItemProps is created before the
		// object handler takes over the subtree.
		if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | ITEMS | ITEM))
		{
			currentObject = new ItemProps();
			csObjectHandler.startElement(uri, localName, qName, attributes);
		}
		else if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | RESULTPARAMETERS | ITEMS_REMAINING))
		{
			// These three paths collect the text of hasNextPage, launchNow and
			// totalUnsecuredItems. endElementImpl matches the same paths because the element's
			// flag is removed from currentElement only after endElementImpl runs.
			startCollectData();
		}
		else if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | RESULTPARAMETERS | LAUNCH_NOW))
		{
			startCollectData();
		}
		else if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | RESULTPARAMETERS | ESTIMATED_TOTAL))
		{
			startCollectData();
		}
		else if (currentElement == (DOCUMENT | RESULT | SEARCH_CONVERSATION | POSITION))
		{
			// Each paging attribute of position is parsed on its own, so a missing or non-numeric
			// one becomes 0 without affecting the others.
			try
			{
				pageSize = Integer.parseInt(attributes.getValue("pagesize"));
			}
			catch (Exception e)
			{
				pageSize = 0;
			}
			
			try
			{
				displayItemFirst = Integer.parseInt(attributes.getValue("displayItemFirst"));
			}
			catch (Exception e)
			{
				displayItemFirst = 0;
			}
			
			try
			{
				displayItemLast = Integer.parseInt(attributes.getValue("displayItemLast"));
			}
			catch (Exception e)
			{
				displayItemLast = 0;
			}
			
			try
			{
				indexItemFirst = Integer.parseInt(attributes.getValue("indexItemFirst"));
			}
			catch (Exception e)
			{
				indexItemFirst = 0;
			}
			
			try
			{
				indexItemLast = Integer.parseInt(attributes.getValue("indexItemLast"));
			}
			catch (Exception e)
			{
				indexItemLast = 0;
			}
		}
		else if (currentElement == (DOCUMENT | RESULT | EXTENSIONS))
		{
			// The extensions element itself starts the Extensions handler, which then receives its
			// children until it closes.
			extensions.startElement(uri, localName, qName, attributes);
		}
	}

	protected void endElementImpl (String uri, String localName, String qName)
	{
		if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | RESULTPARAMETERS | ITEMS_REMAINING))
		{
			stopCollectData();
			itemsRemaining = getData();
		}
		else if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | RESULTPARAMETERS | LAUNCH_NOW))
		{
			stopCollectData();
			launchNow = getData();
		}
		else if (currentElement == (DOCUMENT | RESULT | SEARCH_RESULTS | RESULTPARAMETERS | ESTIMATED_TOTAL))
		{
			stopCollectData();
			try
			{
				// A missing or non-numeric total leaves estimatedTotal at 0.
				estimatedTotal = Integer.parseInt(getData());
			}
			catch (Exception e)
			{
				estimatedTotal = 0;
			}
		}
	}
	
	public void startPrefixMapping(String prefix, String uri) throws SAXException 
	{
		m_glblPrefixNSMappingMap.put(prefix, uri);
	}

	/**
	 * Recognizes a name only at the depth its level bit gives. currentLevel is a single bit for
	 * the current depth, so the mask test holds only when the two match; item at LEVEL5 = 16
	 * counts only as the fifth element on the path. Anything else yields NOT_SUPPORTED.
	 */
	protected int getCurrentElementFlag(String localName)
	{
		if (elements.containsKey(localName))
		{
			Element e = (Element)elements.get(localName);
			if ((e.level & currentLevel) == currentLevel)
			{
				return e.id;
			}
		}
		return NOT_SUPPORTED;
	}	
}
