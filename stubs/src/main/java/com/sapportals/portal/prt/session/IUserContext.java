/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: the portal user, the servlet request's remote user ("Guest" when there is none), whose
 * roles are the servlet container's.
 */
package com.sapportals.portal.prt.session;

import javax.servlet.http.HttpServletRequest;

public class IUserContext
{
	private HttpServletRequest m_request;

	public IUserContext(HttpServletRequest request)
	{
		m_request = request;
	}

	public String getLogonUid()
	{
		return m_request.getRemoteUser() == null ? "Guest" : m_request.getRemoteUser();
	}

	public boolean isMemberOfRole(String uniqueId, boolean recursive)
	{
		// The recursive flag is ignored in this stub, where the servlet container alone decides
		// membership; the portal's check counts roles held through other roles only when it is
		// true.
		return m_request.isUserInRole(uniqueId);
	}
}
