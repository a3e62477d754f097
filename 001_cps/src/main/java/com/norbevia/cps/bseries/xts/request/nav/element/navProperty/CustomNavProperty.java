/*
 * Base for custom nav property writers: subclasses write one object property in asXML. This class
 * keeps the output element name, string parameters from configuration, and the CM properties the
 * writer depends on. Registering a dependent property records a ready-made <item> fragment and
 * also tells CMObjectDescriptor how to hold that property's value.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.sax.CMObjectDescriptor;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class CustomNavProperty implements INavElement 
{
	/**
	 * Keyed by CM property name and valued by its <item xsi:type="cm:propEnum"> fragment. Adding a
	 * name again replaces its entry.
	 */
	private HashMap cmProperties = new HashMap();
	private String navPropertyName = "";
	private HashMap params = new HashMap();
	
	public abstract void asXML (GenericCMObject object, RequestContext context, XMLStreamWriter xmlOut) 
		throws XMLStreamException;
	
	public String getId(){
		return "CustomNavProperty";
	}
	
	public void addParam(String name, String val){
		params.put(name, val);
	}
	
	public String getParam(String key){
		return (String)params.get(key);
	}
	
	/**
	 * A type other than parameter, array, map, date or numeric still gets an <item> fragment, but
	 * it is not registered with CMObjectDescriptor.
	 */
	public void addDependantCMProperty(String cmPropName, String type){	
		cmProperties.put(cmPropName, "<item xsi:type=\"cm:propEnum\">"+cmPropName+"</item>");
		if (type.equals("parameter")){
			CMObjectDescriptor.addSupportedParameter(cmPropName);
		}
		else if(type.equals("array")){
			CMObjectDescriptor.addSupportedArray(cmPropName);
		}
		else if(type.equals("map")){
			CMObjectDescriptor.addSupportedMap(cmPropName);
		}
		else if(type.equals("date")){
			CMObjectDescriptor.addSupportedDate(cmPropName);
		}
		else if(type.equals("numeric")){
			CMObjectDescriptor.addSupportedNumeric(cmPropName);
		}
	}
	
	public void setNavPropertyName(String name){
		navPropertyName = name;
	}
	
	public String getNavPropertyName(){
		return navPropertyName;
	}	
	
	public Map getCMProperties(){
		return cmProperties;
	}
}
