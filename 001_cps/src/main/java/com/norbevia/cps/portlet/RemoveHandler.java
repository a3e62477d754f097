/*
 * Unwraps an element: its non-text children move up in front of it, its text children are dropped,
 * and then the element itself is removed.
 */
package com.norbevia.cps.portlet;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RemoveHandler implements RewriterHandler 
{
	
	public boolean canHandle(Node node)
	{
		String nodeName = node.getNodeName();
		
		if (nodeName.equalsIgnoreCase("html")|| 
			nodeName.equalsIgnoreCase("body")||
			nodeName.equalsIgnoreCase("head")||
			nodeName.equalsIgnoreCase("title")||
			nodeName.equalsIgnoreCase("meta"))
			return true;
		
		return false;
		
	}
	
	public void modify(Node node)
	{
		Node parent = node.getParentNode();
		
		NodeList children = node.getChildNodes();
		// children is a live list, so item(0) is always the next child, and each removal shrinks
		// the list until the loop ends.
		while (node.hasChildNodes())
		{
			Node child = children.item(0);
			node.removeChild(child);
			
			if (child.getNodeName().equalsIgnoreCase("#text"))
				continue;
			
			parent.insertBefore(child, node);
		}
		parent.removeChild(node);
	}

}
