package com.norbevia.xts.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A thread-safe map from names to cached objects.
 */
public class XTSObjectCache {
	/**
	 * Each get and put is atomic on its own; a getObject followed by addObject is not one atomic
	 * step.
	 */
	private final Map m_objects = Collections.synchronizedMap(new HashMap());

	/** @return the object cached under the name, or null */
	public Object getObject(String name) {
		return m_objects.get(name);
	}

	/** Caches the object under the name, replacing any earlier one. */
	public void addObject(String name, Object object) {
		m_objects.put(name, object);
	}
}
