/*
 * Sends one WSRP performBlockingInteraction call for a portlet and leaves the outcome on the
 * shared PortletRefs rather than returning or throwing it. execute either takes over a failed
 * parent's fault or builds the request from the registration, portlet context, runtime, user,
 * markup and interaction parameters. It records a checksum and sends the request over a markup
 * port whose SOAP connection carries the stored cookies, resending once after an
 * InvalidCookieFault. A returned redirect goes to getMarkupResponse; otherwise any returned markup
 * becomes portletRefs.markupResponse. getSoapAddress lets a per-handle endpoint override the
 * producer's default one.
 */
package com.norbevia.cps.pagelet.consumer.impl.requests;

import com.norbevia.cps.pagelet.common.http.HttpSOAPConnection;
import com.norbevia.cps.pagelet.consumer.impl.InteractionParamsHelper;
import com.norbevia.cps.pagelet.consumer.impl.PortletRefs;
import com.norbevia.cps.pagelet.consumer.impl.RequestExecutor;
import com.norbevia.cps.pagelet.consumer.intf.URLTemplateComposer;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletRuntime;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.InteractionParams;
import com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.NamedString;
import com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.StateChange;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.UpdateResponse;
import com.norbevia.cps.wsrp.consumer.helpers.ExtensionHelper;

public class PerformBlockingInteractionRequest extends MarkupRequest
{
	/**
	 * Built once per instance; the cookie retry resends this same object, so every field set
	 * before the first attempt is reused unchanged.
	 */
	private PerformBlockingInteraction performBlockingInteraction = TypeFactory.newInstance().createPerformBlockingInteraction();

	public PerformBlockingInteractionRequest(WSRPRequest parent, RequestExecutor executor, PortletRefs portletRefs, URLTemplateComposer templateComposer)
	{
		super(parent, executor, portletRefs, templateComposer);
	}

	@Override
	public void execute()
	{
		// A parent that already failed makes this request adopt the parent's fault in its own
		// fault field and skip the remote call entirely.
		if (getParent() != null && getParent().getFault() != null)
		{
			fault = getParent().getFault();
		}
		else
		{
			try
			{
				Cookies cookies = retrieveCookies(portletRefs);
				// Transient cookies are merged into the stored ones before the port is built; the
				// same Cookies object later receives any cookies the producer returns.
				WSRP_v1_Markup_PortType markupPort = createMarkupPortType(TypeFactory.newInstance(), addTransientCookies(cookies));
				// The connection stored by createMarkupPortType is read back so response cookies
				// can be merged and request cookies replaced before a resend.
				HttpSOAPConnection httpSOAPConnection = (HttpSOAPConnection) ((IContext) markupPort).getProperty("SOAPConnection");
				try
				{
					// Without a producer registration context an empty one is sent instead.
					if (portletRefs.producer.getRegistration() != null && portletRefs.producer.getRegistration().getRegistrationContext() != null)
					{
						performBlockingInteraction.setRegistrationContext(portletRefs.producer.getRegistration().getRegistrationContext());
					}
					else
					{
						performBlockingInteraction.setRegistrationContext(TypeFactory.newInstance().createRegistrationContext());
					}
					// Portlet context precedence is the instance's context, then the portlet's,
					// then a new context holding only the portlet handle.
					if (portletRefs.portletInstance.getPortletContext() != null)
					{
						performBlockingInteraction.setPortletContext(portletRefs.portletInstance.getPortletContext());
					}
					else if (portletRefs.portlet.getPortletContext() != null)
					{
						performBlockingInteraction.setPortletContext(portletRefs.portlet.getPortletContext());
					}
					else
					{
						PortletContext portletContext = TypeFactory.newInstance().createPortletContext();
						portletContext.setPortletHandle(portletRefs.portlet.getHandle());
						performBlockingInteraction.setPortletContext(portletContext);
					}
					performBlockingInteraction.setRuntimeContext(getRuntimeContext(portletRefs));
					performBlockingInteraction.setUserContext(getUserContext());
					MarkupParams markupParams = getMarkupParams(portletRefs);
					// The portal context extension is attached only when both markup params and a
					// portal context exist.
					if (markupParams != null && portalContext != null)
					{
						Extension portalContextExtension = ExtensionHelper.createPortalContextExtension(portalContext);
						markupParams.addExtensions(portalContextExtension);
					}
					performBlockingInteraction.setMarkupParams(markupParams);
					performBlockingInteraction.setInteractionParams(getInteractionParams(portletRefs));
					// The checksum is taken only after registration, portlet context and markup
					// params are all set, so it reflects exactly what is sent.
					portletRefs.cacheStats.calculatedChecksum = calculateChecksum(performBlockingInteraction.getMarkupParams(),
							performBlockingInteraction.getRegistrationContext(), performBlockingInteraction.getPortletContext());
					portletRefs.blockingResponse = markupPort.performBlockingInteraction(performBlockingInteraction);
					checkForNewCookies(cookies, httpSOAPConnection);
				}
				catch (InvalidCookieFault e)
				{
					// Stored cookies are cleared, fresh ones fetched through retrieveNewCookies,
					// and the same request resent once; a failure on the resend falls to the outer
					// handlers and becomes portletRefs.fault.
					if (cookies != null)
					{
						cookies.clearCookie();
					}
					Cookie[] newCookies = retrieveNewCookies(portletRefs, markupPort, httpSOAPConnection);
					if (newCookies != null)
					{
						cookies.setCookie(newCookies);
					}
					// resubmit
					httpSOAPConnection.setRequestCookies(addTransientCookies(cookies));
					portletRefs.blockingResponse = markupPort.performBlockingInteraction(performBlockingInteraction);
					checkForNewCookies(cookies, httpSOAPConnection);
				}
				// A non-empty redirect URL takes precedence, and no markup response is built from
				// an update in that case.
				if (portletRefs.blockingResponse != null)
				{
					if (portletRefs.blockingResponse.getRedirectURL() != null && portletRefs.blockingResponse.getRedirectURL().length() > 0)
					{
						if (getMarkupResponse != null)
						{
							getMarkupResponse.setRedirectURL(portletRefs.blockingResponse.getRedirectURL());
						}
					}
					else
					{
						UpdateResponse updateResponse = portletRefs.blockingResponse.getUpdateResponse();
						// portletRefs.markupResponse is replaced only when the update carries
						// markup; otherwise any earlier value is left as it was.
						if (updateResponse != null && updateResponse.getMarkupContext() != null)
						{
							portletRefs.markupResponse = TypeFactory.newInstance().createMarkupResponse();
							portletRefs.markupResponse.setMarkupContext(updateResponse.getMarkupContext());
							portletRefs.markupResponse.setSessionContext(updateResponse.getSessionContext());
						}
					}
				}
			}
			catch (OperationFailedFault e)
			{
				// Producer faults are stored as they are; every other failure is wrapped under the
				// same message key.
				portletRefs.fault = e;
			}
			catch (ServiceException e)
			{
				portletRefs.fault = new OperationFailedFault("cps.pagelet.consumer.operation.failed", null, e);
			}
			catch (Throwable e)
			{
				portletRefs.fault = new OperationFailedFault("cps.pagelet.consumer.operation.failed", null, e);
			}
		}
	}

