/* Stand-in for the fragment server's producer auto-registration (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.autoregistration;

import java.util.List;

/**
 * A fragment a producer offers, as its producer.xml describes it (see FragmentProducer): handle,
 * titles, descriptions, modes, window states and the customization it starts with.
 */
public class Fragment
{
	private final String m_handle;
	private final String m_defaultTitle;
	private final List m_titles;
	private final String m_defaultDescription;
	private final List m_descriptions;
	private final String m_customization;
	private final String[] m_modes;
	private final String[] m_windowStates;

	Fragment(String handle, String defaultTitle, List titles, String defaultDescription, List descriptions,
			String customization, String[] modes, String[] windowStates)
	{
		m_handle = handle;
		m_defaultTitle = defaultTitle;
		m_titles = titles;
		m_defaultDescription = defaultDescription;
		m_descriptions = descriptions;
		m_customization = customization;
		m_modes = modes;
		m_windowStates = windowStates;
	}

	/** The fragment's handle, unique within its producer. */
	public String getHandle()
	{
		return m_handle;
	}

	/** The title without a language (else the first one; else the handle). */
	public String getDefaultTitle()
	{
		return m_defaultTitle;
	}

	/** The titles with a language, as portal.utils.localization.ResourceValue objects; may be empty. */
	public List getTitleResourceValueList()
	{
		return m_titles;
	}

	/** The description without a language (else the first one), or null. */
	public String getDefaultDescription()
	{
		return m_defaultDescription;
	}

	/** The descriptions with a language, as ResourceValue objects; may be empty. */
	public List getDescriptionResourceValueList()
	{
		return m_descriptions;
	}

	/** The XML content of the customization element, or null when there is none. */
	public String getCustomizationString()
	{
		return m_customization;
	}

	/** The WSRP modes, e.g. "wsrp:view". */
	String[] getModes()
	{
		return m_modes;
	}

	/** The WSRP window states, e.g. "wsrp:normal". */
	String[] getWindowStates()
	{
		return m_windowStates;
	}
}
