package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.wsrp.consumer.helpers.ApplicationSession;
import com.norbevia.cps.wsrp.consumer.helpers.PortletSessionImpl;

import javax.servlet.http.HttpSession;

public class PtPortletSessionImpl extends PortletSessionImpl
{

    private String userId;
    private ServiceLogger logger;

    public PtPortletSessionImpl(HttpSession session, String userId, ServiceLogger logger) {
        super(session);
        this.userId = userId;
        this.logger = logger;

    }

    /**
     * Creates the application-scope session lazily on first use and caches it in this session
     * under "ApplicationSession".
     */
    protected ApplicationSession getApplicationSession()
    {
        ApplicationSession appSession = (ApplicationSession)fetchPropertyByName("ApplicationSession");

        if (appSession == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("creating application scope session for session with ids: " + fetchMyUniqueId() + ", " + userId );
            }
            // The "p" prefix matches the portlet instance key format built in
            // createRuntimeContext.
            appSession = new ApplicationSession("p" + userId); //We need to prefix portletInstanceKey with "p"
            applyPropertyByName("ApplicationSession", appSession);
        }

        return appSession;
    }

    /**
     * Set an attribute in this session at the given scope.
     * @param  name  the name of the attribute you want in this session
     * @param  value  the value the attribute should have
     * @param scope the scope of the attribute
     */
    public void setProperty(String name, Object value, int scope) {

        if (logger.isDebugEnabled() ) {
            // The value is logged in full at debug level, including its toString output.
            logger.debug("Setting session attribute: " + name + " with value [" + value + "] and scope=" + scope);
        }
        super.applyPropertyByNameAndScope(name, value, scope);
    }

}
