/*
 * Builds and looks up the handler objects that decide how each navigation item is presented: its
 * icon, its default action, its action list, its link groups and any display modifier. A static
 * block registers a few fixed handlers when the class loads. initialize() then reads a UI metadata
 * document and adds one handler per class, per variant and per application. Icon tools and action
 * tools are chosen by name and built through reflection from parameters gathered in three places:
 * the action element, the class's matching action and the shared base area. getHandler() later
 * picks a handler for a content object through a fixed chain of keys, ending with the generic
 * container or item handler.
 */
package com.norbevia.cps.bseries.xts.request.nav.element;

import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.element.action.ActionSelector;
import com.norbevia.cps.bseries.xts.request.nav.element.action.MoreActions;
import com.norbevia.cps.bseries.xts.request.nav.element.action.NavAction;
import com.norbevia.cps.bseries.xts.request.nav.element.action.PortalAction;
import com.norbevia.cps.bseries.xts.request.nav.element.action.PreCalculatedActions;
import com.norbevia.cps.bseries.xts.request.nav.element.action.Properties;
import com.norbevia.cps.bseries.xts.request.nav.element.action.RunOptions;
import com.norbevia.cps.bseries.xts.request.nav.element.action.Schedule;
import com.norbevia.cps.bseries.xts.request.nav.element.action.Traverse;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredCondition;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.AdminItemHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ApplicationHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ApplicationLinksHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ContainerHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ContainerLinksHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.GroupHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.HybridHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ItemHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.impl.ShortcutHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.modifier.ReportViewModifier;
import com.norbevia.cps.bseries.xts.request.nav.element.core.modifier.ShortcutModifier;
import com.norbevia.cps.bseries.xts.request.nav.element.img.BaseImg;
import com.norbevia.cps.bseries.xts.request.nav.element.img.DefaultImg;
import com.norbevia.cps.bseries.xts.request.nav.element.img.PreCalculatedImg;
import com.norbevia.cps.bseries.xts.request.nav.element.img.RefPropImg;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.dom4j.Element;

/**
 * All members are static and the constructor is private, so the handler table is one registry
 * shared by the whole process.
 */
public class HandlerManager
{
  public static String NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";

  /**
   * Tool names read from the metadata are appended to these package names to get the class that is
   * loaded by reflection; "RunOptions", for example, resolves to the class of that name in the
   * action package.
   */
  private static final String ActionClassPrefix = "com.norbevia.cps.bseries.xts.request.nav.element.action.";
  private static final String ImgClassPrefix = "com.norbevia.cps.bseries.xts.request.nav.element.img.";

  /**
   * Keys of the fixed handlers in HANDLERS; getHandler() falls back to them when no per-class
   * entry matches.
   */
  private static final String DEFAULT = "default";
  private static final String CONTAINER = "container";

  private static final String DANGLINGVIEW = "danglingView";
  private static final String DANGLINGSHORTCUT = "danglingShortcut";
  private static final String SHORTCUT = "shortcut";

  /**
   * These two instances are registered on several fixed handlers and are returned directly by
   * createURLTool() for the "Properties" and "MoreActions" tools, so no separate object is built
   * for either tool.
   */
  private static Properties properties = new Properties();
  private static MoreActions moreActions = new MoreActions();

  private static ServiceLogger m_logger = new XTSServiceLoggerImpl(HandlerManager.class);


  /**
   * Maps a lookup key to a BaseHandler. Keys are the fixed names above, "cm:" plus a class name,
   * "app:" plus an application name, or a bare variant name taken from the metadata.
   */
  private static Map HANDLERS = new java.util.HashMap();

  // hardcoded handlers
  static
  {
      // Runs at class load and calls NavSystem.getInstance() for icon graphics, so NavSystem must
      // be usable before this class is first touched.
      BaseHandler handler;

      // Handler for objects that are not content objects: the icon, the default action and the
      // action list are read from precalculated values named "icon_url", "default_action" and
      // "action_list".
      handler = new ItemHandler(false);
      handler.registerElementHandler(new PreCalculatedImg("icon_url"));
      handler.registerElementHandler(new PreCalculatedActions(DEFAULT, "default_action"));
      handler.registerElementHandler(new PreCalculatedActions("action_list"));
      HANDLERS.put("non_cm_obj", handler);

      // Generic viewable item handler, used in getHandler() when no more specific key matches and
      // the type is not a container.
      handler = new ItemHandler(true);
      handler.registerElementHandler(new DefaultImg());
      handler.registerElementHandler(properties);
      handler.registerElementHandler(new RunOptions());
      handler.registerElementHandler(new Schedule());
      handler.registerElementHandler(moreActions);
      HANDLERS.put(DEFAULT, handler);

      // Generic container handler, with a Traverse element handler added.
      handler = new ContainerHandler();
      handler.registerElementHandler(new DefaultImg());
      handler.registerElementHandler(new Traverse(DEFAULT));
      handler.registerElementHandler(properties);
      handler.registerElementHandler(moreActions);
      HANDLERS.put(CONTAINER, handler);

      handler = new ItemHandler(false);
      // The icon name is the concatenation of two UI graphics values, the dangling-reference
      // graphic and the report view suffix.
      String icon = NavSystem.getInstance().getUiGraphics("dang_ref")+NavSystem.getInstance().getUiGraphics("reportview_suffix");
      handler.registerElementHandler(new DefaultImg(icon));
      handler.registerElementHandler(properties);
      handler.registerElementHandler(moreActions);
      HANDLERS.put(DANGLINGVIEW, handler);

      handler = new ShortcutHandler();
      // A regular shortcut's icon comes from its "target" reference with the shortcut suffix
      // added; the dangling variant below uses a fixed icon instead.
      handler.registerElementHandler(new RefPropImg("target", NavSystem.getInstance().getUiGraphics("shortcut_suffix")));
      handler.registerElementHandler(properties);
      handler.registerElementHandler(moreActions);
      // Only the regular shortcut handler gets the ShortcutModifier; the dangling shortcut handler
      // has none.
      handler.registerModifier(new ShortcutModifier());
      HANDLERS.put(SHORTCUT, handler);

      handler = new ShortcutHandler();
      icon = NavSystem.getInstance().getUiGraphics("dang_ref")+NavSystem.getInstance().getUiGraphics("shortcut_suffix");
      handler.registerElementHandler(new DefaultImg(icon));
      handler.registerElementHandler(properties);
      handler.registerElementHandler(moreActions);
      HANDLERS.put(DANGLINGSHORTCUT, handler);
 }

