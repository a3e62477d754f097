/*
 * Rewrites script elements, and the link elements routed to it, in a fixed sequence of passes. A
 * tag with no inline text is replaced by an inline script that writes the original tag with
 * document.write, guarded by a window-level map keyed per URL. Inline script text instead gets the
 * scope name prefixed wherever it appears as a whole word.
 */
package com.norbevia.cps.portlet;

import java.util.Map;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class ScriptHandler extends GenericHandler 
{
	public ScriptHandler(Map instAttr) {
		super(instAttr);
	}

	public boolean canHandle(Node node)
	{
		String nodeName = node.getNodeName();
		
		if (nodeName.equalsIgnoreCase("script"))
		{
			return true;
		}
		
		return false;
	}

	@Override
	public void modify(Node node) 
	{
		makeAbsoluteURI(node);
		addAttributeNamespacePrefix(node);
		addToScriptMap(node);
		addScriptNamespacePrefix(node);
		replaceCSSClasses(node);
	}
	
	private boolean addToScriptMap(Node node) 
	{
		// Only tags with no child, or with an empty first child, are converted; inline code stays
		// in place for the prefix pass.
		Node text = node.getFirstChild();
        if (text != null)
        {
        	String textValue = text.getNodeValue();
        	if (!textValue.equalsIgnoreCase(""))
        		return false;
        }
		
		Element replacement;		
		replacement = node.getOwnerDocument().createElement("script");
		replacement.setAttribute("language","javascript");
		
		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
			return false;
		
		StringBuilder scriptTag = new StringBuilder("<"+node.getNodeName());
		String src = "";
		String srcAttrName = "";
		// Scripts carry their URL in src; anything else, such as link, carries it in href.
		srcAttrName = node.getNodeName().equalsIgnoreCase("script")?"src":"href";
		
		for (int i=0;i<attributes.getLength();i++)
		{
			Node attr = attributes.item(i);
			if (attr.getNodeName().equalsIgnoreCase(srcAttrName))
				src = attr.getNodeValue();
			scriptTag.append(" "+attr.getNodeName()+"="+"'"+attr.getNodeValue()+"'");
		}
		scriptTag.append(">");
		
		// The key comes from the URL's hash with minus signs replaced, e.g. a hash of -42 gives
		// k__42; equal URLs share a key, so the guard skips repeat writes.
		String key = "k_" + String.valueOf(src.hashCode()).replace('-','_'); 
		StringBuffer scriptDocumentWrite = new StringBuffer();
		scriptDocumentWrite.append("if (!window.NorbeviaCPSLoadedLibMap['"+ key +"']){\r\n");
		scriptDocumentWrite.append("document.write(");
		scriptDocumentWrite.append("\"");
		scriptDocumentWrite.append(scriptTag.toString());
		// The closing tag is split as "</" + "script>" so the inline text never holds a literal
		// closing script tag that would end the enclosing element early.
		scriptDocumentWrite.append("</\" + \"script>\"");					
		scriptDocumentWrite.append(");\r\n");
		scriptDocumentWrite.append("window.NorbeviaCPSLoadedLibMap['"+key+"'] = true;\r\n");		
		scriptDocumentWrite.append("}");
		
		Text textNode = node.getOwnerDocument().createTextNode(scriptDocumentWrite.toString());
		replacement.appendChild(textNode);
		
		Node parent = node.getParentNode();
		parent.insertBefore(replacement, node);
		parent.removeChild(node);
		
		return true;		
	}
	
	private void  addScriptNamespacePrefix(Node node) 
	{
		String scope = (String)this.instAttr.get("scope");
		String nsPrefix = (String)this.instAttr.get("namespacePrefix");               
		
		Node textNode = node.getFirstChild();
		
		if ( textNode == null) return;
		String text = textNode.getNodeValue();
        if (text != null && !text.equalsIgnoreCase("") )
        {
			//Getting the Scope Namespace Regular Expression Pattern
        	Pattern scopePattern = RewriterUtils.buildNamespacePattern(scope);
					
            // Wraps each occurrence of scope that has no letter or digit next to it; e.g. scope ns
            // with prefix p_ turns "ns.go(); dns" into "p_ns.go(); dns".
            text = RewriterUtils.namespaceMatcher(scopePattern, text, nsPrefix);
            node.getFirstChild().setNodeValue(text);			
		}
	}
}
