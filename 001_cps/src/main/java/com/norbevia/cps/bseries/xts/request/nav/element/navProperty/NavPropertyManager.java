/*
 * Keeps static name sets of CM properties grouped by use (base, all-base, admin and parent
 * refprop), each paired with a string of concatenated <item> fragments. It also keeps the set of
 * recognized nav property names; all of these are filled once by the static initializer. The
 * singleton instance maps custom nav property names to CustomNavProperty handlers, which
 * initialize builds from uiMetadata XML either from a named tool class or by CM property type.
 * getCustomNavProperty serves lookups afterwards. Because the static block calls
 * NavSystem.getInstance(), the package-capabilities setting at class load decides whether two
 * extra properties are included.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.common.logging.ServiceLogger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.dom4j.Element;

public class NavPropertyManager
{
	private static NavPropertyManager instance = null;
	
	// All recognized nav-properties.
	private static HashSet NAV_PROPERTIES;

	// CM properties retrieved to support the base nav-properties.
	private static HashSet CM_BASE_PROPERTIES = new HashSet();
	/**
	 * Each set and its string are changed only together, by the add helpers below. The string
	 * therefore lists the set's names in insertion order.
	 */
	private static String  CM_BASE_PROPERTIES_STRING = "";

	// CM properties retrieved to support all nav-properties.
	private static HashSet CM_ALL_BASE_PROPERTIES = new HashSet();
	private static String  CM_ALL_BASE_PROPERTIES_STRING = "";
	
	// Admin CM properties.
	private static HashSet CM_ADMIN_PROPERTIES = new HashSet();
	private static String CM_ADMIN_PROPERTIES_STRING = "";

	// ParentRefProp properties.
	private static HashSet CM_PARENT_REFPROP_PROPERTIES = new HashSet();
	private static String  CM_PARENT_REFPROP_PROPERTIES_STRING = "";

	/**
	 * Maps each custom nav property name to its handler. Filled by initialize and empty until
	 * then.
	 */
	private HashMap customNavProperties = new HashMap();
	
	private static ServiceLogger m_logger;

	/**
	 * Base properties also go into the all-base set and string. All-base is therefore a superset
	 * of base, and its string starts with the base items.
	 */
	private static void addBaseProperty(String propertyName)
	{
		CM_BASE_PROPERTIES.add(propertyName);
		CM_BASE_PROPERTIES_STRING = CM_BASE_PROPERTIES_STRING + "<item xsi:type=\"cm:propEnum\">"+propertyName+"</item>";
		CM_ALL_BASE_PROPERTIES.add(propertyName);
		CM_ALL_BASE_PROPERTIES_STRING = CM_ALL_BASE_PROPERTIES_STRING + "<item xsi:type=\"cm:propEnum\">"+propertyName+"</item>";
	}

	/**
	 * Adds to all-base only, leaving the base set untouched.
	 */
	private static void addAllBaseProperty(String propertyName)
	{
		CM_ALL_BASE_PROPERTIES.add(propertyName);
		CM_ALL_BASE_PROPERTIES_STRING = CM_ALL_BASE_PROPERTIES_STRING + "<item xsi:type=\"cm:propEnum\">"+propertyName+"</item>";
	}
	
	private static void addAdminProperty(String propertyName)
	{
		CM_ADMIN_PROPERTIES.add(propertyName);
		CM_ADMIN_PROPERTIES_STRING = CM_ADMIN_PROPERTIES_STRING + "<item xsi:type=\"cm:propEnum\">"+propertyName+"</item>";
	}
	
	private static void addParentRefPropProperty(String propertyName)
	{
		CM_PARENT_REFPROP_PROPERTIES.add(propertyName);
		CM_PARENT_REFPROP_PROPERTIES_STRING = CM_PARENT_REFPROP_PROPERTIES_STRING + "<item xsi:type=\"cm:propEnum\">"+propertyName+"</item>";
	}
	
	public static String getBasePropertyString()
	{
		return CM_BASE_PROPERTIES_STRING;
	}

	public static String getAllBasePropertyString()
	{
		return CM_ALL_BASE_PROPERTIES_STRING;
	}
	
	public static String getAdminPropertyString()
	{
		return CM_ADMIN_PROPERTIES_STRING;
	}
	
	public static String getParentRefPropPropertyString()
	{
		return CM_PARENT_REFPROP_PROPERTIES_STRING;
	}

	
	/**
	 * Created lazily on the first call; the static sets do not depend on it.
	 */
	public static NavPropertyManager getInstance(){
		if (instance == null){
			instance = new NavPropertyManager();
		}
		return instance;
	}

	/**
	 * NAV_PROPERTIES is assigned in the static block, so it is ready once the class is loaded. The
	 * lookup is an exact, case-sensitive string match.
	 */
	public static boolean isNavProperty (String propertyName)
	{
		return NAV_PROPERTIES.contains (propertyName);
	}
	
	/**
	 * Runs once at class load, and the base entries come first so the all-base string begins with
	 * them. Base holds 6 names, or 7 with the package-capabilities feature. All-base holds those
	 * plus 22 more, giving 28 or 30. Admin holds 9 and parent refprop holds 12. "position" sits in
	 * both all-base and admin, since each group has its own set and string.
	 */
	static
	{
		addBaseProperty("searchPath");
		addBaseProperty("storeID");
		addBaseProperty("defaultName");
		addBaseProperty("objectClass");
		addBaseProperty("permissions");
		if (NavSystem.getInstance().isPackageCapabilitiesFeatureEnabled())
			addBaseProperty("effectiveUserCapabilities");
		addBaseProperty("iconURI");

		addAllBaseProperty("defaultOutputFormat");
		addAllBaseProperty("defaultPortalAction");
		addAllBaseProperty("format");	
		addAllBaseProperty("dataType");
		addAllBaseProperty("documentType");
		addAllBaseProperty("burstKey");
		addAllBaseProperty("locale");
		addAllBaseProperty("target");
		addAllBaseProperty("base");
		addAllBaseProperty("uri");
		addAllBaseProperty("position");
		addAllBaseProperty("userInterfaces");
		addAllBaseProperty("hasPrompts");
		addAllBaseProperty("gateway");
		addAllBaseProperty("cubeContentName");
		addAllBaseProperty("options");
		addAllBaseProperty("executionFormat");
		addAllBaseProperty("executionLocale");
		addAllBaseProperty("executionPrompt");
		addAllBaseProperty("launchableType");
		addAllBaseProperty("mostRecentEventList");
		addAllBaseProperty("metadata");
		if (NavSystem.getInstance().isPackageCapabilitiesFeatureEnabled())
			addAllBaseProperty("metadataModelPackage");
		
		
		addAdminProperty("requestedExecutionTime");
		addAdminProperty("actualExecutionTime");
		addAdminProperty("actualCompletionTime");
		addAdminProperty("status");
		addAdminProperty("parent");
		addAdminProperty("output");
		addAdminProperty("owner");
		addAdminProperty("position");
		addAdminProperty("eventID");

		addParentRefPropProperty("searchPath");
		addParentRefPropProperty("storeID");
		addParentRefPropProperty("permissions");
		addParentRefPropProperty("executionFormat");
		addParentRefPropProperty("base");
		addParentRefPropProperty("parent");
		addParentRefPropProperty("ancestors");
		addParentRefPropProperty("defaultName");
		addParentRefPropProperty("defaultOutputFormat");
		addParentRefPropProperty("mostRecentEventList");
		addParentRefPropProperty("objectClass");
		addParentRefPropProperty("defaultScreenTip");
		
		
		NAV_PROPERTIES = new HashSet();
		NAV_PROPERTIES.add ("internalId");
		NAV_PROPERTIES.add ("action");
		NAV_PROPERTIES.add ("actionsURL");
		NAV_PROPERTIES.add ("baseType");
		NAV_PROPERTIES.add ("createDate");
		NAV_PROPERTIES.add ("credential");
		NAV_PROPERTIES.add ("deploymentId");
		NAV_PROPERTIES.add ("description");
		NAV_PROPERTIES.add ("dataType");
		NAV_PROPERTIES.add ("documentType");
		NAV_PROPERTIES.add ("burstKey");
		NAV_PROPERTIES.add ("locale");
		NAV_PROPERTIES.add ("fullPath");
		NAV_PROPERTIES.add ("formatName");
		NAV_PROPERTIES.add ("fullName");
		NAV_PROPERTIES.add ("hasChildren");
		NAV_PROPERTIES.add ("icons");
		NAV_PROPERTIES.add ("lastModifiedDate");
		NAV_PROPERTIES.add ("owner");
		NAV_PROPERTIES.add ("asOfDate");
		NAV_PROPERTIES.add ("launchableType");
		NAV_PROPERTIES.add ("newState");
		NAV_PROPERTIES.add ("parentId");
		NAV_PROPERTIES.add ("permissions");
		NAV_PROPERTIES.add ("readState");
		NAV_PROPERTIES.add ("screenTip");
		NAV_PROPERTIES.add ("searchPath");
		NAV_PROPERTIES.add ("status");
		NAV_PROPERTIES.add ("viewable");
		NAV_PROPERTIES.add ("scopeInfo");
		NAV_PROPERTIES.add ("searchTypes");
		NAV_PROPERTIES.add ("content");	
		NAV_PROPERTIES.add ("normal");
		NAV_PROPERTIES.add ("containerLinks");
		NAV_PROPERTIES.add ("requestedExecutionTime");
		NAV_PROPERTIES.add ("actualExecutionTime");
		NAV_PROPERTIES.add ("actualCompletionTime");
		NAV_PROPERTIES.add ("userName");		
		NAV_PROPERTIES.add ("userInfo");
		NAV_PROPERTIES.add ("portalPagesInfo");
		NAV_PROPERTIES.add ("requiredCapabilities");
		
		// The logger is created last. createCustomNavProperty uses it to report a tool class that
		// cannot be built.
		m_logger = new XTSServiceLoggerImpl (NavPropertyManager.class);
	}	
	
	/**
	 * Each nox:navProperty with a nox:customNavPropertyTool child is built from that tool class;
	 * any other is built by the type of its first CM property. A handler that could not be built
	 * is skipped. Otherwise it is named and stored under nox:name, replacing an earlier one with
	 * the same name. The map is never cleared, so a second call adds to the first.
	 */
	public void initialize(Element rootElement){
		//Add the nav properties described in the metadata
		List customNavPropertyList = rootElement.selectNodes("/nox:uiMetadata/nox:customNavProperties/nox:navProperty");
		for (int i = 0; i < customNavPropertyList.size(); i++) 
		{
			Element navProperty = (Element) customNavPropertyList.get (i);
			Element navPropertyTool = (Element) navProperty.selectSingleNode("./nox:customNavPropertyTool");
			CustomNavProperty customNavProperty = null;
			if (navPropertyTool != null){
				customNavProperty = createCustomNavProperty(navProperty);
			}
			else{
				customNavProperty = createDefaultCustomNavProperty(navProperty);	
			}
			
			if (customNavProperty != null){
				String navPropertyName = navProperty.valueOf("./nox:name");
				customNavProperty.setNavPropertyName(navPropertyName);
				customNavProperties.put(navPropertyName, customNavProperty);
			}
		}
	}	
	
	/**
	 * Only the first nox:cmProperty is read. For type "date" and name "x", this gives a
	 * DateHandler on "x" and registers "x" as a supported date. An unknown type, or no cmProperty
	 * at all, returns null.
	 */
	private CustomNavProperty createDefaultCustomNavProperty(Element navProperty){
		//no navPropertyTool specified so assumed to be a simple nav property
		CustomNavProperty customNavProperty = null;
		Element cmProperty = (Element)navProperty.selectSingleNode("./nox:cmProperties/nox:cmProperty");
		if (cmProperty != null){
			String type = cmProperty.valueOf("./nox:type");
			String name = cmProperty.valueOf("./nox:name");
			if (type.equals("parameter")){
				customNavProperty = new ParameterHandler(name);
			}
			else if(type.equals("array")){
				customNavProperty = new ArrayHandler(name);
			}
			else if(type.equals("map")){
				customNavProperty = new MapHandler(name);
			}
			else if(type.equals("date")){
				customNavProperty = new DateHandler(name);
			}
			else if(type.equals("numeric")){
				customNavProperty = new NumericHandler(name);
			}
			
			if (customNavProperty != null){
				customNavProperty.addDependantCMProperty(name, type);
			}
		}
		return customNavProperty;
	}
	
	/**
	 * The tool name is loaded as a class with the class loader of CustomNavProperty and built
	 * through its public no-argument constructor. Any failure, including a class that is not a
	 * CustomNavProperty, is caught and logged only when debug is on. It leaves null, so initialize
	 * skips the property.
	 */
	private CustomNavProperty createCustomNavProperty(Element navProperty){
		CustomNavProperty customNavProperty = null;	
		Element navPropertyTool = (Element) navProperty.selectSingleNode("./nox:customNavPropertyTool");
		String navPropertyToolName = navPropertyTool.valueOf("./nox:name");
		
		//construct handler via reflection
		try{
			ClassLoader classLoader = CustomNavProperty.class.getClassLoader();
			Class handlerClass = classLoader.loadClass(navPropertyToolName);
			Constructor handlerCon = handlerClass.getConstructor(new Class[0]);
			customNavProperty = (CustomNavProperty)handlerCon.newInstance(new Object[0]);
		}
		catch (Exception ex){
			if (m_logger.isDebugEnabled ())
				m_logger.debug("Missing CustomNavPropertyTool: " + navPropertyToolName);
		}
		// Unlike the default path, every nox:cmProperty is registered here, and the tool's
		// nox:param name/value pairs become its parameters.
		if (customNavProperty != null){
			//add the associated CMProperties
			 List cmPropList = navProperty.selectNodes("./nox:cmProperties/nox:cmProperty");
			 for (int j = 0; j < cmPropList.size(); j++) 
			 {				
				Element cmPropElem = (Element) cmPropList.get (j);
				customNavProperty.addDependantCMProperty(cmPropElem.valueOf("./nox:name"), cmPropElem.valueOf("./nox:type"));
			 }
			 
			 //add the params to the custom nav property
			 List paramList = navProperty.selectNodes("./nox:customNavPropertyTool/nox:param");
			 for (int j = 0; j < paramList.size(); j++) 
			 {				
			 	Element paramElem = (Element) paramList.get (j);
			 	customNavProperty.addParam(paramElem.valueOf("./nox:name"), paramElem.valueOf("./nox:value"));
			 }						
		}
		return customNavProperty;
	}
	
	/**
	 * Returns null for a name that was not configured, or before initialize has run.
	 */
	public CustomNavProperty getCustomNavProperty(String customNavPropertyName){
		return (CustomNavProperty)customNavProperties.get(customNavPropertyName);
	}
	
	public static boolean isCMBaseProperty(String propName){
		return CM_BASE_PROPERTIES.contains(propName);
	}

	public static boolean isCMAllBaseProperty(String propName){
		return CM_ALL_BASE_PROPERTIES.contains(propName);
	}

	public static boolean isCMAdminProperty(String propName)
	{
		return CM_ADMIN_PROPERTIES.contains(propName);
	}

	public static boolean isParentRefPropProperty(String propName)
	{
		return CM_PARENT_REFPROP_PROPERTIES.contains(propName);
	}

	/**
	 * The sizes count distinct names, because the sets drop repeats that the strings would keep.
	 */
	public static int getCMBasePropertySize(){
		return CM_BASE_PROPERTIES.size();
	}

	public static int getCMAllBasePropertySize(){
		return CM_ALL_BASE_PROPERTIES.size();
	}
	
	public static int getCMAdminPropertySize(){
		return CM_ADMIN_PROPERTIES.size();
	}

	public static int getParentRefPropPropertySize(){
		return CM_PARENT_REFPROP_PROPERTIES.size();
	}
}
