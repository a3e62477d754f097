/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * logged-in portal user.
 */
package org.apache.jetspeed.portlet;

public class User
{
	private final String m_userID;
	private final String m_fullName;

	public User(String userID, String fullName)
	{
		m_userID = userID;
		m_fullName = fullName;
	}

	public String getUserID()
	{
		return m_userID;
	}

	public String getFullName()
	{
		return m_fullName;
	}
}
