/*
 * Scans the interaction parameters of a markup request once, in the constructor. It exposes the
 * recognised wsrp- values as public fields, plus a reset flag, a list of events and the remaining
 * non-reserved parameters. getMarkup and its interaction must be non-null.
 */
package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;

import java.util.ArrayList;
import java.util.List;

/**
 * Extracts the interaction parameters from the markup request and makes them
 * easy to access/test
 */
public final class InteractionParamsHelper
{

    public String wsrpUrlType;
    public String wsrpPortletInstanceKey;
    public String wsrpInteractionState;
    public String wsrpNavigationalState;
    public String wsrpWindowState;
    public String wsrpMode;
	public String wsrpSessionID;
	
    /**
     * Only names that start with neither "wsrp-" nor "cps-" are kept here, compared
     * case-sensitively. Unrecognised reserved names such as "wsrp-url" are dropped.
     */
    public List otherParameters = new ArrayList();

    public boolean resetPortletContext;

    public List events; //contents (String) of the cps-event parameters in the interaction

    public InteractionParamsHelper(GetMarkup getMarkup)
    {
        // getParam must return a non-null array. An empty array leaves every field null, events
        // null and otherParameters empty.
        Param[] params = getMarkup.getInteraction().getParam();
        for (int i = 0; i < params.length; i++)
            {
                Param param = params[i];
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                if (Constants.WSRP_URL_TYPE.equals(param.getName()))
                    wsrpUrlType = param.getContent();
                else if (Constants.WSRP_PORTLET_INSTANCE_KEY.equals(param.getName()))
                    wsrpPortletInstanceKey = param.getContent();
                else if (Constants.WSRP_INTERACTION_STATE.equals(param.getName()))
                    wsrpInteractionState = param.getContent();
                else if (Constants.WSRP_NAVIGATIONAL_STATE.equals(param.getName()))
                    wsrpNavigationalState = param.getContent();
                else if (Constants.WSRP_WINDOW_STATE.equals(param.getName()))
                    wsrpWindowState = param.getContent();
                else if (Constants.WSRP_MODE.equals(param.getName()))
                    wsrpMode = param.getContent();
                else if (Constants.WSRP_SESSION_ID.equals(param.getName()))
                    wsrpSessionID = param.getContent();
                else if ( Constants.CPS_PORTLET.equals(param.getName()))
                    {
                        // nothing to extract
                    }
                else if ( Constants.CPS_ACTION.equals(param.getName()))
                    {
                        // Any cps-action content other than "reset" is ignored, and a later
                        // parameter never clears the flag.
                        if ( Constants.CPS_ACTION_RESET.equals(param.getContent()))
                            resetPortletContext = true;
                    }
                else if ( Constants.CPS_EVENT.equals(param.getName()))
                    {
                        // The list is created only when needed, so events stays null unless at
                        // least one cps-event appears. Contents keep request order.
                        if ( events == null )
                            events = new ArrayList();
                        events.add(param.getContent());                        
                    }
                //keep non reserved parameters
                if (!param.getName().startsWith("wsrp-") &&
                    !param.getName().startsWith("cps-"))
                    otherParameters.add( param );
            }
    }
}