  /**
   * Never instantiated; every member is static.
   */
  private HandlerManager()
  {
  }

  /**
   * Adds handlers from the uiMetadata element. It is called once the static handlers already exist
   * and can replace entries with the same key. A null element leaves only the static handlers.
   */
  public static void initialize(Element uiMetadataElem) throws NavException
  {
      if (uiMetadataElem == null)
          return;

      int i;
      Element obj;

      // Shared base action areas. findNode() and fillActionParams() fall back to them when an
      // action element lacks a property or parameter: item actions for classes, and container or
      // application link areas for link groups.
      Element baseItemActions = (Element) uiMetadataElem.selectSingleNode("/nox:uiMetadata/nox:ActionsBase/nox:ItemActions");
      Element baseContainerLinks = (Element) uiMetadataElem.selectSingleNode("/nox:uiMetadata/nox:ActionsBase/nox:ContainerLinks");
      Element baseApplicationLinks = (Element) uiMetadataElem.selectSingleNode("/nox:uiMetadata/nox:ActionsBase/nox:ApplicationLinks");

      // One handler is registered for each class entry, apart from launchable classes that declare
      // a launchableType. Those register only their variants.
      List objects = uiMetadataElem.selectNodes("/nox:uiMetadata/nox:classes/nox:class");
      
      for (i = 0; i < objects.size(); i++) 
      {
          obj = (Element) objects.get(i);
          String classname = obj.valueOf("./nox:name");
          String container = obj.valueOf("./nox:container");
          String launchableType = obj.valueOf("./nox:launchableType");
          List defaultActions = obj.selectNodes("./nox:defaultActions/nox:action");
          // Plain actions and action selectors are collected together in document order, so
          // doActions() registers them in the order they appear in the metadata.
          List actions = obj.selectNodes("./nox:actions/*[self::nox:action or self::nox:actionSelector]");
          BaseHandler handler;

          // Only the exact text "true" marks a container; a missing or different value goes to the
          // later branches.
          if(container.equals("true")) {
		      // Each userInterface child of a container class gets its own handler, stored under
		      // the variant's name, before the container handler itself is built.
		      buildHandlersForVariants(classname, "userInterface", obj, baseItemActions);

              handler = new ContainerHandler();

              // process container links
              List groups = obj.selectNodes("./nox:containerLinks/nox:group");
              // Each group becomes a GroupHandler inside a single ContainerLinksHandler. Groups
              // keep document order, and so do the actions inside each group.
              if (groups.size() > 0) {
                  int k;
                  Element groupsObj;

                  ContainerLinksHandler containerLinksHandler = new ContainerLinksHandler();

                  for (k = 0; k < groups.size(); k++) {
                      groupsObj = (Element) groups.get(k);
                      List actionsList = groupsObj.selectNodes("./nox:action");

                      GroupHandler groupHandler = new GroupHandler();
                      // Each group must have a nox:name child, because getText() is called
                      // directly on the selected node.
                      groupHandler.setName(groupsObj.selectSingleNode("./nox:name").getText());

                      // A null default-action list makes doItemDefaultAction() do nothing, so
                      // groups hold only regular actions. The last argument marks every created
                      // action as a link.
                      doActions(groupHandler, obj, null, actionsList, baseContainerLinks, true);

                      containerLinksHandler.registerElementHandler(groupHandler);
                  }
                  handler.registerElementHandler(containerLinksHandler);
              }
          } else if ("launchable".equals(classname)
                     && !"".equals(launchableType)) {
        	  
		      // Launchable classes with a launchableType get only per-variant handlers, keyed by
		      // variant name. getHandler() reaches them through the object's launchableType
		      // parameter.
		      buildHandlersForVariants(classname, "launchableType", obj, baseItemActions);
		      
	    	  // Skips the modifier, icon, action and "cm:" registration below, so no
	    	  // "cm:launchable" entry is created on this path.
	    	  continue;

	      } else {

              String admin = obj.valueOf("./nox:adminItem");
              String viewable = obj.valueOf("./nox:viewable");

              // Viewable defaults to true; only the exact text "false" turns it off, so a missing
              // nox:viewable element gives a viewable item.
              if (admin.equals("true"))
                  handler = new AdminItemHandler(!viewable.equals("false"));
              else
                  handler = new ItemHandler(!viewable.equals("false"));
          }

          // "ViewModifier" is the only modifier name recognised here; any other value adds no
          // modifier.
          String modifier = obj.valueOf("./nox:modifier");
          if (modifier.equals("ViewModifier")) {
              handler.registerModifier(new ReportViewModifier());
          }

          // Default Image for any item-type
          doIcons(handler, obj);

          // Item actions fall back to the ItemActions base area, and isLink is false.
          doActions(handler, obj, defaultActions, actions, baseItemActions, false);

          // Stored as "cm:" plus the class name, for example "cm:folder". getHandler() looks up
          // the object type directly, so that type is expected to carry the same prefix.
          HANDLERS.put("cm:"+classname, handler);
      }
      // Applications have no icon or regular actions here, only application link groups built the
      // same way as container links.
      List applications = uiMetadataElem.selectNodes("/nox:uiMetadata/nox:applications/nox:application");

      for (i = 0; i < applications.size(); i++) 
      {
          obj = (Element) applications.get(i);
          String appname = obj.valueOf("./nox:name");
          BaseHandler handler = new ApplicationHandler();

          // process application links
          List groups = obj.selectNodes("./nox:applicationLinks/nox:group");
          if (groups.size() > 0) {
              int k;
              Element groupsObj;

              ApplicationLinksHandler applicationLinksHandler = new ApplicationLinksHandler();

              for (k = 0; k < groups.size(); k++) {
                  groupsObj = (Element) groups.get(k);
                  List actionsList = groupsObj.selectNodes("./nox:action");

                  GroupHandler groupHandler = new GroupHandler();
                  groupHandler.setName(groupsObj.selectSingleNode("./nox:name").getText());

                  // The application element is passed as the object, so its name is also the name
                  // used for the action exclusion checks.
                  doActions(groupHandler, obj, null, actionsList, baseApplicationLinks, true);

                  applicationLinksHandler.registerElementHandler(groupHandler);
              }
              handler.registerElementHandler(applicationLinksHandler);
          }
          // Stored as "app:" plus the application name.
          HANDLERS.put("app:"+appname, handler);
      }
  }

