package com.norbevia.cps.portlet;

import java.util.Map;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 *  class which will remove body tags but keep their children.
 *  This is special in the fact that it converts event attributes from onEvent() to window event listeners
 */
public class BodyHandler extends RemoveHandler {
	 
	 private Map instAttr;
	 
	 public BodyHandler(Map instAttr) {
		 this.instAttr = instAttr;
	 }
	 
	 /**
	  * Every attribute whose name starts with "on" becomes a window listener. For example,
	  * onload="f()" becomes a "load" listener that evaluates f().
	  */
	 public void modify(Node node) {
		StringBuilder value = new StringBuilder("");
		NamedNodeMap attributes = node.getAttributes();
		Boolean eventsPresent = false;
		for(int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			String name = attribute.getNodeName();
			// if it starts with "on", then it is an event attribute!!! we have to change it
			if(name.startsWith("on")){
				// Namespacing has to happen before the value is read on the next line, otherwise
				// the listener gets the unprefixed code.
				addObjectNamespacePrefix(attribute);
				String eventValue = attribute.getNodeValue();
				value.append("com_ibm_norbevia_cps._F_DOM.addEventListener(window,\"" + name.replaceFirst("on", "") + "\",function(event){eval(\"");
				value.append(eventValue);
				value.append("\")});");
				eventsPresent = true;
			}
			
		}
		// No script element is added when the body has no event attributes.
		if(eventsPresent){
			// only generate this script node and set execute on it if we have events!!!!
			Element eventNode = node.getOwnerDocument().createElement("script");
			Text textNode = node.getOwnerDocument().createTextNode(value.toString());
			eventNode.appendChild(textNode);
			// now add it into the html above this text node
			node.getParentNode().insertBefore(eventNode, node);
		}
		
		//now we call super, which moves the body nodes out of place.. just dump them in our special div
		super.modify(node);
		 
	 }
	/**
	 * Rewrites the attribute value through its text child. Null or empty values are left as they
	 * are.
	 */
	private void addObjectNamespacePrefix(Node node){
		 
		 String scope = (String)instAttr.get("scope");
		 String nsPrefix = (String)instAttr.get("namespacePrefix");
		 //first check for text nodes
		 String value = node.getNodeValue();
		 if(value == null || value.equalsIgnoreCase("")) {
			 return;
		  }
		  Pattern scopePattern = RewriterUtils.buildNamespacePattern(scope);
		  node.getFirstChild().setNodeValue(RewriterUtils.namespaceMatcher(scopePattern, value, nsPrefix));
		  
		 
	 }
		 
	 
}
