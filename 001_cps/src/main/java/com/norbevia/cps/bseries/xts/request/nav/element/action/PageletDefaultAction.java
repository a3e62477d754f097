/*
 * Renders the action that opens a pagelet object through the dashboard gateway, optionally with
 * its header fragment. modifyObject reads the object's metadata XML and stores its
 * requiredCapabilities text as the parsedRequiredCapabilities parameter. canRender then checks
 * those capabilities after the base checks. modifyObject must run before canRender for that extra
 * check to apply; without the parameter, the check is skipped.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.IObjectModifier;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.portal.utils.capability.RequiredCapabilities;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamFactory;

import java.io.StringReader;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class PageletDefaultAction extends NavAction implements IObjectModifier
{
    public PageletDefaultAction(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
    }
    
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        UrlBuilder url = new UrlBuilder(context);
        
        url.setGateway(context.getGatewayURL());
        url.addParam("b_action", "dashboard", 2);
        url.addParam("pathinfo", "/pagelet", 2);
        url.addParam("path", NavHelper.getPath(object), 4);
        // The default:urlFlags parameter takes precedence over the plain urlFlags parameter.
        String urlFlags = context.getRequest().getParam("default:urlFlags");
        if(urlFlags == null)
        {
            urlFlags = context.getRequest().getParam("urlFlags");
        }
        // The header fragment is requested when no flags are given or they contain h1, unless
        // CRN_HEADER_TITLE is hidden. For example, "h1h2" adds it and "h2" does not.
        if((urlFlags == null || urlFlags.indexOf("h1") != -1) && !NavSystem.getInstance().isHidden("CRN_HEADER_TITLE"))
        {
            url.addParam("frag-header", "true", 2);
        }
        UrlHelper.addURLParams(url, object);
        
        // Append BackURL
        UrlHelper.appendBackUrl(context, url, id);
        
        String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, url, icon, null, false, writer, context);
    }
    
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        boolean render = super.canRender(object, context);
        
        if ( render )
        {
            String pageletRequiredCaps = object.getParameter("parsedRequiredCapabilities", null);
            // An empty value, stored when the metadata had no requiredCapabilities element, adds
            // no restriction.
            if ( pageletRequiredCaps != null && pageletRequiredCaps.length() > 0 )
            {
                RequiredCapabilities pageletCapabilites = new RequiredCapabilities(pageletRequiredCaps, true);
                // The pagelet's capabilities are checked only against the context's capabilities,
                // not against the precomputed set that the base class prefers.
                render = pageletCapabilites.hasCapabilities(context.getCapabilities(), getBrowser(context));
            }
        }
        
        return render;
    }

    public void modifyObject(GenericCMObject object, RequestContext context) throws NavException
    {
        // Null metadata leaves the parameter unset; empty metadata, or metadata without the
        // element, sets it to "".
        String metadataXML = object.getParameter("metadata", null);
        
        if ( metadataXML != null )
        {
            String requiredCaps = "";
            if ( metadataXML.length() > 0 )
            {
                try
                {
                    XMLStreamReader reader = XMLStreamFactory.createXMLStreamReader(new StringReader(metadataXML));
                    // When no requiredCapabilities element is found, requiredCaps stays empty.
                    if ( StaxUtils.moveToElement("requiredCapabilities", reader) )
                    {
                        requiredCaps = reader.getElementText();
                    }
                }
                catch (XMLStreamException e)
                {
                    // Malformed metadata is reported as a NavException with the
                    // cps.transform.error key, and the parameter is not set.
                    throw new NavException("cps.transform.error", e);
                }
            }
            object.setParameter("parsedRequiredCapabilities", requiredCaps);
        }
    }
}
