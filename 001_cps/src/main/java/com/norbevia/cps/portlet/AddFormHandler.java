/*
 * Inserts a hidden POST form, named and identified from the scope attribute, ahead of the original
 * content of the wrapper div that is the given node's first child.
 */
package com.norbevia.cps.portlet;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddFormHandler extends AdditionHandler {
	
	public AddFormHandler(Map instAttr){
		super(instAttr);
	}
	public void modify(Node node){
		// add the form section at the start of the div
		Node divRoot = node.getFirstChild();
		Node originalRoot = divRoot.getFirstChild();
		Element formNode = divRoot.getOwnerDocument().createElement("form");
		formNode.setAttribute("style", "display:none;");
		formNode.setAttribute("name", instAttr.get("scope") + "_editSaveForm");
		formNode.setAttribute("id", instAttr.get("scope") + "_editSaveFormId");
		formNode.setAttribute("action", "wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=save&wsrp-mode=wsrp:view/wsrp_rewrite");
		formNode.setAttribute("method", "POST");
		// If the div has no children, the null reference node makes insertBefore append the form.
		divRoot.insertBefore(formNode, originalRoot);
	}
	
	
}
