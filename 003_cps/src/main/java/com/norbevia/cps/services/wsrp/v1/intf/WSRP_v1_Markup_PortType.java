/*
 * WSRP_v1_Markup_PortType declares the four WSRP v1 markup operations, each taking a single
 * request object and returning a single response object. getMarkup fetches markup,
 * performBlockingInteraction handles an interaction, and releaseSessions and initCookie manage
 * sessions and cookies. Each method declares Exception as well as its WSRP fault types, so callers
 * have to handle Exception no matter which faults are listed.
 */
package com.norbevia.cps.services.wsrp.v1.intf;

import com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.GetMarkup;
import com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.InitCookie;
import com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidSessionFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;
import com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction;
import com.norbevia.cps.services.wsrp.v1.types.PortletStateChangeRequiredFault;
import com.norbevia.cps.services.wsrp.v1.types.ReleaseSessions;
import com.norbevia.cps.services.wsrp.v1.types.ReturnAny;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedMimeTypeFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedModeFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedWindowStateFault;

/**
 * WSRP v1 markup port type; implemented by the SOAP stub WSRP_v1_Markup_PortTypeImpl.
 */
public interface WSRP_v1_Markup_PortType
{
    /**
     * Lists the broadest set of faults apart from the state-change fault, covering registration,
     * session, cookie, handle, mode, window state, locale, MIME type and user category.
     */
    public MarkupResponse getMarkup(GetMarkup getMarkup) throws Exception, InconsistentParametersFault, InvalidRegistrationFault, MissingParametersFault, OperationFailedFault, UnsupportedMimeTypeFault, UnsupportedModeFault, UnsupportedLocaleFault, InvalidUserCategoryFault, InvalidSessionFault, InvalidCookieFault, AccessDeniedFault, InvalidHandleFault, UnsupportedWindowStateFault;

    /**
     * The only operation that may throw PortletStateChangeRequiredFault on top of the faults that
     * getMarkup lists.
     */
    public BlockingInteractionResponse performBlockingInteraction(PerformBlockingInteraction performBlockingInteraction) throws Exception, InconsistentParametersFault, InvalidRegistrationFault, MissingParametersFault, OperationFailedFault, UnsupportedMimeTypeFault, UnsupportedModeFault, UnsupportedLocaleFault, InvalidUserCategoryFault, InvalidSessionFault, InvalidCookieFault, PortletStateChangeRequiredFault, AccessDeniedFault, InvalidHandleFault, UnsupportedWindowStateFault;

    /**
     * Returns ReturnAny, not a typed response, and has a short fault list: registration, missing
     * parameters, operation failure and access denial.
     */
    public ReturnAny releaseSessions(ReleaseSessions releaseSessions) throws Exception, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault;

    /**
     * Declares the fewest WSRP faults of the four operations: registration, operation failure and
     * access denial.
     */
    public ReturnAny initCookie(InitCookie initCookie) throws Exception, InvalidRegistrationFault, OperationFailedFault, AccessDeniedFault;
}
