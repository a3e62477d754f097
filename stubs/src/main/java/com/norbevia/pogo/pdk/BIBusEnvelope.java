/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * A SOAP envelope whose Header carries the bus header, bus:biBusHeader. Name/value pairs are
 * held there as item elements with name and value children:
 * cookies in hdrSession/cookieVars, form fields in hdrSession/formFieldVars and user preferences
 * in userPreferenceVars (the containers in the bus namespace, the items unqualified).
 */
public class BIBusEnvelope extends SOAPEnvelope
{
	public static final String BUS_NS = "http://developer.norbevia.com/schemas/bibus/3/";

	/** An empty envelope with an empty bus header. */
	public BIBusEnvelope()
	{
		super();
		getHeader().addElement("bus:biBusHeader", BUS_NS);
	}

	public BIBusEnvelope(Document doc)
	{
		super(doc);
	}

	/** The bus header, or null. */
	public Element getBIBusHeader()
	{
		Element header = getHeader();
		return header == null ? null : header.element("biBusHeader");
	}

	/** The bus header as XML text, or null. */
	public String getBiBusHeader()
	{
		Element busHeader = getBIBusHeader();
		return busHeader == null ? null : busHeader.asXML();
	}

	/** Replaces the bus header with a copy of busHeader. */
	public void setBIBusHeader(Element busHeader)
	{
		Element old = getBIBusHeader();
		if (old != null)
			old.detach();
		header().add(busHeader.createCopy());
	}

	public void setUserPreference(String name, String value)
	{
		setItem(container(true, "userPreferenceVars", null), name, value);
	}

	public String getUserPreferenceValue(String name)
	{
		return getItem(container(false, "userPreferenceVars", null), name);
	}

	public void setFormField(String name, String value)
	{
		setItem(container(true, "hdrSession", "formFieldVars"), name, value);
	}

	public String getFormValue(String name)
	{
		return getItem(container(false, "hdrSession", "formFieldVars"), name);
	}

	public String getCookieValue(String name)
	{
		return getItem(container(false, "hdrSession", "cookieVars"), name);
	}

	/** The bus header's child, or its grandchild when inner is given; created on the way when create is set, else null if missing. */
	private Element container(boolean create, String outer, String inner)
	{
		Element busHeader = getBIBusHeader();
		if (busHeader == null) {
			if (!create)
				return null;
			busHeader = header().addElement("bus:biBusHeader", BUS_NS);
		}
		Element result = child(busHeader, outer, create);
		return inner == null || result == null ? result : child(result, inner, create);
	}

	private static Element child(Element parent, String name, boolean create)
	{
		Element child = parent.element(name);
		if (child == null && create)
			child = parent.addElement("bus:" + name, BUS_NS);
		return child;
	}

	private static Element findItem(Element container, String name)
	{
		for (Iterator it = container.elementIterator("item"); it.hasNext();) {
			Element item = (Element) it.next();
			if (name.equals(item.elementTextTrim("name")))
				return item;
		}
		return null;
	}

	private static String getItem(Element container, String name)
	{
		Element item = container == null ? null : findItem(container, name);
		return item == null ? null : item.elementText("value");
	}

	private static void setItem(Element container, String name, String value)
	{
		Element item = findItem(container, name);
		if (item == null) {
			item = container.addElement("item");
			item.addElement("name").setText(name);
		}
		Element valueElem = item.element("value");
		if (valueElem == null)
			valueElem = item.addElement("value");
		valueElem.setText(value);
	}
}
