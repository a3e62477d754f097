/* Stand-in for the XTS engine's request environment (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts;

import java.util.List;
import java.util.Locale;

/** The per-request state the host hands to instructions: caller, locale and log context ids. */
public class XTSEnvironment {

	private final String m_callerId;
	private Locale m_locale;
	private List m_lookupList;
	private String m_requestContext;
	private String m_sessionContext;
	private String m_stepContext;
	private String m_subRequestContext;

	public XTSEnvironment(String callerId) {
		m_callerId = callerId;
	}

	public Locale getLocale() {
		return m_locale;
	}

	public void setLocale(Locale locale) {
		m_locale = locale;
	}

	/** The locale fallback list (most specific first) used to find localized resources. */
	public void setLookupList(List lookupList) {
		m_lookupList = lookupList;
	}

	public String getRequestContext() {
		return m_requestContext;
	}

	public void setRequestContext(String requestContext) {
		m_requestContext = requestContext;
	}

	public String getSessionContext() {
		return m_sessionContext;
	}

	public void setSessionContext(String sessionContext) {
		m_sessionContext = sessionContext;
	}

	public void setStepContext(String stepContext) {
		m_stepContext = stepContext;
	}

	public void setSubRequestContext(String subRequestContext) {
		m_subRequestContext = subRequestContext;
	}

	/** Drops the request state once the request is done. */
	public void cleanup() {
		m_locale = null;
		m_lookupList = null;
		m_requestContext = null;
		m_sessionContext = null;
		m_stepContext = null;
		m_subRequestContext = null;
	}
}
