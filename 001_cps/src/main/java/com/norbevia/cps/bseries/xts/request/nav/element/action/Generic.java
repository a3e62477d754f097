/*
 * Renders a configurable navigation action whose link is either a javascript: pseudo-URL or a
 * gateway URL built from configured parameters. The constructor reads the settings once from the
 * configuration map. renderImpl is reached through NavAction.asXML after the visibility and
 * canRender checks; it builds a UrlBuilder for each object, resolves parameter values against that
 * object and passes the result to NavAction.renderAction.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Generic extends NavAction
{
    /**
     * Set only when the urlParts setting is exactly the string "true"; any other value, or none,
     * keeps it false. It is passed to every UrlBuilder this action creates.
     */
    private boolean urlPartsRequested = false;
    /**
     * Stays null unless the configuration has a parameter key; in that case it holds
     * name-to-template pairs copied into a map owned by this action.
     */
    private SmallMap parameters = null;
    private String javascript;
    private String windowProperties;
   
    public Generic(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
        String paramValue;
        
        if(params != null)
        {       
            paramValue = (String) params.get("urlParts");
            if(paramValue != null)
            {
            	urlPartsRequested = paramValue.equals("true");
            }
            this.javascript = (String) params.get("javascript");
            paramValue = (String) params.get("windowProperties");
            if(paramValue != null)
            {
                this.windowProperties = paramValue;
            }
            if(params.containsKey("parameter"))
            {
                parameters = new SmallMap(5);
                parameters.putAll((SmallMap)params.get("parameter"));
            }
        }
    }
    
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        UrlBuilder url = new UrlBuilder(context, urlPartsRequested);
       
        // A non-empty script wins outright, and the configured parameters, the object's URL
        // parameters and the back URL are all skipped for it.
        if(javascript != null && javascript.length() > 0) {
        	url.setGateway("javascript:" + javascript);
        } else {
        	url.setGateway(context.getGatewayURL());
        	
	        if(parameters != null)
	        {
	        	Iterator keyValuePairs = parameters.entrySet().iterator();
	        	while(keyValuePairs.hasNext())
	        	{
	        		Map.Entry entry = (Map.Entry)keyValuePairs.next();
	        		String paramName = entry.getKey().toString();
	        		String paramValue = entry.getValue().toString();
	        		
	        		// The exact token $NAV.path becomes the object's path with flag 6. The
	        		// continue keeps it out of the generic lookup below, which would search for a
	        		// parameter named NAV.path.
	        		if(paramValue.equals("$NAV.path"))
	        		{
	        			url.addParam(paramName,	NavHelper.getPath(object), 6);
	        			continue;
	        		} 
	        		
	        		// Other values starting with $ name an object parameter: $storeID becomes
	        		// getParameter("storeID", "$storeID"), so a missing parameter leaves the
	        		// literal $storeID in the URL.
	        		if(paramValue.startsWith("$")) {
	        			paramValue = object.getParameter(paramValue.substring(1), paramValue);
	        		}
	        		url.addParam(paramName, paramValue, 1);
	        	}
	        }
	        UrlHelper.addURLParams(url, object);

			UrlHelper.appendBackUrl(context, url, id);
        }
    	// The tooltip is built in both branches, including the script branch.
    	String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, url, icon, windowProperties, false, writer, context);
    }
}
