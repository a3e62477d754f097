/*
 * Routes DOM nodes to rewriting handlers by node name, and runs named addition handlers against a
 * root node. The constructor builds both lookup tables once and passes the same instance attribute
 * map to each handler that takes one. modifyNode and getHandler use the same lookup and fall back
 * to the generic handler for any unlisted name.
 */
package com.norbevia.cps.portlet;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

public class HandlerManager 
{
	/**
	 * Keys are matched exactly, so names such as HTML or Script fall through to the generic
	 * handler; one remover instance serves five names and one script handler serves two.
	 */
	private HashMap<String, RewriterHandler> handlerMap;
	private HashMap<String, AdditionHandler> additionMap;
	
	public HandlerManager(Map instAttr)
	{
		this.handlerMap = new HashMap<String, RewriterHandler>();
		this.additionMap = new HashMap<String, AdditionHandler>();
		
		RemoveHandler remover = new RemoveHandler();
		ScriptHandler scriptHand =  new ScriptHandler(instAttr);
		
		this.handlerMap.put("generic",new GenericHandler(instAttr));
		this.handlerMap.put("html",remover);
		this.handlerMap.put("body", new BodyHandler(instAttr));
		this.handlerMap.put("head",remover);
		this.handlerMap.put("title",remover);
		this.handlerMap.put("meta",remover);
		
		this.handlerMap.put("script",scriptHand);
		this.handlerMap.put("link", scriptHand);
		
		this.additionMap.put("addLibMapScript", new AddLibMapScriptHandler(instAttr));
		this.additionMap.put("addPortletAPIScript", new AddPortletAPIScriptHandler(instAttr));
		this.additionMap.put("addForm", new AddFormHandler(instAttr));
		this.additionMap.put("addInstAttr", new AddInstAttrHandler(instAttr));
		this.additionMap.put("addLocalizationScript", new AddLocalizationHandler(instAttr));
	}
	
	public void modifyNode(Node node)
	{
		RewriterHandler handler;
		
		String nodeName = node.getNodeName();
		
		if (this.handlerMap.containsKey(nodeName))
			handler = this.handlerMap.get(nodeName);
		else
			handler = this.handlerMap.get("generic");
		
		handler.modify(node);
	}
	
	RewriterHandler getHandler(Node node)
	{
		RewriterHandler handler;
		
		String nodeName = node.getNodeName();
		
		if (this.handlerMap.containsKey(nodeName))
			handler = this.handlerMap.get(nodeName);
		else
			handler = this.handlerMap.get("generic");
	
		return handler;
	}	
	
	public void addRequiredNode(Node root, String name){
		
		// An unknown addition name is skipped silently rather than raising an error.
		if (!this.additionMap.containsKey(name))
			return;
		
		AdditionHandler handler = this.additionMap.get(name);
		handler.modify(root);
	}
}
