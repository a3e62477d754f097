/* Stand-in for the XTS engine's object pool API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.common.pool;

/** A pooled object as handed out by a pool; get() gives the object itself. */
public abstract class AXTSPoolObject {

	private final Object m_object;

	protected AXTSPoolObject(Object object) {
		m_object = object;
	}

	public Object get() {
		return m_object;
	}
}
