/*
 * Builds the XML bodies of content store query calls for navigation: a login bundle, a search, and
 * an item or container query. Each public builder reads the NavRequest held by the RequestContext
 * and builds search expressions. It then appends queryRequest items whose property lists and
 * refProps come from the private helpers further down. In a multiple request only the items are
 * returned, and their count is stored on the request with setCMRequestCount. Otherwise the items
 * are wrapped in a cm:query whose array size must equal the number of items appended. Search and
 * query bodies also carry a cache validator.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.CustomNavProperty;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.NavPropertyManager;
import com.norbevia.cps.bseries.xts.request.nav.stax.BusHeader;
import com.norbevia.cps.bseries.xts.request.nav.stax.NavRequest;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.xts.ext.XTSExt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds no instance state. Each builder appends to its own local buffer, so calls share nothing
 * but the read-only constants and the NavSystem and NavPropertyManager settings they read.
 */
public class CMRequestHelper
{
	/**
	 * Values of the request's filter parameter. getClassFilter picks a class list by them, and
	 * CONTENT_OUTPUT_FILTER also turns on the format filter in getSearchRequest.
	 */
	private static final String	CONTENT_OUTPUT_FILTER = "content-output";
	private static final String	CONTENT_VERSION_FILTER = "content-version";
	private static final String	FILTER = "filter";
	private static final String CONTENT_REFERENCE = "contentReference";
	private static final String ADVISOR_VIEW = "advisorView";
	private static final String ADVISOR_CANVAS = "advisorCanvas";
	private static final String COGNOSDESKTOP = "cd";
	private static final String	PACKAGE = "package";
	private static final String	ANALYTICS_PACKAGE = "analyticsPackage";
	private static final String	PLANNING_PACKAGE = "planningPackage";
	private static final String	METRICS_PACKAGE = "metricsPackage";
	private static final String	TM1_PACKAGE = "tm1Package";
	/**
	 * Only the starting capacity of the builders' StringBuffers; longer bodies just grow the
	 * buffer.
	 */
	private static final int BUFFER_SIZE = 6144;
	/**
	 * Values of the request's match element. Any other value, or none, falls through to the
	 * contains branch.
	 */
	private static final String	MATCH_EXACT = "exact";
	private static final String	MATCH_STARTS = "starts";
	private static final String	MATCH_CONTAINS = "contains";
	/**
	 * Values of the request's fields element that select the description or the
	 * name-and-description comparison. Every other value compares the name only.
	 */
	private static final String	FIELDS_DESC = "df";
	private static final String	FIELDS_NAME = "nf";
	private static final String	FIELDS_NAME_DESC = "ndf";
	private static final String	OBJECTS_ALL = "all";
	private static final String	OBJECTS_ITEMS = "items";
	private static final String	OBJECTS_CONTAINERS = "containers";
	private static final String	OBJECTS_REPORTS = "reports";
	private static final String	OBJECTS_NEWSITEMS = "newsItems";
	private static final String	OBJECTS_AGENTS = "agents";
	/**
	 * Marker meaning no restriction, for both itemTypes and itemModified.
	 */
	private static final String VALUE_ANY = "any";
	private static final String CONTAINING_CLASS = "containingClass";
	
