package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.cps.common.utils.SmallMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the base class for represent an arbitrary CM object
 */
public class GenericCMObject implements Serializable
{
	// fixed length unmodifiable Maps/Lists
	public static List NULL_LIST = Collections.unmodifiableList(new ArrayList(0));
	/**
	 * Shared empty sentinels: fields start pointing at these and are swapped for real collections
	 * on first write, so every check compares by identity.
	 */
	public static Map NULL_MAP = Collections.unmodifiableMap(new HashMap(0));

	/**
	 * This object keyword, it reflects object type
 	 */	 	
	protected String m_type;

	/**
	 * list of all parents from current level up
	 */
	protected List m_ancestors;

	// map to list parameters
	private Map m_arrayMap;

	// map to simple parameters
	private Map m_paramsMap;

	// map to nested Norbevia object parameters
	private Map m_cmObjectsMap;

	// map to map parameters
	private Map m_mapMap;

	// map to arbitrary objects
	private Map m_AnyObjectMap;

	/**
	 * ctor. Creates new instance
	 * @param type	the CM element name
	 */
	public GenericCMObject(String type)
	{
		m_type = type;
		m_ancestors = NULL_LIST;

		m_paramsMap = NULL_MAP;
		m_arrayMap = NULL_MAP;
		m_cmObjectsMap = NULL_MAP;

		m_mapMap = NULL_MAP;
		m_AnyObjectMap = NULL_MAP;
	}

	/**
	 * gets the type of this object (the obligitory CM element name)
	 * @return value of type. null if none.
	 */
	public final String getType()
	{
		return m_type;
	}

	/**
	 * gets the value of a parameter 
	 * @param attName the instantiated attribute name to search for
	 * @param defaultValue the default value to use if no match is found
	 * @return the value of attName if instantiated. Otherwise returns defaultValue.
	 */
	public final String getParameter(String attName, String defaultValue)
	{
		// containsKey is used so a parameter explicitly set to null returns null rather than the
		// default.
		if (m_paramsMap.containsKey(attName))
		{
			return (String) m_paramsMap.get(attName);
		}
		else
		{
			return defaultValue;
		}
	}

	/**
	 * reports whether an object is present
	 */
	public final boolean hasChildObject(String objectName)
	{
		return (m_cmObjectsMap.containsKey(objectName));
	}

	/**
	 * Returns null when no child object of that name exists.
	 */
	public final GenericCMObject getChildObject(String objectName)
	{
		return (GenericCMObject) m_cmObjectsMap.get(objectName);
	}

	/**
	 * gets the map for the given map parameter
	 */
	public final Map getMapParameter(String mapName)
	{
		if (m_mapMap.containsKey(mapName))
		{
			return (Map) m_mapMap.get(mapName);
		}
		else
		{
			return NULL_MAP;
		}
	}

	public final boolean hasArrayParameter(String attKey)
	{
		return m_arrayMap.containsKey(attKey);
	}

	public final List getArrayParameter(String attKey)
	{
		if (m_arrayMap.containsKey(attKey))
		{
			// The cast is to ArrayList, so only lists created by createArrayParameter are expected
			// here.
			return (ArrayList) m_arrayMap.get(attKey);
		}
		else
		{
			return NULL_LIST;
		}
	}

	/**
	 * a (list/array) of parent ancestor
	 * @param className the xsi type of the parent
	 * @param searchPath the searchPath of the ancestor
	 * @param searchPathStoreID the searchPathStoreID of the ancestor
	 * @param title the title of the ancestor
	 */
	public final void addAncestor(String className, String searchPath, String searchPathStoreID, String title)
	{
		// Identity check against the sentinel; adding to NULL_LIST directly would throw because it
		// is unmodifiable.
		if (m_ancestors == NULL_LIST)
		{
			m_ancestors = new ArrayList();
		}

		GenericCMObject ancestor = new GenericCMObject("ancestor");

		ancestor.setParameter("objectClass", className);
		ancestor.setParameter("title", title);
		ancestor.setParameter("storeID", searchPathStoreID);
		ancestor.setParameter("searchPath", searchPath);

		m_ancestors.add(ancestor);
	}

	/**
	 * gets the list of parent ancestors
	 * @return never null
	 */
	public final List getAncestors()
	{
		// Replaces the sentinel so the caller gets a list it can modify, which is why this getter
		// is never null.
		if (m_ancestors == NULL_LIST)
		{
			m_ancestors = new ArrayList(1);
		}
		return m_ancestors;
	}

	private Map getArrayMap()
	{
		if (m_arrayMap == NULL_MAP)
		{
			m_arrayMap = new SmallMap(2);
		}
		return m_arrayMap;
	}

