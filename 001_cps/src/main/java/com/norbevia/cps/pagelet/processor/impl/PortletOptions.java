/*
 * Reads three boolean display options from SAX attributes. Boolean.valueOf yields false when an
 * attribute is absent or holds anything other than a case-insensitive "true".
 */
package com.norbevia.cps.pagelet.processor.impl;

import org.xml.sax.Attributes;

class PortletOptions {

	public PortletOptions(Attributes atts) {
		hideBorders = Boolean.valueOf(atts.getValue(ATT_HIDE_BORDERS));
		hideTitleBars = Boolean.valueOf(atts.getValue(ATT_HIDE_TITLE_BARS));
		hideEditMode = Boolean.valueOf(atts.getValue(ATT_EDIT_MODE));
	}
	
	private final static String ATT_HIDE_BORDERS = "hideBorders";
	private final static String ATT_HIDE_TITLE_BARS = "hideTitleBars";
	private final static String ATT_EDIT_MODE = "hideEditMode";
	
	boolean hideBorders;
	boolean hideTitleBars;
	boolean hideEditMode;
}
