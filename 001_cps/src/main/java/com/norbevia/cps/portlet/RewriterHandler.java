/*
 * Contract for node rewriters: a name test plus in-place DOM rewriting.
 */
package com.norbevia.cps.portlet;

import org.w3c.dom.Node;

public interface RewriterHandler 
{
	public boolean canHandle(Node node);
	public void modify(Node node);
	
}
