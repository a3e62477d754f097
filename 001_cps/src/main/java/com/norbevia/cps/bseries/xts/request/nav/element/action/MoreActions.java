/*
 * Renders the link to the object's actions page (actions.xts) followed by a back URL. It is
 * offered only when the request carries the actionsURL property and the object is neither the
 * user's own folder nor the /content root.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.cps.common.message.MessagesManager;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class MoreActions extends NavAction
{
	public MoreActions()
	{
		// The label id set here is localized later by NavAction.getLabel when the action element
		// is written.
		super("actions_url");
        
        setLabel("IDS_ACT_MORE_ACTIONS");
       	
	}
	
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        String searchPathStoreId = NavHelper.getPath(object);
        String searchPath = object.getParameter("searchPath", "");
       
        // Hide the more actions item on the user's folder and on the content root.
    	GenericCMObject userFolder = context.getRequest().getUserFolder();
    	// Stays null when there is no user folder; equals(null) is then false, so the folder test
    	// never hides the link.
    	String userFolderPath = null;
    	if (userFolder != null)
    	{
    		userFolderPath = NavHelper.getPath(userFolder);
    	}
               
    	if (context.getRequest().isProperty("actionsURL") && (!searchPathStoreId.equals(userFolderPath)) && (!searchPath.equals("/content")))
    	{
    		UrlBuilder href = UrlHelper.generateActionURL(object, context, "actions.xts");
      
			UrlHelper.appendBackUrl(context, href, id);
      
    		// The tooltip is only the localized message, without the object name that getToolTip
    		// appends. The object name goes into the aria label instead, e.g. "<message>-Sales",
    		// which renderAction writes because no icon is passed.
    		String tooltip = MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), "IDS_ACT_MORE_ACTIONS");
    		setArialLabel(tooltip + "-" + object.getParameter("defaultName", ""));
    		renderAction(tooltip, href, null, null, false, writer, context);
    	}
    }
    
    /**
     * Replaces the base check entirely: condition, capabilities and permissions are not consulted,
     * only whether a storeID is present.
     */
    public boolean canRender(GenericCMObject object, RequestContext context)
    {       
        String storeId = object.getParameter("storeID", null);
        return storeId != null;
    }

}
