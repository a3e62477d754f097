/*
 * Holds one navigation operation read from a StAX stream, plus state that other code attaches to
 * it afterwards. parse takes the first start element as the operation and reads until an end
 * element with the same local name. Along the way it routes listed child elements in the
 * navigation namespace through handleElement into the elements map, property elements into
 * built-in or custom property collections, param elements into params, and itemType elements into
 * a "~"-terminated buffer. Getters cast the stored values back to their types, and visibility
 * ranges and op mode are derived lazily from params on first query.
 */
package com.norbevia.cps.bseries.xts.request.nav.stax;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.CustomNavProperty;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.NavPropertyManager;
import com.norbevia.cps.bseries.xts.request.nav.helpers.SearchContext;
import com.norbevia.cps.bseries.xts.request.nav.op.CCPSOperation;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class NavRequest {
	/**
	 * Matches the literal "~" that parse and parseChildObjectFilter append after each item type.
	 */
	public static final String ITEMTYPE_SEPARATOR = "~";

	public static final String CHILD_OBJECTS_ALL = "all";
	public static final String CHILD_OBJECTS_CONTAINERS = "containers";
	public static final String CHILD_OBJECTS_ITEMS = "item";
	public static final String CHILD_OBJECTS_URLS = "urls";
	public static final String CHILD_OBJECTS_RSS = "rss";

	public static final String ELEM_VALIDATETAG = "validateTag";
	public static final String ELEM_CONTEXT = "context";
	public static final String ELEM_SOURCE_CONTEXT = "sourceContext";
	public static final String ELEM_STRING = "string";
	public static final String ELEM_SEARCHTYPE = "searchType";
	public static final String ELEM_SKIPOBJECTS = "skipObjects";
	public static final String ELEM_MAXOBJECTS = "maxObjects";
	public static final String ELEM_MATCH = "match";
	public static final String ELEM_ID = "id";
	public static final String ELEM_DEPLOYMENTID = "deploymentId";
	public static final String ELEM_CHILDOBJECTS = "childObjects";
	public static final String ELEM_CHILDOBJECTFILTER = "childObjectFilter";
	public static final String ELEM_CHILDOBJECTFILTER_ITEMTYPE = "itemType";
	public static final String ELEM_SORT = "sort";
	/**
	 * Key for the usage attribute of the latest sort element; it is not an element name, so it is
	 * not in ELEMENTS.
	 */
	public static final String ELEM_SORT_USAGE = "sort@usage";
	public static final String ELEM_SCOPE = "scope";
	public static final String ELEM_OBJECTS = "objects";
	public static final String ELEM_ITEMMODDIFIED = "itemModified";
	public static final String ELEM_FIELDS = "fields";
	public static final String ELEM_RECURSIVE = "recursive";

	private static final String NAV_NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";

	/**
	 * Local names that parse hands to handleElement; besides property, param and itemType, any
	 * other name is skipped while its children are still visited.
	 */
	private static ArrayList ELEMENTS = new ArrayList();

	static {
		ELEMENTS.add(ELEM_CONTEXT);
		ELEMENTS.add(ELEM_SOURCE_CONTEXT);
		ELEMENTS.add(ELEM_SEARCHTYPE);
		ELEMENTS.add(ELEM_STRING);
		ELEMENTS.add(ELEM_SKIPOBJECTS);
		ELEMENTS.add(ELEM_MAXOBJECTS);
		ELEMENTS.add(ELEM_MATCH);
		ELEMENTS.add(ELEM_ID);
		ELEMENTS.add(ELEM_DEPLOYMENTID);
		ELEMENTS.add(ELEM_CHILDOBJECTS);
		ELEMENTS.add(ELEM_CHILDOBJECTFILTER);
		ELEMENTS.add(ELEM_SORT);
		ELEMENTS.add(ELEM_VALIDATETAG);
		ELEMENTS.add(ELEM_ITEMMODDIFIED);
		ELEMENTS.add(ELEM_FIELDS);
		ELEMENTS.add(ELEM_RECURSIVE);
		ELEMENTS.add(ELEM_OBJECTS);
		ELEMENTS.add(ELEM_SCOPE);
	}


	private GenericCMObject containerObj;
	private GenericCMObject userFolderObj;
	/**
	 * Free-form values set and read through setProp and getProp, separate from the parsed maps.
	 */
	private Map prop;
	private CCPSOperation operation;
	private String opName;
	/**
	 * Built-in nav property names mapped to their trimmed text; a repeated name keeps the last
	 * value.
	 */
	private HashMap properties;
	private HashMap params;
	/**
	 * Values here are String, Integer, SearchContext, StringBuffer or LinkedHashMap depending on
	 * the element, and each getter casts to the matching type.
	 */
	private HashMap elements;
	/**
	 * Lists of Range built on first use; null means not yet built.
	 */
	private ArrayList actionsVisibilityRanges;
	private ArrayList linksVisibilityRanges;

	public static final int OPMODE_CONTENT = 1;
	public static final int OPMODE_ADMIN = 2;

	/**
	 * Stays -1 until getOpMode resolves it from the mode param.
	 */
	private int opMode;

	private ArrayList customProperties;

	/**
	 * Both bounds are inclusive, so Range(2, 5) accepts 2, 3, 4 and 5; with low above high nothing
	 * matches.
	 */
	private class Range {
		int lowValue;
		int highValue;

		public Range( int low, int high ) {
			lowValue = low;
			highValue = high;
		}

		public boolean inRange( int visLevel ) {
			return (visLevel >= this.lowValue) && (visLevel <= this.highValue);
		}
	}



	/**
	 * Stays -1 until setCMRequestCount is called.
	 */
	private int cmRequestCount;  // number of CM requests that need to be run to satisfy the operation



	/**
	 * Scratch values of the element currently being parsed, overwritten on every element.
	 */
	private String _localName;
	private String _namespaceURI;
	private String _propertyName;
	private String _value;
	/**
	 * Each top-level itemType text followed by "~", e.g. "a~b~".
	 */
	private StringBuffer itemTypes;


	/**
	 * Collections start empty so parsing and getters never meet null; visibility ranges stay null
	 * to mark them unbuilt, and -1 marks opMode and cmRequestCount as unset.
	 */
	public NavRequest(){		
		properties = new HashMap();
		params = new HashMap();
		elements = new HashMap();
		itemTypes = new StringBuffer();
		actionsVisibilityRanges = null;
		linksVisibilityRanges = null;
		customProperties = new ArrayList();
		navRequests = new ArrayList();
		prop = new HashMap();
		opMode = -1;
		cmRequestCount = -1;
	}

	/**
	 * Each entry overwrites any param of the same key, whether it came from parse or an earlier
	 * call; non-String keys or values throw ClassCastException.
	 */
	public void addParams(Map parms){
		Iterator it = parms.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pair = (Map.Entry)it.next();
			String key = (String)pair.getKey();
			String val = (String)pair.getValue();
			params.put(key, val);
		}
	}

	/**
	 * parse the given XMLStreamReader
	 * @param reader
	 * @throws XMLStreamException
	 */
	public void parse( XMLStreamReader reader ) throws XMLStreamException {
		/*For every element of interest, store the content in a map. 
		 * Proceed until the end of the operations element is reached 
		 */
		reader.getEventType();


		// Skips to the first start element, whose local name becomes the operation name used to
		// detect the end of parsing.
		while (reader.hasNext()) {
			if (reader.isStartElement()) {
				this.opName = reader.getLocalName();
				break;
			}
			reader.next();
		}
		// Steps past the operation's own start element so the loop below only sees its contents.
		reader.next();

		while(reader.hasNext()){


			if (reader.isStartElement()) {
				_localName = reader.getLocalName();
				_namespaceURI = reader.getNamespaceURI();
				// The namespace must match exactly; listed names in any other namespace are
				// ignored.
				if ((NAV_NAMESPACE.equals(_namespaceURI)) && (ELEMENTS.contains(_localName))) {
					handleElement( _localName , reader );
				} else if ((NAV_NAMESPACE.equals(_namespaceURI)) && ("property".equals(_localName))) {
					_propertyName = reader.getAttributeValue("", "name");
					// Names unknown to the manager are looked up as custom properties, and names
					// with no custom property are dropped.
					if (NavPropertyManager.isNavProperty(_propertyName)) {
						properties.put(_propertyName, reader.getElementText().trim());
					} else {
						CustomNavProperty property = NavPropertyManager.getInstance().getCustomNavProperty(_propertyName);
						if (property != null) {
							customProperties.add(property);
						}
					}
				} else if ((NAV_NAMESPACE.equals(_namespaceURI)) && ("param".equals(_localName))) {
					params.put(reader.getAttributeValue("", "name"), reader.getElementText().trim());
				} else if ((NAV_NAMESPACE.equals(_namespaceURI)) && ("itemType".equals(_localName))) {
					// getElementText leaves the reader on the element's end tag, so the next()
					// below moves past it.
					itemTypes.append(reader.getElementText().trim()).append("~");
				}
			} else  if (reader.isEndElement()) {
				// Returns with the reader on the closing tag; if the stream runs out first, the
				// loop simply ends.
				if (opName.equals(reader.getLocalName())) {
					// done with this operation
					return;
				}
			}

			reader.next();
		}
	}
	/**
	 * set the corresponding CCPS operation
	 * @param operation
	 */
	public void setOperation(CCPSOperation operation){
		this.operation = operation;
	}

	public CCPSOperation getOperation() {
		return this.operation;
	}


	public String getOpName() {
		return this.opName;
	}

	/**
	 * @return the id that was specified in this request
	 */
	public String getId(){
		return (String) elements.get(ELEM_ID);
	}

	/**
	 * @return the deploymentId that was specified in this request
	 */
	public String getDeploymentId(){
		return (String) elements.get(ELEM_DEPLOYMENTID);
	}

	/**
	 * @return the child objects value that was specified in this request
	 */
	public String getChildObjects(){
		return (String) elements.get(ELEM_CHILDOBJECTS);
	}



	/**
	 * Returns 0 both when skipObjects is absent and when its text was not a number, since
	 * handleElement then stores nothing.
	 */
	public int getSkipObjects(){
		Integer skipObjects = (Integer) elements.get(ELEM_SKIPOBJECTS);
		return (skipObjects != null) ? skipObjects.intValue() : 0;
	}

	/**
	 * Tells an explicit 0 apart from an absent or non-numeric skipObjects.
	 */
	public boolean isSkipObjects(){
		return elements.containsKey(ELEM_SKIPOBJECTS);
	}


	/**
	 * Returns 0 when maxObjects is absent or was not numeric.
	 */
	public int getMaxObjects(){
		Integer maxObjects = (Integer) elements.get(ELEM_MAXOBJECTS);
		return (maxObjects != null) ? maxObjects.intValue() : 0;
	}


	/**
	 * Null when no sort element was seen; keys are sort field texts in document order, values
	 * their order attribute, which may be null.
	 */
	public LinkedHashMap getSortSpecs(){
		return (LinkedHashMap) elements.get(ELEM_SORT);
	}


	/**
	 * @return the search type that was specified in this request
	 */
	public String getSearchType(){
		return (String) elements.get(ELEM_SEARCHTYPE);
	}

	/**
	 * @return the item types specified in this request, separated by "~", or null if there are none
	 */
	public String getItemTypes(){
		// Drops the trailing "~", so "a~b~" gives "a~b"; a buffer of just "~", from one empty
		// itemType, gives null.
		if (this.itemTypes.length() > 1) {
			return (String) itemTypes.substring(0, itemTypes.length() - 1);
		} else {
			return null;
		}
	}

	/**
	 * @return the searchContext that was specified in this request
	 */
	public SearchContext getSearchContext(){
		return (SearchContext) elements.get(ELEM_CONTEXT);
	}

	public String getSourceContext() {
		return (String) elements.get(ELEM_SOURCE_CONTEXT);
	}

	/**
	 * @return the searchString that was specified in this request
	 */
	public String getSearchString(){
		return (String) elements.get(ELEM_STRING);
	}

	public boolean isProperty(String name) {
		return properties.containsKey(name);
	}
	/**
	 * @param name the name of the property to be retrieved
	 */
	public String getProperty(String name){
		return (String) properties.get(name);
	}

	public ArrayList getCustomProperties() {
		return this.customProperties;
	}

	public boolean isParam(String name) {
		return params.containsKey(name);
	}

	/**
	 * @param name the name of the param to be retrieved
	 */
	public String getParam(String name){
		return (String) params.get(name);
	}

	/**
	 * @return an enumeration of the param names
	 */
	public Enumeration getParamNames(){
		// The Enumeration walks a live HashMap key iterator, so adding params while enumerating
		// makes nextElement throw ConcurrentModificationException.
		final Iterator it = params.keySet().iterator();
		Enumeration enumv = new Enumeration(){
			public boolean hasMoreElements(){
				return it.hasNext();
			}
			public Object nextElement(){
				return it.next();
			}
		};
		return enumv;
	}

	/**
	 * Collects every "[low:high]" group in the param, so "[0:3][7:9]" yields two ranges and other
	 * text is ignored. A missing or empty param gives the single range 0..10. A non-empty value
	 * with no group yields an empty list, so no level is in range. A number too large for int
	 * throws, and 0..10 is added after any ranges already parsed.
	 */
	private ArrayList initializeVisibilityRanges( String visibilityLevelParam ) {
		ArrayList visibilityRanges = new ArrayList();
		String visibility = (String)this.params.get(visibilityLevelParam);
		if ( (null != visibility) && (visibility.length() > 0) ) {
			try {
				Pattern tempPattern = Pattern.compile("\\[(\\d+):(\\d+)\\]");
				Matcher matcher = tempPattern.matcher(visibility);
				while ( matcher.find() ) {
					int low = Integer.parseInt(matcher.group(1));
					int high = Integer.parseInt(matcher.group(2));
					visibilityRanges.add( new Range(low, high) );
				}
			} catch (Exception ex) {
				visibilityRanges.add( new Range(0, 10) );
			}
		} else {
			visibilityRanges.add( new Range(0, 10) );
		}

		return visibilityRanges;
	}

	/**
	 * Ranges are built once, so later changes to actionsVisibilityLevel have no effect. With
	 * "[0:3][7:9]", level 8 hits the second range and returns true, while 5 returns false.
	 */
	public boolean inActionsVisibilityRange( int visLevel ) {
		boolean inRange = false;
		if (null == this.actionsVisibilityRanges) {
			this.actionsVisibilityRanges = initializeVisibilityRanges("actionsVisibilityLevel");
		}

		Iterator it = this.actionsVisibilityRanges.iterator();
		while ( it.hasNext() ) {
			Range curRange = (Range)it.next();
			if ( curRange.inRange( visLevel ) ) {
				inRange = true;
				break;
			}
		}

		return inRange;
	}

	/**
	 * Same check as inActionsVisibilityRange, built from the linksVisibilityLevel param.
	 */
	public boolean inLinksVisibilityRange( int visLevel ) {
		boolean inRange = false;
		if (null == this.linksVisibilityRanges) {
			this.linksVisibilityRanges = initializeVisibilityRanges("linksVisibilityLevel");
		}

		Iterator it = this.linksVisibilityRanges.iterator();
		while ( it.hasNext() ) {
			Range curRange = (Range)it.next();
			if ( curRange.inRange( visLevel ) ) {
				inRange = true;
				break;
			}
		}

		return inRange;
	}

	/**
	 * Raw access to the parsed values, including the sort@usage key and the StringBuffer stored
	 * for childObjectFilter.
	 */
	public Object getElement (String element) {
		return this.elements.get(element);
	}

	/**
	 * Reads until an end element named childObjectFilter in any namespace and leaves the reader on
	 * it, so parse's next() steps past. Nested itemType elements land here, not in the top-level
	 * itemTypes buffer.
	 */
	private void parseChildObjectFilter(XMLStreamReader reader)throws XMLStreamException{
		StringBuffer childrenFilter = new StringBuffer();
		reader.next();
		while(reader.hasNext()){
			if (reader.isStartElement()) {
				if ((NAV_NAMESPACE.equals(reader.getNamespaceURI())) && (NavRequest.ELEM_CHILDOBJECTFILTER_ITEMTYPE.equals(reader.getLocalName()))) {
					childrenFilter.append(reader.getElementText().trim());
					childrenFilter.append("~");
				}
			} else if (reader.isEndElement()) {
				if (NavRequest.ELEM_CHILDOBJECTFILTER.equals(reader.getLocalName())) {
					break;
				}
			}	
			reader.next();	
		}

		// Stored as a StringBuffer, empty when the filter has no itemType children.
		this.elements.put(ELEM_CHILDOBJECTFILTER, childrenFilter);
	}

	private void handleElement( String localName, XMLStreamReader reader ) throws XMLStreamException {
		if (ELEM_CHILDOBJECTFILTER.equals(localName)) {
			parseChildObjectFilter(reader);
		}
		else if (ELEM_SORT.equals(localName)) {
			// store usage in sort@usage
			elements.put(ELEM_SORT_USAGE, reader.getAttributeValue("", "usage"));
			// All sort elements share one map, while the usage key keeps only the last element's
			// attribute.
			LinkedHashMap sortEntries = (LinkedHashMap)this.elements.get(ELEM_SORT);
			if (sortEntries == null){
				sortEntries = new LinkedHashMap();
				this.elements.put(ELEM_SORT, sortEntries);
			}
			String order = reader.getAttributeValue("", "order");

			_value = reader.getElementText().trim();

			// A repeated field text replaces its order value but keeps its first position in the
			// LinkedHashMap.
			sortEntries.put(_value, order);
		}
		else {
			_value = reader.getElementText().trim();	
			if (ELEM_SKIPOBJECTS.equals(localName)) {
				try {
					// Non-numeric or empty text throws NumberFormatException, which is swallowed,
					// leaving the key absent or at its earlier value.
					this.elements.put(ELEM_SKIPOBJECTS, new Integer(_value));
				} catch (Exception ex) {}
			} else if (ELEM_MAXOBJECTS.equals(localName)) {
				try {
					this.elements.put(ELEM_MAXOBJECTS, new Integer(_value));
				} catch (Exception ex) {}
			} else if (ELEM_CONTEXT.equals(localName)) {
				this.elements.put(ELEM_CONTEXT, new SearchContext(_value));
			} else {
				// Remaining listed elements such as id or searchType are stored as trimmed text,
				// and repeats keep the last.
				this.elements.put(localName, _value);
			}
		}
	}

	/**
	 * Get the nav requests that are put together when more than one CM request is needed
	 * to accommodate this nav request.
	 * @return the list of nav requests
	 */
	public ArrayList getNavRequests() {
		// The list is created empty in the constructor, and callers fill it through this returned
		// reference.
		return this.navRequests;
	}

	/**
	 * Set the number of CM requests that are needed to satisfy the operation that is part of this
	 * navRequest
	 * @param cmRequestCount
	 */
	public void setCMRequestCount(int cmRequestCount) {
		this.cmRequestCount = cmRequestCount;
	}

	/**
	 * Get the number of CM requests that are needed to satisfy the operation that is part of this
	 * navRequest
	 * @return the number of CM requests
	 */
	public int getCMRequestCount() {
		return this.cmRequestCount;
	}

	public boolean isCMOperation(RequestContext context) {
		// setOperation must be called first, or this throws NullPointerException.
		return this.operation.isCMOperation(context);
	}

	public GenericCMObject getContainer() {
		return this.containerObj;
	}

	public GenericCMObject getUserFolder() {
		return this.userFolderObj;
	}

	public void setContainer(GenericCMObject obj) {
		this.containerObj = obj;
	}
	public void setUserFolder(GenericCMObject obj) {
		this.userFolderObj = obj;
	}


	private ArrayList navRequests;

	/**
	 * Overwrites any earlier value stored under the same key.
	 */
	public void setProp(String key, Object obj) {
		prop.put(key, obj);
	}

	public Object getProp(String key) {
		return prop.get(key);
	}

	public int getOpMode() {
		// Resolved on first call and cached, so later changes to the mode param are ignored; only
		// the exact, case-sensitive "admin" selects admin mode, and any other value, or none,
		// selects content mode.
		if (opMode == -1) {
			if ("admin".equals(getParam("mode"))) {
				opMode = OPMODE_ADMIN;
			} else {
				opMode = OPMODE_CONTENT;
			}
		}
		return opMode;

	}

}