  /**
   * Builds an item handler for each child element named by variantProperty and stores it under the
   * child's own nox:name, not under the class name. For the "package" class the handler is a
   * HybridHandler; for other classes it is an ItemHandler.
   */
  private static void buildHandlersForVariants(String classname, String variantProperty, Element obj, Element baseItemActions) {
      Element variant;
      int i;
		List variants = obj.selectNodes("./nox:" + variantProperty);
		
	    for (i = 0; i < variants.size(); i++) 
	    {
	        variant = (Element) variants.get(i);
	        String name = variant.valueOf("./nox:name");
	        BaseHandler handler = null;
	        if ("package".equals(classname)) {
                handler = new HybridHandler(!variant.valueOf("./nox:viewable").equals("false"));
	        }
	        else {
	        	handler = new ItemHandler(!variant.valueOf("./nox:viewable").equals("false"));
	        }
	        List defaultActions = variant.selectNodes("./nox:defaultActions/nox:action");
	        // Only plain nox:action children are read for variants; action selectors inside a
	        // variant's actions are not collected here.
	        List actions = variant.selectNodes("./nox:actions/nox:action");
	
	        doIcons(handler, variant);
	        doActions(handler, variant, defaultActions, actions, baseItemActions, false);
	        // The bare variant name is the key, so getHandler() can find it from a userInterfaces
	        // entry or from a launchableType value.
	        HANDLERS.put(name, handler);
        }
  }

