package com.norbevia.cps.bseries.xts.mashup;

import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.JSONObject;
import com.norbevia.portal.utils.Parameters;
import com.norbevia.portal.utils.StringUtils;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.transform.IXTSTransformInstruction;
import com.norbevia.xts.interpreter.instructions.transform.XTSTransformResult;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Captures content of the include and then matches and encode it 
 */
public class CPSWebRewriter extends AXTSInstruction implements IXTSTransformInstruction {
	
	private static final String FEATURE_BROWSER_LOGIN = "BrowserLogin";
	
	static Pattern FILTER_PATTERM;
	
	static Pattern JS_FUNCTION_PATTERM;
	
	static Pattern EXTRACT_JS_FUNCTION_PATTERM;

	
	private String m_identifier = null;
	
	
	/**
	 * If compilation fails, the message is printed and the patterns stay null.
	 */
	static
	{
		try 
		{ 			
			// Group 1 is the only capturing group. It holds the attributes of the body tag and is
			// used to re-register its event handlers. All other alternatives (doctype, comments,
			// html, head, title, meta, CDATA markers) are dropped without capture.
			FILTER_PATTERM = Pattern.compile("//<!\\[CDATA\\[|//\\]\\]>|<!(?:\\r|\\n|.)*?>|<html.*?>|</html.*?>|<head.*?>|</head.*?>|<body(.*?)>|</body.*?>|(?:<title.*?>)[\\s\\S]*?(?:<\\/title>)|<meta.*?/>|(?:<meta.*?>)[\\s\\S]*?(?:<\\/meta>)"); 
			EXTRACT_JS_FUNCTION_PATTERM = Pattern.compile("<script[\\s\\S]*?>([\\s\\S]*?)</script[\\s\\S]*?>");
			// Group 1 is a function name and group 2 a var name. The lookbehind stops matches
			// inside longer words such as "myfunction" or "avar".
			JS_FUNCTION_PATTERM = Pattern.compile("(?<![A-Za-z_0-9])function\\s*([A-Za-z_0-9]+)\\(|(?<![A-Za-z_0-9])var\\s+([A-Za-z_0-9]+)");
		} 
		catch(Exception e) 
		{
		    System.out.println(e.getMessage()); 
		}
	}
	
