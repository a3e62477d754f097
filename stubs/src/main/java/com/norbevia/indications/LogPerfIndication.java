/* Stand-in for the logging indications framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.indications;

/** A timing record (START or FINISH) carrying the resource counters measured between the two. */
public class LogPerfIndication extends LogIndication {
	private final LogResourceCounterSet m_rcs;
	private String m_classId;
	private String m_methodId;
	private String m_logData;
	private String m_status;
	private long m_time;
	private String m_requestID;
	private String m_sessionID;

	public LogPerfIndication(String component, int eventId, LogResourceCounterSet rcs) {
		super(component, eventId);
		m_rcs = rcs;
	}

	public LogResourceCounterSet getRCS() {
		return m_rcs;
	}

	public void setClassId(String classId) {
		m_classId = classId;
	}

	public void setMethodId(String methodId) {
		m_methodId = methodId;
	}

	public void setLogData(String logData) {
		m_logData = logData;
	}

	public void setStatus(String status) {
		m_status = status;
	}

	public void setTime(long time) {
		m_time = time;
	}

	public void setRequestID(String requestID) {
		m_requestID = requestID;
	}

	public void setSessionID(String sessionID) {
		m_sessionID = sessionID;
	}

	protected String fields() {
		return m_status + " " + m_classId + "." + m_methodId + " time=" + m_time
				+ (m_requestID != null ? " request=" + m_requestID : "")
				+ (m_sessionID != null ? " session=" + m_sessionID : "")
				+ " " + m_logData + (m_rcs != null ? " " + m_rcs : "");
	}
}