	/**
	 * Always appends five queryRequest items in a fixed order, and a caller reading the response
	 * relies on that order. Only the second item varies: it asks for defaultName in addition to
	 * permissions when the userName property was requested.
	 */
	public static String getLoginRequest(RequestContext context) 
	{
		boolean isUserName = context.getRequest().isProperty("userName");
		// Size of the second item's propEnum array. It must equal the number of property items
		// appended below, so it is 2 exactly when defaultName is added.
		int count = isUserName ? 2 : 1;

    	StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
		// user permissions
		buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">~~</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[1]\"><item xsi:type=\"cm:propEnum\">userCapabilities</item></properties></item>");
    	// user preferences guest account
    	buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">~</search>");
    	buffer.append("<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[" + count+ "]\">");
    	buffer.append("<item xsi:type=\"cm:propEnum\">permissions</item>");
    	if (isUserName)
    		buffer.append("<item xsi:type=\"cm:propEnum\">defaultName</item>");
    	buffer.append("</properties></item>");
    	//profiles names & ids
    	buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">/configuration/uiProfileFolder[@name='User Interface Profiles']/uiProfileFolder[@name='Report Studio Profiles']/*</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[3]\"><item xsi:type=\"cm:propEnum\">objectClass</item><item xsi:type=\"cm:propEnum\">name</item><item xsi:type=\"cm:propEnum\">permissions</item></properties></item>");
    	//profiles admin
    	buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">/catalog/catalogFolder[@name='User Interface Profiles']/catalogFolder[@name='Report Studio Profiles']/userInterfaceProfile[last()]</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[1]\"><item xsi:type=\"cm:propEnum\">objectClass</item></properties></item>");
    	//profiles allowed
    	buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">/catalog/catalogFolder[@name='User Interface Profiles']/catalogFolder[@name='Report Studio Profiles']/userInterfaceProfile[permission('read')]</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[1]\"><item xsi:type=\"cm:propEnum\">name</item></properties></item>");

    	// In multiple mode the caller wraps the items itself, so the count of five is recorded on
    	// the request instead of being written into a cm:query header.
    	if (context.isMultipleRequest())
    	{
    		context.getRequest().setCMRequestCount(5);
    		return buffer.toString();  
    	}
    	else
    	{
    		// The queryRequest[5] array size here must stay in step with the five items appended
    		// above.
    		return new StringBuilder()	
    			.append("<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[5]\">")
    			.append(buffer.toString())
    			.append("</requests>")
    			.append("</cm:query>").toString();
    	}
	}

	/**
	 * Builds a search body in three steps. The search expression is assembled from scope,
	 * recursion, text match, object classes, modification age and visibility. The user folder
	 * item, the main search item and, when scopeInfo is requested, a scope container item are then
	 * appended. Finally the body is either wrapped or the count is recorded. A non-null
	 * indexSearchPath replaces the whole scope-based expression and drops paging and sorting.
	 */
	public static String getSearchRequest(RequestContext context, String indexSearchPath) 
	{
    	StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
		NavRequest request = context.getRequest();
		BusHeader header = context.getHeader();
		// Op mode 2 is treated as admin mode throughout this class. It skips the visible filter
		// and the default item-type restriction and switches refProps to the output, parent and
		// user set.
		boolean isAdminMode = context.getRequest().getOpMode() == 2;
		
		boolean scopeOverride = false;
		String searchScope = (String)request.getElement("scope");
		String scopePath;
		// Resolves the scope to a search path. Null, empty or "systemDefault" gives /content, and
		// "userDefault" gives ~/folder. "path:x" gives x and marks an override, so the path is
		// used verbatim without any filters. Any other value is taken as a path as it stands.
		if (searchScope == null || searchScope.length() == 0 || "systemDefault".equals(searchScope))
		{
			scopePath = "/content";
		}
		else if ("userDefault".equals(searchScope))
		{
			scopePath = "~/folder";
		}
		else if (searchScope.startsWith("path:"))
		{
			// Drops the five characters of "path:". For example "path:/content/folder" becomes
			// "/content/folder".
			scopePath = searchScope.substring(5);
			scopeOverride = true;
		}
		else
		{
			scopePath = searchScope;
		}
		
		boolean isIndexSearch = (indexSearchPath != null);
		StringBuffer expression = new StringBuffer();
		if (isIndexSearch)
		{
			expression.append(indexSearchPath);
		}
		else if (scopeOverride)
		{
			expression.append(scopePath);
		}
		else
		{
			// add search path element
			expression.append(scopePath);
			
			// shallow search when recursive = 'false'
	  		String recursive = (String)request.getElement("recursive");
	  		if (recursive != null && "false".equals(recursive))
	  		{
				if (!isAdminMode)
				{
					expression.append("/*");
				}
	  		}
	  		else
	  		{
	  			expression.append("/descendant-or-self::*[@objectClass != 'agentDefinition' and @objectClass != 'agentDefinitionView']/*");
	  		}

			String match = null;
			
			String searchString = (String)request.getElement("string");
			if (searchString != null)
			{
				StringBuffer tmp = new StringBuffer();
				// Escapes single quotes in the user's text before it is placed between the
				// single-quoted XPath literals built below.
				EncodingUtils.escapeString(searchString, "'", '\'', tmp);
				searchString = tmp.toString();
			}
			
			// construct expression
			if (searchString != null && searchString.length() > 0)
			{
				match = (String)request.getElement("match");
				String fields = (String)request.getElement("fields");
				if ( (match != null) && (MATCH_EXACT).equals(match) )
				{
					if ((fields != null) && FIELDS_DESC.equals(fields))
					{
						expression.append("[@defaultDescription = '");
						expression.append(searchString);
						expression.append("']");
					}
					else if ((fields != null) && FIELDS_NAME_DESC.equals(fields))
					{
						expression.append("[@defaultName = '");
						expression.append(searchString);
						expression.append("' or @defaultDescription = '");
						expression.append(searchString);
						expression.append("']");
					}
					else
					{
						expression.append("[@defaultName = '");
						expression.append(searchString);
						expression.append("']");
					}
				}
				else if ( (match != null) && (MATCH_STARTS).equals(match) )
				{
					if ((fields != null) && FIELDS_DESC.equals(fields))
					{
						expression.append("[starts-with(@defaultDescription, '");
						expression.append(searchString);
						expression.append("' )]");
					}
					else if ((fields != null) && FIELDS_NAME_DESC.equals(fields))
					{
						expression.append("[starts-with(@defaultName, '");
						expression.append(searchString);
						expression.append("' ) or starts-with(@defaultDescription, '");
						expression.append(searchString);
						expression.append("' )]");
					}
					else
					{
						expression.append("[starts-with(@defaultName, '");
						expression.append(searchString);
						expression.append("' )]");
					}
				}
				else	// MATCH_CONTAINS or default
				{
					if ((fields != null) && FIELDS_DESC.equals(fields))
					{
						expression.append("[contains(@defaultDescription, '");
						expression.append(searchString);
						expression.append("' )]");
					}
					else if ((fields != null) && FIELDS_NAME_DESC.equals(fields))
					{
						expression.append("[contains(@defaultName, '");
						expression.append(searchString);
						expression.append("' ) or contains(@defaultDescription, '");
						expression.append(searchString);
						expression.append("' )]");
					}
					else
					{
						expression.append("[contains(@defaultName, '");
						expression.append(searchString);
						expression.append("' )]");
					}
				}
			}
			
			String objects = (String)request.getElement("objects");
			String itemTypes = request.getItemTypes();
			// The objects element takes priority over itemTypes, except that "items" also reads
			// itemTypes to narrow the selection. Without a recognised objects value, itemTypes is
			// translated token by token. Otherwise a non-admin search falls back to the item types
			// configured for the request's search type.
			if (objects != null && OBJECTS_ALL.equals(objects))
			{
				expression.append("[@objectClass!='model']");
			}
			else if (objects != null && OBJECTS_CONTAINERS.equals(objects))
			{
				expression.append("[@objectClass='folder' or @objectClass='package' or @objectClass='content']");
			}
			else if (objects != null && OBJECTS_ITEMS.equals(objects))
			{
				// itemTypes is a "~"-separated list. Each non-empty token becomes an escaped
				// @objectClass equality, joined with " or ". For example "report~query" gives
				// [@objectClass='report' or @objectClass='query'].
				if (itemTypes != null && !VALUE_ANY.equals(itemTypes))		// specified item type(s)
				{
					boolean firstToken = true;
					StringTokenizer types = new StringTokenizer(itemTypes,"~");
					expression.append("[");
					for (;types.hasMoreTokens();)
					{
						String itemType = types.nextToken();
						if (itemType != null && itemType.length() > 0)
						{
							if (firstToken == false)
								expression.append(" or ");
							else
								firstToken = false;
							expression.append("@objectClass='").append(escapeLiteral(itemType)).append("'");
						}
					}
					expression.append("]");
				}
				else
				{
					expression.append("[@objectClass!='model' and @objectClass!='folder' and @objectClass!='package' and @objectClass!='content']");
				}
			}
			else if (objects != null && OBJECTS_REPORTS.equals(objects))
			{
				expression.append("[@objectClass='analysis' or @objectClass='powerPlayReport' or @objectClass='query' or @objectClass='report' or @objectClass='interactiveReport' or @objectClass='reportView']");
			}
			else if (objects != null && OBJECTS_NEWSITEMS.equals(objects))
			{
				expression.append("[@objectClass='analysis' or @objectClass='powerPlayReport' or @objectClass='query' or @objectClass='report' or @objectClass='reportView' or @objectClass='agentDefinition' or @objectClass='agentDefinitionView' or @objectClass='URL' or @objectClass='pagelet']");
			}
			else if (objects != null && OBJECTS_AGENTS.equals(objects))
			{
				expression.append("[@objectClass='agentDefinition' or @objectClass='agentDefinitionView']");
			}
			else if (itemTypes != null && !VALUE_ANY.equals(itemTypes))			// if this is player search spec
			{
				boolean firstToken = true;
				StringTokenizer types = new StringTokenizer(itemTypes,"~");
				expression.append("[");
				for (;types.hasMoreTokens();)
				{
					String itemType = types.nextToken();
					if (itemType != null && itemType.length() > 0)
					{
						if (firstToken == false)
							expression.append(" or ");
						else
							firstToken = false;
						
						translateSearchClassType(expression, itemType);
					}
				}
				expression.append("]");
			}
			else if (!isAdminMode)
			{
				String searchType = request.getSearchType();
				// A missing search type defaults to "content". An empty list from ItemType adds no
				// class predicate at all.
				if (searchType == null || searchType.length() == 0)
					searchType = "content";
				
				List items = ItemType.getItemTypes(searchType);
				int maxItems = items.size();
				if (maxItems > 0)
				{
					expression.append("[");
					// The first type is written without a leading " or ", and the loop starts at
					// index 1 to add the rest with one. For example three types give [a or b or
					// c].
					translateSearchClassType(expression, ((ItemType)items.get(0)).getId());
					for (int j = 1; j < maxItems; j++)
					{
						expression.append(" or ");
						translateSearchClassType(expression, ((ItemType)items.get(j)).getId());
					}
					expression.append("]");
				}
			}
	  			
			String itemModified = (String)request.getElement("itemModified");
			// itemModified is an age in seconds measured back from midnight today in the header's
			// time zone, with GMT when none is set. The result is converted to UTC and compared
			// with @modificationTime.
			if (itemModified != null && !VALUE_ANY.equals(itemModified))
			{
				expression.append("[@modificationTime > '");
				// todayAtMidinight format is yyyy'-'MM'-'dd'T'00:00:00'Z'
				String timeZone = header.getTimeZone();
				if (timeZone == null || timeZone.length() == 0)
					timeZone = "GMT";
				String todayAtMidinight = XTSExt.getCurrentDateTime(timeZone);
				// Keeps only the date part before the "T" of the current date-time and appends
				// T00:00:00Z, giving a yyyy-MM-ddT00:00:00Z string for the start of today.
				todayAtMidinight = todayAtMidinight.substring(0, todayAtMidinight.indexOf("T"));
				todayAtMidinight = todayAtMidinight + "T00:00:00Z";
				
				int itemModifiedInt = 0;
				try
				{
					// A non-numeric value leaves the age at 0, so the comparison point stays at
					// midnight today.
					itemModifiedInt = Integer.parseInt(itemModified);
				}
				catch(Exception e)
				{
				}
				try
				{
					// The age is negated so the offset moves back in time. For example
					// itemModified "86400" shifts midnight today back one day. If either
					// conversion throws, no date is written and the literal between the quotes
					// stays empty.
					String localDate = XTSExt.getDateTimeOffset(todayAtMidinight, -1 * itemModifiedInt, "second");
					String utcDate = XTSExt.formatDateToUTC(localDate, timeZone);
					expression.append(utcDate);
				}
				catch(Exception e)
				{
				}
				expression.append("']");
			}
	  			
			// Only reached without an index search or scope override, so those two paths never get
			// the permission and shown filter.
			expression.append(getVisibleFilter(isAdminMode));
		}
		
		String containingClass = context.getRequest().getParam(CONTAINING_CLASS);
		String contentFilter = context.getRequest().getParam(FILTER);
		// The format filter applies only to the content-output filter and only when a non-empty
		// containingClass parameter names the viewer class.
		if ((CONTENT_OUTPUT_FILTER.equals(contentFilter)) && (containingClass != null) && (containingClass.length() > 0)) 
		{
			expression.append(getFormatFilter(containingClass));
		}
		
		// Applied on every path, including index searches and scope overrides. A null filter
		// parameter adds nothing.
		expression.append(getClassFilter(contentFilter));

		// The array size here must match the item count chosen below: 3 with scopeInfo and 2
		// without. The scopeInfo test is repeated there.
		if (!context.isMultipleRequest())
			buffer.append("<cm:query xmlns:xtsext=\"xalan://com.norbevia.xts.ext.XTSExt\" xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[" + (request.isProperty("scopeInfo") ? 3 : 2) + "]\">");
		
		// The user folder item always comes first, so the main search result is the second item of
		// the response.
		addUserFolderRequest(context, buffer);
		
		// request main container
		buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">");
		// The whole expression is XML-encoded at once, so its quotes and comparison operators
		// become entities inside the search element.
		NavUtils.xmlEncode(expression.toString(), buffer);
		buffer.append("</search>");

		// The properties are built into their own buffer because the same string is reused as the
		// target refProp's properties inside addRefProps.
		StringBuffer properties = new StringBuffer(1024);
		addProperties(context, true, isAdminMode, false, false, isIndexSearch, properties);
		buffer.append(properties);
		
		buffer.append("<options xsi:type=\"cm:queryOptions\">");
		addRefProps(context, properties, isAdminMode, buffer);
		
		// Paging and sorting apply only to scope-based searches. An index search sends neither
		// skipObjects, maxObjects nor sortBy.
		if(!isIndexSearch)
		{
			Integer skipObjects = (Integer)request.getElement("skipObjects");
			if (skipObjects != null)
				buffer.append("<skipObjects xsi:type=\"xsd:integer\">").append(skipObjects.intValue()).append("</skipObjects>");
			
			Integer maxObjects = (Integer)request.getElement("maxObjects");
			if (maxObjects != null)
			{
				// add 1 to the actual # objects expected
				buffer.append("<maxObjects xsi:type=\"xsd:integer\">").append(maxObjects.intValue()+1).append("</maxObjects>");
			}
		}
		buffer.append("</options>");
		
		if(!isIndexSearch)
			addSortByElement(context, buffer, "defaultName", "ascending");
		
		buffer.append("</item>");
        
		int cmRequestCount;
		// The scope container item queries the resolved scopePath itself, not the search
		// expression, and asks for its five identifying properties.
		if (request.isProperty("scopeInfo"))
		{
			// container info
	    	buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">");
	    	NavUtils.xmlEncode(scopePath, buffer);
	    	buffer.append("</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[5]\"><item xsi:type=\"cm:propEnum\">searchPath</item><item xsi:type=\"cm:propEnum\">storeID</item><item xsi:type=\"cm:propEnum\">defaultName</item><item xsi:type=\"cm:propEnum\">objectClass</item><item xsi:type=\"cm:propEnum\">permissions</item></properties></item>");
	    	cmRequestCount = 3;
		}
		else
			cmRequestCount = 2;
		
		if (context.isMultipleRequest())
		{
			request.setCMRequestCount(cmRequestCount);
		}
		else
		{
			buffer.append("</requests>");
			buffer.append("<options xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryMultipleOptions\"><cacheValidator xsi:type=\"xsd:string\">");
			// The cache validator is the context's validate tag with the passport ID prefix
			// removed, or empty when it does not start with that ID.
			NavUtils.xmlEncode(getValidateTag(context), buffer);
			buffer.append("</cacheValidator></options>");
			buffer.append("</cm:query>");
		}
		return buffer.toString();
	}

    private static String getClassFilter(String contentFilter)
    {
    	String[] classes = null;
    	String extraFilter = "";
    	
    	// A null filter returns an empty string, so getSearchRequest appends nothing.
    	if (contentFilter == null) 
    	{
    		return "";
    	}
    	
    	if (CONTENT_OUTPUT_FILTER.equals(contentFilter))
    	{
			classes = new String [2];
			classes[0] = "output";
			classes[1] = "documentContent";
    		extraFilter = "[permission('read')]";
    	}
    	else if (CONTENT_VERSION_FILTER.equals(contentFilter))
    	{
			classes = new String [2];
			classes[0] = "reportVersion";
			classes[1] = "documentVersion";
    		extraFilter = "[permission('read')][@shown='true']";
    	}
    	else
    	{
			classes = new String [18];
			classes[0] = "folder";
			classes[1] = "agentDefinition";
			classes[2] = "agentDefinitionView";
			classes[3] = "analysis";
			classes[4] = "dashboard";
			classes[5] = "document";
			classes[6] = "package";
			classes[7] = "pagelet";
			classes[8] = "powerPlayCube";
			classes[9] = "powerPlayReport";
			classes[10] = "powerPlay8Report";
			classes[11] = "query";
			classes[12] = "report";
			classes[13] = "reportTemplate";
			classes[14] = "reportView";
			classes[15] = "shortcut";
			classes[16] = "URL";
			classes[17] = "content";
    	}    		
    		
        StringBuilder classesFilter = new StringBuilder();
        classesFilter.append("[");
    	// Each class is followed by a space, and " or " is added after every class except the
    	// last. That is why the output has two spaces before each "or".
    	for(int index = 0; index < classes.length; index++)
    	{
    			classesFilter.append("@objectClass='");
    			classesFilter.append(classes[index]);
    			classesFilter.append("' ");
    			if (index != (classes.length - 1))
    			{
    				classesFilter.append(" or ");
    			}
    	}
		classesFilter.append("]");
		classesFilter.append(extraFilter);
    	return classesFilter.toString();
    }

    private static String getFormatFilter(String containingClass)
    {
    	String[] formats = NavHelper.getViewerOutputFormatsList(containingClass);
    	String filter;
    	if(formats.length > 0)
        {
            StringBuilder aBuilder = new StringBuilder();
            aBuilder.append("[");
        	for(int index = 0; index < formats.length; index++)
        	{
        			aBuilder.append("@format='");
        			aBuilder.append(formats[index]);
        			aBuilder.append("'");
        			// The closing bracket is written after the last format, so the bracket is only
        			// opened when at least one format exists.
        			if (index == (formats.length - 1))
        			{
        				aBuilder.append("]");
        			}
        			else
        			{
        				aBuilder.append(" or ");
        			}
        	}
        	filter = aBuilder.toString();
        }
    	else
    	{
    		filter = "";
    	}
    	return filter;
    }

    private static void translateSearchClassType(StringBuffer expression, String itemType)
	{
    	if (METRICS_PACKAGE.equals(itemType))
    	{
    		expression.append("(@objectClass='package' and (@userInterfaces = 'metricStudio' or not(@userInterfaces) ))");
    	}
    	else if (PLANNING_PACKAGE.equals(itemType))
    	{
    		expression.append("(@objectClass='package' and (@userInterfaces = 'planningContributor' or not(@userInterfaces) ))");
    	}
		else if (ANALYTICS_PACKAGE.equals(itemType))
		{
			expression.append("(@objectClass='package' and (@userInterfaces = 'adaptiveAnalytics' or not(@userInterfaces) ))");
		}
		else if (TM1_PACKAGE.equals(itemType))
		{
			expression.append("(@objectClass='package' and (@userInterfaces = 'tm1Studio' or not(@userInterfaces) ))");
		}
    	else if (PACKAGE.equals(itemType))
    	{
    		expression.append("(@objectClass='package' and (@userInterfaces != 'metricStudio' and @userInterfaces != 'planningContributor' and @userInterfaces != 'adaptiveAnalytics' and @userInterfaces != 'tm1Studio')) ");
    	}
    	else if (CONTENT_REFERENCE.equals(itemType))
    	{
    		expression.append("(@objectClass='launchable' and @launchableType = 'application/vnd.ibm.norbevia.instance')");
    	}
    	else if (ADVISOR_VIEW.equals(itemType))
    	{
    		expression.append("(@objectClass='launchable' and @launchableType = 'application/vnd.ibm.norbevia.ev')");
    	}
    	else if (ADVISOR_CANVAS.equals(itemType))
    	{
    		expression.append("(@objectClass='launchable' and @launchableType = 'application/vnd.ibm.norbevia.ev.canvas')");
    	}
    	else if (COGNOSDESKTOP.equals(itemType))
    	{
    		expression.append("(@objectClass='launchable' and @launchableType = 'application/vnd.ibm.norbevia.cd')");
    	}
    	else
    	{
    		expression.append("@objectClass='").append(escapeLiteral(itemType)).append("'");
    	}
	}

	/**
	 * Escapes single quotes in a value so it can sit inside a single-quoted XPath literal. The
	 * same call is used on the search string.
	 */
	private static String escapeLiteral(String value)
	{
		StringBuffer tmp = new StringBuffer();
		EncodingUtils.escapeString(value, "'", '\'', tmp);
		return tmp.toString();
	}
    	
	/**
	 * Writes a sortBy array from the request's sort specs in their insertion order, falling back
	 * to a single default property and order when there are none. A usage sort, when configured,
	 * always goes first. When displaySequence is among the specs, a defaultName ascending sort is
	 * added last to order equal sequences.
	 */
	private static void addSortByElement(RequestContext context, StringBuffer buffer, String defaultSortProp, String defaultOrder)
	{
		String sortUsage = getSortUsage(context);
		LinkedHashMap sortSpecs = context.getRequest().getSortSpecs();
		if (sortSpecs == null || sortSpecs.size() == 0)
		{
			sortSpecs = new LinkedHashMap(); 
			sortSpecs.put(defaultSortProp, defaultOrder);
		}
		
		// The array size counts every spec plus the optional usage and trailing defaultName items.
		// For example two specs including displaySequence, with a usage set, give cm:sort[4].
		int count = sortSpecs.size();
		boolean addSortUsage = (sortUsage != null && sortUsage.length() > 0);
		boolean addDisplaySequence = sortSpecs != null ? (sortSpecs.get("displaySequence") != null) : false;
		if (addSortUsage)
			count++;
		if (addDisplaySequence)
			count++;
		
		buffer.append("<sortBy xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:sort[");
		buffer.append(String.valueOf(count));
		buffer.append("]\">");
		if (addSortUsage)
		{
			buffer.append("<item xsi:type=\"cm:sort\"><propName xsi:type=\"cm:propEnum\">usage</propName><order xsi:type=\"cm:orderEnum\">");
			buffer.append(sortUsage);
			buffer.append("</order></item>");
		}

		Map.Entry pair = null;
		Iterator it = sortSpecs.entrySet().iterator();
		while(it.hasNext())
		{
			pair = (Map.Entry)it.next();
			String sortProp = (String)pair.getKey();
			String sortOrder = (String)pair.getValue();
			
			// Navigation sort names are mapped to content store property names before writing. The
			// order value is copied as given.
			sortProp = getCMSortProp(sortProp);
			
			buffer.append("<item xsi:type=\"cm:sort\"><propName xsi:type=\"cm:propEnum\">");
			buffer.append(sortProp);
			buffer.append("</propName><order xsi:type=\"cm:orderEnum\">");
			buffer.append(sortOrder);
			buffer.append("</order></item>");
		}
		if (addDisplaySequence)
			buffer.append("<item xsi:type=\"cm:sort\"><propName xsi:type=\"cm:propEnum\">defaultName</propName><order xsi:type=\"cm:orderEnum\">ascending</order></item>");
		
		buffer.append("</sortBy>");
	}

	/**
	 * Builds the query body for getItem and container requests. A "root" id queries both /content
	 * and ~/folder. A getItem request queries the item and, optionally, a child path. Any other op
	 * queries the container and, optionally, its filtered children with paging. The user folder
	 * item is always first, so results start at the second item.
	 */
	public static String getQueryRequest(RequestContext context)
	{
    	StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
		boolean isAdminMode = context.getRequest().getOpMode() == 2;

		NavRequest request = context.getRequest();
		String opName = request.getOpName();
		String id = (String)request.getElement("id");
		String deploymentId = (String)request.getElement("deploymentId");
		boolean useDeploymentId = (request.getProp("dep_id") != null);
		String path = null;
		
		// The deployment id replaces the normal id only when the dep_id property is present and
		// deploymentId is non-empty.
		if (useDeploymentId && (deploymentId != null) && (deploymentId.length() > 0)) 
		{
			path = NavHelper.getCMSearchPath(deploymentId);
		}
		else
		{
			path = NavHelper.getCMSearchPath(id);
		}
		
		String childObjects = (String)request.getElement("childObjects");
		StringBuffer childObjectFilter = (StringBuffer)request.getElement("childObjectFilter");
		// Children are queried when childObjects is set to something other than "none", or when a
		// non-empty childObjectFilter is given.
		boolean isChildObjects = (childObjects != null && !"none".equals(childObjects)) || (childObjectFilter != null && childObjectFilter.length() > 0);
		
		// One for the user folder plus either two root queries, or the main item with an optional
		// child query. For example a non-root container with childObjects "all" gives 3, and
		// without children gives 2.
		int requestCount = (!"root".equals(path) && !isChildObjects) ? 2 : 3;
		
		if (context.isMultipleRequest())
		{
			request.setCMRequestCount(requestCount);
		}
		else	// if not called by external method
		{
			buffer.append("<cm:query xmlns:xtsext=\"xalan://com.norbevia.xts.ext.XTSExt\" xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\">");
			buffer.append("<requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[").append(requestCount).append("]\">");
		}
		
		addUserFolderRequest(context, buffer);
		
		if ("root".equals(path)) 
		{
			//path can be /content or ~/folder
			addQueryRequest(context, "/content" , null, null, isAdminMode, buffer);
			addQueryRequest(context, "~/folder", null, null, isAdminMode, buffer);
		}
		else
		{
			// get main container
			if ("getItem".equals(opName))
			{				
				addItemRequest(context, path, isAdminMode, buffer);
				if (isChildObjects)
				{
					StringBuffer childrenPath = new StringBuffer();
					// A path of "/" is not copied, so appending "/x" yields "/x" rather than
					// "//x".
					if (!"/".equals(path)) childrenPath.append(path);
					if (childObjects != null && childObjects.length() > 0)
					{
						childrenPath.append("/" + childObjects);
					}
					Integer skipObjects = request.getElement("skipObjects") != null ? (Integer)request.getElement("skipObjects") : null;
					Integer maxObjects = request.getElement("maxObjects") != null ? (Integer)request.getElement("maxObjects") : null;
					addItemRequest(context, childrenPath.toString(), isAdminMode, buffer);
				}
			}
			else
			{
				addContainerRequest(context, path, isAdminMode, buffer);
				if (isChildObjects)
				{
					//childObjects  = none(if not set, then don't display child pane) | all (include everything except junk) | container (folders, packages and content) | item (everything except containers and junk) | url
					
					StringBuffer childrenPath = new StringBuffer();
					if (!"/".equals(path)) childrenPath.append(path);
					
					// The named childObjects values pick fixed class predicates. childObjectFilter
					// is only consulted when none of them matches, including when childObjects is
					// null.
					if ("all".equals(childObjects))
					{
						childrenPath.append("/*[@objectClass!='model' and @objectClass!='drillPath' and @objectClass!='packageConfiguration']");
					}
					else if ("containers".equals(childObjects))
					{
						childrenPath.append("/*[@objectClass='folder' or @objectClass='package' or @objectClass='content']");
					}
					else if ("items".equals(childObjects))
					{
						childrenPath.append("/*[@objectClass!='model' and @objectClass!='drillPath' and @objectClass!='packageConfiguration' and @objectClass!='folder' and @objectClass!='package' and @objectClass!='content']");
					}
					else if ("urls".equals(childObjects))
					{
						childrenPath.append("/*[@objectClass='URL']");
					}
					else if ("rss".equals(childObjects))
					{
						childrenPath.append("/*[@objectClass='URL' or @objectClass='shortcut']");
					}
					else if (childObjectFilter != null && childObjectFilter.length() > 0)
					{
						childrenPath.append("/*[");
						StringTokenizer types = new StringTokenizer(childObjectFilter.toString(), "~");
						int items = 0;
						while (types.hasMoreTokens())
						{
							String type = types.nextToken();
							if (items > 0) childrenPath.append(" or ");
							childrenPath.append("@objectClass = '");
							NavUtils.xmlEncode(type, childrenPath);
							childrenPath.append("'");
							items++;
						}
						childrenPath.append("]");
					}

					// maxObjects = { Integer, null } : null means get all
					// skipObjects = { Integer, null } : null means not set
					Integer skipObjects = request.getElement("skipObjects") != null ? (Integer)request.getElement("skipObjects") : null;
					Integer maxObjects = request.getElement("maxObjects") != null ? (Integer)request.getElement("maxObjects") : null;
					
					addQueryRequest(context, childrenPath.toString(), skipObjects, maxObjects, isAdminMode, buffer);
				}
			}
		}
		
		if (!context.isMultipleRequest())
		{
			buffer.append("</requests>");
			buffer.append("<options xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryMultipleOptions\"><cacheValidator xsi:type=\"xsd:string\">");
			//append the cache validator token that was sent along with this logged on user request
			NavUtils.xmlEncode(getValidateTag(context), buffer);
			buffer.append("</cacheValidator></options>");
			buffer.append("</cm:query>");
		}
		
		return buffer.toString();
	}

	/**
	 * Writes one queryRequest for the container itself. It passes isOuterContainer so ancestors
	 * are always requested, with no options, refProps or sort.
	 */
	private static void addContainerRequest(RequestContext context, String path, boolean isAdminMode, StringBuffer buffer)
	{
		buffer.append("<item xsi:type=\"cm:queryRequest\">");
		buffer.append("<search xsi:type=\"xsd:string\">");
		NavUtils.xmlEncode(path, buffer);
		buffer.append("</search>");
		
		addProperties(context, false, isAdminMode, true, false, false, buffer);
		
		buffer.append("</item>");
	}

	/**
	 * Writes one queryRequest with the all-base property set and refProps. The properties are
	 * built once into a separate buffer so addRefProps can reuse them as the target's properties
	 * in non-admin mode.
	 */
	private static void addItemRequest(RequestContext context, String path, boolean isAdminMode, StringBuffer buffer)
	{
		buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">");
		NavUtils.xmlEncode(path, buffer);
		buffer.append("</search>");

		StringBuffer properties = new StringBuffer(1024);
		addProperties(context, true, isAdminMode, false, false, false, properties);
		buffer.append(properties);
		
		buffer.append("<options xsi:type=\"cm:queryOptions\">");
		addRefProps(context, properties, isAdminMode, buffer);
		buffer.append("</options></item>");	
	}

	/**
	 * Writes a child-listing queryRequest with the visible filter appended after the encoded path.
	 * It sorts by displaySequence descending when the request has no sort specs. The main property
	 * list never includes admin properties. The target refProp list does include parent when
	 * parentId is requested, because it is built with isTarget.
	 */
	private static void addQueryRequest(RequestContext context, String path, Integer skip, Integer max, boolean isAdminMode, StringBuffer buffer)
	{
		buffer.append("<item xsi:type=\"cm:queryRequest\">");
		buffer.append("<search xsi:type=\"xsd:string\">");
		NavUtils.xmlEncode(path, buffer);
		
		buffer.append(getVisibleFilter(isAdminMode)); //Admin-mode includes traverse and shown=false
		
		buffer.append("</search>");
		
		addProperties(context, true, false, false, false, false, buffer);
		addSortByElement(context, buffer, "displaySequence", "descending");

	    StringBuffer targetProperties = new StringBuffer(1024);
	    addProperties(context, true, isAdminMode, false, true, false, targetProperties);		
		buffer.append("<options xsi:type=\"cm:queryOptions\">");
		addRefProps(context, targetProperties, isAdminMode, buffer);
		
		// maxObjects = { Integer, null } : null means get all
		// skipObjects = { Integer, null } : null means not set
		if (skip != null)
			buffer.append("<skipObjects xsi:type=\"xsd:integer\">").append(skip.intValue()).append("</skipObjects>");
		
		if (max != null)
			// add 1 to the actual # objects expected
			buffer.append("<maxObjects xsi:type=\"xsd:integer\">").append(max.intValue() + 1).append("</maxObjects>");

		buffer.append("</options></item>");
	}

	/**
	 * Always the first item of search and query bodies. It asks for the user's folder only when
	 * the user has traverse permission on it.
	 */
	private static void addUserFolderRequest(RequestContext context, StringBuffer buffer)
	{
		buffer.append("<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">~/folder[permission(\"traverse\")]</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[3]\"><item xsi:type=\"cm:propEnum\">defaultName</item><item xsi:type=\"cm:propEnum\">searchPath</item><item xsi:type=\"cm:propEnum\">storeID</item></properties></item>");
	}
	/*
	 * Builds the <properties> element from the requested navigation properties,
	 * the base (or all base) property set, the admin property set and the custom properties.
	 *
	 * For mobile/desktop, request for 'parentId' maps to parent 
	 */
	private static void addProperties(RequestContext context, boolean allBaseProp, boolean adminProp, boolean isOuterContainer, boolean isTarget, boolean isIndexSearch, StringBuffer result)
    {
		NavRequest request = context.getRequest();
		ArrayList cmProperties = new ArrayList();
		StringBuffer propertiesStringBuffer = new StringBuffer();
		
		if(isIndexSearch)
		{
			//index will have 'shown' for each object because objShown is set by stylet to true,
			//but index on hard drive may actually have false, merely omitted, or true for shown, and we want fresh.
			cmProperties.add("shown");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("shown").append("</item>");
		}
		
		if (request.isProperty("description"))
		{
			cmProperties.add("defaultDescription");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("defaultDescription").append("</item>");
		}
		if(request.isProperty("dataType"))
		{
			cmProperties.add("dataType");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("dataType").append("</item>");
		}
		if(request.isProperty("documentType"))
		{
			cmProperties.add("documentType");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("documentType").append("</item>");
		}
		if(request.isProperty("burstKey"))
		{
			cmProperties.add("burstKey");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("burstKey").append("</item>");
		}
		if(request.isProperty("locale"))
		{
			cmProperties.add("locale");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("locale").append("</item>");
		}
		if(request.isProperty("screenTip"))
		{
			cmProperties.add("defaultScreenTip");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("defaultScreenTip").append("</item>");
		}
		if(request.isProperty("createDate"))
		{
			cmProperties.add("creationTime");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("creationTime").append("</item>");
		}
		if(request.isProperty("lastModifiedDate"))
		{
			cmProperties.add("modificationTime");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("modificationTime").append("</item>");
		}
		if(request.isProperty("asOfDate"))
		{
			cmProperties.add("asOfTime");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("asOfTime").append("</item>");
		}
		
		if ((request.isProperty("fullName")) || (request.isProperty("fullPath")) || (isOuterContainer))
		{
			cmProperties.add("ancestors");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("ancestors").append("</item>");
		}
		if(request.isProperty("formatName"))
		{
			cmProperties.add("format");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("format").append("</item>");
		}
		if(request.isProperty("hasChildren"))
		{
			cmProperties.add("hasChildren");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("hasChildren").append("</item>");
		}
		
		// In a getContainer request the child listing is not the outer container. Its main
		// properties therefore omit parent, while its target refProp properties still include it.
		boolean containerChild = "getContainer".equals(request.getOpName()) && !isOuterContainer;   
		if ((request.isProperty("parentId")) && (isTarget || !containerChild))
		{
			cmProperties.add("parent");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("parent").append("</item>");
		}
		
		if(request.isProperty("owner"))
		{
			cmProperties.add("owner");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("owner").append("</item>");
		}
		if(request.isProperty("icons"))		// need to add in disabled
		{
			cmProperties.add("disabled");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("disabled").append("</item>");
		}
		if(request.isProperty("credential"))
		{
			cmProperties.add("credential");
			propertiesStringBuffer.append("<item xsi:type=\"cm:propEnum\">").append("credential").append("</item>");
		}
		
		Iterator it = request.getCustomProperties().iterator();
		Map.Entry entry;
		while(it.hasNext())
		{
			CustomNavProperty navProperty = (CustomNavProperty) it.next();
			Map cmProps = navProperty.getCMProperties();
			Iterator cmPropertiesIt = cmProps.entrySet().iterator();
			while(cmPropertiesIt.hasNext())
			{
				entry = (Map.Entry) cmPropertiesIt.next();
				// A custom property is skipped when the fixed base set or the admin set being
				// written already contains it, or when it is already listed. Otherwise its
				// prebuilt item string is appended as it is.
				if( (allBaseProp? NavPropertyManager.isCMAllBaseProperty((String) entry.getKey()): NavPropertyManager.isCMBaseProperty((String) entry.getKey()))
						|| ((adminProp) && (NavPropertyManager.isCMAdminProperty((String) entry.getKey())))
						|| (cmProperties.contains(entry.getKey())) )
					continue;
				cmProperties.add(entry.getKey());
				propertiesStringBuffer.append(entry.getValue());
			}	
		}
		
		result.append("<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[");
		int count = cmProperties.size();
		
		if (allBaseProp)
			count += NavPropertyManager.getCMAllBasePropertySize();
		else
			count += NavPropertyManager.getCMBasePropertySize();
		
		if (adminProp)
			count += NavPropertyManager.getCMAdminPropertySize();
		
		result.append(count);
		result.append("]\">");
		
		if (allBaseProp)
			result.append(NavPropertyManager.getAllBasePropertyString());
		else
			result.append(NavPropertyManager.getBasePropertyString());
		
		if (adminProp)
			result.append(NavPropertyManager.getAdminPropertyString());
		
		result.append(propertiesStringBuffer);
		result.append("</properties>");		
	}

	/**
	 * Properties of the base refProp: four fixed properties, plus disabled when icons are
	 * requested, and the array count follows the same choice.
	 */
	private static void addBaseProperties(RequestContext context, StringBuffer buffer)
	{
		NavRequest request = context.getRequest();
		boolean isIcons = request.isProperty("icons");
		
		int count = isIcons ? 5 : 4;
		buffer.append("<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[")
			.append(count)
			.append("]\"><item xsi:type=\"cm:propEnum\">")
			.append("searchPath")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("storeID")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("permissions")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("executionFormat")
			.append("</item>");
		if (isIcons)
		{
			buffer.append("<item xsi:type=\"cm:propEnum\">")
				.append("disabled")
				.append("</item>");
		}
		buffer.append("</properties>");
	}

	/**
	 * Properties of the output refProp in admin mode. The count of 4 must stay equal to the four
	 * items written.
	 */
	private static void addOutputProperties(RequestContext context, StringBuffer buffer)
	{
		// searchPath, storeID, defaultName, parent
		int count = 4;
		buffer.append("<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[")
			.append(count)
			.append("]\"><item xsi:type=\"cm:propEnum\">")
			.append("searchPath")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("storeID")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("defaultName")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("parent")
			.append("</item>");
		buffer.append("</properties>");
	}
	
	/**
	 * Properties of the parent refProp: the fixed parent ref set and, in admin mode, each custom
	 * property not already in that set. The count adds the custom properties kept to the size of
	 * the fixed set.
	 */
	private static void addParentProperties(RequestContext context, StringBuffer buffer)
	{
		NavRequest request = context.getRequest();
		boolean isAdminMode = context.getRequest().getOpMode() == 2;

		// parent ref props plus, in admin mode, the custom properties not already among them
		int count = 0;
		StringBuffer customProperties = null;
		if (isAdminMode)
		{
			customProperties = new StringBuffer();
			
			Iterator it = request.getCustomProperties().iterator();
			Map.Entry entry;
			while(it.hasNext())
			{
				CustomNavProperty navProperty = (CustomNavProperty) it.next();
				Map cmProps = navProperty.getCMProperties();
				Iterator cmPropertiesIt = cmProps.entrySet().iterator();
				while(cmPropertiesIt.hasNext())
				{
					entry = (Map.Entry) cmPropertiesIt.next();
					if(NavPropertyManager.isParentRefPropProperty((String) entry.getKey()))
						continue;
					count++;
					customProperties.append(entry.getValue());
				}	
			}
		}
		buffer.append("<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[")
			.append(count + NavPropertyManager.getParentRefPropPropertySize())
			.append("]\">");
		buffer.append(NavPropertyManager.getParentRefPropPropertyString());
		if (customProperties != null)
			buffer.append(customProperties);
		buffer.append("</properties>");
	}

	/**
	 * Properties of the user refProp. The count of 2 matches defaultName and userName.
	 */
	private static void addUserProperties(RequestContext context, StringBuffer buffer)
	{
		// defaultName, userName
		int count = 2;
		buffer.append("<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[")
			.append(count)
			.append("]\"><item xsi:type=\"cm:propEnum\">")
			.append("defaultName")
			.append("</item><item xsi:type=\"cm:propEnum\">")
			.append("userName")
			.append("</item>");
		buffer.append("</properties>");
	}

	/**
	 * Writes the refProps array inside a queryOptions element. Admin mode asks for output and
	 * parent, plus user with userInfo, giving 2 or 3 items. Otherwise it asks for target, base and
	 * metadataModelPackage, plus portalPages with portalPagesInfo, giving 3 or 4 items.
	 * targetProperties is only used in the non-admin branch.
	 */
	private static void addRefProps(RequestContext context, StringBuffer targetProperties, boolean isAdminMode, StringBuffer buffer)
	{
		if (isAdminMode)
		{
			// output, parent, user
			boolean isUserInfo = context.getRequest().isProperty("userInfo");
			int count = isUserInfo ? 3 : 2;
			buffer.append(new StringBuilder()
				.append("<refProps xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:refProp[")
				.append(count)
				.append("]\">")
				.append("<item xsi:type=\"cm:refProp\">")
				// output
				.append("<refPropName xsi:type=\"cm:propEnum\">")
				.append("output")
				.append("</refPropName>")
				.toString());
			addOutputProperties(context, buffer);
			// parent
			buffer.append("</item><item xsi:type=\"cm:refProp\">")
				.append("<refPropName xsi:type=\"cm:propEnum\">")
				.append("parent")
				.append("</refPropName>");
			addParentProperties(context, buffer);
			if (isUserInfo)
			{
				buffer.append("</item>")
					// user
					.append("<item xsi:type=\"cm:refProp\">")
					.append("<refPropName xsi:type=\"cm:propEnum\">")
					.append("user")
					.append("</refPropName>");
				addUserProperties(context, buffer);
			}
			buffer.append("</item>")
				.append("</refProps>");
		}
		else
		{
			boolean isPortalPagesInfo = context.getRequest().isProperty("portalPagesInfo");
			int count = isPortalPagesInfo ? 4 : 3;
			// Each refProp item opened here is closed with </item> before the next one opens. The
			// item count declared here must match how many are opened below.
			buffer.append(new StringBuilder()
				.append("<refProps xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:refProp[")
				.append(count)
				.append("]\">")
				.append("<item xsi:type=\"cm:refProp\">")
				// target
				.append("<refPropName xsi:type=\"cm:propEnum\">")
				.append("target")
				.append("</refPropName>")
				.toString());
			// properties string has already been done
			buffer.append(targetProperties);
			buffer.append("</item><item xsi:type=\"cm:refProp\">")
				// base
				.append("<refPropName xsi:type=\"cm:propEnum\">")
				.append("base")
				.append("</refPropName>");
			addBaseProperties(context, buffer);
			buffer.append("</item>");
			buffer.append("<item xsi:type=\"cm:refProp\"><refPropName xsi:type=\"cm:propEnum\">metadataModelPackage</refPropName><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[1]\"><item xsi:type=\"cm:propEnum\">effectiveUserCapabilities</item></properties></item>");

			if (isPortalPagesInfo)
			{
				buffer.append("<item xsi:type=\"cm:refProp\">")
					// portalPages
					.append("<refPropName xsi:type=\"cm:propEnum\">")
					.append("portalPages")
					.append("</refPropName>");
					// properties string has already been done
				buffer.append(targetProperties);
				buffer.append("</item>");
			}
			buffer.append("</refProps>");
		}
	}

	/**
	 * Strips the passport ID from the front of the context's validate tag. For example passport
	 * "P1" and tag "P1abc" give "abc". A missing tag, or one with a different prefix, gives an
	 * empty validator.
	 */
	public static String getValidateTag(RequestContext context)
	{
		String validateTag = context.getValidateTag();
		String passport = context.getHeader().getPassportID();
		if(validateTag != null && validateTag.startsWith(passport))
			return validateTag.substring(passport.length(), validateTag.length());
		else
			//user not logged on
			return "";
	}
	
	/**
	 * The request's sort@usage wins when non-empty. Otherwise the system setting is used, and a
	 * null or empty result leaves the usage sort out.
	 */
	private static String getSortUsage(RequestContext context)
	{
		String sortUsage = (String)context.getRequest().getElement("sort@usage");
		if (sortUsage == null || sortUsage.length() == 0)
			sortUsage = NavSystem.getInstance().getSystemSortUsage();

		return sortUsage;
	}

	private static String getVisibleFilter(boolean isAdminMode)
    {
    	if (isAdminMode)
    		return "";
    	
		String visibleFilter = NavSystem.getInstance().getSystemVisibleFilter();
    	if (visibleFilter == null || visibleFilter.length() == 0)
    		visibleFilter = "[permission(\"read\") or permission(\"write\") or permission(\"execute\") or permission(\"traverse\") or permission(\"setPolicy\")]";
    	
    	return visibleFilter + "[@shown='true']";
    }

   	/**
   	 * Maps navigation sort names to content store property names: lastModifiedDate to
   	 * modificationTime and name to defaultName. Every other name, including burstKey and locale,
   	 * is returned unchanged.
   	 */
   	private static String getCMSortProp(String navSortProp)
	{
   		if ("lastModifiedDate".equals(navSortProp))
   			return "modificationTime";
   		else if ("name".equals(navSortProp))
   			return "defaultName";
		else if ("burstKey".equals(navSortProp))
   			return "burstKey";
   		else if ("locale".equals(navSortProp))
   			return "locale";
   		return navSortProp;
	}

}
