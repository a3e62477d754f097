/*
 * Holds the columns of one layout row and links each added column back to this row as its parent.
 */
package com.norbevia.cps.pagelet.processor.impl;

import java.util.ArrayList;

import org.xml.sax.Attributes;

class Row {
	public Row(Attributes atts) {}

	public void add(Column column) {        
		columns.add(column);
		column.parent = this;
	}

	ArrayList columns = new ArrayList();
	
	Column parent;
}
