/*
 * Renders a download link for content-store documents, outputs and document content. Plain
 * downloads go through UrlHelper.getDownloadUrl. Outputs whose dataType starts with message/rfc822
 * instead get a webStruct that is encoded, prepared by the XTS validator and sent to
 * portal/download.xts. When isGeneratingAction is true, the tooltip ignores the entry, and
 * canRender also requires the output format to be supported for the client browser.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.capability.RequiredCapabilities;
import com.norbevia.xts.ext.XTSExt;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Download extends NavAction
{
	private boolean isGeneratingAction = false;
	public Download(String tid, Map t, String tt, String defaultIcon, RequiredCapabilities c, RequiredPermissions p, int visibilityLevel, String requiredBrowsers)
	{
		super(tid, tt, defaultIcon, c, p, visibilityLevel,requiredBrowsers);
		if (t != null )
		{
			// Only the string "true" enables it; a missing key or any other value leaves it false.
			isGeneratingAction = t.get("isGeneratingAction") != null ? "true".equals(t.get("isGeneratingAction")):false;
		}
	}
	
	public void renderDownloadURL(GenericCMObject nodeNav, String docName, RequestContext requestContext, XMLStreamWriter xmlwriter) throws XMLStreamException
	{
		UrlBuilder href = UrlHelper.getDownloadUrl("view", requestContext.getGatewayURL(), nodeNav, docName, requestContext, id);
		UrlHelper.addURLParams(href, nodeNav);

		String tooltip=null;
		// A generating action uses the tooltip lookup that takes no entry, so its text does not
		// vary with the current object.
		if (isGeneratingAction == true)
		{
			tooltip = getToolTip(requestContext, tipId);
		}
		else
			tooltip = getToolTip(nodeNav, requestContext, tipId);
		renderAction(tooltip, href, icon, null, false, xmlwriter, requestContext);
	}
	
	public void renderImpl(GenericCMObject nodeNav, RequestContext requestContext, XMLStreamWriter xmlWriter) throws XMLStreamException
	{		
		String contentType = nodeNav.getType();		
		// Entries of other types, and outputs whose objectClass is neither documentContent nor
		// output, render nothing.
		if("cm:document".equals(contentType))
		{
			renderDownloadURL(nodeNav, null, requestContext, xmlWriter);
		}
		else if ("cm:output".equals(contentType) || "cm:documentContent".equals(contentType))
		{
			String objectClass = nodeNav.getParameter("objectClass", "");			
			String format = NavHelper.getOutputFormat(nodeNav, requestContext);
			String dataType = nodeNav.getParameter("dataType","");				
		
			String documentType = requestContext.getRequest().getParam("documentType");
			// documentName from the request may be null. For interactive reports it overrides the
			// entry's defaultName; otherwise it is passed straight to the download URL.
			String docName=requestContext.getRequest().getParam("documentName");			
			if("documentContent".equals(objectClass))
				renderDownloadURL(nodeNav, docName, requestContext, xmlWriter);
			else if ("output".equals(objectClass))
			{
				if(isInteractiveReport(nodeNav) == true)
				{
					
					StringBuilder web64Struct = new StringBuilder();
					String browser = requestContext.getBrowser();
					String mName=docName!=null? docName:nodeNav.getParameter("defaultName","");
					StringBuffer encodedName = new StringBuffer();
					// The name is XML-encoded because it is placed inside a param element of the
					// struct below; the browser and format values are inserted as they are.
					NavUtils.xmlEncode(mName, encodedName);
					//construct the <param> tags in webStruct.
					web64Struct.append("<param name=\"br\">" +browser+"</param>");
					// The store ID is wrapped as storeID(&quot;...&quot;), with the quotes already
					// entity-encoded inside the XML text.
					web64Struct.append("<param name=\"m_download_obj\">" +"storeID(&quot;"+ nodeNav.getParameter("storeID", null) + "&quot;)" +"</param>");
					web64Struct.append("<param name=\"m_name\">" +encodedName+"</param>");
					web64Struct.append("<param name=\"format\">" +format+"</param>");
					// web64-encode the struct, then sign it
					String web64StructEncoded = EncodingUtils.web64encode(web64Struct.toString().getBytes(), true);
					String webStructSigned = XTSExt.validator("prepare", "webStruct", web64StructEncoded);
					UrlBuilder href = new UrlBuilder(requestContext);
					href.setGateway(requestContext.getGatewayURL());
					href.addParam("b_action", "xts.run", 2);
					href.addParam("m", "portal/download.xts", 2);
					href.addParam("webcompress","true", 2 );
					href.addParam("webStruct", webStructSigned, 2);
					
					String tip = getToolTip(nodeNav, requestContext, tipId);
					renderAction(tip, href, icon, null, false, xmlWriter, requestContext);
				}
				else
					renderDownloadURL(nodeNav, docName, requestContext, xmlWriter);
			}
		}	
	}
	
	private boolean isInteractiveReport(GenericCMObject data)
	{
		String dataType = data.getParameter("dataType", "");
		// For example, a dataType of message/rfc822 with any suffix counts as interactive, while
		// text/html does not.
		return (dataType != null)? dataType.startsWith("message/rfc822"):false;
	}
	
	public boolean canRender(GenericCMObject nodeNav, RequestContext reqContext) 
	{
		//check the capability and permission first
		boolean bCanRender =  super.canRender(nodeNav,reqContext);	
		//if it has been passed in the caller, then we must make there's a format before allowing it to add the menu item.
		if(bCanRender == true && isGeneratingAction == true)
		{
			String contentType = nodeNav.getType();
			if("cm:output".equals(contentType))
			{
				String format = nodeNav.getParameter("format", null);
				//get the client browser
				String browser = reqContext.getBrowser();
				// Interactive reports are checked with true as the last argument and other outputs
				// with false; a null format is passed on unchanged.
				if(isInteractiveReport(nodeNav) == true)
				{
					bCanRender = NavSystem.getInstance().isOutputFormatSupported(format,browser,true );
				}
				else
				{
					bCanRender = NavSystem.getInstance().isOutputFormatSupported(format,browser,false);
				}				
			}
		}				
		return bCanRender;
	}
}
