/*
 * A lazily created singleton nav element that writes every custom nav property the request asked
 * for. It hands each one the same object, context and writer in turn.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;

import java.util.Iterator;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class CustomNavPropertiesHandler implements INavElement 
{
	private static CustomNavPropertiesHandler instance = null;
	
	private CustomNavPropertiesHandler(){}
	
	//Get instance
	public static CustomNavPropertiesHandler getInstance()
	{
		// Created on the first call; later calls return the same instance.
		if (instance == null){
			instance = new CustomNavPropertiesHandler();
		}
		return instance;
	}	
	
	public String getId(){
		return "CustomProp";
	}
	
	public void asXML (GenericCMObject object, RequestContext context, XMLStreamWriter xmlOutput)
			throws XMLStreamException, NavException
	{
		//loop for the custom nav property tools requested in the request object and add them to the response
		Iterator it = (context.getRequest()).getCustomProperties().iterator();
		// Output order follows the request's custom property collection. An empty collection
		// writes nothing, and an exception from one element stops the rest.
		while(it.hasNext()){
			INavElement navEle = (INavElement)it.next();
			navEle.asXML(object, context, xmlOutput);
		}
	}
}
