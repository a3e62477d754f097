package com.norbevia.cps.bseries.xts.request.nav.helpers;

/**
 * An action pre-calculated by the search service for a result object: its URL, icon and tooltip.
 */
public class Action {

	/**
	 * All three fields start null. The setters store what they are given, null included.
	 */
	private String m_actionUrl;
	private String m_iconUrl;
	private String m_tooltip;

	public String getActionUrl() {
		return m_actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		m_actionUrl = actionUrl;
	}

	public String getIconUrl() {
		return m_iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		m_iconUrl = iconUrl;
	}

	public String getTooltip() {
		return m_tooltip;
	}

	public void setTooltip(String tooltip) {
		m_tooltip = tooltip;
	}
}
