/*
 * Inserts a script element that loads the portlet API file from the web content location, placed
 * ahead of the wrapper div's original content.
 */
package com.norbevia.cps.portlet;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddPortletAPIScriptHandler extends AdditionHandler {
	
	public AddPortletAPIScriptHandler(Map instAttr){
		super(instAttr);
	}
	public void modify(Node node){
		Node divRoot = node.getFirstChild();
		Node originalRoot = divRoot.getFirstChild();
		Element apiScriptNode = divRoot.getOwnerDocument().createElement("script");
		apiScriptNode.setAttribute("language", "javascript");
		// The webcontent value is joined directly to the path, so it needs a trailing slash, e.g.
		// "/wc/" gives "/wc/cps4/sdk/portletapi.js".
		apiScriptNode.setAttribute("src", instAttr.get("webcontent") + "cps4/sdk/portletapi.js");
		divRoot.insertBefore(apiScriptNode, originalRoot);
	}
	
	
}