	/**
	 * Builds the interaction parameters: a state-change policy from the mode, the executor and
	 * access rights, plus the interaction state and form parameters held by the executor's
	 * InteractionParamsHelper.
	 */
	protected InteractionParams getInteractionParams(PortletRefs portletRefs)
	{
		InteractionParams interactionParams = TypeFactory.newInstance().createInteractionParams();

		// set portlet state change flag
		PortletRuntime portletRuntime = portletRefs.portletRuntime;
		// A missing runtime or mode becomes an empty string so the comparisons below need no null
		// checks.
		String curMode = (portletRuntime != null && portletRuntime.getMode() != null) ? portletRuntime.getMode() : "";
		// Writes are allowed when the executor permits state change or the mode is wsrp:edit or
		// cps:config, and never under READONLY access; for example mode wsrp:view with state
		// change disallowed gives READONLY even for a user with write rights.
		if ((executor.isAllowPortletStateChange() || curMode.equals("wsrp:edit") || curMode.equals("cps:config"))
				&& !portletRefs.isAccessRights(AccessRightsType.READONLY))
		{
			// An instance that already has its own portlet context can be written directly;
			// otherwise the producer is asked to clone before writing.
			if (portletRefs.portletInstance.getPortletContext() != null)
			{
				interactionParams.setPortletStateChange(StateChange.READWRITE);
			}
			else
			{
				interactionParams.setPortletStateChange(StateChange.CLONEBEFOREWRITE);
			}
		}
		else
		{
			interactionParams.setPortletStateChange(StateChange.READONLY);
		}
		InteractionParamsHelper interaction = executor.getInteraction();
		interactionParams.setInteractionState(interaction.wsrpInteractionState);
		// Each entry in otherParameters is cast to Param and copied as name and content into a
		// NamedString; an empty list yields an empty array.
		NamedString[] params = new NamedString[interaction.otherParameters.size()];
		for (int i = 0; i < params.length; i++)
		{
			Param param = (Param) interaction.otherParameters.get(i);
			params[i] = TypeFactory.newInstance().createNamedString();
			params[i].setName(param.getName());
			params[i].setValue(param.getContent());
		}
		interactionParams.setFormParameters(params);
		return interactionParams;
	}

	/**
	 * This method checks for producer specific end point address for a given portlet handle.
	 */
	@Override
	protected String getSoapAddress()
	{
		// A portlet-specific address found under the portlet handle wins; null falls back to the
		// producer's default WSRP address.
		String address = getPortletSoapAddress(portletRefs.portlet.getHandle());
		if (address != null)
		{
			return address;
		}
		else
		{
			return super.getSoapAddress();
		}
	}
}
