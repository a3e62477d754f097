/*
 * A portlet that acts as a client of a remote WSRP producer. init reads the settings, builds the
 * logger, sets up the SOAP connection and loads CSS class mappings. The action phase performs a
 * blocking interaction and stores the producer's response in the portlet session under a
 * namespaced key. Every render mode goes through handleMarkupRequest, which shows a stored action
 * error, short-cuts minimized windows, renders the stored interaction markup, or else calls
 * getMarkup. Failures become ConsumerException and are written through ErrorPage with CSS class
 * substitution.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;
import com.norbevia.cps.services.wsrp.v1.types.UpdateResponse;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstituter;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionException;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionHandler;
import com.norbevia.cps.wsrp.consumer.ConsumerException;
import com.norbevia.cps.wsrp.consumer.ErrorPage;
import com.norbevia.cps.wsrp.consumer.RequestContext;
import com.norbevia.cps.wsrp.consumer.RequestHelper;
import com.norbevia.cps.wsrp.consumer.RequestHelperFactory;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.helpers.CSSClassSubstitutionHandlerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.MimeResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderMode;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;
import javax.portlet.WindowState;

public class Consumer extends GenericPortlet
{

	private static final long serialVersionUID = 1L;

	/**
	 * This is used as a suffix: the session key is namespace + "." + this name. For example,
	 * namespace "ns1_" gives "ns1_.BlockingInteractionResponse", so two windows sharing a session
	 * keep separate responses.
	 */
	public final static String BLOCKING_INTERACTION_RESPONSE = "BlockingInteractionResponse";

	/**
	 * Names the session attribute that carries an action-phase failure to the next render, where
	 * it is shown once and then removed.
	 */
	public final static String EXCEPTION = "ConsumerException";

	/**
	 * Names the request attribute under which m_portalVersion is placed on every action and render
	 * request.
	 */
	public final static String PORTAL_VERSION = "PortalVersion";

	public final static String CONSUMER_REQUESTED_ENCODING = "UTF-8";

	/**
	 * Loaded through getResourceAsStream in loadCSSMappings. If it is absent, init fails with
	 * UnavailableException.
	 */
	private static final String CSS_MAPPINGS_FILE60 = "/WEB-INF/classes/cssmappings60.properties";

	private ApplicationSettings m_appSettings;

	private ServiceLogger m_logger = null;

	private CSSClassSubstitutionHandler m_cssNameHandler = null;

	/**
	 * init sets this to 61 whatever server info it logs.
	 */
	private Integer m_portalVersion;

	/**
	 * Runs once when the class loads, before any init, so the message keys used by the exceptions
	 * below can already be resolved.
	 */
	static
	{
		// register message bundles
		List<String> msgFileList = new ArrayList<String>();
		msgFileList.add("cpsconsumermsgs");
		msgFileList.add("cpsservicemsgs");
		msgFileList.add("cpssoapmsgs");
		MessagesManager.getInstance().initialize(msgFileList);
	}

	public Consumer()
	{
		super();
	}

	@Override
	public void init(PortletConfig portletConfig) throws UnavailableException,
			PortletException
	{
		// Order matters here. m_logger must exist before HttpSOAPConnectionImpl.init and
		// loadCSSMappings use it. If loadCSSMappings throws, initConcrete is never reached.
		super.init(portletConfig);
		m_appSettings = ApplicationSettingsFactory.getInstance()
				.createApplicationSettings(portletConfig);
		// The prefix combines the portlet name with the time init ran, for example
		// "[Viewer-12345]", which separates log lines from different initialisations.
		m_logger = new ServiceLoggerImpl(getPortletLog(portletConfig), "["
				+ getPortletName() + "-" + System.currentTimeMillis() + "]");

		m_logger.debug("init() called.");

		String containterInfo = this.getPortletContext().getServerInfo();
		m_logger.info("Portal version: " + containterInfo);
		m_portalVersion = new Integer("61");

		HttpSOAPConnectionImpl.init(portletConfig, m_logger);

		loadCSSMappings(getPortletContext());
		m_logger.debug("initConcrete() called.");
		initConcrete(getPortletContext());
	}

	/**
	 * Does nothing beyond logging. It runs last in init, after the CSS mappings are loaded, so an
	 * override can rely on them.
	 */
	public void initConcrete(PortletContext settings)
			throws UnavailableException
	{
		m_logger.debug("initConcrete() called.");
	}

	@Override
	public void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException
	{
		m_logger.debug("doView() called.");
		handleMarkupRequest(request, response);
	}

	@Override
	public void doEdit(RenderRequest request, RenderResponse response)
			throws PortletException, IOException
	{
		m_logger.debug("doEdit() called.");
		handleMarkupRequest(request, response);
	}

	@Override
	public void doHelp(RenderRequest request, RenderResponse response)
			throws PortletException, IOException
	{
		m_logger.debug("doHelp() called.");
		handleMarkupRequest(request, response);
	}

	/**
	 * The custom edit_defaults mode also goes through handleMarkupRequest. wsrpToPortalMode maps
	 * "cps:config" to this mode.
	 */
	@RenderMode(name = "edit_defaults")
	public void doConfigure(RenderRequest request, RenderResponse response)
			throws PortletException, IOException
	{
		m_logger.debug("doConfigure() called.");
		handleMarkupRequest(request, response);
	}

	@Override
	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException, IOException
	{
		actionPerformed(request, response);
	}

	/**
	 * Only the performBlockingInteraction action does any work; other actions leave the session
	 * untouched. Failures in the try block, including the ConsumerException thrown below, are
	 * caught at the end and stored rather than thrown to the container.
	 */
	private void actionPerformed(ActionRequest request, ActionResponse response)
			throws PortletException
	{
		m_logger.debug("actionPerformed() called.");
		request.setAttribute(PORTAL_VERSION, this.m_portalVersion);

		RequestContext requestContext = null;

		try
		{

			String actionString = request.getParameter("javax.portlet.action");

			if (actionString != null
					&& actionString.equals("performBlockingInteraction"))
			{
				requestContext = new RequestContextImpl(request, response,
						getPortletConfig(), m_logger, m_cssNameHandler,
						getWsdlUrlValue(request), m_appSettings);
				RequestHelper requestHelper = getRequestHelper(requestContext,
						request);

				BlockingInteractionResponse blockingInteractionResponse = null;
				try
				{
					blockingInteractionResponse = requestHelper
							.performBlockingInteraction(requestContext);
				}
				catch (Exception e)
				{
					m_logger.error(
							"Exception occurred while doing a performBlockingInteraction",
							e);
					throw new ConsumerException(
							"cps.consumer.wsrp.operationfailed",
							new Object[] { "performBlockingInteraction" }, e);
				}

				// use namespace to discriminate responses
				String portletId = response.getNamespace();
				// The response is stored under the same namespaced key that handleMarkupRequest
				// reads during the next render.
				request.getPortletSession()
						.setAttribute(
								new StringBuilder().append(portletId)
										.append(".")
										.append(BLOCKING_INTERACTION_RESPONSE)
										.toString(),
								blockingInteractionResponse);
				// Only the first wsrp-mode value is used. For example, "wsrp:edit" switches the
				// window to EDIT for the render that follows.
				String[] wsrpModes = request.getParameterValues("wsrp-mode");
				if (wsrpModes != null && wsrpModes.length > 0)
				{
					String wsrpMode = wsrpModes[0];
					response.setPortletMode(wsrpToPortalMode(wsrpMode));
				}
			}
		}
		catch (Throwable e)
		{
			m_logger.error("Exception occurred in actionPerformed()", e);
			// The render phase picks this attribute up in handleMarkupRequest and shows the error
			// page. It goes in the portlet session: request attributes do not reach the render.
			request.getPortletSession().setAttribute(EXCEPTION, new ConsumerException(
					"cps.ws.savestatefailed", e));
		}
	}

	public void login(PortletRequest request) throws PortletException
	{
		m_logger.debug("login() called.");
	}

	public void logout(PortletSession session) throws PortletException
	{
		m_logger.debug("logout() called.");
	}

	/**
	 * Serves every render mode. First it checks for an error stored by the action phase, then for
	 * a minimized window. Next it obtains a blocking-interaction response from the session or by
	 * performing one. If that response carries markup, it is processed and rendering stops there.
	 * Otherwise the method falls back to getMarkup.
	 */
	private void handleMarkupRequest(PortletRequest request,
			PortletResponse response) throws PortletException, IOException
	{
		m_logger.debug("handleMarkupRequest() called1.");
		long start = 0;
		// start stays 0 when info logging is off. The finally block checks the same condition
		// before reporting elapsed time.
		if (m_logger != null && m_logger.isInfoEnabled())
			start = System.currentTimeMillis();
			
		request.setAttribute(PORTAL_VERSION, this.m_portalVersion);
		
		ConsumerException actionException = (ConsumerException) request.getPortletSession()
				.getAttribute(Consumer.EXCEPTION);
		// The error is removed before rendering, so it appears only once. Otherwise a minimized
		// window gets only an HTML comment, with no producer call.
		if (actionException != null)
		{
			request.getPortletSession().removeAttribute(Consumer.EXCEPTION);
			renderErrorPage(actionException, request, response);
			return;
		}
		else if (WindowState.MINIMIZED.equals(request.getWindowState()) && response instanceof MimeResponse)
		{
			((MimeResponse) response).getWriter().write("<!-- minimized state -->");
			return;
		}

		try
		{
			RequestContext requestContext = new RequestContextImpl(request,
					response, getPortletConfig(), m_logger, m_cssNameHandler,
					getWsdlUrlValue(request), m_appSettings);
			RequestHelper requestHelper = getRequestHelper(requestContext,
					request);
			String portletId = response.getNamespace();
			
			// This is null unless an earlier action or render for this window stored a response.
			BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse) request
					.getPortletSession().getAttribute(
							new StringBuilder().append(portletId).append(".")
									.append(BLOCKING_INTERACTION_RESPONSE)
									.toString());

			boolean urlTypeIndicated = false;
			String urlType = request.getParameter("wsrp-urlType");
			if (urlType != null && urlType.equals("blockingAction"))
			{
				urlTypeIndicated = true;
			}
			// A render URL carrying wsrp-urlType=blockingAction performs the interaction during
			// render when none is stored yet. The result is saved under the same key
			// actionPerformed uses.
			if (blockingInteractionResponse == null && urlTypeIndicated)// perform an interaction
			{
				try
				{
					blockingInteractionResponse = requestHelper
							.performBlockingInteraction(requestContext);
				}
				catch (Exception e)
				{
					m_logger.error(
							"Exception occurred while doing a performBlockingInteraction (from handleMarkupRequest)",
							e);
					throw new ConsumerException(
							"cps.consumer.wsrp.operationfailed",
							new Object[] { "performBlockingInteraction" }, e);
				}
				request.getPortletSession().setAttribute(
						new StringBuilder()
								.append(portletId)
								.append(".")
								.append(BLOCKING_INTERACTION_RESPONSE)
								.toString(), blockingInteractionResponse);
			}
			// see if there was a response
			if (blockingInteractionResponse != null)
			{
				// Only a response with both an update response and a markup context is rendered
				// from the session. Any missing piece falls through to getMarkup.
				UpdateResponse updateResponse = blockingInteractionResponse
						.getUpdateResponse();
				if (updateResponse != null)
				{
					MarkupContext markupContext = updateResponse
							.getMarkupContext();
					if (markupContext != null)
					{
						requestHelper.processMarkupContext(requestContext,
								markupContext);
						String navigationalState = updateResponse
								.getNavigationalState();
						// getPortletSession(true) creates the session if needed; the response
						// left the window's key when processMarkupContext built the markup
						// params (ObjectHandlerImpl.createMarkupParams), so later renders call
						// getMarkup.
						request.getPortletSession(true).setAttribute(
								"NavigationalState", navigationalState);
						// Returning here skips getMarkup and the title handling; the finally block
						// still logs the timing.
						return;
					}
				}
			}

			// didn't get an interaction above or no data returned,
			// do a get.
			MarkupResponse markupResponse = requestHelper
					.getMarkup(new RequestContextImpl(request, response,
							getPortletConfig(), m_logger, m_cssNameHandler,
							getWsdlUrlValue(request), m_appSettings));

			// The producer's preferred title is applied only in VIEW mode, only when it is
			// non-empty, and only on a RenderResponse.
			if (PortletMode.VIEW.equals(request.getPortletMode())
					&& markupResponse != null
					&& markupResponse.getMarkupContext() != null)
			{
				String preferredTitle = markupResponse.getMarkupContext()
						.getPreferredTitle();
				if (preferredTitle != null && !"".equals(preferredTitle)
						&& response instanceof RenderResponse)
				{
					((RenderResponse) response).setTitle(preferredTitle);
				}
			}

		}
		catch (CSSClassSubstitutionException e)
		{// forward to error page
			// The catch order picks the message key. Everything that is neither a CSS nor a
			// URL-rewrite failure is reported as operationfailed with "getMarkup", including a
			// failed blocking interaction.
			m_logger.error(
					"Exception occurred while handling markup request.", e);
			renderErrorPage(new ConsumerException(
					"cps.consumer.cssclasssubstitution", null, e), request,
					response);
			return;
		}
		catch (URLRewriteException e)
		{// forward to error page
			m_logger.error(
					"Exception occurred while handling markup request.", e);
			renderErrorPage(new ConsumerException(
					"cps.consumer.rewritefailed", null, e), request, response);
			return;
		}
		catch (Throwable e)
		{
			m_logger.error(
					"Exception occurred while handling markup request.", e);
			renderErrorPage(new ConsumerException(
					"cps.consumer.wsrp.operationfailed",
					new Object[] { "getMarkup" }, e), request, response);
			return;
		}
		finally
		{
			if (m_logger != null && m_logger.isInfoEnabled())
			{
				long end = System.currentTimeMillis();
				m_logger.info("handleMarkupRequest for Portlet mode '" +
						request.getPortletMode().toString() +
						"' took: " + (end-start) + "ms.");
			}
		}
	}

	/**
	 * A missing resource and an unreadable one each fail init with their own message key. On
	 * success, m_cssNameHandler is set, and every RequestContextImpl and error page then uses it.
	 */
	private void loadCSSMappings(PortletContext portletContext)
			throws UnavailableException
	{
		m_logger.debug("loadCSSMappings() called.");

		String mappingFile;

		mappingFile = CSS_MAPPINGS_FILE60;

		// Load the class substitutions
		InputStream in = portletContext.getResourceAsStream(mappingFile);

		if (in == null)
			throw new UnavailableException(MessagesManager.getInstance()
					.getMessage(Locale.getDefault(),
							"cps.ws.loadcssmappingsfailed",
							new Object[] { mappingFile }));

		// Create and load the properties
		Properties cssMappings = new Properties();
		try
		{
			cssMappings.load(in);
		}
		catch (IOException e)
		{
			m_logger.error("Exception occurred while loading CSS mappings.", e);
			throw new UnavailableException(MessagesManager.getInstance()
					.getMessage(
							Locale.getDefault(),
							"cps.ws.readcssmappingsfailed",
							new Object[] { mappingFile, e.getMessage() }));
		}

		m_cssNameHandler = new CSSClassSubstitutionHandlerImpl(cssMappings);
	}

	/**
	 * Refuses to build a helper unless both the WSDL location and the portlet handle are
	 * non-empty, naming the missing setting in the ConsumerException. A malformed location makes
	 * new URL throw MalformedURLException, which is an IOException.
	 */
	private RequestHelper getRequestHelper(RequestContext requestContext,
			PortletRequest request) throws IOException, ConsumerException,
			ServiceException
	{
		m_logger.debug("getRequestHelper() called.");

		String wsdlLocation = getWsdlUrlValue(request);

		// Ensure the consumer is configured correctly
		if (wsdlLocation == null || wsdlLocation.length() == 0)
			throw new ConsumerException(MessagesManager.getInstance()
					.getMessage(
							request.getLocale(),
							"cps.ws.missingapplicationparam",
							new Object[] { getPortletName(),
									ApplicationSettings.KEY_WSRP_WSDL_LOCATION }));

		String portletHandle = this.m_appSettings.getPortletHandle();
		if (portletHandle == null || portletHandle.length() == 0)
			throw new ConsumerException(MessagesManager.getInstance()
					.getMessage(
							request.getLocale(),
							"cps.ws.missingconfigparam",
							new Object[] { getPortletName(),
									ApplicationSettings.KEY_PORTLET_HANDLE }));

		return RequestHelperFactory.newInstance().createRequestHelper(
				requestContext, new URL(wsdlLocation), portletHandle);
	}

	/**
	 * Decodes XML-encoded characters, such as ampersands, in the configured
	 * WSDL location.
	 */
	private String getWsdlUrlValue(PortletRequest request)
	{
		String wsdlLocation = this.m_appSettings.getWsrpWsdlLocation();

		StringBuffer wsdlLocationDecoded = new StringBuffer(
				wsdlLocation.length());

		// decode ampersand for WSDL url
		EncodingUtils.xmldecode(wsdlLocation, wsdlLocationDecoded);

		return wsdlLocationDecoded.toString();
	}

	/**
	 * A FixHelperImpl is attached only when error detail is enabled. The page is written only to a
	 * MimeResponse; other responses get nothing. If rendering fails, that failure is only logged,
	 * and the PortletException carries the original ConsumerException as its cause.
	 */
	private void renderErrorPage(ConsumerException exception,
			PortletRequest request, PortletResponse response)
			throws IOException, PortletException
	{
		m_logger.error("Exception encountered, rendering error page", exception);
		try
		{
			FixHelperImpl fixHelper = null;
			if (this.m_appSettings.showErrorsDetail())
			{
				fixHelper = new FixHelperImpl(request, this.m_appSettings);
			}
			CSSClassSubstituter classSubstituter = new CSSClassSubstituter(
					m_cssNameHandler, m_logger);

			if (response instanceof MimeResponse)
			{
				// The base URL passed to ErrorPage is the context path plus "/", run through
				// encodeURL; for example, "/app" becomes "/app/".
				classSubstituter.substitute(
						ErrorPage.render(exception, request.getLocale(),
								response.encodeURL(request.getContextPath()
										+ "/"), fixHelper),
						((MimeResponse) response).getWriter());
			}
		}
		catch (Throwable e)
		{
			m_logger.error("Failed to render CPS error page.", e);
			throw new PortletException(MessagesManager.getInstance()
					.getMessage(request.getLocale(), "cps.ws.requestfailed",
							new Object[] { getPortletName() }), exception);
		}
	}

	/**
	 * Ignores its argument and returns the portlet context, which ServiceLoggerImpl receives as
	 * its log target.
	 */
	private PortletContext getPortletLog(PortletConfig portletConfig)
	{

		return getPortletContext();
	}

	/**
	 * Matches exact strings only. "cps:config" maps to the custom edit_defaults mode that
	 * doConfigure serves, and any unmatched value returns null.
	 */
	protected PortletMode wsrpToPortalMode(String wsrpMode)
	{
		if (wsrpMode.equals("wsrp:view"))
			return PortletMode.VIEW;
		if (wsrpMode.equals("wsrp:edit"))
			return PortletMode.EDIT;
		if (wsrpMode.equals("wsrp:help"))
			return PortletMode.HELP;
		if (wsrpMode.equals("cps:config"))
			return new PortletMode("edit_defaults");

		return null;
	}
}
