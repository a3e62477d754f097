/*
 * Stands in for the Plumtree (ALUI) cross-platform hashtable, which can't be had here: a view of
 * one settings table; GetUnderlyingObject is the live java.util.Map behind it.
 */
package com.plumtree.openfoundation.util;

import java.util.Map;

public class XPHashtable
{
	private final Map m_map;

	public XPHashtable(Map map)
	{
		m_map = map;
	}

	public Object GetUnderlyingObject()
	{
		return m_map;
	}
}