	/**
	 * Replaces any existing array of the same name, dropping its items.
	 */
	public final List createArrayParameter(String arrayName)
	{
		List list = new ArrayList(5);
		getArrayMap().put(arrayName, list);
		return list;
	}

	/**
	 * Adds an item to an array parameter, creating the array if needed
	 * @param arrayName the name of the array parameter
	 * @param value the item placed into the array
	 */
	public final void setArrayParameter(String arrayName, Object value)
	{
		List list = (List) getArrayMap().get(arrayName);
		if (list != null)
		{
			list.add(value);
		}
		else
		{
			createArrayParameter(arrayName).add(value);
		}
	}

	private Map getMapOfMaps()
	{
		if (m_mapMap == NULL_MAP)
		{
			m_mapMap = new SmallMap(1);
		}
		return m_mapMap;
	}

	/**
	 * creates one of the XMLSOAPMap parameters
	 */
	public Map createMapParameter(String mapName)
	{
		// Replaces any existing map of the same name.
		Map map = new SmallMap(3);
		getMapOfMaps().put(mapName, map);
		return map;
	}

	/**
	 * sets a value in one of the XMLSOAPMap parameters, creating it if needed
	 */
	public final void setMapParameter(String mapName, String key, Object value)
	{
		Map map = (Map) getMapOfMaps().get(mapName);
		if (map != null)
		{
			map.put(key, value);
		}
		else
		{
			createMapParameter(mapName).put(key, value);
		}
	}

	/**
	 * de-serialization of a map parameter
	 */
	public final void setMapParameter(String mapName, Map mapInput)
	{
		// Merges into an existing map rather than replacing it; keys in mapInput overwrite
		// matching ones.
		Map mapOfMaps = getMapOfMaps();
		if (mapOfMaps.containsKey(mapName))
		{
			Map map = (Map) mapOfMaps.get(mapName);
			map.putAll(mapInput);
		}
		else
		{
			createMapParameter(mapName).putAll(mapInput);
		}
	}

	/**
	 * Maps an attribute, an element (non array) to a parent.
	 * @param att the key for the element
	 * @param value the attribute value
	 */
	public final void setParameter(String att, String value)
	{
		if (m_paramsMap == NULL_MAP)
		{
			m_paramsMap = new HashMap();
		}

		m_paramsMap.put(att, value);
	}

	/**
	 * used for nested objects
	 * @param att the key for the name of the object
	 * @param value the object to add 
	 */
	public final void setObject(String att, GenericCMObject value)
	{
		if (m_cmObjectsMap == NULL_MAP)
		{
			m_cmObjectsMap = new SmallMap(2);
		}

		m_cmObjectsMap.put(att, value);
	}

	/**
	 * Compares all fields including m_type, so a null type throws NullPointerException; hashCode
	 * is not overridden to match.
	 */
	public boolean equals(Object object)
	{
		boolean result = false;

		if (getClass().isInstance(object))
		{
			GenericCMObject o = (GenericCMObject) object;

			result = m_ancestors.equals(o.m_ancestors)
					&& m_arrayMap.equals(o.m_arrayMap)
					&& m_paramsMap.equals(o.m_paramsMap)
					&& m_cmObjectsMap.equals(o.m_cmObjectsMap)
					&& m_mapMap.equals(o.m_mapMap)
					&& m_AnyObjectMap.equals(o.m_AnyObjectMap)
					&& m_type.equals(o.m_type);
		}
		return result;
	}

	/**
	 * stores an arbitrary object
	 * @param key	the key for the name of the object
	 * @param obj	the object to add
	 */
	public void setAny(String key, Object obj)
	{
		if (m_AnyObjectMap == NULL_MAP)
		{
			m_AnyObjectMap = new SmallMap();
		}

		m_AnyObjectMap.put(key, obj);
	}

	/**
	 * returns object belongs to Key
	 * @param key	the key object.
	 * @return the object belongs to key. If it does not exist, returns null
	 */
	public Object getAny(String key)
	{
		// Returns null when the key is absent, including while the map is still the empty
		// sentinel.
		return m_AnyObjectMap.get(key);
	}

	/**
	 * restores the shared empty sentinels so the identity checks keep working
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		if (m_ancestors.isEmpty()) m_ancestors = NULL_LIST;
		if (m_arrayMap.isEmpty()) m_arrayMap = NULL_MAP;
		if (m_paramsMap.isEmpty()) m_paramsMap = NULL_MAP;
		if (m_cmObjectsMap.isEmpty()) m_cmObjectsMap = NULL_MAP;
		if (m_mapMap.isEmpty()) m_mapMap = NULL_MAP;
		if (m_AnyObjectMap.isEmpty()) m_AnyObjectMap = NULL_MAP;
	}

}
