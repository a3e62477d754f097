/*
 * Loads the navigation UI settings from three XML documents and the configuration service into one
 * process-wide instance, then answers lookups about output formats, icons, object classes,
 * excluded actions, hidden tags and capabilities. Callers run initialize(), which picks the
 * documents from the class path when setTestEnv() was called first, or through XTSResourceManager
 * otherwise. It then passes them in turn to readPsSystem, readPortalSystem and
 * calculateGatewayAndWebContent, each of which fills the shared maps and fields. Until
 * initialize() succeeds the getters see only the empty collections made by the constructor, so
 * most lookups return their defaults. initialize() and terminate() are synchronized, but the
 * getters read the fields without locking.
 */
package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.NavPropertyManager;
import com.norbevia.cps.bseries.xts.request.nav.helpers.ItemType;
import com.norbevia.cps.bseries.xts.request.nav.stax.BusHeader;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.portal.utils.capability.CapabilityHelpers;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.properties.PropertiesManager;
import com.norbevia.xts.resource.XTSResourceManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class NavSystem
{
    /**
     * Settings for one UI class, kept in uiObjects under a plain class name, a "PS:"-prefixed name
     * or a "class|interface" id; holds the container flag, the excluded action names, an icon and
     * a message id.
     */
    private static class UIObject
    {
    	public UIObject(String className, boolean isContainer)
    	{
    		this.className = className;
    		this.isContainer = isContainer;
    		// A list, so an action excluded twice is stored twice; contains() still answers
    		// correctly.
    		this.excludedActions = new ArrayList();
    		// Starts as the empty string, so a registered class whose id was never set still
    		// yields "" rather than null.
    		this.classNameMSGID = EMPTY_STRING;
    	}
    	
    	public void addExcludedAction(String action)
    	{
    		excludedActions.add(action);
    	}

    	public boolean isActionExcluded(String action)
    	{
    		return excludedActions.contains(action);
    	}
    	
    	public boolean isContainer() {
    		return isContainer;
    	}
    	
    	public void setClassNameMSGID(String msgID){
    		classNameMSGID =  msgID;
    	}

    	public String getClassNameMSGID() {
			return classNameMSGID;
		}
    	
    	public void setIcon(String iconName)
    	{
    		icon = iconName;
    	}

    	public String getIcon()
    	{
    		return icon;
    	}

    	/**
    	 * Get-or-create on the shared map: only the first call for a name decides isContainer. For
    	 * example, if a class was registered from uiExtensions with isContainer true, a later call
    	 * with false returns that same container object unchanged.
    	 */
    	public static UIObject getUIObject(String className, boolean isContainer, HashMap uiObjects)
    	{
    		UIObject result = null;
    		if(uiObjects.containsKey(className))
    		{
    			result = (UIObject)uiObjects.get(className);
    		}    		
    		else
    		{
    			result = new UIObject(className, isContainer);
    			uiObjects.put(className, result);
    		}
    		return result;
    	}
    	    	
    	private String className;
    	private ArrayList excludedActions;
    	private boolean isContainer;
    	private String icon;
    	private String classNameMSGID;
    }
    
    /**
     * Icon for one output format from the ui_graphics groups; isDocument is true only for entries
     * from the document_format group.
     */
    private class UIFormatGraphicsEntry
    {
        UIFormatGraphicsEntry(String icon, boolean isDocument)
        {
            this.icon = icon;
            this.isDocument = isDocument;
        }
        
        public String icon;
        public boolean isDocument;                  
    }
    
    /**
     * Raw attribute strings of one supported format; entries built from documentFormats carry null
     * for downloadable, browserHide and appMode.
     */
    private class SupportedReportFormatEntry
    {
        public SupportedReportFormatEntry(String downloadable, String browserHide, String appMode, String extension)
        {
            this.downloadable = downloadable;
            this.browserHide = browserHide;
            this.appMode = appMode;
            this.extension = extension;
        }
        
        public String downloadable;        
        public String browserHide;
        public String appMode;
        public String extension;
        
    }

    /**
     * Returned as is by getDefaultWebContent; it is not read from any document.
     */
    private static final String DEFAULT_WEB_CONTENT_URI = "..";
    /**
     * The g_junit_ paths are class path resources used only in the test environment; the others
     * are resolved through XTSResourceManager.
     */
    private static final String g_junit_portalSystemPath = "com/norbevia/cps/bseries/xts/request/nav/stylesheets/ps/portal/system.xml";
    private static final String g_portalSystemPath = "portal/system.xml";

    private static final String g_junit_systemPath = "com/norbevia/cps/bseries/xts/request/nav/stylesheets/ps/system.xml";
    private static final String g_systemPath = "system.xml";

    private static final String g_junit_uiextensionsPath = "com/norbevia/cps/bseries/xts/request/nav/stylesheets/ps/portal/uiExtensions.xml";
    private static final String g_uiextensionsPath = "portal/uiExtensions.xml";

    private static final String EMPTY_STRING = "";
    private static final String ROOT_LABEL_PROP = "nav.root.name";
    private static final String DEFAULT_ROOT_LABEL = "Norbevia";
    private static final String CONSUMABLE_OUTPUT_FORMATS_ICON = "report";    

	/**
	 * Loads the message bundles before the instance exists, because getRootDefaultLabel reads its
	 * text through MessagesManager.
	 */
	static
    {
         // Initialize common messages         
         java.util.List msgFileList = new ArrayList();
         msgFileList.add("cpsinavcrnmsgs");
         msgFileList.add("cpsinavcrnmsgs_custom");
         MessagesManager.getInstance().initialize(msgFileList);

         // Singleton instance created
         system = new NavSystem();
    }

    //This class is a singleton    
    private boolean isInitialized = false;
    /**
     * Must be set through setTestEnv() before initialize(), since only that call chooses where the
     * documents come from.
     */
    private boolean isTestEnv = false;
    /**
     * Names of the child elements listed under the ui_hide param, checked by isHidden.
     */
    private HashSet toHide;
    private static NavSystem system;

    private String defaultGateway;
    /**
     * Format name to icon entry, filled from the output_format, document_format and
     * agentHotlist_format groups.
     */
    private HashMap<String,UIFormatGraphicsEntry> uiFormatGraphics;
    /**
     * Every other ui_graphics param name mapped to its element text.
     */
    private HashMap uiGraphics;
    /**
     * Format name to the message id string of its readable name, read from uiExtensions.
     */
    private HashMap objectFormatLookup;
    private HashMap uiObjects;    
    private String cpsWebContent;
    private String systemSortUsage;
    private String systemVisibleFilter;
    /**
     * Capability names from the globalCapabilities set, stored trimmed.
     */
    private Set globalCapabilities;
    private boolean systemUseReportLocaleInRVUI;
    private HashMap<String, SupportedReportFormatEntry> supportedOutputFormats;
    /**
     * Space-separated reportFormats ids in document order, built in readPsSystem.
     */
    private String viewerOutputFormatsList;   
    private boolean isPackageCapabilitiesFeatureEnabled;
	// MVC - remote gateway and remote web content
    private String mvc_remoteGateway = null;
    private String mvc_remoteWebContent = null;
    private boolean isExpandMHT = false;

    public static NavSystem getInstance()
    {
        return system;
    }
    
    /**
     * Only clears the flag; the loaded maps stay readable until the next initialize() replaces
     * them with a fresh load.
     */
    public synchronized void terminate()
    {
        isInitialized = false;        
    }
      
    /**
     * Builds empty collections so that lookups made before initialize() return defaults instead of
     * failing on null maps.
     */
    private NavSystem()
    {
        setUpObjects();
    }

    /**
     * Also called at the start of every load, so entries from an earlier load are dropped rather
     * than merged with the new ones.
     */
    private void setUpObjects()
    {
        uiGraphics = new HashMap();
        objectFormatLookup = new HashMap();
        uiFormatGraphics = new HashMap<String,UIFormatGraphicsEntry>();
        uiObjects = new HashMap();
        globalCapabilities = new HashSet();
        supportedOutputFormats = new HashMap<String, SupportedReportFormatEntry>();
        isPackageCapabilitiesFeatureEnabled = false;
        toHide = new HashSet();
    }
    
    public String getDefaultGateway()
    {
        return defaultGateway;
    }
    
    public String getDefaultWebContent()
    {
        return DEFAULT_WEB_CONTENT_URI;
    }
    
    public String getCPSWebContent()
    {
        return cpsWebContent;
    }

    public String getSystemSortUsage()
    {
        return systemSortUsage;
    }

    public String getSystemVisibleFilter()
    {
        return systemVisibleFilter;
    }

    public boolean isUseReportLocaleInRVUI()
    {
        return systemUseReportLocaleInRVUI;
    }    
    
    public String getConsumableOutputFormatsIcon()
    {
        return CONSUMABLE_OUTPUT_FORMATS_ICON;
    }

    /**
     * The code treats a result equal to the key itself as a missing message; for example, a locale
     * with no nav.root.name entry falls back to the built-in default label.
     */
    public String getRootDefaultLabel(BusHeader header)
    {
        String localized = MessagesManager.getInstance().getMessage(header.getContentLocale(), ROOT_LABEL_PROP);
        if (!localized.equals(ROOT_LABEL_PROP)) {
            return localized;
        }
        return DEFAULT_ROOT_LABEL;
    }

    /**
     * Needs both an icon entry and a supported format. A format given an icon under output_format
     * but absent from reportFormats and documentFormats still gets the generic "report" icon.
     */
    public String getUiFormatGraphics(String name)
    {
        if(uiFormatGraphics.containsKey(name) && supportedOutputFormats.containsKey(name))
            return uiFormatGraphics.get(name).icon;
        return getConsumableOutputFormatsIcon();
    }

    /**
     * Same two-map rule as getUiFormatGraphics; any format failing it counts as not a document.
     */
    public boolean isUiFormatGraphicsDocument(String name)
    {
        if(uiFormatGraphics.containsKey(name) && supportedOutputFormats.containsKey(name))
            return uiFormatGraphics.get(name).isDocument;
        return false;
    }
    
    
    /**
     * Returns null for a format name that objectFormatLookup does not hold.
     */
    public String getOutputFormatDisplayName(String format)
    {
        return (String) objectFormatLookup.get(format);
    }

    /**
     * Unknown names give the empty string, not null.
     */
    public String getUiGraphics(String name)
    {        
        if(uiGraphics.containsKey(name))
        {
            return (String) uiGraphics.get(name);
        }
        return EMPTY_STRING;
    }
    
    /**
     * A class that was never registered has no exclusions, so every action is allowed.
     */
    public boolean isActionExcluded(String object, String name)
    {
    	if(uiObjects.containsKey(object))
    	{
    		return ((UIObject)uiObjects.get(object)).isActionExcluded(name);
    	}
    	return false;
    }
    
    public boolean isContainer(String name)
    {
        if(uiObjects.containsKey(name))
        {
            return ((UIObject)uiObjects.get(name)).isContainer();   
        }
        
        return false;        
    }
    
    /**
     * Adds the same "PS:" prefix used when ui_objects entries are stored, keeping them apart from
     * uiExtensions classes of the same name.
     */
    public String getPSObjectIcon(String classname)
    {
    	UIObject uiobj = (UIObject)(uiObjects.get("PS:" + classname));
    	return uiobj != null ? uiobj.getIcon() : EMPTY_STRING;
    }
    
    public String getObjectClassMSGID(String classname)
    {
    	UIObject uiobj = (UIObject)uiObjects.get(classname);
        return uiobj != null ? uiobj.getClassNameMSGID() : EMPTY_STRING;
    }

    /**
     * Builds the key used for userInterface entries in base-object-actions; for example "report"
     * and "viewer" give "report|viewer".
     */
    public String getUiObjectClassId(String objectClass, String interfaceName)
    {
        return objectClass + "|" + interfaceName;
    }
        
    public boolean isOutputFormatSupported(String output)
    {
        return supportedOutputFormats.containsKey(output);
    }
    
    /**
     * Compares "true" ignoring case, unlike the three-argument overload below, which is
     * case-sensitive.
     */
    public boolean isOutputFormatDownloadable(String output)
    {
        boolean downloadable;
        SupportedReportFormatEntry entry = supportedOutputFormats.get(output);
        if(entry != null){
            downloadable = "true".equalsIgnoreCase(entry.downloadable);
        }
        else{
            downloadable = false;
        }        
        return downloadable;        
    }    

    /**
     * Trace: the format must exist and its browserHide must be null or differ from browser. Then
     * downloadable "true" gives true, null or empty gives bMissingDownloadableEntryAsTrue, and any
     * other value, such as "false" or "TRUE", gives false.
     */
    public boolean isOutputFormatSupported(String format, String browser, boolean bMissingDownloadableEntryAsTrue)
    {
        SupportedReportFormatEntry entry = supportedOutputFormats.get(format);
        if(entry != null && (entry.browserHide == null || !entry.browserHide.equals(browser)))
        {
            if("true".equals(entry.downloadable))            
               return true;
            // documentFormats entries carry no downloadable attribute
            else if(entry.downloadable == null || EMPTY_STRING.equals(entry.downloadable))
            {
                // /system/param[@name='documentFormats'] 
                if(bMissingDownloadableEntryAsTrue)
                    return true;
             }
        }
        return false;
    }
    
    public String getViewerOutputFormatsList()
    {
        return viewerOutputFormatsList;
    }
    
    public boolean isTestEnv()
    {
        return isTestEnv;
        
    }

    /**
     * One-way switch; nothing here sets the flag back to false.
     */
    public void setTestEnv()
    {
        isTestEnv = true;
    }
       
	// MVC
	public boolean isMVCEnabled() {
		// Both remote values must be non-null and non-empty; a remote gateway with no remote web
		// content leaves MVC off.
		return mvc_remoteGateway != null && !EMPTY_STRING.equals(mvc_remoteGateway) &&
			   mvc_remoteWebContent != null && !EMPTY_STRING.equals(mvc_remoteWebContent);			
	}

	// MVC
	public String getMVCRemoteGateway() {
		return mvc_remoteGateway;
	}

	// MVC
	public String getMVCRemoteWebContent() {
		return mvc_remoteWebContent;
	}
		
    /**
     * The flag makes repeat calls cheap, and synchronization keeps concurrent callers from loading
     * twice. A failure throws before the flag is set, so a later call tries the whole load again.
     */
    public synchronized void initialize() throws NavException
    {
        if(isInitialized)
        {
            return;
        }
        
        // Clears every collection before reading, so a reload after terminate() starts from empty
        // maps.
        setUpObjects();
    	InputStream psSystem;
        InputStream portalSystem;
        InputStream uiExtensions;
        
        // Streams come from the class loader here and are passed on as they are.
        if(isTestEnv()){
        	psSystem = NavSystem.class.getClassLoader().getResourceAsStream(g_junit_systemPath);
        	portalSystem = NavSystem.class.getClassLoader().getResourceAsStream(g_junit_portalSystemPath);
        	uiExtensions = NavSystem.class.getClassLoader().getResourceAsStream(g_junit_uiextensionsPath);
        }
        else{
        	try{
        		psSystem = XTSResourceManager.getInstance().getResource(g_systemPath);
        		portalSystem = XTSResourceManager.getInstance().getResource(g_portalSystemPath);
        		uiExtensions = XTSResourceManager.getInstance().getResource(g_uiextensionsPath);
        	}
        	catch(XTSException e){
        		// Any resource lookup failure is rethrown as NavException with the cause attached.
        		throw new NavException("cps.common.getresource.error", new String[] { NAVRequest.class.getName()}, e);        		
        	}
        }
        
        initialize(psSystem, portalSystem, uiExtensions);
        
        isInitialized = true;
    }
    
    public boolean isInitialized()
    {
        return isInitialized;
    }
   
    /**
     * Each step throws NavException on failure, which stops the remaining steps.
     */
    private void initialize(InputStream psSystem, InputStream portalSystem, InputStream uiExtensions) throws NavException
    {
        readPsSystem(psSystem);
        readPortalSystem(portalSystem, uiExtensions);
        calculateGatewayAndWebContent();
    }
  
    /**
     * Reads supported formats, hidden tags, browser capabilities and the MHT flag from the system
     * document.
     */
    private void readPsSystem(InputStream in) throws NavException
    {
        // The reader uses the platform default charset.
        InputStreamReader reader2 = new InputStreamReader(in);
        Element systemElem = null;
        SAXReader saxreader = new SAXReader();

        try{
            systemElem = saxreader.read(reader2).getRootElement();
        }catch(DocumentException e){
            throw new NavException("cps.common.parse.error", new String[] { NAVRequest.class.getName()}, e);        	
        }

        //Create the OutputFormat menu list and setup formatLookup
        StringBuffer formatsList = new StringBuffer();
        // Format elements without an id are skipped. A repeated id replaces the earlier map entry
        // but is appended to the viewer list again.
        List formats = systemElem.selectNodes("/system/param[@name='reportFormats']/format");
        
        for(int i = 0; i < formats.size(); i++)
        {
            Element e = (Element) formats.get(i);
            String id = e.attributeValue("id");
            String downloadable = e.attributeValue("downloadable");
            String browserHide = e.attributeValue("browserHide");
            String appMode = e.attributeValue("appMode");
            String extension = e.attributeValue("extension");
            if (id != null) 
            {
                supportedOutputFormats.put(id, new SupportedReportFormatEntry(downloadable, browserHide, appMode, extension));
                formatsList.append(id + " ");            
            }
        }
        //add documentFormats to the list of supported outputFormats
        formats = systemElem.selectNodes("/system/param[@name='documentFormats']/format");
        for(int i = 0; i < formats.size(); i++)
        {
            Element e = (Element) formats.get(i);
            String id = e.attributeValue("id");
            String extension = e.attributeValue("extension");
            if (id != null) 
                supportedOutputFormats.put(id, new SupportedReportFormatEntry(null, null, null, extension));
        }
        
        
        // Takes the element name of each child, not any attribute or text.
        List toHideNodes = systemElem.selectNodes("/system/param[@name='ui_hide']/child::*");
        for(int i=0; i<toHideNodes.size(); i++)
        {
        	Element e = (Element)toHideNodes.get(i);
        	toHide.add(e.getName());
        }
        
        // trim() drops the trailing separator; for example, ids A and B appended as "A B " give "A
        // B".
        viewerOutputFormatsList = formatsList.toString().trim();

        // read server side browser capabilities
        CapabilityHelpers.parseBrowserBasedCapabilities(systemElem);

		// should we expand MHT (skin) documents
        Node allowExpandedMHT = systemElem.selectSingleNode("/system/param[@name='allowExpandedMHT']");
        // When the param is absent the previous value is kept; parseBoolean is true only for
        // "true" in any case.
        if(allowExpandedMHT != null){
        	isExpandMHT = Boolean.parseBoolean(allowExpandedMHT.getText());
        }
    }

	public boolean isExpandMHT() {
		return isExpandMHT;
	}
    
    /**
     * Reads portal settings and UI extensions, then registers classes in three passes:
     * uiExtensions classes first, then base-object-actions exclusions, then ui_objects icons, all
     * sharing uiObjects through getUIObject.
     */
    private void readPortalSystem(InputStream portalSystem, InputStream uiExtensions) throws NavException
    {
        InputStreamReader reader = new InputStreamReader(portalSystem);
        Element systemElem = null;
        SAXReader saxreader = new SAXReader();

        try{
             systemElem = saxreader.read(reader).getRootElement();
        }catch(DocumentException e){
            throw new NavException("cps.common.parse.error", new String[] { NAVRequest.class.getName()}, e);  
        }

        String packageCapabilties =  systemElem.valueOf("/system/param[@name='enable-package-capability-check']");
        // Case-insensitive, so "TRUE" also turns the check on; any other value or an absent param
        // leaves it off.
        isPackageCapabilitiesFeatureEnabled = "true".equalsIgnoreCase(packageCapabilties)? true : false;

        List params = systemElem.selectNodes("/system/param[@name='ui_graphics']/param");
        
        for(int i = 0; i < params.size(); i++)
        {
            Element e = (Element)params.get(i);
            String name = e.attributeValue("name");
            String value = e.getText();
            
            // These three groups hold nested elements with name and icon attributes; a name
            // repeated in a later group replaces the earlier entry.
            if(name.equals("output_format") || name.equals("document_format") || name.equals("agentHotlist_format"))
            {
                List formats = e.elements();  
                for(int j = 0; j < formats.size(); j++)
                {
                    Element format = (Element)formats.get(j);
                    String fname = format.attributeValue("name");
                    String fvalue = format.attributeValue("icon");

                    uiFormatGraphics.put(fname, new UIFormatGraphicsEntry(fvalue, name.equals("document_format")));
                }
            }
            else
                uiGraphics.put(name, value);
        }
        
        String useReportLocaleInRVUI = systemElem.valueOf("/system/param[@name='useReportLocaleInRVUI']");            
        // Only "true", in any case, enables it.
        systemUseReportLocaleInRVUI = (useReportLocaleInRVUI != null && "true".equalsIgnoreCase(useReportLocaleInRVUI));
        
        String entryOrderMode =  systemElem.valueOf("/system/param[@name = 'entry-order-mode']");
        // "2" gives an empty sort usage, "1" descending, and any other value, including an absent
        // param, ascending.
        if("2".equals(entryOrderMode)) 
            systemSortUsage = EMPTY_STRING; 
        else if("1".equals(entryOrderMode)) 
            systemSortUsage = "descending"; 
        else
            systemSortUsage = "ascending";
        
        systemVisibleFilter = systemElem.valueOf("/system/param[@name = 'visible']");       
        
        InputStreamReader extReader = new InputStreamReader(uiExtensions);
        Element uiMetadataElem = null;
        SAXReader saxExtReader = new SAXReader();
        try{
             uiMetadataElem = saxExtReader.read(extReader).getRootElement();
             // Registers the nox prefix on the root so the XPath queries below can resolve nox:
             // names.
             uiMetadataElem.addNamespace("nox","http://developer.norbevia.com/schemas/navomx/1/");
        }catch(DocumentException e){
        	throw new NavException("cps.common.parse.error", new String[] { NAVRequest.class.getName()}, e);  
        }

        // Picks the value elements of the set whose name child equals globalCapabilities.
        List globalCapabilitiesElements = uiMetadataElem.selectNodes("/nox:uiMetadata/nox:set[*[local-name()='name']='globalCapabilities']/nox:valueList/nox:value");
        for(int j = 0; j < globalCapabilitiesElements.size(); j++)
        {
          Element capElem = (Element)globalCapabilitiesElements.get(j);
          globalCapabilities.add(capElem.getText().trim());
        }
        
        List extObjects = uiMetadataElem.selectNodes("/nox:uiMetadata/nox:classes/nox:class");
        for(int i = 0; i < extObjects.size(); i++)
        {
            Element obj = (Element)extObjects.get(i);
            String classname = obj.valueOf("./nox:name");
            String container = obj.valueOf("./nox:container");
            String classId = obj.valueOf("./nox:idsString");
            // Only the exact string "true" makes a container.
            boolean isContainer = (container.equals("true")) ? true : false;
            // Get-or-create, then the message id is overwritten each time the class appears.
            UIObject uiObject = UIObject.getUIObject(classname, isContainer, uiObjects);
            // MSG id for all classNames
            uiObject.setClassNameMSGID(classId);

            // Each userInterface name of a container is registered as its own container object
            // with no message id; the parent's id is set again to the same value.
            if (isContainer){
            	// register the userInterface entries of the container
            	List userInterfaces = obj.selectNodes("./nox:userInterface");

                for(int j = 0; j < userInterfaces.size(); j++)
                {
                	Element subObj = (Element)userInterfaces.get(j);
                	
                	String subObjName = subObj.valueOf("./nox:name");
                	
                	UIObject.getUIObject(subObjName, isContainer, uiObjects);
                	
                    classId = obj.valueOf("./nox:idsString");
                    uiObject.setClassNameMSGID(classId);
                }
            }

        } 
        
        // Reads format entries under any child of objectFormatLookup; a repeated name keeps the
        // last id.
        List formatList = uiMetadataElem.selectNodes("/nox:uiMetadata/nox:objectFormatLookup/*/nox:format");
        if(formatList.size() > 0)
        {
            for(int i = 0; i < formatList.size(); i++)
            {
                Element format = (Element)formatList.get(i);
                String name = format.valueOf("./@name");
                String idsString = format.valueOf("./nox:readableFormat/nox:idsString");
                objectFormatLookup.put(name, idsString);
            }
        }
        	    

        // Classes first seen here are created as non-containers; those already loaded from
        // uiExtensions keep their flag.
        List customObjects = systemElem.selectNodes("/system/param[@name='base-object-actions']/actions/object");
        for(int i = 0; i < customObjects.size(); i++)
        {
            Element obj = (Element)customObjects.get(i);
            String classname = obj.attributeValue("class");  

            UIObject uiObject = UIObject.getUIObject(classname, false, uiObjects);
            
            if (uiObject != null)
            {
	            String excludedActions = obj.attributeValue("exclude");
	            if(excludedActions != null && excludedActions.length() > 0) 
	            {
	            	// Splits on single spaces only; "a  b" yields "a" and "b", since the tokenizer
	            	// returns no empty tokens.
	            	StringTokenizer excluded = new StringTokenizer(excludedActions, " ");
	            	while(excluded.hasMoreTokens()) 
	            	{
	            		String token = excluded.nextToken();
	            		if(token.length() > 0) 
	            		{
	            			uiObject.addExcludedAction(token);
	            		}
	            	}
	            }
            }

            List userInterfaces = obj.selectNodes("userInterface");
            Iterator it = userInterfaces.iterator();
            while ( it.hasNext() ) 
            {
                Element userInterface = (Element) it.next();
                // Key has the form "class|interface"; the object is registered as a container, so
                // isContainer on that key returns true.
                String userInterfaceName = getUiObjectClassId(classname, userInterface.attributeValue("name"));

                UIObject userInterfaceUiObject = UIObject.getUIObject(userInterfaceName, true, uiObjects);
                
                
                if (uiObjects != null)
                {
	                String excludedActions = userInterface.attributeValue("exclude");
	                if(excludedActions != null && excludedActions.length() > 0)
	                {
	                	StringTokenizer excluded = new StringTokenizer(excludedActions, " ");
	                	while(excluded.hasMoreTokens()) 
	                	{
	                		String token = excluded.nextToken();
	                		if(token.length() > 0) 
	                		{
	                			userInterfaceUiObject.addExcludedAction(token);
	                		}
	                	}
	                }          
                }
            }
        }        
        
        // Sets the icon on the "PS:" entry, creating it with the container attribute if new; the
        // put stores the same object again.
        List ps_ui_objects = systemElem.selectNodes("/system/param[@name='ui_objects']/object");
        if(ps_ui_objects.size() > 0)
        {
            for(int i = 0; i < ps_ui_objects.size(); i++)
            {
                Element obj = (Element)ps_ui_objects.get(i);
                String classname = "PS:" + obj.attributeValue("class");
                String icon = obj.attributeValue("icon");   
                String container = obj.attributeValue("container");
                UIObject uiobj = UIObject.getUIObject(classname, "true".equals(container) ? true : false, uiObjects);
                uiobj.setIcon(icon);
                uiObjects.put(classname, uiobj);
            }
        }
        
        // These managers read the same UI extensions root after this class has filled its own
        // maps.
        HandlerManager.initialize(uiMetadataElem);
        ItemType.initialize(uiMetadataElem);
        NavPropertyManager.getInstance().initialize(uiMetadataElem);
    }       
    
    /**
     * Takes the gateway, the CPS web content and the two MVC values from the configuration
     * service; any configuration error becomes NavException.
     */
    private void calculateGatewayAndWebContent() throws NavException
    {
        try
        {
            defaultGateway = CCLConfigurationFactory.getInstance().getValue("gateway",true);
            Element cps = CCLConfigurationFactory.getInstance().getValueElement("CPS",true);
            if(cps != null)
            {
                // Registers the crn prefix on the CPS element so the next XPath can resolve crn
                // names.
                cps.add(new Namespace("crn","http://developer.norbevia.com/schemas/crconfig/1/"));
                cpsWebContent = cps.valueOf("./crn:parameter[@name = 'webcontent']/crn:value");                   
            }
            // MVC
 			mvc_remoteGateway = CCLConfigurationFactory.getInstance().getValue("MVC_remoteGateway",true);
			mvc_remoteWebContent = CCLConfigurationFactory.getInstance().getValue("MVC_remoteWebContent",true);
         }
         catch(CCLConfigurationException e)
         {
        	 throw new NavException("cps.common.init.error", e);
         }
        // An empty web content is turned into null so callers need only a null check; without a
        // CPS element the field keeps its previous value.
        if(cpsWebContent != null && cpsWebContent.length() == 0)
        {
        	cpsWebContent = null;
        }
    }
      
    /**
     * Replaced by the next load only when a CPS element is present.
     */
    public void setCPSWebContent(String cpsWebContent){
        this.cpsWebContent = cpsWebContent;
    }

    /**
     * Always replaced by the next load.
     */
    public void setDefaultGateway(String defaultGateway){
        this.defaultGateway = defaultGateway;
    }
    
    /**
     * Exact match against trimmed names, so a capability passed with spaces around it is not
     * found.
     */
    public boolean isGlobalCapability(String capability)
    {
        return globalCapabilities.contains(capability);
    }    
    
    public boolean isPackageCapabilitiesFeatureEnabled()
    {
        return isPackageCapabilitiesFeatureEnabled;
    }

    //Get property value by key
    public String getProperty(String property)
    {
        return PropertiesManager.getInstance().getProperty(property);
    }

    // MVC
	public void setMVCRemoteGateway(String remoteGateway) {	
		mvc_remoteGateway = remoteGateway;
	}

	// MVC
	public void setMVCRemoteWebContent(String remoteWebContent) {
		mvc_remoteWebContent = remoteWebContent;
	}
	

	/**
	 * Matches against the child element names collected from ui_hide.
	 */
	public boolean isHidden(String contentTag) 
	{
		if( toHide.contains( contentTag ) ) 
		{
			return true;
		}
		return false;
	}

}