	public String getIdentifier() {
		return m_identifier;
	}

	
	public void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams)
			throws XTSInstructionException {
		m_identifier = identifier;
	}

	public void terminate() {
		m_identifier = null;
	}

	public boolean isInitialized() {
		// The instruction counts as initialized exactly while an identifier is set. terminate()
		// clears it.
		return m_identifier != null;
	}

	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts,
			Map instParams, Reader body) throws XTSInstructionException {
		try { 
			String scope = (String) instAtts.get("scope");
			// A missing or empty scope falls back to "NorbeviaConnect", which names the page-level
			// JavaScript object.
			if(scope == null || scope.length() == 0) {
				scope = "NorbeviaConnect";
			}
			String nsPrefix = (String) instAtts.get("namespacePrefix");
			if(nsPrefix == null) {
				nsPrefix = "";
			}
			// Only the exact string "true" turns on function rewriting. Any other value, including
			// "TRUE", leaves it off.
			boolean rewriteFunctions = "true".equals((String) instAtts.get("rewriteFunctions"));

			StringBuilder builder = new StringBuilder();
			String webcontent = (String) instAtts.get("webcontent");
			// webcontent is joined directly in front of "cps4/sdk/portletapi.js", so it is
			// expected to end with '/'.
			builder.append("<script language='javascript' src='" + webcontent + "cps4/sdk/portletapi.js'></script>");
			
			  builder.append("<form style=\"display:none;\" name=\""+scope+"_editSaveForm"+"\" id=\""+scope+"_editSaveFormId"+ "\" action=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=save&wsrp-mode=wsrp:view/wsrp_rewrite\" method=\"POST\"></form>");
			builder.append("<script>");
			builder.append("var ");
			builder.append(scope);
			builder.append("= new  CPSWebApplication(");
			builder.append("{\n");
			builder.append("proxyTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=resource&wsrp-requiresRewrite=true&wsrp-url=_cpsresourceurl%3Acpsendmarker_/wsrp_rewrite\"),\n");
			builder.append("actionTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=nav&_cpsparamsurl=cpsendmarker_/wsrp_rewrite\"),\n");
			builder.append("editSaveTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=save&wsrp-mode=wsrp:view/wsrp_rewrite\"),\n");
			builder.append("editCancelTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-mode=wsrp:view/wsrp_rewrite\"),\n");
			builder.append("editResetTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=reset&wsrp-mode=wsrp:view/wsrp_rewrite\"),\n");
			
			String features = (String)instAtts.get("features");
			Iterator it = instAtts.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
				String name = (String) entry.getKey();
				
				String value = (String) entry.getValue();
				
				// camPassport is passed to the page only when the features attribute contains
				// "BrowserLogin". A missing features attribute drops it.
				if ("camPassport".equals(name) && (features == null || features.indexOf(FEATURE_BROWSER_LOGIN)==-1))
				{
					continue;
				}
				
				// An attribute ending in "Query" is parsed as a query string and turned into a
				// JSON object. Its name loses every "Query" substring. For example,
				// fooQuery="a=1&b=2&b=3" becomes foo with a holding one value and b holding an
				// array of "2" and "3". A parameter with no value becomes an empty string.
				if(name.endsWith("Query")) {
					name = name.replaceAll("Query", "");
					Parameters query = Parameters.parse(value);
					JSONObject obj = new JSONObject();
					for(Iterator itr = query.iterator(); itr.hasNext();) {
						Parameters.NameValuePair nvp = (Parameters.NameValuePair)itr.next();
						String qName = nvp.getName();
						String qValues[] = nvp.getValues();
						if(qValues.length == 0) {
							obj.addMember(qName, "");
						} else if (qValues.length == 1) {
							obj.addMember(qName, qValues[0]);
						} else {
							obj.addArrayMember(qName);
							for(int i = 0; i < qValues.length; i++) {
								obj.addValue(qValues[i]);						
							}
							obj.endArray();
						}
					}
					StringBuffer sb = new StringBuffer();
					obj.write(sb);
					value = sb.toString();
				}				
				builder.append(name);
				
				// A value wrapped in braces is emitted as a raw JavaScript object literal. Every
				// other value is written as a JavaScript-encoded string.
				if(value.startsWith("{") && value.endsWith("}")){
					builder.append(":").append(value);
				}else{
					builder.append(":\"");
					builder.append(com.norbevia.cps.common.utils.EncodingUtils.javascriptencode((String) entry.getValue()));
					builder.append("\"");						
				}
				// A comma is added only when another attribute follows, so the last member carries
				// no trailing comma.
				if(it.hasNext()) {
					builder.append(",\n");
				}
			}
			builder.append("\n}");
			builder.append(");\n");
			builder.append("</script>");
			
			char[] buf = new char[1024];
			// The whole body is read into memory and appended after the generated header. The
			// filters below then apply to both.
			for (int n = 0; (n = body.read(buf)) != -1; ) {
				builder.append(buf, 0, n);
			}
			
			String html = builder.toString();		
			String filteredContent = removeUnwantedtags(html);
			List<String> functions = null;
			if(rewriteFunctions) {
				// Function and var names are collected after the document-level tags are stripped,
				// and only when rewriteFunctions is exactly "true". When it is not, only the scope
				// name is prefixed.
				functions = extractFunctionNames(filteredContent);
			}
 
			
			// The order here matters. Prefixing runs on the whole content, including the generated
			// "var <scope> = new CPSWebApplication" line, so the page variable becomes nsPrefix +
			// scope. The script and link rewrites come after it, so their generated loader code
			// and the NorbeviaCPSLoadedLibMap key are not prefixed.
			String result = addNamespacePrefix(filteredContent, scope, nsPrefix, functions);
				result = rewriteScriptTagWithSrc(result, instAtts);
				result = rewriteCssTagWithSrc(result, instAtts);
			
			Reader newBody = new StringReader(result);
			return new XTSTransformResult(this, newBody);
		} catch(IOException e) {
			throw new XTSInstructionException("FIXME: error", e);
		}
	}


	
	private static List<String> extractFunctionNames(String content) {
		List<String> retVal = new ArrayList<String>();
		Matcher scriptFunction = EXTRACT_JS_FUNCTION_PATTERM.matcher(content);
		while(scriptFunction.find()) {
			String scriptBody = scriptFunction.group(1);
			if(scriptBody != null) {
				Matcher functionMatcher = JS_FUNCTION_PATTERM.matcher(scriptBody);
				while(functionMatcher.find()) {
					String e = functionMatcher.group(1);
					if (e != null) {
						retVal.add(e);
					} else if(functionMatcher.groupCount() > 1) {
						e = functionMatcher.group(2);
						if(e != null) {
							retVal.add(e);
						}
					} 
				}
			}
		}
		
		return retVal;
	}

	private static String addNamespacePrefix(String content, String scope, String nsPrefix, List<String> functions)
	{	
		StringBuilder sBuffer = new StringBuilder();
		// The scope matches as a whole word bounded by letters and digits. Collected names below
		// also treat '_' as part of a word, so "load" does not match inside "load_map", and skip the
		// event name of a re-registered body handler, so a function "load" leaves the "load" event.
		sBuffer.append("(?<![A-Za-z0-9])"); 
		sBuffer.append(scope);
		sBuffer.append("(?![A-Za-z0-9])"); 
		if(functions != null) {
			for(String e : functions )
			{
				sBuffer.append("|(?<![A-Za-z_0-9]|addEventListener\\(window,\")"); 
				sBuffer.append(e);
				sBuffer.append("(?![A-Za-z_0-9])"); 
			}
		}

		Pattern scopePattern = Pattern.compile(sBuffer.toString());
		StringBuffer newContent = new StringBuffer();
		Matcher finder = scopePattern.matcher(content);
		while(finder.find()) {
			String scopedContent = finder.group();
			if(scopedContent != null){
				// Each whole-word match is replaced by the same text with nsPrefix in front. For
				// example, with prefix "my_prefix_", "load()" becomes "my_prefix_load()".
				finder.appendReplacement(newContent, nsPrefix+scopedContent);
			}
		}
		finder.appendTail(newContent);
		return newContent.toString();
	}
	
	/**
	 * Removes document-level tags (doctype, html, head, body, title, meta) and
	 * re-registers the event handlers of the body tag on the window.
	 */
	private static String removeUnwantedtags(String html)
	{
	    Matcher m = FILTER_PATTERM.matcher(html);
	    String bodyTagVal = null;
	    StringBuffer sb = new StringBuffer();
	    while (m.find()) 
	    {
	    	// Only the last body tag's attribute text is kept.
	    	String g = m.group(1);
	    	if(g != null)
	    		bodyTagVal = g;
	    	// Each match is replaced by nothing, so the text between matches is kept in order.
	    	m.appendReplacement(sb, "");
	    }
	    
	    m.appendTail(sb);

	    //Now check if the body tag had the onload or other
	    //functions that need to have declared in global scope
	    if(bodyTagVal != null)
	    {
		    	sb.append("<script>\n");
		    	// The attributes are split on single spaces. Each handler is used only in the form
		    	// name=value with exactly one '='. For example, onload="load()" becomes
		    	// addEventListener(window,"load",function(event){eval("load()")}). The value keeps
		    	// its quotes, so eval receives the handler source as a string.
		    	String[] attrs = bodyTagVal.split(" ");
		    	for (int i = 0; i < attrs.length; i++) 
		    	{
		    		String attr = attrs[i];
		    		attr = attr.trim();
		    		if(attr.startsWith("on"))
		    		{
		    		    String[] watchNameVal = attr.split("=");
		    		    if(watchNameVal.length == 2)
		    		    {
		    		    	String name = watchNameVal[0];
		    		    	//We only add the listener if the event name starts with 'on'
		    		    	if(name.startsWith("on"))
	    		    		{
		    		    		name = name.substring(2);
		    		    		StringBuilder newWatchedFunction = new StringBuilder();
		    		    		newWatchedFunction.append("com_ibm_norbevia_cps._F_DOM.addEventListener(window,\"");
		    		    		newWatchedFunction.append(name);
		    		    		newWatchedFunction.append("\",");
		    		    		newWatchedFunction.append("function(event){");
		    		    		newWatchedFunction.append("eval(");
		    		    		newWatchedFunction.append(watchNameVal[1]);
		    		    		newWatchedFunction.append(")");
		    		    		newWatchedFunction.append("}");
		    		    		newWatchedFunction.append(");");
		    		    		sb.append(newWatchedFunction.toString());
	    		    		}
		    		    	else
		    		    	{
			    		    	sb.append("window.");
			    		    	sb.append(name);
			    		    	sb.append("= function(event){");
			    		    	sb.append("eval(");
			    		    	sb.append(watchNameVal[1]);
			    		    	sb.append(")");
			    		    	sb.append("};\n");
		    		    	}
		    		    }	    			
		    		}   		
				}
		    	sb.append("</script>");
	    }
    	    
	    return sb.toString();
	}	
	
	/**
	 * The demo runs the same steps as execute, in the same order, on sample markup without the
	 * generated header.
	 */
	public static void main(String[] args)
	{
		String input = 
		"<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\"\r\n  \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\r\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\r\n  <head>\r\n    <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>\r\n    <title>CMS Branch Map Demo</title>\r\n\r\n    \r\n    <script src=\"http://localhost/norbevia8/fragments/mashup/cpsweb.js\" type=\"text/javascript\"></script>\r\n\r\n    <script src=\"http://maps.google.com/maps?file=api&amp;v=2&amp;key=YOUR_API_KEY\"\r\n      type=\"text/javascript\"></script> \r\n    <script type=\"text/javascript\">\r\n\r\nvar gatewayURL = NorbeviaConnect.getProperty(\"gateway\");\r\nvar geocoder = new GClientGeocoder();\r\nvar map;\r\nvar branchIcon;\r\nvar MAX_GEOCODE_RETRIES = 4;\r\n\r\ntry {\r\n  var objXHR = new XMLHttpRequest();\r\n} catch (e) {\r\ntry {\r\n  var objXHR = new ActiveXObject('Msxml2.XMLHTTP');\r\n} catch (e) {\r\ntry {\r\n  var objXHR = new ActiveXObject('Microsoft.XMLHTTP');\r\n} catch (e) {\r\n  alert('XMLHttpRequest not supported'); }\r\n}\r\n}\r\n\r\nfunction populateMap()\r\n{\r\n    /*\r\n    * The reportSearchPath is the CM search path for the report that you are looking for. Alternatively you could use the storeId.\r\n    */\r\n    var reportSearchPath = \"/content/folder[@name='maps']/report[@name='branches']\";\r\n    var xpath = \"/document/page/body/item/lst/group/row/cell/item/txt/val\";\r\n    \r\n    var url = NorbeviaConnect.getProxiedResource(gatewayURL + \"/rds/output/searchPath\" + reportSearchPath + \"?xpath=\" + xpath);\r\n    \r\n    window.status = \"Loading Report. Please wait....\";\r\n    var frag = document.getElementById(\"fragment\");\r\n    frag.innerHTML= \"<HTML><BODY>Loading Report. Please wait....</BODY></HTML>\";\r\n    try\r\n    {\r\n        objXHR.open(\"GET\", url, true);\r\n        objXHR.onreadystatechange = callBack;\r\n        objXHR.send(null);\r\n    }\r\n    catch (e)\r\n    {\r\n        alert(e);\r\n    }\r\n}\r\n\r\nfunction addMarkers(obj)\r\n{\r\n    map.clearOverlays();\r\n    var vals = obj.getElementsByTagName(\"val\");\r\n    \r\n    branchIcon = new GIcon(G_DEFAULT_ICON);\r\n    branchIcon.image = NorbeviaConnect.getWebContentResource(\"/mashup/building.gif\");;\r\n    \r\n    var row = 0;\r\n    while(row < vals.length) \r\n    {\r\n        var location = vals[row].childNodes[0].nodeValue;\r\n        row++;\r\n        var branchkey = vals[row].childNodes[0].nodeValue;\r\n        addMarker(location, branchkey, 0);\r\n        \r\n        row++;\r\n    }\r\n}\r\n\r\nfunction addMarker(address, branchKey, runCount) {\r\n    if(runCount > MAX_GEOCODE_RETRIES)\r\n        return;\r\n    \r\n    if (geocoder) {\r\n        geocoder.getLatLng(\r\n            address,\r\n            function(point) {\r\n                if (!point) {\r\n                    setTimeout('addMarker(\\'' + address + '\\', \\'' + branchKey + '\\', ' + runCount++ + ')', 100);\r\n                }\r\n                else {\r\n                    var marker = new GMarker(point, { icon: branchIcon });\r\n                    GEvent.addListener(marker, 'click', function(){\r\n                        openInfo(point, branchKey);\r\n                    }); \r\n                    map.addOverlay(marker);\r\n                }\r\n            }\r\n        );\r\n    }\r\n}\r\n\r\nfunction openInfo(point, branchKey)\r\n{\r\n    var reportSearchPath = \"/content/folder[@name='maps']/report[@name='branch-detail']\";\r\n    var url = NorbeviaConnect.getProxiedResource(gatewayURL + \"/rds/output/searchPath\" + reportSearchPath + \"?fmt=HTMLFragment&p_branch=\" + branchKey);\r\n        \r\n    window.status = \"Loading Report. Please wait....\";\r\n    var frag = document.getElementById(\"fragment\");\r\n    frag.innerHTML= \"<HTML><BODY>Loading Report. Please wait....</BODY></HTML>\";\r\n    try\r\n    {\r\n        map.closeInfoWindow;\r\n        objXHR.open(\"GET\", url, true);\r\n        objXHR.onreadystatechange = function()\r\n        {\r\n            if (objXHR.readyState == 4)\r\n            {\r\n                if (objXHR.status == 200)\r\n                {\r\n                    var frag = document.getElementById(\"fragment\");\r\n                    frag.innerHTML = \"Complete\";\r\n                    window.status = \"Done\";\r\n                    map.openInfoWindowHtml(point, objXHR.responseText);\r\n                }\r\n                else\r\n                {\r\n                    var frag = document.getElementById(\"fragment\");\r\n                    frag.innerHTML = objXHR.responseText;\r\n                    alert(\"HTTP ERROR \" + objXHR.status + \": \" + objXHR.statusText);\r\n                    window.status = \"Done\";\r\n                }\r\n            }\r\n        };\r\n        objXHR.send(null);\r\n    }\r\n    catch (e)\r\n    {\r\n        alert(e);\r\n    }\r\n}\r\n    \r\nfunction callBack()\r\n{\r\n    if (objXHR.readyState == 4)\r\n    {\r\n        if (objXHR.status == 200)\r\n        {\r\n            addMarkers(objXHR.responseXML);\r\n            \r\n            var frag = document.getElementById(\"fragment\");\r\n            frag.innerHTML = \"Complete\";\r\n            window.status = \"Done\";\r\n        }\r\n        else\r\n        {\r\n            var frag = document.getElementById(\"fragment\");\r\n            frag.innerHTML = objXHR.responseText;\r\n            alert(\"HTTP ERROR \" + objXHR.status + \": \" + objXHR.statusText);\r\n            window.status = \"Done\";\r\n        }\r\n    }\r\n}\r\n\r\n\r\nfunction load() {\r\n      if (GBrowserIsCompatible()) {\r\n        map = new GMap2(document.getElementById(\"map\"));\r\n        map.setCenter(new GLatLng(37.4419, -122.1419), 13);\r\n        map.addControl(new GLargeMapControl());\r\n        map.setZoom(2);\r\n \r\n        var mapControl = new GMapTypeControl();\r\n        map.addControl(mapControl);\r\n        \r\n        populateMap();\r\n      }\r\n    }\r\n    \r\n    </script>\r\n  </head>\r\n  <body onload=\"load()\" onunload=\"GUnload()\">\r\n    <div id=\"map\" style=\"width:1024px;height:768px\"></div>\r\n    <div id=\"fragment\" style=\"height: 100%; width: 100%\"></div>\r\n    \r\n  </body>\r\n<script src=\"www/sample.js\"></script><script src=\"$webcontent$/sample.js\"></script><link href=\"www/sample.css\" rel=\"my_rel\" type=\"my_type\"></link></html>";
		
		try {
			String prefix = "my_prefix_";
			String result = removeUnwantedtags(input);
			
			List<String> functions = extractFunctionNames(result);
			String result2 = addNamespacePrefix(result, "my_scope", prefix, functions);
			System.out.println(functions);
			System.out.println(result2);
			System.out.println("===============================================================");
				Map inputs = new HashMap();
			    inputs.put("remoteUrl", "http://aaaaBBB/abc/test.html");
				inputs.put("webcontent", "MY_WEB_CONTENT");
			    System.out.println(rewriteCssTagWithSrc(rewriteScriptTagWithSrc(result2, inputs), inputs));

		} catch(Throwable e) {
			System.out.println(e);
		}
	}
	
    /**
     * Group 1 is the tag body. Only script tags with a space after "script" and a src attribute
     * match, so inline scripts are left as they are.
     */
    private final static Pattern SCRIPT_TAG_WITH_SCR_PATTERN = Pattern.compile("(?:<script [^>]*src=.*?>)((\\r|\\n|.)*?)(?:<\\/script>)");
    /**
     * Only link tags with an explicit closing </link> and an href attribute are matched and
     * rewritten.
     */
    private final static Pattern LINK_TAG_WITH_SCR_PATTERN = Pattern.compile("(?:<link [^>]*href=.*?>)((\\r|\\n|.)*?)(?:<\\/link>)");

    /**
     * Group 2 is the attribute value, ending at a quote, space or '>'. Group 3 is that terminator.
     * extractAttributeValue relies on exactly three groups.
     */
    private static final Pattern ATTR_SCR_PATTERN = Pattern.compile("(src=[\"|']?)([^ |^>|^'|^\"]*)(\"|'| |>)");
    private final static Pattern ATTR_TYPE_PATTERN = Pattern.compile("(type=[\"|']?)([^ |^>|^'|^\"]*)(\"|'| |>)");
    private final static Pattern ATTR_HREF_PATTERN = Pattern.compile("(href=[\"|']?)([^ |^>|^'|^\"]*)(\"|'| |>)");
    private final static Pattern ATTR_REL_PATTERN = Pattern.compile("(rel=[\"|']?)([^ |^>|^'|^\"]*)(\"|'| |>)");

    
    
	/**
	 * Replaces every script tag with a "src" attribute by an inline script
	 * that document.writes the tag only if that source has not been loaded
	 * on the page yet. Macros in the source are replaced and relative
	 * sources are made absolute against the "remoteUrl" attribute.
	 * 
	 * @param markupString - all the markup, styles, js for the portlet
	 * @return the rewritten markup
	 */
	protected static String rewriteScriptTagWithSrc(String markupString, Map instAtts)
	{
		Matcher m = SCRIPT_TAG_WITH_SCR_PATTERN.matcher(markupString);
		StringBuffer sb = new StringBuffer();
        
		//Maintain a map of the script tags that we've already placed on the page, this is to 
		//avoid loading the same .js multiple times
		sb.append("<script language=\"javascript\">\r\n");
		// The loaded-library map is created at most once per window and kept if it already exists.
		// Several fragments on one page then share it, and a library loaded by one fragment is
		// skipped by the others. This block goes before the loop so that the map exists before any
		// per-tag check runs.
		sb.append("    if (!window.NorbeviaCPSLoadedLibMap){\r\n");
		sb.append("        window.NorbeviaCPSLoadedLibMap = {};\r\n");
		sb.append("    }\r\n");
		sb.append("</script>");
		
		while (m.find()) 
		{
            // We process the whole match in one place
			String script = m.group();
			// Extract scr attribute from script
	    	String scriptSrc = extractAttributeValue(script, ATTR_SCR_PATTERN);
	    	// A tag with no readable src is not replaced, and appendTail copies it through
	    	// unchanged.
	    	if(scriptSrc != null) {
	    		
	    		StringBuffer scriptTag = new StringBuffer();
	    		//Build the script tag
	    		scriptTag.append("<script src='");
	    		
	    		// Here we replace the macros, and HTML-encode the source
	    		String scriptSrcWithoutMacro = replaceMacros(scriptSrc, instAtts);	    		 
	    		EncodingUtils.htmlencode(scriptSrcWithoutMacro, scriptTag);
	    		scriptTag.append("'");
	    		
				// Extract type attribute from script
	    		String type = extractAttributeValue(script, ATTR_TYPE_PATTERN);
	    		if(type != null) {
	    			scriptTag.append(" type='");
	    			EncodingUtils.htmlencode(type, scriptTag);
	    			scriptTag.append("'");
	    		}
	    		
	    		scriptTag.append("></");
	    		//Note that we can't use the </script> directly here
	    		//as we're in the middle of inserting a <script> block
	    		//and if we use </script>, it'll mean that the end of the
	    		//tag would end the script block and display the rest of
	    		//the .js "code" as a string on the page. So the string
	    		//is written out up to "</" and "script>" is concatenated later
	    		
	    		String key = "k_" + String.valueOf(scriptSrcWithoutMacro.hashCode()).replace('-', '_');
	    		
	    		//Document.write the script tag into the page once per source
	    		StringBuffer scriptDocumentWrite = new StringBuffer();
	    		scriptDocumentWrite.append("<script language=\"javascript\">\r\n");
	    		// The key is "k_" plus the hash of the resolved source, with '-' turned into '_'
	    		// so that negative hashes still give a plain key. For example, a hash of -123
	    		// gives "k__123". Two tags that resolve to the same source share a key and are
	    		// written only once per page.
	    		scriptDocumentWrite.append("if (!window.NorbeviaCPSLoadedLibMap['"+key+"']){\r\n");
	    		scriptDocumentWrite.append("        document.write(\"");
	    		EncodingUtils.javascriptencode(scriptTag.toString(), scriptDocumentWrite);
	    		// The closing tag is split into "</" and "script>" in the generated JavaScript, so
	    		// the emitted block never holds a literal closing script tag inside the script.
	    		scriptDocumentWrite.append("\" + \"script>\");\r\n");
	    		scriptDocumentWrite.append("        window.NorbeviaCPSLoadedLibMap['"+key+"'] = true;\r\n");
	    		scriptDocumentWrite.append("    }");
	    		scriptDocumentWrite.append("</script>");
        
	    		m.appendReplacement(sb, Matcher.quoteReplacement(scriptDocumentWrite.toString()));
	    	}
		}
		
		m.appendTail(sb);
		return sb.toString();
	} 

	
	protected static String rewriteCssTagWithSrc(String markupString, Map instAtts)
	{
		Matcher m = LINK_TAG_WITH_SCR_PATTERN.matcher(markupString);
		StringBuffer sb = new StringBuffer();
        
		while (m.find()) 
		{
            // We process the whole match in one place
			String script = m.group();
			// Extract href attribute from link
	    	String scriptSrc = extractAttributeValue(script, ATTR_HREF_PATTERN);
	    	
	    	if(scriptSrc != null) {
	    		//Rewrite link tag URLs
	    		
	    		//Build the link tag
	    		StringBuffer scriptTag = new StringBuffer();
	    		scriptTag.append("<link href='"); 
	    		
	    		//Replace the macros
	    		String scriptSrcWithoutMacro = replaceMacros(scriptSrc, instAtts);	    		 
	    		EncodingUtils.htmlencode(scriptSrcWithoutMacro, scriptTag);
	    		scriptTag.append("'");
	    		
				// Extract type attribute from link
	    		String type = extractAttributeValue(script, ATTR_TYPE_PATTERN);
	    		if(type != null) {
	    			scriptTag.append(" type='");
	    			EncodingUtils.htmlencode(type, scriptTag);
	    			scriptTag.append("'");
	    		}	

	    		
	    		String rel = extractAttributeValue(script, ATTR_REL_PATTERN);
	    		if(rel != null) {
	    			scriptTag.append(" rel='");
	    			EncodingUtils.htmlencode(rel, scriptTag);
	    			scriptTag.append("'");
	    		}
	    		
	    		// The rebuilt link keeps only href, type and rel. Other attributes of the original
	    		// tag are dropped.
	    		scriptTag.append("></link>");
	    		m.appendReplacement(sb, scriptTag.toString());
	    	}
		}
		
		m.appendTail(sb);
		return sb.toString();
	} 
	
	private static String replaceMacros(String scriptSrc, Map instAtts)
	{
		// Replaces the $name$ macro of every instruction attribute, turns relative urls in to absolute urls
		String scriptSrcWithoutMacro = scriptSrc;
		Iterator it = instAtts.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			// Each instruction attribute acts as a $name$ macro. For example,
			// "$webcontent$/sample.js" with webcontent="W" becomes "W/sample.js".
			scriptSrcWithoutMacro = StringUtils.replaceMacro(scriptSrcWithoutMacro, "$" + (String) entry.getKey() + "$", (String) entry.getValue());
		}
	
		if(!scriptSrcWithoutMacro.startsWith("http://") && !scriptSrcWithoutMacro.startsWith("https://"))
		{

			String remoteUrl = (String)instAtts.get("remoteUrl");
			scriptSrcWithoutMacro = makeAbsolute(scriptSrcWithoutMacro, remoteUrl);
		}
		return scriptSrcWithoutMacro;
	}
	
	/**
	 * Resolves a relative URL against its context.
	 * Example:
	 * 		makeAbsolute("/b", "http://host.example/cc/d.html") = "http://host.example/b"
	 * @param url
	 * @param context
	 * @return the absolute URL, or the url unchanged if there is no context
	 */
	private static String makeAbsolute(String url, String context){
		String retVal = url;
		if(context != null){
			int idx;
			if(url.startsWith("/")){
				// Root-relative: cut the context at the first '/' after the scheme
				int schemeEnd = context.indexOf("://");
				// Without "://", the search starts at index 0. A context with a scheme and no path
				// is the host alone; otherwise, if no '/' is found, the url is returned unchanged.
				idx = context.indexOf('/', schemeEnd == -1 ? 0 : schemeEnd + 3);
				if(idx == -1 && schemeEnd != -1){
					idx = context.length();
				}
			} else {
				idx = context.lastIndexOf('/');
			}
			if(idx != -1){
				String s = context.substring(0, idx);
				if(!url.startsWith("/")){
					// Keep the trailing "/" of the context directory
					s = s + "/";
				}
				retVal = s+url;
			}
		}
		return retVal;
	}

	/**
	 * Returns the value of the first attribute matched by the pattern, or null.
	 */
	private static String extractAttributeValue(String text, Pattern pattern) {
		Matcher m = pattern.matcher(text);
		// Only the first match in the tag is used, so a second attribute of the same name is
		// ignored.
		boolean hit = m.find(0);

		if (hit)
		{
			if(m.groupCount() == 3) {
				return m.group(2);
			} else {
				return null;
			}
		}

		return null;
	}

	
    
	
}
