/*
 * Inserts a script at the start of the wrapper div that sets up a window-level map of loaded
 * libraries.
 */
package com.norbevia.cps.portlet;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class AddLibMapScriptHandler extends AdditionHandler {
	
	public AddLibMapScriptHandler(Map instAttr) {
		super(instAttr);
	}
	
	public void modify(Node node) {
		Node divRoot = node.getFirstChild();
		Node originalRoot = divRoot.getFirstChild();
		Element libMapScriptNode = divRoot.getOwnerDocument().createElement("script");
		libMapScriptNode.setAttribute("language", "javascript");
		// The map is created only when it is missing, so a second copy of this script on the same
		// page keeps existing entries.
		String value = "    if (!window.NorbeviaCPSLoadedLibMap){\r\n        window.NorbeviaCPSLoadedLibMap = {};\r\n    }\r\n";
		Text textNode = divRoot.getOwnerDocument().createTextNode(value);
		libMapScriptNode.appendChild(textNode);
		divRoot.insertBefore(libMapScriptNode, originalRoot);
	}

}
