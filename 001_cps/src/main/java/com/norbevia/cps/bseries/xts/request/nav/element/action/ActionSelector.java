package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

// ActionSelector is a container. Whichever child action is applicable 
// will be rendered. The actions are executed in order.
public class ActionSelector extends NavAction
{
	private List<NavAction> actions = new ArrayList<NavAction>();
	/**
	 * Any value other than "all" behaves as "oneof".
	 */
	private String select = SELECT_ONEOF;
	private static String SELECT_ONEOF = "oneof";
	private static String SELECT_ALL = "all";

	public ActionSelector()
	{
		super("actionSelector:obj" );
	}

	public void addAction( NavAction action )
	{
		actions.add(action);
	}


	public void setSelect(String select) 
	{
		this.select = select;
	}	

	
	/**
	 * With select "all" every applicable child renders, in list order; with any other value,
	 * including unset, only the first applicable child renders.
	 */
	public void renderImpl(GenericCMObject entry, RequestContext requestContext, XMLStreamWriter xmlWriter)
													throws XMLStreamException 
	{
		for( int j=0; j<actions.size(); j++)
		{
			NavAction action = (NavAction)actions.get(j); 
			if( action.canRender(entry, requestContext) )
			{
				action.renderImpl(entry, requestContext, xmlWriter );
				if( !SELECT_ALL.equals(select))
					break;
			}
		}
	}
	
	/**
	 * True when at least one child can render, so the selector is offered exactly when renderImpl
	 * would produce something.
	 */
	public boolean canRender(GenericCMObject nodeNav, RequestContext reqContext) 
	{
		boolean canRender = false;
		for( int j=0; j<actions.size(); j++)
		{
			NavAction action = (NavAction)actions.get(j); 
			if( action.canRender(nodeNav, reqContext) )
			{
				canRender = true;
				break;		// In case of the action selector, returning at the first success is the only option			
			}
		}
		return canRender;
	}
	
}
