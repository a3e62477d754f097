/* Stand-in for the logging indications framework (a host that can't be had here): the common part of the indications. */
package com.norbevia.indications;

/** One log record: the component it comes from, an event id, and a level (10000 lowest to 50000 highest). */
public abstract class LogIndication {
	private final String m_component;
	private final int m_eventId;
	private int m_level;

	protected LogIndication(String component, int eventId) {
		m_component = component;
		m_eventId = eventId;
	}

	public void setLevel(int level) {
		m_level = level;
	}

	int getLevel() {
		return m_level;
	}

	/** The log line: component, event id and the indication's own fields. */
	public String toString() {
		return "[" + m_component + "/" + m_eventId + "] " + fields();
	}

	protected abstract String fields();
}
