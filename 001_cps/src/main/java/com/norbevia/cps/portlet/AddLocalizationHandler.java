/*
 * Adds one script element for each localization message file named in the messagefile attribute,
 * placing them ahead of the wrapper div's original content.
 */
package com.norbevia.cps.portlet;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddLocalizationHandler extends AdditionHandler {
	
	public AddLocalizationHandler(Map instAttr) {
		super(instAttr);
	}
	
	public void modify(Node node){
		Node divRoot = node.getFirstChild();
		Node originalRoot = divRoot.getFirstChild();
		
		// then we add the localization nodes
		
		String messageFilesString = (String)instAttr.get("messagefile");
		// The messagefile attribute must be present, and empty entries are skipped, so
		// "a.js,,b.js" produces two scripts.
		String[] messageFiles = messageFilesString.split(",");
		for(int i = 0; i < messageFiles.length; i++) {
			if(!messageFiles[i].equals("")) {
				// add in a script node for the message file
				Element apiScriptNode = divRoot.getOwnerDocument().createElement("script");
				apiScriptNode.setAttribute("language", "javascript");
				// The gateway message path is URL-encoded in full and embedded as the resource URL
				// of a WSRP rewrite token.
				String href = "wsrp_rewrite?wsrp-urlType=resource&wsrp-requiresRewrite=true&wsrp-url=" + EncodingUtils.urlencode(instAttr.get("gateway")+"/dashboard/messages/" + messageFiles[i] + "?mode=webroot", "UTF-8", false) + "/wsrp_rewrite";
				apiScriptNode.setAttribute("src", href);
				// Each script is inserted before the same original child, so the scripts keep the
				// list order.
				divRoot.insertBefore(apiScriptNode, originalRoot);
			}
		}
	}

}
