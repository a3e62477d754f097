package com.norbevia.cps.portlet.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Convert legacy application xml to the application xml schema and write using the xml stream writer.
 * 
 */

public class LegacyApplicationConverter
{
	Document applicationDocument;
	
/**
	 * Stores the application xml document.
	 * 
	 * @param applicationDocument the application xml document.
	 */
	public LegacyApplicationConverter(Document applicationDocument)
	{
		this.applicationDocument = applicationDocument;	
	}
	
	
	/**
	 * Retrieves each legacy application node and then calls the convertApplication method to convert it to the application schema.
	 * 
	 * @param writer the xml stream writer.
	 */
	public void writeApplications(XMLStreamWriter writer) throws XMLStreamException
	{
		// Only Application entries marked Cps='true' are converted.
		List applications = applicationDocument.selectNodes("/StudioApplicationIndex/ApplicationList/Application[@Cps='true']");
		
		for (int i = 0; i < applications.size(); i++)
		{
			Element element = (Element)applications.get(i);
			convertApplication(element, writer);
		}
	}
	
	
	/**
	 * Converts the legacy application to the application schema using the xml stream writer.
	 * 
	 * @param element The current legacy application xml element.
	 * @param writer the xml stream writer.
	 */
	private void convertApplication(Element element, XMLStreamWriter writer) throws XMLStreamException
	{
		String component = element.valueOf("Component");
		
		//ignore test application
		if ("TEST".equals(component))
			return;
		
		String alias = element.valueOf("Alias");
		String title = element.valueOf("Title");
		String description = element.valueOf("Description");
		List<String> urlParams = new ArrayList<String>();
		// Collects the parameters that were substituted into the url, so writeProperties can leave
		// them out of the property list.
		String urlValue = getUrlParamValue(element, urlParams);
		
		writer.writeStartElement("application");
		writer.writeStartElement("id");
		writer.writeCharacters(alias);
		writer.writeEndElement(); //id
		writer.writeStartElement("title");
		writer.writeCharacters(title);
		writer.writeEndElement(); //title
		writer.writeStartElement("description");
		writer.writeCharacters(description);
		writer.writeEndElement(); //description
		writer.writeStartElement("url");
		writer.writeCharacters(urlValue);
		writer.writeEndElement(); //url
		writeProperties(element, writer, urlParams);
		// Only CPS component entries get the "legacy" feature marker.
		if ("CPS".equals(component))
		{
			writer.writeStartElement("features");
			writer.writeStartElement("feature");
			writer.writeCharacters("legacy");
			writer.writeEndElement(); //feature
			writer.writeEndElement(); //features
		}
		writer.writeEndElement(); //application
	}
	
	
	/**
	 * Writes the properties element group of the application.
	 * 
	 * @param legacyApplicationElement The current legacy application xml element.
	 * @param writer the xml stream writer.
	 * @param excludeParams the legacy Param element that should be excluded. 
	 *                       this is typically the parameter converted into the url.
	 */
	private void writeProperties(Element legacyApplicationElement, XMLStreamWriter writer, List<String> excludeParams ) throws XMLStreamException 
	{
		// The properties and propertyGroup wrappers are opened lazily on the first included
		// parameter, so an application with no remaining parameters writes no properties element
		// at all.
		boolean isProps = false;
		
		List params = legacyApplicationElement.selectNodes("Param");
		
		for (int i = 0; i < params.size(); i++)
		{
			Element param = (Element)params.get(i);
			String globalParam = param.valueOf("@UseGlobalParam");
			if (!excludeParams.contains(globalParam))
			{
				if (!isProps)
				{
					writer.writeStartElement("properties");
					writer.writeStartElement("propertyGroup");
					writer.writeStartElement("title");
					// Title and description of the group are written empty.
					writer.writeEndElement(); //title
					writer.writeStartElement("description");
					writer.writeEndElement(); //description
					isProps = true;
				}
				String defaultValue = param.getTextTrim();
				// get info for this property from global param list
				String label = this.applicationDocument.valueOf("/StudioApplicationIndex/GlobalParamList/GlobalParam[@Name='" + globalParam + "']/@Label");
				String type = this.applicationDocument.valueOf("/StudioApplicationIndex/GlobalParamList/GlobalParam[@Name='" + globalParam + "']/@Type");
				
				// write the property for legacy param
				writer.writeStartElement("property");
				writer.writeStartElement("name");
				writer.writeCharacters(globalParam);
				writer.writeEndElement(); //name
				// An unknown or missing type falls through to a text control.
				if ("boolean".equals(type))
				{
					// write a checkbox type control
					writeBooleanType(label, "true".equalsIgnoreCase(defaultValue), writer);
				}
				else if ("enum".equals(type))
				{
					// A HashMap is used, so choices are written in no set order, and duplicate
					// Value names keep only the last label.
					Map<String, String> values = new HashMap<String, String>();
					List valueNodes = this.applicationDocument.selectNodes("/StudioApplicationIndex/GlobalParamList/GlobalParam[@Name='" + globalParam + "']/Value");

					for (int j = 0; j < valueNodes.size(); j++)
					{
						Element valueElem = (Element)valueNodes.get(j);
						values.put(valueElem.valueOf("@Name"), valueElem.getTextTrim());
					}
					
					writeEnumType(label, values, defaultValue, writer);
				}
				else
				{
					String size = this.applicationDocument.valueOf("/StudioApplicationIndex/GlobalParamList/GlobalParam[@Name='" + globalParam + "']/@Size");
					// write a text type control
					writeTextType(label, size, defaultValue, writer);
				}
				
				writer.writeEndElement(); //property
			}
		}

		if (isProps)
		{
			writer.writeEndElement(); //propertyGroup
			writer.writeEndElement(); //properties
		}
	}


