/* Stand-in for the fragment server (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.producer.stage;

import com.norbevia.portal.fragment.producer.helpers.XMLParameters;
import com.norbevia.portal.schemas.fragments.Fragment;
import com.norbevia.portal.xml.pipeline.Env;
import com.norbevia.portal.xml.pipeline.PipelineContext;

import java.util.List;

/**
 * The context of one fragment request as the stages of a producer see it: the fragment to fill
 * in and the request's parameters. It is a pipeline context (processes and the SOAP stack take it
 * as one), and the request's parameters are its pipeline parameters, which the host sets with
 * setParam: "customs", "state", "transients", "interactions" (XMLParameters; a missing one reads
 * as a new empty list, kept, so changes reach the host), "controllerParams" (the controller's
 * parameters), "busHeader" (its toString() is the bus header XML), "extraInfo" (a string) and
 * "cookies" (a List of fragment.meta.Cookie).
 */
public class StageContext extends PipelineContext
{
	private final Fragment m_fragment;

	public StageContext(Env env, boolean debugMode, Fragment fragment)
	{
		super(env, debugMode);
		m_fragment = fragment;
	}

	/** The fragment the stages fill in. */
	public Fragment getFragment()
	{
		return m_fragment;
	}

	/** The stored customization of this fragment instance. */
	public XMLParameters getCustomsParams()
	{
		return getParameters("customs");
	}

	/** The fragment's persistent state. */
	public XMLParameters getStateParams()
	{
		return getParameters("state");
	}

	/** The transient values shared between the fragments of a page. */
	public XMLParameters getTransientParams()
	{
		return getParameters("transients");
	}

	/** The parameters of the user's interaction with the fragment. */
	public XMLParameters getInteractionParams()
	{
		return getParameters("interactions");
	}

	/** The controller's parameters (frag-mode, frag-windowState, frag-agent ...), or null. */
	public <T> T getControllerParams()
	{
		return (T) getParam("controllerParams");
	}

	/** The extra path information of the request (e.g. a page id), or null. */
	public String getExtraInfo()
	{
		Object extraInfo = getParam("extraInfo");
		return extraInfo == null ? null : extraInfo.toString();
	}

	/** The bus header of the request (its toString() is the XML), or null. */
	public Object getBusHeader()
	{
		return getParam("busHeader");
	}

	/** The request's cookies (fragment.meta.Cookie), or null. */
	public List getRequestCookies()
	{
		return (List) getParam("cookies");
	}

	private synchronized XMLParameters getParameters(String name)
	{
		XMLParameters params = (XMLParameters) getParam(name);
		if (params == null)
		{
			params = new XMLParameters(null, false);
			setParam(name, params);
		}
		return params;
	}
}
