/*
 * Abstract pipeline stage that gives subclasses the pieces of a CPS pagelet call and turns the
 * returned WSRP markup into a Fragment. getCpsContext(StageContext) starts from the locale-only
 * context and adds connection factories, cookies, passport and bus header from the stage context.
 * createPageletParams, createUserContext, createInteraction and createPortalContext build request
 * objects from the same StageContext. rewriteWSRPToFrag passes markup through URLRewriter with the
 * shared PortletRewriter, and extractScriptTagWithSrc then moves external scripts into Library
 * entries and stores the rest as Markup. createInteraction can also record a changed mode or
 * window state on the fragment.
 */
package com.norbevia.cps.fragment;

import com.norbevia.cps.bseries.xts.common.sax.BIBusBufferXMLContentHandler;
import com.norbevia.cps.bseries.xts.common.sax.ParseUtils;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Interaction;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.UserContext;
import com.norbevia.cps.services.wsrp.v1.types.PersonName;
import com.norbevia.cps.services.wsrp.v1.types.UserProfile;
import com.norbevia.cps.wsrp.consumer.URLRewriter;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.common.logging.ServiceLoggerImpl;
import com.norbevia.portal.fragment.producer.helpers.XMLParameter;
import com.norbevia.portal.fragment.producer.helpers.XMLParameters;
import com.norbevia.portal.fragment.producer.stage.Stage;
import com.norbevia.portal.fragment.producer.stage.StageContext;
import com.norbevia.portal.fragment.server.DashboardException;
import com.norbevia.portal.schemas.fragments.Fragment;
import com.norbevia.portal.schemas.fragments.Library;
import com.norbevia.portal.schemas.fragments.Markup;
import com.norbevia.portal.soap.SOAPConnectionProperties;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.Parameters;
import com.norbevia.portal.xml.pipeline.PipelineException;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.ext.XTSExt;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public abstract class WSRPBridge extends Stage {

	/**
	 * Name of the custom parameter that getStoragePath checks first for the page id.
	 */
	protected static final String PARAM_ID = "id";

	protected static final String STATE_PACKAGE_PATH = "pkgPath";
	protected static final String STATE_PACKAGE_STATE = "pkgState";

	protected static final String STATE_PAGELET_PATH = "pgPath";
	protected static final String STATE_PAGELET_STATE = "pgState";

	private ServiceLogger logger;
	private PortletRewriter portletRewriter;

	public WSRPBridge(ServiceLogger logger) {

		super(logger);
		// A null logger stays null, so every logging call below first tests logger for null.
		this.logger = logger != null ? logger.cloneForClass(WSRPBridge.class) : null;
		// One rewriter serves every rewriteWSRPToFrag call on this bridge, and it holds no fields
		// of its own.
		this.portletRewriter = new PortletRewriter();
	}

	protected IContext getCpsContext(StageContext context) {

		// The base context is built for English whatever the request locale, and the
		// request-specific properties are layered on top.
		IContext cpsContext = getCpsContext(Locale.ENGLISH);
		cpsContext.setProperty("SoapConnectionFactory", context.getEnv().getProperty("SoapConnectionFactory"));
		cpsContext.setProperty("trustedSoapConnectionFactory", context.getEnv().getProperty("trustedSoapConnectionFactory"));
		cpsContext.setProperty("httpSoapConnectionFactory", context.getEnv().getProperty("httpSoapConnectionFactory"));
		cpsContext.setProperty(SOAPConnectionProperties.PROP_PIPELINE_CONTEXT, context);

		// Cookies are copied in list order into CPS Cookie objects. COOKIES is set only when the
		// list exists, and an empty list gives an empty array.
		List cookies = context.getRequestCookies();
		if (cookies != null) {
			Cookie[] cpsCookies = new Cookie[cookies.size()];
			for (int i = 0; i < cookies.size(); i++) {
				com.norbevia.portal.fragment.meta.Cookie cookie = (com.norbevia.portal.fragment.meta.Cookie) cookies.get(i);
				cpsCookies[i] = new Cookie();
				cpsCookies[i].setName(cookie.getName());
				cpsCookies[i].setContent(cookie.getValue());
			}
			cpsContext.setProperty("COOKIES", cpsCookies);
		}

		cpsContext.setProperty("PASSPORT", context.getEnv().getPassportID());

		Object header = context.getBusHeader();
		if (header != null) {
			QName busHeader = new QName("http://developer.norbevia.com/schemas/bibus/3/", "biBusHeader");
			// The handler captures the biBusHeader element in that namespace while the header text
			// is parsed as XML.
			BIBusBufferXMLContentHandler headerBufferHandler = new BIBusBufferXMLContentHandler(busHeader);
			XMLReader xmlReader = ParseUtils.getXMLReader();
			xmlReader.setContentHandler(headerBufferHandler);
			try {
				xmlReader.parse(new InputSource(new StringReader(header.toString())));
			} catch (Exception e) {
				if (logger != null && logger.isErrorEnabled())
					logger.error("An error occurred while parsing the bus header in the WSRP bridge", e);
			}
			cpsContext.setProperty("BUS_HEADER", headerBufferHandler.getElementAsString(busHeader));

		} else {
			cpsContext.setProperty("BUS_HEADER", null);
		}
		return cpsContext;
	}

	protected IContext getCpsContext(Locale locale) {

		// Each call builds a fresh context holding an XTS environment for the given locale and the
		// logger's current request and session ids.
		IContext cpsContext = new ContextImpl();

		XTSEnvironment xtsEnv = new XTSEnvironment("CRN");
		xtsEnv.setLocale(locale);
		xtsEnv.setRequestContext(ServiceLoggerImpl.getRequestId());
		xtsEnv.setSessionContext(ServiceLoggerImpl.getSessionId());

		cpsContext.setProperty("XTS_ENV", xtsEnv);
		cpsContext.setProperty("XTS_IDENTIFIER", "assembler");
		cpsContext.setProperty("CPS_SOAP_HEADER", "<cps/>");
		return cpsContext;
	}

	/**
	 * Rewrites every WSRP URL in the markup through PortletRewriter. With a non-null fragment the
	 * result is split into libraries and markup, and with a null fragment the rewritten text is
	 * dropped. Any failure is logged and rethrown as PipelineException.
	 */
	protected void rewriteWSRPToFrag(String markup, Fragment fragment) throws PipelineException {
		try {
			URLRewriter rewriter = new URLRewriter(portletRewriter, null);
			StringWriter writer = new StringWriter();

			rewriter.rewrite(markup, writer);
			String rewrittenMarkup = writer.getBuffer().toString();
			if (fragment != null)
				extractScriptTagWithSrc(rewrittenMarkup, fragment);

		} catch (Exception e) {
			if (logger != null && logger.isErrorEnabled()) {
				logger.error("Process '" + getName() + "' failed to rewrite markup", e);
			}

			throw new PipelineException("error rewriting wsrp to fragment", e);
		}

	}

	/**
	 * Matches a script element whose opening tag starts with "<script " and contains src= before
	 * its closing '>'. That tag must fit on one line, but the lazy body may span lines up to the
	 * first </script>. For example, <script type="text/javascript" src="a.js"></script> matches as
	 * a whole.
	 */
	private final static Pattern SCRIPT_TAG_WITH_SCR_PATTERN = Pattern.compile("(?:<script [^>]*src=.*?>)((\\r|\\n|.)*?)(?:<\\/script>)");

	/**
	 * Extracts script tag with src or empty values and adds them to fragment
	 * separately
	 * 
	 * @param markupString
	 *            markup of the fragment
	 * @param fragment
	 * @throws XMLStreamException
	 */
	protected static void extractScriptTagWithSrc(String markupString, Fragment fragment) throws XMLStreamException {

		Matcher m = SCRIPT_TAG_WITH_SCR_PATTERN.matcher(markupString);
		StringBuffer sb = new StringBuffer();

		// Each matched element, body included, is cut from the output, and appendReplacement
		// copies the text between matches into sb.
		while (m.find()) {
			m.appendReplacement(sb, "");
			String script = m.group();
			String scriptSrc = extractScriptSrc(script);

			// A tag whose src value cannot be read is still removed but adds no library.
			if (scriptSrc != null) {
				Library library = new Library();
				library.setHref(scriptSrc);
				// The type is null when the tag has no type attribute.
				library.setType(extractScriptType(script));
				fragment.addLibrary(library);
			}
		}

		// The remaining markup is always added as one Markup, even when it is empty.
		m.appendTail(sb);
		Markup markup = new Markup();
		markup.setMarkupString(sb.toString());
		fragment.addMarkup(markup);
	}

	/**
	 * Group 2 runs from after src= and an optional quote up to the first space, quote or '>'.
	 * Because the classes are written with '|' and '^', those characters also end it. For example,
	 * src="lib/a.js"> yields lib/a.js.
	 */
	private final static Pattern SCRIPT_SCR_PATTERN = Pattern.compile("(src=[\"|']?)([^ |^>|^'|^\"]*)(\"|'| |>)");

	/**
	 * Extracts src from script tag
	 * 
	 * @param s
	 *            script string
	 * @return script src as a string
	 */
	private static String extractScriptSrc(String s) {
		Matcher m = SCRIPT_SCR_PATTERN.matcher(s);

		// find(0) resets the matcher and searches from the start, so the first src= in the tag
		// wins.
		if (m.find(0)) {
			if (m.groupCount() == 3) {

				return m.group(2);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	private final static Pattern SCRIPT_TYPE_PATTERN = Pattern.compile("(type=[\"|']?)([^ |^>|^'|^\"]*)(\"|'| |>)");

	/**
	 * Extracts type from script tag
	 * 
	 * @param s
	 *            script string
	 * @return script type as string
	 */
	private static String extractScriptType(String s) {
		// Applies the same rule as extractScriptSrc to type= and returns null when no type
		// attribute matches.
		Matcher m = SCRIPT_TYPE_PATTERN.matcher(s);
		if (m.find(0)) {
			if (m.groupCount() == 3) {
				return m.group(2);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	protected String getStoragePath(StageContext context) throws PipelineException {
		String pageId = null;

		// look for id param in 2 places
		XMLParameters customParams = context.getCustomsParams();
		// The custom id parameter is tried first, with the stage's extra info as fallback. An
		// empty string is returned as it is, and PipelineException is raised only when both are
		// null.
		pageId = customParams.getValue(PARAM_ID);
		if (pageId == null) {
			pageId = context.getExtraInfo();
		}

		if (pageId == null) {
			throw new PipelineException("page id is missing");
		}

		return pageId;
	}

	protected PageletParams createPageletParams(StageContext context) {
		PageletParams pageletParams = new PageletParams();

		Parameters controller = context.getControllerParams();
		if (controller != null) {
			// The user agent is set only when controller params exist.
			pageletParams.setUserAgent(controller.getValue("frag-agent"));
		}

		// Locales are listed content first, then product. The product locale is skipped when it
		// equals the content locale, so the array holds zero, one or two entries.
		List<String> locales = new ArrayList<String>();
		String contentLocale = context.getEnv().getContentLocale();
		if (contentLocale != null) {
			locales.add(contentLocale);
		}
		String productLocale = context.getEnv().getProductLocale();
		if (productLocale != null && !productLocale.equals(contentLocale)) {
			locales.add(productLocale);
		}
		pageletParams.setLocales((String[]) locales.toArray(new String[locales.size()]));

		return pageletParams;
	}

	protected UserContext createUserContext(StageContext context) {
		UserContext userContext = new UserContext();
		// the user context key is the web64 encoded user id
		userContext.setUserContextKey(EncodingUtils.web64encode(context.getEnv().getUserID().getBytes(), false));
		UserProfile profile = new UserProfile();
		PersonName name = new PersonName();
		// Nickname and family name are both set to the same user name.
		name.setNickname(context.getEnv().getUserName());
		name.setFamily(context.getEnv().getUserName());
		profile.setName(name);
		userContext.setProfile(profile);

		return userContext;
	}

	/**
	 * Copies interaction parameters into an Interaction, resolving the navigational state and
	 * merging the controller's frag-mode and frag-windowState. fragment is used only when the
	 * interaction carries a wsrp-mode or wsrp-windowState that differs from the controller's. Any
	 * exception is rethrown as PipelineException.
	 */
	protected Interaction createInteraction(XMLParameters interactions, Parameters controllerParams, Fragment fragment) throws PipelineException {
		try {
			Interaction interaction = new Interaction();

			StringBuffer navigationStateOverride = null;
			String navigationalState = null;

			// controllerParams may be null; the current state is then treated as absent.
			String currentState = controllerParams != null ? controllerParams.getValue("frag-state") : null;

			Iterator it = interactions.iterator();
			while (it.hasNext()) {
				XMLParameter nvp = (XMLParameter) it.next();

				String name = nvp.getName();
				// An explicit wsrp-navigationalState wins, and the last one seen is kept.
				if ("wsrp-navigationalState".equals(name)) {
					navigationalState = nvp.getValue();
				} else if (name.startsWith("cpsnav_")) {
					// cpsnav_ parameters build an override only while no explicit state has been
					// seen and the current frag-state is empty. If wsrp-navigationalState appears
					// later, the override is ignored below.
					if (navigationalState == null && (currentState == null || currentState.length() == 0)) {
						if (navigationStateOverride == null) {
							navigationStateOverride = new StringBuffer();
						}

						navigationStateOverride.append("<param name=\"");
						// For example, cpsnav_page with value 2 appends <param
						// name="page">2</param>, with name and value XML-escaped.
						String navigationalStateParamName = name.substring("cpsnav_".length());

						EncodingUtils.xmlEncode(navigationalStateParamName, navigationStateOverride);

						navigationStateOverride.append("\">");

						EncodingUtils.xmlEncode(nvp.getValue(), navigationStateOverride);

						navigationStateOverride.append("</param>");
					}
				} else {
					Param param = new Param();
					param.setName(name);
					param.setContent(nvp.getValue());
					interaction.addParam(param);
				}
			}

			if (navigationalState == null && navigationStateOverride != null) {
				// base64 encode and pass through the XTS validator

				navigationalState = XTSExt.validator("prepare", "WSRPBridge", EncodingUtils.base64encode(navigationStateOverride.toString().getBytes("UTF-8"), true));
			}

			if (navigationalState != null) {
				Param param = new Param();
				param.setName("wsrp-navigationalState");
				param.setContent(navigationalState);
				interaction.addParam(param);
			}

			if (controllerParams != null) {
				String mode = controllerParams.getValue("frag-mode");

				// Without wsrp-mode in the interaction, the controller's frag-mode is forwarded.
				// The four standard modes gain the wsrp: prefix, so edit becomes wsrp:edit, and
				// other values pass unchanged.
				if (interactions.getValue("wsrp-mode") == null) {
					if (mode != null) {
						if ("view".equals(mode) || "edit".equals(mode) || "help".equals(mode) || "preview".equals(mode)) {
							mode = "wsrp:" + mode;
						}

						Param param = new Param();
						param.setName("wsrp-mode");
						param.setContent(mode);

						interaction.addParam(param);
					}
				} else {
					String wsrpMode = interactions.getValue("wsrp-mode");
					// An explicit wsrp-mode is compared without its prefix. For example, wsrp:edit
					// against frag-mode view records edit as the fragment's new mode, and equal
					// values record nothing.
					if (wsrpMode.startsWith("wsrp:")) {
						wsrpMode = wsrpMode.substring(5);
					}

					if (mode == null || !wsrpMode.equals(mode)) {
						fragment.setNewMode(new com.norbevia.portal.schemas.QName("", wsrpMode, ""));
					}
				}

				// Window state follows the same rules as mode, with normal, minimized, maximized
				// and solo as the values that get the prefix.
				String windowState = controllerParams.getValue("frag-windowState");

				if (interactions.getValue("wsrp-windowState") == null) {
					if (windowState != null) {
						if ("normal".equals(windowState) || "minimized".equals(windowState) || "maximized".equals(windowState) || "solo".equals(windowState)) {
							windowState = "wsrp:" + windowState;
						}
						Param param = new Param();
						param.setName("wsrp-windowState");
						param.setContent(windowState);

						interaction.addParam(param);
					}
				} else {
					String wsrpWindowState = interactions.getValue("wsrp-windowState");
					if (wsrpWindowState.startsWith("wsrp:")) {
						wsrpWindowState = wsrpWindowState.substring(5);
					}

					if (windowState == null || !wsrpWindowState.equals(windowState)) {
						fragment.setNewWindowState(new com.norbevia.portal.schemas.QName("", wsrpWindowState, ""));
					}
				}
			}

			return interaction;
		} catch (Exception e) {
			throw new PipelineException("error rewriting wsrp to fragment", e);
		}
	}

	protected PortalContext createPortalContext(StageContext context) throws PipelineException {
		PortalContext portalContext = new PortalContext();
		try {
			XMLParameters params = context.getInteractionParams();

			Param webContent = new Param();
			webContent.setName("webContentURL");
			// A supplied bridge-webContentURL is unsigned through the validation manager. A
			// missing or empty result falls back to the environment's web content location.
			String webContentParam = params.getValue("bridge-webContentURL");
			if (webContentParam != null)
				webContentParam = context.getEnv().getValidationManager().staticUnsign(webContentParam);
			if (webContentParam != null && webContentParam.length() > 0) {
				webContent.setContent(webContentParam);
			} else {
				webContent.setContent(context.getEnv().getWebContent());
			}
			portalContext.addParam(webContent);

			Param gateway = new Param();
			gateway.setName("gatewayURL");
			// The gateway URL follows the same rule and falls back to the environment's gateway
			// URI.
			String gatewayParam = params.getValue("bridge-gatewayURL");
			if (gatewayParam != null)
				gatewayParam = context.getEnv().getValidationManager().staticUnsign(gatewayParam);
			if (gatewayParam != null && gatewayParam.length() > 0) {
				gateway.setContent(gatewayParam);
			} else {
				gateway.setContent(context.getEnv().getGatewayURI());
			}
			portalContext.addParam(gateway);

			Param isIWidget = new Param();
			isIWidget.setName("isIWidget");
			String controllerAgent = context.getEnv().getControllerAgent();
			// isIWidget is true only for the exact controller agent fragment/1.1.0.
			if ("fragment/1.1.0".equals(controllerAgent)) {
				isIWidget.setContent("true");
			} else {
				isIWidget.setContent("false");
			}
			portalContext.addParam(isIWidget);

			portalContext.setPortalAgent("norbeviaFragmentServer");

			return portalContext;
		} catch (DashboardException e) {
			throw new PipelineException("error creating portletContext", e);
		}
	}

	public boolean canShare() {
		return false;
	}

}