  /**
   * Registers at most one image element handler. A named imgTool takes precedence over a nox:icon
   * value, and a plain DefaultImg is the last resort. When an imgTool is named but cannot be
   * loaded or built, no image handler is registered at all.
   */
  private static void doIcons(BaseHandler handler, Element obj) {
      String icon = obj.valueOf("./nox:icon");

      BaseImg imgToolObject = null;

      Element imgToolElem = (Element) obj.selectSingleNode("./nox:imgTool");
      String imgTool;
      if (imgToolElem != null)
          imgTool = imgToolElem.valueOf("./nox:name");
      else
          imgTool = "";

      SmallMap params = new SmallMap();
      // imgTool is "" when no nox:imgTool element exists, which sends control to the icon
      // branches.
      if (imgTool != null && imgTool.length() > 0) {
          try {
              // see if we have a custom tool to run
              String imgToolClassName = ImgClassPrefix + imgTool;
              // The tool class must be in the img package and have a public constructor that takes
              // a single Map; fillImgParams() supplies that map's contents.
              Class foundClass = HandlerManager.class.getClassLoader().loadClass(imgToolClassName);

              Constructor constructor = foundClass.getConstructor(new Class[] {Map.class});
              fillImgParams(params, obj);
              imgToolObject = (BaseImg)constructor.newInstance(new Object[] {params});

              // add it to the Handler
              handler.registerElementHandler(imgToolObject);

              // clean up
              params.clear();
          } catch(Exception e) {
            // Any failure while loading or building the tool, such as an unknown class name or a
            // missing constructor, is only logged at debug level.
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("Missing imgTool, "+imgTool);
            }
          }
      }
      else if (icon.length() > 0) {
          // An icon name given in the metadata is passed to DefaultImg as is.
          handler.registerElementHandler(new DefaultImg(icon));
      }
      else
          handler.registerElementHandler(new DefaultImg());
  }

  /**
   * Copies the nox:param children of the object's imgTool into params. Each name keeps the first
   * value seen, except "types", which collects all search-to-icon pairs in a nested map.
   */
  private static void fillImgParams(SmallMap params, Element curObject) {
      int i;
      List paramsList = null;

      if(null != curObject) {
          paramsList = curObject.selectNodes("./nox:imgTool/nox:param");
          for(i=0; i<paramsList.size(); i++) {
              Element param = (Element)paramsList.get(i);
              String paramName = param.valueOf("./nox:name");
              if (paramName != null && paramName.length() > 0) {
                  // For example, a "types" param with two nox:type children searching "pdf" and
                  // "xls" gives params "types" = {pdf -> icon1, xls -> icon2}. A second "types"
                  // param adds to the same nested map.
                  if (paramName.equals("types")) {
                      SmallMap types;

                      if (!params.containsKey(paramName))
                          types = new SmallMap();
                      else
                          types = (SmallMap)params.get(paramName);

                      // filter the "type" parameter into the seperate types
                      List typesList = param.selectNodes("./nox:type");
                      for (int j=0; j < typesList.size(); j++) {
                          Element type = (Element) typesList.get(j);
                          types.put(type.valueOf("./nox:search"), type.valueOf("./nox:icon"));
                      }
                      params.put(paramName, types);
                  } else {
                      // A repeated plain parameter name keeps its first value; later ones are
                      // ignored.
                      if (!params.containsKey(paramName))
                          params.put(paramName, param.valueOf("./nox:value"));
                  }
              }
          }
      }
  }

  /**
   * Gathers the tool parameters in order of precedence, because processActionParams() never
   * replaces a name it already has. The action's own urlTool params come first. For a default
   * action, the params of the same-named action's matching urlTool in the class's action list come
   * next. The base area's matching action and urlTool come last.
   */
  private static void fillActionParams(SmallMap params, Element curObject, Element actionObject, String actionName, String urlTool, Element globalArea) {
      List paramsList = null;

      // Zero in on the specific action object
      if (actionObject != null) {
          // Here we build up the raw parameter list from an element
          paramsList = actionObject.selectNodes("./nox:urlTool/nox:param");

          // fill the raw parameters
          processActionParams(params, paramsList, curObject);
      }

      // If we have a default action then get specific urlTool
      if ("defaultActions".equals(actionObject.getParent().getName())) {
          Element curActionUrlTool;
          
          // get specific action
          curActionUrlTool = (Element)curObject.selectSingleNode("./nox:actions/nox:action[*[local-name()='name']='"+actionName+"']/nox:urlTool[*[local-name()='name']='"+urlTool+"']");
          // When no plain action matches, only the first action of each action selector is
          // checked, through position()=1. That differs from findNode(), which accepts any action
          // inside a selector.
          if(curActionUrlTool == null)
            	curActionUrlTool = (Element)curObject.selectSingleNode("./nox:actions/nox:actionSelector/nox:action[position()=1][*[local-name()='name']='"+actionName+"']/nox:urlTool[*[local-name()='name']='"+urlTool+"']");

              if(null != curActionUrlTool) {
              // Here we build up the raw parameter list from an element
              paramsList = curActionUrlTool.selectNodes("./nox:param");

              // fill the raw parameters
              processActionParams(params, paramsList, curObject);
          }
      } 

      // grab the base actions class object ref
      Element baseActionUrlTool = (Element)globalArea.selectSingleNode("./nox:action[*[local-name()='name']='"+actionName+"']/nox:urlTool[*[local-name()='name']='"+urlTool+"']");
      // The base entry must match both the action name and the urlTool name; otherwise it adds
      // nothing.
      if (baseActionUrlTool != null) {
          // Here we build up the raw parameter list from an element
          paramsList = baseActionUrlTool.selectNodes("./nox:param");

          // fill the raw parameters
          processActionParams(params, paramsList, curObject);
      }
  }

  /**
   * Appends one list of nox:param elements to params without replacing any name already there. A
   * param named "parameter" holds a "name=value" pair that goes into a nested map. Any other name
   * is stored as its plain text value.
   */
  private static void processActionParams(SmallMap params, List paramsList, Element curObject) {
      int i;

      for(i=0; i<paramsList.size(); i++) {
          Element param = (Element)paramsList.get(i);
          String paramName = param.valueOf("./nox:name");
          String paramValue = param.valueOf("./nox:value");
          if (paramName != null && paramName.length() > 0) {
              if (paramName.equals("parameter")) {
                  SmallMap parameters;

                  if (!params.containsKey(paramName))
                      parameters = new SmallMap();
                  else
                      parameters = (SmallMap)params.get(paramName);

                          // filter the "parameter" into the seperate parameter
                  StringTokenizer tokens = new StringTokenizer(paramValue, "=");
                  String parameterName = null;
                  String parameterValue = null;

                  // The value is split on "=": "mode=fast" gives name "mode" and value "fast". A
                  // value without "=" gives a name with a null value. An empty value gives no
                  // name, so the nested map stays unchanged, though it is still put into params.
                  if (tokens.hasMoreTokens()) {
                          parameterName = tokens.nextToken();
                  if (tokens.hasMoreTokens())
                          parameterValue = tokens.nextToken();
                  }
                  if (parameterName != null) {
                      if (!parameters.containsKey(parameterName))
                          parameters.put(parameterName, parameterValue);
                  }
                  params.put(paramName, parameters);
              } else {
                  if (!params.containsKey(paramName)) {
                      if(paramName.equals("target")) {
                          int namePos;

                          // "$class" is six characters long, so the text before and after it is
                          // kept and the object's nox:name goes in between. For example,
                          // "open/$class/view" with name "report" becomes "open/report/view". Only
                          // the first occurrence is replaced.
                          if ((namePos = paramValue.indexOf("$class"))!=-1) {
                            // pass in the object's name as a replacement for $class
                            paramValue = paramValue.substring(0,namePos) + curObject.valueOf("./nox:name") + paramValue.substring(namePos+6);
                          }
                        }
                      params.put(paramName, paramValue);
                  }
              }
          }
      }
  }

  /**
   * Builds one action for a urlTool name, or returns null when the name is empty or the tool
   * cannot be built. Label, permissions, capabilities, condition and browsers are resolved through
   * findNode(), so a default action can inherit them from the matching regular action or from the
   * base area.
   */
  private static NavAction createURLTool(Element obj, Element action, String urlTool, String actionId, String tooltip, String icon, int visibilityLevel, Element globalArea) {
        /*
          Some urlTools like "runOptions" need parameters extracted a level above
          the default action.
        */
      NavAction navAction = null;

      SmallMap params = new SmallMap();

      String actionName = action.valueOf("./nox:name");

      Element labelElem = getElementNode(obj, action, actionName, "nox:label", globalArea);

      Element permissions = getElementNode(obj, action, actionName, "nox:permissions", globalArea);
      // An element that is present but empty counts as absent, so the tool gets null instead of an
      // empty requirement.
      if (permissions != null && !permissions.hasContent()) {
          permissions = null;
      }
      Element capabilities = getElementNode(obj, action, actionName, "nox:capabilities", globalArea);
      if (capabilities != null && !capabilities.hasContent()) {
          capabilities = null;
      }
      Element condition = getElementNode(obj, action, actionName, "nox:condition", globalArea);
      if (condition != null && !condition.hasContent()) {
          condition = null;
      }
      String browsers = getElementValue(obj, action, actionName, "nox:browsers", globalArea);

      if (urlTool != null && urlTool.length() > 0) {
          // These two names return the shared instances without reflection, so no parameters,
          // label, condition or visibility from this call reach them.
          if (urlTool.equals("MoreActions")) {
              navAction = moreActions;
          } else if (urlTool.equals("Properties")) {
              navAction = properties;
          } else {
              try {
                  String urlToolClassName = ActionClassPrefix+urlTool;

                  Class foundClass = HandlerManager.class.getClassLoader().loadClass(urlToolClassName);

                  // Tool classes must have this exact eight-argument public constructor: id,
                  // params map, tip, icon, capabilities, permissions, visibility level and
                  // browsers.
                  Constructor constructor = foundClass.getConstructor(new Class[] {String.class, Map.class, String.class, String.class, RequiredCapabilities.class, RequiredPermissions.class, int.class, String.class});
                  fillActionParams(params, obj, action, actionName, urlTool, globalArea);

                  // The visibility level is boxed because reflective construction takes an Object
                  // array; the int parameter type matches it during invocation.
                  navAction = (NavAction)constructor.newInstance(new Object[] {actionId, params, tooltip, icon, capabilities==null?null:new RequiredCapabilities((Element)capabilities), permissions==null?null:new RequiredPermissions((Element)permissions), new Integer(visibilityLevel), browsers});
                  if(null != condition) {
                      navAction.setCondition(new RequiredCondition((Element)condition));
                  }

                  params.clear();

                  // only override default name if there's an element for it
                  if(null != labelElem) {
                      // Without a label element, the label stays whatever the tool set itself.
                      navAction.setLabel(labelElem.getTextTrim());
                  }
              } catch(Exception e) {
                  // A failure while loading, constructing or setting up the tool is only logged;
                  // navAction stays null, or keeps the instance built before the failure.
                  if (m_logger.isDebugEnabled()) {
                      m_logger.debug("Missing urltool, "+urlTool+" for " + actionId);
                  }
              }
          }
      }
      return navAction;
  }

  /**
   * Registers the default action handling first, then each regular action or action selector in
   * list order. The object's nox:name is the class name passed to the exclusion checks.
   */
  private static void doActions(BaseHandler handler, Element obj, List defaultActions, List actions, Element globalArea, boolean isLink) {
      String classname = obj.valueOf("./nox:name");

      doItemDefaultAction(handler, obj, classname, defaultActions, globalArea, isLink);

      for (int j = 0; j < actions.size(); j++) {
          Element actElemTemp = (Element) actions.get(j);
          String actElemName = actElemTemp.getName();

          if ("action".equals(actElemName)) {
              doItemAction(handler, obj, classname, actElemTemp, globalArea, isLink, null, null);
          }
          else if("actionSelector".equals(actElemName)) {
              doItemActionSelector(handler, obj, classname, actElemTemp, globalArea, isLink, null, null, false);
          }
      }
    }

  /**
   * With two or more default actions, they are wrapped in one PortalAction keyed by action name.
   * With exactly one, it is registered directly, either as an action selector or as a single
   * action. Null or empty lists register nothing. Excluded or unnamed default actions are skipped.
   */
  private static void doItemDefaultAction(BaseHandler handler, Element obj, String classname, List defaultActions, Element globalArea, boolean isLink) {
      NavAction navAction = null;
      Element urlToolElem = null;

      // The PortalAction is registered even when every entry is excluded or fails to build, in
      // which case it holds no actions.
      if (defaultActions != null && defaultActions.size() > 1) {
              String fallbackAllowed = obj.valueOf("./nox:defaultActions/nox:fallback");
              // Fallback is allowed unless the metadata says exactly "false".
              PortalAction defaultAction = new PortalAction(!fallbackAllowed.equals("false"));

              String lastDefault = obj.valueOf("./nox:defaultActions/nox:lastdefault");
              if (lastDefault.length() > 0) {
                  defaultAction.setLastDefaultActionName(lastDefault);
              }
          for (int j = 0; j < defaultActions.size(); j++) {
              Element defAct = (Element) defaultActions.get(j);
              String actionName = defAct.valueOf("./nox:name");
              if (actionName != null && actionName.length() > 0 && !NavSystem.getInstance().isActionExcluded(classname, actionName)) {
                  urlToolElem = getElementNode(obj, defAct, actionName, "nox:urlTool", globalArea);

                  // findNode() returns the whole actionSelector element when the matching regular
                  // action sits inside a selector. The element name tells that case apart from an
                  // ordinary urlTool.
                  if (urlToolElem != null && "actionSelector".equals(urlToolElem.getQName().getName())) {
                      String icon = getElementValue(obj, defAct, actionName, "nox:icon", globalArea);
                      ActionSelector actionSelector = createActionSelector(obj, classname, urlToolElem, globalArea, isLink, DEFAULT, icon, true);
                      defaultAction.addAction(actionName, actionSelector);
                  }
                  else {
                      String urlTool;
                      if (urlToolElem != null)
                         urlTool = urlToolElem.valueOf("./nox:name");
                      else
                          urlTool = "";

                      if (urlTool != null && urlTool.length() > 0) {
                          // With several default actions, five tool names take a tip and icon from
                          // the metadata; all other tools get null for both.
                          String tip = null;
                          String icon = null;
                          // Only these tools take a tip and icon from the metadata
                          if (urlTool.equals("StudioAction") ||
                              urlTool.equals("NorbeviaViewerRunAction") ||
                              urlTool.equals("RunOptionsPPW") ||
                              urlTool.equals("RunOptions") ||
                              urlTool.equals("Generic")) {
                              tip = getElementValue(obj, defAct, actionName, "nox:tip", globalArea);
                              icon = getElementValue(obj, defAct, actionName, "nox:icon", globalArea);
                          }
                          // Default actions always get the id "default" and visibility level 0,
                          // where regular actions default to 10.
                          navAction = createURLTool(obj, defAct, urlTool, DEFAULT, tip, icon, 0, globalArea);
                          if (navAction != null) {
                              defaultAction.addAction(actionName, navAction);
                          }
                      }
                  }
              }
          }
          handler.registerElementHandler(defaultAction);
      } else if (defaultActions != null && defaultActions.size() == 1) {
          // With a single default action, a selector is registered straight on the handler rather
          // than wrapped in a PortalAction.
          Element defAct = (Element) defaultActions.get(0);
          String actionName = defAct.valueOf("./nox:name");
          if (actionName != null && actionName.length() > 0 && !NavSystem.getInstance().isActionExcluded(classname, actionName)) {
              urlToolElem = getElementNode(obj, defAct, actionName, "nox:urlTool", globalArea);

              if (urlToolElem != null && "actionSelector".equals(urlToolElem.getQName().getName())) {
                  String icon = getElementValue(obj, defAct, actionName, "nox:icon", globalArea);
                  // Each action inside the selector is built under the name "default" and with
                  // this icon, because both are passed as overrides.
                  doItemActionSelector(handler, obj, classname, urlToolElem, globalArea, isLink, DEFAULT, icon, true);
              }
              else {
                  String urlTool;
                  if (urlToolElem != null)
                      urlTool = urlToolElem.valueOf("./nox:name");
                  else
                      urlTool = "";

                  if (urlTool != null && urlTool.length() > 0) {
                      // Here only four tool names take an icon, and no tip is passed for a single
                      // default action.
                      String icon = null;
                      // Only these tools take an icon from the metadata
                      if (urlTool.equals("StudioAction") ||
                          urlTool.equals("NorbeviaViewerRunAction") ||
                          urlTool.equals("RunOptionsPPW") ||
                          urlTool.equals("Generic")) {
                          icon = getElementValue(obj, defAct, actionName, "nox:icon", globalArea);
                      }
                      navAction = createURLTool(obj, defAct, urlTool, DEFAULT, null, icon, 0, globalArea);
                              if (navAction != null) {
                                  handler.registerElementHandler(navAction);
                              }
                      }
                  }
          }
      }
  }

    /**
     * Builds a selector and registers it on the handler as one element handler.
     */
    private static ActionSelector doItemActionSelector(BaseHandler handler, Element obj, String classname, Element actElemSelector, Element globalArea, boolean isLink, String actionNameOverride, String iconOverride, boolean isDefaultAction) {
        ActionSelector actionSelector = createActionSelector(obj, classname, actElemSelector, globalArea, isLink, actionNameOverride, iconOverride, isDefaultAction);
        handler.registerElementHandler(actionSelector);
        return actionSelector;
    }

    /**
     * Builds each contained action with a null handler, so the actions are held by the selector
     * instead of being registered one by one. Actions that are excluded or fail to build are left
     * out.
     */
    private static ActionSelector createActionSelector(Element obj, String classname, Element actElemSelector, Element globalArea, boolean isLink, String actionNameOverride, String iconOverride, boolean isDefaultAction) {
        List actions = actElemSelector.selectNodes("./nox:action");
        ActionSelector actionSelector = new ActionSelector();
        // The "select" attribute is copied only for non-default selectors.
        if (!isDefaultAction) {
            actionSelector.setSelect(actElemSelector.attributeValue("select"));
        }

        for (int j = 0; j < actions.size(); j++) {
            Element actElem = (Element) actions.get(j);
            NavAction navAction = doItemAction(null, obj, classname, actElem, globalArea, isLink, actionNameOverride, iconOverride);
            if (navAction != null) {
                actionSelector.addAction(navAction);
            }
        }
        return actionSelector;
    }

    /**
     * Builds one action from an action element, registers it on the handler when one is given, and
     * returns it. It returns null when the name is empty, the action is excluded, no urlTool is
     * found or the tool cannot be built.
     */
    private static NavAction doItemAction(BaseHandler handler, Element obj, String classname, Element actElem, Element globalArea, boolean isLink, String actionNameOverride, String iconOverride) {
      NavAction navAction = null;

      // A non-null override replaces the element's own name both for the exclusion check and for
      // every lookup.
      String actionName = actionNameOverride;
      if (actionName == null) {
          actionName = actElem.valueOf("./nox:name");
      }
      if (actionName != null && actionName.length() > 0 && !NavSystem.getInstance().isActionExcluded(classname, actionName)) {
          // Visibility Attributes for Allowed Actions and Properties
          int visibilityLevel = 10;
          // A missing level stays 10, and so does a value that is not an integer, such as "high";
          // "3" gives 3.
          String visibility = getElementValue(obj, actElem, actionName, "nox:visibilityLevel", globalArea);
          if (visibility != null && visibility.length() > 0) {
              try
              {
                visibilityLevel = Integer.parseInt(visibility);
              }
              catch(NumberFormatException e)
              {
                visibilityLevel = 10;
              }
          }

          Element urlToolElem = getElementNode(obj, actElem, actionName, "nox:urlTool", globalArea);
          String urlTool;

          if (urlToolElem != null)
              urlTool = urlToolElem.valueOf("./nox:name");
          else
              urlTool = "";

          if (urlTool != null && urlTool.length() > 0) {
              String tip = getElementValue(obj, actElem, actionName, "nox:tip", globalArea);
              String icon;
              if (iconOverride != null) {
                  icon = iconOverride;
              }
              else {
                  icon = getElementValue(obj, actElem, actionName, "nox:icon", globalArea);
              }
              navAction = createURLTool(obj, actElem, urlTool, actionName, tip, icon, visibilityLevel, globalArea);
              if (navAction != null) {
                  // Link groups mark every action they build as a link.
                  if (isLink) {
                      navAction.setIsLink(true);
                  }
                  if (handler != null) {
                      handler.registerElementHandler(navAction);
                  }
              }
          }
      }
      return navAction;
  }

    /**
     * Returns the trimmed text of the resolved node, or "" when none is found, so callers can test
     * the length instead of null.
     */
    private static String getElementValue(Element curObject, Element actionObject, String actionName, String propName, Element globalArea) {
        Element elem = findNode(curObject, actionObject, actionName, propName, globalArea);
        if (elem != null) {
            return elem.getTextTrim();
        }
        return "";
    }

    private static Element getElementNode(Element curObject, Element actionObject, String actionName, String nodeName, Element globalArea) {
        return findNode(curObject, actionObject, actionName, nodeName, globalArea);
    }

    /**
     * Resolves a property for an action in three steps. First the action element itself is
     * checked. For default actions only, the same-named regular action in the class's list is
     * tried next. The base area is checked last.
     */
    private static Element findNode(Element curObject, Element actionObject, String actionName, String nodeName, Element globalArea) {
        Element elem;
        elem = (Element)actionObject.selectSingleNode("./"+nodeName);
        if (elem == null) {
            // A default action that doesn't specify the property
            // falls back to the matching non-default action node
            if ("defaultActions".equals(actionObject.getParent().getName())) {

                // A plain action is tried first; when none matches, the "/.." step returns the
                // actionSelector that contains an action of that name.
                Element curAction;
                // get specific action
                curAction = (Element)curObject.selectSingleNode("./nox:actions/nox:action[*[local-name()='name']='"+actionName+"']");
                if(curAction == null) {
                     curAction = (Element)curObject.selectSingleNode("./nox:actions/nox:actionSelector/nox:action[*[local-name()='name']='"+actionName+"']/..");
                }

                if(null != curAction) {
                    // For a selector, the selector element itself is returned whatever nodeName
                    // was asked for; callers detect this by its element name.
                    if ("actionSelector".equals(curAction.getQName().getName())) {
                        return curAction;
                    }
                    else {
                        elem = (Element)curAction.selectSingleNode("./"+nodeName);
                        if(null!=elem) {
                            return elem;
                        }
                    }
                }
            } 
         // grab the base actions class object ref
         Element baseAction = (Element)globalArea.selectSingleNode("./nox:action[*[local-name()='name']='"+actionName+"']");
         // Reached when the action and any matching class action both lack the node; a base action
         // without the node leaves elem null.
         if (baseAction != null) {
             elem = (Element)baseAction.selectSingleNode("./"+nodeName);
            }
        }
        return elem;
  }

  /**
   * Picks the handler for a content object through this chain: its userInterfaces names, a
   * dangling view, a shortcut, a launchable's launchableType, the type itself, and finally the
   * generic container or item handler. Returns null only for a null object.
   */
  public static BaseHandler getHandler(GenericCMObject cmObj)
  {
    if (cmObj == null)
      return null;

    String type = cmObj.getType();

    // The first userInterfaces entry that has a registered handler wins. Five studio interface
    // names are skipped even when they are registered.
    List userInterfaces = cmObj.getArrayParameter("userInterfaces");
    Object object = null;
    if( userInterfaces.size() > 0 ) {
        for (Iterator it=userInterfaces.iterator();it.hasNext();) {
            String userInterface = (String)it.next();
              // Studio-level user interfaces are skipped
            if (!userInterface.equals("analysisStudio")
                && !userInterface.equals("eventStudio")
                && !userInterface.equals("queryStudio")
                && !userInterface.equals("reportStudio")
                && !userInterface.equals("powerPlayStudio"))
            {
                object = HANDLERS.get(userInterface);
                if (object != null) {
                    break;
                 }
             }
        }
      }

      // The checks below run only when no userInterfaces entry matched.
      if (object == null) {
      // Downgrade for views without a base object
      if (type.equals("cm:reportView") || type.equals("cm:agentDefinitionView")) {
            GenericCMObject base = cmObj.getChildObject("base");
            // Check for a dangling reference
            boolean isDangling = (base == null || base.getType().indexOf("nil")!=-1);
            if (isDangling)
            {
                object = HANDLERS.get(DANGLINGVIEW);
            }
        }

      // Shortcuts get the dangling or regular shortcut handler
        else if(type.equals("cm:shortcut"))
        {
            // Shortcuts always get a handler here, because both keys are registered in the static
            // block.
            boolean isDangling = ShortcutHandler.isDangling(cmObj);

            if (isDangling)
            {
                object = HANDLERS.get(DANGLINGSHORTCUT);
            }
            else
            {
                object = HANDLERS.get(SHORTCUT);
            }
        }

        // Launchable objects use their launchableType value as the key, which matches the variant
        // names stored by buildHandlersForVariants().
        if (object == null && type.equals("cm:launchable")) {

            String launchableType = cmObj.getParameter("launchableType", "");
            
            if (!"".equals(launchableType)) {
                object = HANDLERS.get(launchableType);
            }
        }

        if (object == null) {
            // Direct lookup by type, which matches "cm:" keys registered in initialize().
            object = HANDLERS.get(type);
         }
        if (object == null) {
        // substring(3) drops the type prefix, so "cm:folder" is checked as "folder". The type is
        // assumed to be at least three characters long.
        if(NavSystem.getInstance().isContainer(type.substring(3)))
            object = HANDLERS.get(CONTAINER);
        else
            object = HANDLERS.get(DEFAULT);
      }
    }

    return (BaseHandler) object;
  }

}