	/**
	 * Writes a text type control element.
	 * 
	 * @param label the text type control label.
	 * @param size the text type control size.
	 * @param defaultValue the default value of the control.
	 * @param writer the xml stream writer.
	 */
	private void writeTextType(String label, String size, String defaultValue, XMLStreamWriter writer) throws XMLStreamException
	{
		writer.writeStartElement("control");
		writer.writeStartElement("type");
		writer.writeCharacters("text");
		writer.writeEndElement(); //type
		if (label != null && label.length() > 0)
		{
			writer.writeStartElement("label");
			writer.writeCharacters(label);
			writer.writeEndElement(); //label
		}
		// A size is written only when the global parameter defines a non-empty one.
		if (size != null && size.length() > 0)
		{
			writer.writeStartElement("size");
			writer.writeCharacters(size);
			writer.writeEndElement(); //size
		}
		// getTextTrim gives an empty string rather than null for an empty Param, so an empty
		// default value element is still written.
		if (defaultValue != null)
		{
			writer.writeStartElement("defaultValue");
			writer.writeCharacters(defaultValue);
			writer.writeEndElement(); //defaultValue
		}
		writer.writeEndElement(); //control
	}


	/**
	 * Writes a checkbox type control element.
	 * 
	 * @param label the checkbox type control label.
	 * @param values the choices, mapping each value to its label.
	 * @param defaultValue the default value of the control.
	 * @param writer the xml stream writer.
	 */
	private void writeEnumType(String label, Map<String, String> values, String defaultValue, XMLStreamWriter writer) throws XMLStreamException
	{
		writer.writeStartElement("control");
		writer.writeStartElement("type");
		writer.writeCharacters("checkbox");
		writer.writeEndElement(); //type
		if (label != null && label.length() > 0)
		{
			writer.writeStartElement("label");
			writer.writeCharacters(label);
			writer.writeEndElement(); //label
		}
		Iterator<Map.Entry<String,String>> iterator = values.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String,String> entry = iterator.next();
			writer.writeStartElement("choice");
			writer.writeStartElement("label");
			writer.writeCharacters(entry.getValue());
			writer.writeEndElement(); //label
			writer.writeStartElement("value");
			writer.writeCharacters(entry.getKey());
			writer.writeEndElement(); //value
			writer.writeEndElement(); //choice
		}
		if (defaultValue != null)
		{
			writer.writeStartElement("defaultValue");
			writer.writeCharacters(defaultValue);
			writer.writeEndElement(); //defaultValue
		}
		writer.writeEndElement(); //control
	}


	/**
	 * Writes a boolean type control element.
	 * 
	 * @param label the boolean type control label.
	 * @param defaultValue the default value of the control.
	 * @param writer the xml stream writer.
	 */
	private void writeBooleanType(String label, boolean defaultValue, XMLStreamWriter writer) throws XMLStreamException
	{
		writer.writeStartElement("control");
		writer.writeStartElement("type");
		writer.writeCharacters("checkbox");
		writer.writeEndElement(); //type
		writer.writeStartElement("choice");
		writer.writeStartElement("label");
		writer.writeCharacters(label);
		writer.writeEndElement(); //label
		writer.writeStartElement("value");
		writer.writeCharacters("true");
		writer.writeEndElement(); //value
		writer.writeEndElement(); //choice
		// A default is written only when the legacy value is "true", case ignored; otherwise the
		// checkbox has no default.
		if (defaultValue)
		{
			writer.writeStartElement("defaultValue");
			writer.writeCharacters("true");
			writer.writeEndElement(); //defaultValue
		}
		writer.writeEndElement(); //control
	}


	/**
	 * Retrieves the legacy application's parameter values and substitutes it into the url (if a $parameter$) matches.
	 * 
	 * @param legacyApplicationElement The current legacy application xml element.
	 * @param urlParams receives the names of the parameters substituted into the url.
	 */
	private String getUrlParamValue(Element legacyApplicationElement, List<String> urlParams)
	{
		// the url is a service feature
		String component = legacyApplicationElement.valueOf("Component");
		// The url is found through two lookups: component to service, then service to its Url.
		String service = this.applicationDocument.valueOf("/StudioApplicationIndex/ComponentList/Component[@Name='" + component + "']/@Service");
		String url = this.applicationDocument.valueOf("/StudioApplicationIndex/ServiceList/Service[@Name='" + service + "']/Url");
		
		// get url and replace parameter values..
		List params = legacyApplicationElement.selectNodes("Param");
		for (int i = 0; i < params.size(); i++)
		{
			Element param = (Element)params.get(i);
			String globalParam = param.valueOf("@UseGlobalParam");
			String value = param.getTextTrim();
			// The placeholder form is "[$name$]", e.g. "[$server$]" in the url is replaced by the
			// Param text for server.
			String search = "[$" + globalParam + "$]";
			if (url.indexOf(search) != -1)
			{
				// Every occurrence of the placeholder is replaced, but the name is recorded once
				// per matching Param.
				url = url.replace(search, value);
				urlParams.add(globalParam);
			}
		}
		
		return url;
	}
	
}
