package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.portal.xml.stream.IXMLSerializable;

/**
 * 
 * This interface is used to store basic type information of the Object.
 * 
 */
public interface IObjectDescriptor
{
	/**
	 * Each check takes the type name and reports whether that type is handled as the named kind of
	 * value.
	 */
	public boolean supportsObject(String objectType);

	public boolean supportsArray(String objectType);

	public boolean supportsMap(String objectType);

	public boolean supportsDate(String objectType);

	public boolean supportsNumeric(String objectType);

	public boolean supportsParameter(String objectType);

	/**
	 * Returns the serializer for the type; hasHandler tells whether one exists.
	 */
	public IXMLSerializable getHandler(String objectType);

	public boolean hasHandler(String objectType);

}
