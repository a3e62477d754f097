/* Stand-in for the logging indications framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.indications;

public class LogAuditIndication extends LogIndication {
	private String m_operation;
	private String m_logData;

	public LogAuditIndication(String component, int eventId) {
		super(component, eventId);
	}

	public void setOperation(String operation) {
		m_operation = operation;
	}

	public void setLogData(String logData) {
		m_logData = logData;
	}

	protected String fields() {
		return "operation=" + m_operation + " " + m_logData;
	}
}
