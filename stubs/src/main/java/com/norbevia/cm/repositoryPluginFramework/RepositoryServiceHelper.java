/* Stand-in for the repository plug-in framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginFramework;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the gateway URL that shows a report output kept in a repository:
 * gateway?action=viewOutput&amp;documentID=..&amp;dataSourceName=..&amp;reportID=..&amp;format=..&amp;cam_passport=..
 * (values URL-encoded, unset ones left out).
 */
public class RepositoryServiceHelper {
	private String m_gateway;
	private String m_documentID;
	private String m_dataSourceName;
	private String m_reportID;
	private String m_outputFormat;
	private String m_camPassportCookie;

	public void setGateway(String gateway) {
		m_gateway = gateway;
	}

	public void setDocumentID(String documentID) {
		m_documentID = documentID;
	}

	public void setDataSourceName(String dataSourceName) {
		m_dataSourceName = dataSourceName;
	}

	public void setReportID(String reportID) {
		m_reportID = reportID;
	}

	public void setOutputFormat(String outputFormat) {
		m_outputFormat = outputFormat;
	}

	public void setCamPassportCookie(String camPassportCookie) {
		m_camPassportCookie = camPassportCookie;
	}

	public String createViewOutputURL() throws UnsupportedEncodingException {
		if (m_gateway == null || m_gateway.length() == 0) {
			throw new IllegalStateException("no gateway set");
		}
		StringBuilder url = new StringBuilder(m_gateway);
		url.append(m_gateway.indexOf('?') < 0 ? '?' : '&').append("action=viewOutput");
		append(url, "documentID", m_documentID);
		append(url, "dataSourceName", m_dataSourceName);
		append(url, "reportID", m_reportID);
		append(url, "format", m_outputFormat);
		append(url, "cam_passport", m_camPassportCookie);
		return url.toString();
	}

	private static void append(StringBuilder url, String name, String value) throws UnsupportedEncodingException {
		if (value != null) {
			url.append('&').append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
	}
}
