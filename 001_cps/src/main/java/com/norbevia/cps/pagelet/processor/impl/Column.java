package com.norbevia.cps.pagelet.processor.impl;

import java.util.ArrayList;

import org.xml.sax.Attributes;

class Column {
	
	/**
	 * Width is read as a whole number, with a trailing percent sign dropped, so "50%" and "50"
	 * both give 50.
	 */
	public Column(Attributes atts) {
		try { 
			String value = atts.getValue(ATT_WIDTH);
			// A missing or empty width counts as 0, and so does any value that fails to parse,
			// such as "abc" or "12.5".
			if (value == null || "".equals(value)) {
				value = "0";
			} else if (value.charAt(value.length() - 1) == '%') {
				value = value.substring(0, value.length() - 1);
			}
			
			width = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			width = 0;
		}
	}

	public void add(Row row) {
		children.add(row);
		// Row back-points to its parent column so the layout tree can be walked upward.
		row.parent = this;  
		containsRows = true;
	}
	
	/**
	 * Adding a portlet id after rows clears containsRows, so the flag reflects only the latest
	 * kind added.
	 */
	public void add(String portletID) {
		children.add(portletID);
		containsRows = false;
	}

	ArrayList children = new ArrayList();
	
	private final static String ATT_WIDTH = "width";
	
	/*the width of this column as a percentage*/
	int width;
	
	/*this is set to true if this column contains a row or rows*/
	boolean containsRows;
	
	Row parent;
}
