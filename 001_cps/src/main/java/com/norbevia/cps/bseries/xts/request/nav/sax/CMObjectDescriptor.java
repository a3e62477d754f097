/*
 * Tells the SAX parsing code which attribute names to treat as parameters, arrays, maps, dates,
 * numerics or child objects. The name lists are static and shared by every instance. Static blocks
 * fill them at class load, except dates and numerics, which start empty. The addSupported methods
 * extend them at runtime, and the final supports methods answer by membership.
 */
package com.norbevia.cps.bseries.xts.request.nav.sax;

import com.norbevia.cps.bseries.xts.common.sax.IObjectDescriptor;
import com.norbevia.portal.xml.stream.IXMLSerializable;

import java.util.ArrayList;

public class CMObjectDescriptor implements IObjectDescriptor {

	public static final String ARRAY = "array";
	public static final String MAP = "map";
	public static final String PARAMETER = "parameter";
	public static final String DATE = "date";
	public static final String NUMERIC = "numeric";

	/**
	 * Scalar attribute names. Lookups are linear contains scans, so order does not change any
	 * result.
	 */
	private static ArrayList<String> g_supportedParams = new ArrayList<String>();
	static {
		g_supportedParams.add("searchPath");
		g_supportedParams.add("storeID");
		g_supportedParams.add("defaultName");
		g_supportedParams.add("objectClass");
		g_supportedParams.add("defaultDescription");
		g_supportedParams.add("position");
		g_supportedParams.add("defaultScreenTip");
		g_supportedParams.add("modificationTime");
		g_supportedParams.add("asOfTime");
		g_supportedParams.add("uri");
		g_supportedParams.add("defaultPortalAction");
		g_supportedParams.add("executionFormat");
		g_supportedParams.add("executionLocale");
		g_supportedParams.add("executionPrompt");
		g_supportedParams.add("disabled");
		g_supportedParams.add("creationTime");
		g_supportedParams.add("iconURI");
		g_supportedParams.add("metadata");
		g_supportedParams.add("shown");
		g_supportedParams.add("hasChildren");
		g_supportedParams.add("gateway");

		g_supportedParams.add("hasPrompts");
		g_supportedParams.add("cubeContentName");
		g_supportedParams.add("documentType");
		g_supportedParams.add("burstKey");
		g_supportedParams.add("locale");
		g_supportedParams.add("launchableType");
		g_supportedParams.add("format");
		g_supportedParams.add("dataType");
		g_supportedParams.add("requestedExecutionTime");
		g_supportedParams.add("actualExecutionTime");
		g_supportedParams.add("actualCompletionTime");
		g_supportedParams.add("status");
		g_supportedParams.add("userName");

	}

	private static ArrayList<String> g_supportedArrays = new ArrayList<String>();
	static {
		g_supportedArrays.add("permissions");
		g_supportedArrays.add("userCapabilities");
		g_supportedArrays.add("defaultOutputFormat");
		g_supportedArrays.add("userInterfaces");
		g_supportedArrays.add("portalPages");
		g_supportedArrays.add("effectiveUserCapabilities");
	}

	private static ArrayList<String> g_supportedMaps = new ArrayList<String>();
	static {
		g_supportedMaps.add("options");
		g_supportedMaps.add("name");
	}

	/**
	 * Empty until addSupportedDate is called, so before that supportsDate returns false for every
	 * name.
	 */
	private static ArrayList<String> g_supportedDates = new ArrayList<String>();

	private static ArrayList<String> g_supportedNumerics = new ArrayList<String>();

	/**
	 * Names whose values are nested objects. No add method exists for this list, so it always
	 * holds exactly the nine names below.
	 */
	private static ArrayList<String> g_supportedChildObjects = new ArrayList<String>();
	static {
		g_supportedChildObjects.add("target");
		g_supportedChildObjects.add("base");
		g_supportedChildObjects.add("parent");
		g_supportedChildObjects.add("output");
		g_supportedChildObjects.add("owner");
		g_supportedChildObjects.add("user");
		g_supportedChildObjects.add("metadataModelPackage");
		g_supportedChildObjects.add("credential");
		g_supportedChildObjects.add("mostRecentEventList");

	}

	/**
	 * Checks contains first so each name is stored once; a duplicate call leaves the list
	 * unchanged. The four methods below work the same way. The lists are checked independently, so
	 * nothing stops one name being registered in more than one category, for example "uri" as both
	 * a parameter and an array.
	 */
	public static void addSupportedArray(String att) {
		if (g_supportedArrays.contains(att)) {
			// already registered
		} else {
			g_supportedArrays.add(att);
		}
	}

	public static void addSupportedMap(String att) {
		if (g_supportedMaps.contains(att)) {
			// already registered
		} else {
			g_supportedMaps.add(att);
		}
	}

	public static void addSupportedDate(String att) {
		if (g_supportedDates.contains(att)) {
			// already registered
		} else {
			g_supportedDates.add(att);
		}
	}

	public static void addSupportedNumeric(String att) {
		if (g_supportedNumerics.contains(att)) {
			// already registered
		} else {
			g_supportedNumerics.add(att);
		}
	}

	public static void addSupportedParameter(String att) {
		if (g_supportedParams.contains(att)) {
			// already registered
		} else {
			g_supportedParams.add(att);
		}
	}

	/**
	 * Final, so subclasses cannot change these lookups. Each supports method answers only from its
	 * own static list.
	 */
	@Override
	public final boolean supportsObject(String att) {
		return (g_supportedChildObjects.contains(att));
	}

	@Override
	public final boolean supportsArray(String att) {
		return (g_supportedArrays.contains(att));
	}

	@Override
	public final boolean supportsMap(String att) {
		return (g_supportedMaps.contains(att));
	}

	@Override
	public final boolean supportsDate(String att) {
		return (g_supportedDates.contains(att));
	}

	@Override
	public final boolean supportsNumeric(String att) {
		return (g_supportedNumerics.contains(att));
	}

	@Override
	public final boolean supportsParameter(String att) {
		return (g_supportedParams.contains(att));
	}

	/**
	 * No per-name handlers exist here: getHandler always returns null and hasHandler always
	 * returns false.
	 */
	@Override
	public IXMLSerializable getHandler(String name) {
		return null;
	}

	@Override
	public boolean hasHandler(String name) {
		return false;
	}

}
