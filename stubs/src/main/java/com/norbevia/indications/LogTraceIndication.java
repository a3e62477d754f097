/* Stand-in for the logging indications framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.indications;

public class LogTraceIndication extends LogIndication {
	private String m_object;
	private byte m_action;
	private String m_message;

	public LogTraceIndication(String component, int eventId) {
		super(component, eventId);
	}

	public void setObject(String object) {
		m_object = object;
	}

	public void setAction(byte action) {
		m_action = action;
	}

	public void setMessage(String message) {
		m_message = message;
	}

	protected String fields() {
		return m_object + " action=" + m_action + " " + m_message;
	}
}
