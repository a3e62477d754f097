package com.norbevia.cps.bseries.auth;

import com.norbevia.CAM_AAA.authentication.INamespaceTrustedSignonProvider;
import com.norbevia.CAM_AAA.authentication.ITrustedSignonRequest;
import com.norbevia.CAM_AAA.authentication.SystemRecoverableException;
import com.norbevia.CAM_AAA.authentication.UnrecoverableException;
import com.norbevia.CAM_AAA.authentication.UserRecoverableException;
import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cclcfgapi.ICCLConfiguration;
import com.norbevia.cps.bseries.common.logging.ServiceLoggerImpl;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.HmacSHA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Trusted sign-on
 */
public class CPSTrustedSignon extends Namespace implements INamespaceTrustedSignonProvider {
	/**
	 * The crn prefix is bound to each root element below so that the crn: steps in the XPath
	 * lookups resolve against the configuration schema.
	 */
	private static final org.dom4j.Namespace CRN_NAMESPACE = new org.dom4j.Namespace("crn", "http://developer.norbevia.com/schemas/crconfig/1/");

	private static final String CPS_CONFIG = "CPS";

	private static final String REMOTE_USER = "REMOTE_USER";
	private static final String AUTH_TYPE = "AUTH_TYPE";
	private static final String NTLM_TYPE = "NTLM";

	private static final String AAA_CONFIG = "AAA";

	/** property auth_cookie_name  */
	private static final String PROPERTY_AUTH_COOKIE_NAME = "auth_cookie_name";
	/**
	 * Used when cps_trustedsignon.properties is absent or leaves auth_cookie_name empty.
	 */
	private static final String DEFAULT_AUTH_COOKIE_NAME = "cps_auth_user";

	/** property max_seconds_apart */
	private static final String PROPERTY_MAX_SECONDS_APART = "max_seconds_apart";
	/** one hour */
	private static final String DEFAULT_SECONDS_APART = "3600";

	/** property namespace_id  */
	private static final String PROPERTY_NAMESPACE_ID = "namespace_id";

	/** property cps_auth_secret  */
	private static final String PROPERTY_SECRET = "cps_auth_secret";

	private String m_namespaceId;
	private String m_authCookieName;
	private String m_secret;
	private int m_maxSecondsApart;

	private boolean m_bIsNTLM = true;


	/*
	 * ServiceLogger will be used for debugging/ instrumentation
	 * throughout the class.
	 */
	/**
	 * The logger
	 */
	ServiceLogger logger;

	/**
	 * Configuration is read once, here. Any failure is only logged. If the namespace id stays null
	 * or empty, every later logon request is rejected.
	 */
	public CPSTrustedSignon() {
		m_bIsNTLM = true;
		initialize();
	}

	/**
	 * The order matters. CPS config values come first, then the defaults, then non-empty
	 * properties override both. The NTLM lookup runs last so it uses the final namespace id. The
	 * early returns skip the defaults and the NTLM lookup. m_bIsNTLM then keeps its initial true.
	 */
	private void initialize() {
		logger = new ServiceLoggerImpl(this.getClass());
		List msgFileList = new ArrayList();
		msgFileList.add("cpsssomsgs");
		MessagesManager.getInstance().initialize(msgFileList);
		try {
			ICCLConfiguration cfg = CCLConfigurationFactory.getInstance();
			try {
				cfg.init();
			} catch (CCLConfigurationException e) {
				if (logger.isErrorEnabled()) {
					logger.error("initialization error", e);
				} // end if - there is a log item for ErrorEnabled
				// Returning here leaves the namespace id null, so processLogonRequest rejects the
				// request before the unset cookie name is used.
				return;
			} // catch

			if (logger.isDebugEnabled()) {
				logger.debug("Loading Config - "+new Date());
			} // end if - there is a log item for DebugEnabled

			try {
				String xml = cfg.getValue(CPS_CONFIG, true);
				if (xml != null) {
					Document document = null;
					SAXReader reader = new SAXReader();
					disableExternalEntities(reader);
					StringReader xmlReader = new StringReader(xml);
					document = reader.read(new BufferedReader(xmlReader));
					Element rootElem = document.getRootElement();
					rootElem.add(CRN_NAMESPACE);
					m_namespaceId = rootElem.valueOf("./crn:parameter[@name='cps_namespaceID']/crn:value");
					m_secret = rootElem.valueOf("./crn:parameter[@name='cps_sharedSecret']/crn:value");
				}
			} catch (CCLConfigurationException e1) {
				if (logger.isErrorEnabled()) {
					logger.error("initialization error", e1);
				} // end if - there is a log item for ErrorEnabled
			} catch (DocumentException e) {
				if (logger.isErrorEnabled()) {
					logger.error("initialization error", e);
				} // end if - there is a log item for ErrorEnabled
			}

			m_authCookieName = DEFAULT_AUTH_COOKIE_NAME;
			// 3600 seconds, so a timestamp up to one hour either side of now is accepted.
			m_maxSecondsApart = Integer.parseInt(DEFAULT_SECONDS_APART);
			if (logger.isDebugEnabled()) {
				// The secret is printed only when it is null or empty; otherwise it is masked.
				logger.debug("Config [" + m_namespaceId + ", " + m_authCookieName + ", " + ((m_secret==null || m_secret.length()<=0)?m_secret:"*********") + ", " + m_maxSecondsApart + "]");
			} // end if - there is a log item for DebugEnabled
			try {
				InputStream in = CPSTrustedSignon.class.getClassLoader().getResourceAsStream("cps_trustedsignon.properties");
				if (in != null) {
					Properties properties = new Properties();
					properties.load(in);
					String propAuthCookieName = properties.getProperty(PROPERTY_AUTH_COOKIE_NAME, "");
					// Empty property values never override; only non-empty ones replace earlier
					// settings.
					if (propAuthCookieName.length() > 0) m_authCookieName = propAuthCookieName;
					String propMaxSecondsApart = properties.getProperty(PROPERTY_MAX_SECONDS_APART, "");
					// A non-numeric value is not caught by the IOException handler. It reaches the
					// outer Throwable catch, which skips the NTLM lookup.
					if (propMaxSecondsApart.length() > 0) m_maxSecondsApart = Integer.parseInt(propMaxSecondsApart);
					String propNnamespaceId = properties.getProperty(PROPERTY_NAMESPACE_ID, "");
					if (propNnamespaceId.length() > 0) m_namespaceId = propNnamespaceId;
					String propSecret = properties.getProperty(PROPERTY_SECRET, "");
					if (propSecret.length() > 0) m_secret = propSecret;
					if (logger.isDebugEnabled()) {
						logger.debug("cps_trustedsignon.properties file exists - overriding config settings");
						logger.debug("Config [" + m_namespaceId + ", " + m_authCookieName + ", " + ((m_secret==null || m_secret.length()<=0)?m_secret:"*********") + ", " + m_maxSecondsApart + "]");
					} // end if - there is a log item for DebugEnabled
				}
			} catch (IOException e) {
				if (logger.isErrorEnabled()) {
					logger.error("initialization error", e);
				} // end if - there is a log item for ErrorEnabled
				return;
			}

			//
			//  Determine if NTLM
			//
			if (logger.isDebugEnabled()) {
				logger.debug("Checking for NTLM namespace");
			} // end if - there is a log item for DebugEnabled
			try {
				String aaa_xml = cfg.getValue(AAA_CONFIG, true);
				Document aaaDocument = null;
				SAXReader aaaSaxReader = new SAXReader();
				disableExternalEntities(aaaSaxReader);
				StringReader aaaReader = new StringReader(aaa_xml);
				aaaDocument = aaaSaxReader.read(new BufferedReader(aaaReader));
				Element aaaRootElem = aaaDocument.getRootElement();
				aaaRootElem.add(CRN_NAMESPACE);
				// Finds the class of the authProvider instance whose id equals the namespace id.
				// Only a class of exactly NTLM sets the flag; any other value clears it.
				String authType = aaaRootElem.valueOf("./crn:instances[@name='authProvider']/crn:instance[./crn:parameter[@name='id']/crn:value='" + m_namespaceId + "']/@class");
				if (authType == null) {
					authType = NTLM_TYPE;
				}
				m_bIsNTLM = NTLM_TYPE.equals(authType);
			} catch (CCLConfigurationException e1) {
				if (logger.isErrorEnabled()) {
					logger.error("initialization error", e1);
				} // end if - there is a log item for ErrorEnabled
			} catch (DocumentException e) {
				if (logger.isErrorEnabled()) {
					logger.error("initialization error", e);
				} // end if - there is a log item for ErrorEnabled
			}

			if (logger.isDebugEnabled()) {
				logger.debug("isNTLM = " + m_bIsNTLM);
			} // end if - there is a log item for DebugEnabled

		} catch (Throwable t) {
			if (logger.isErrorEnabled()) {
				logger.error("initialization error", t);
			} // end if - there is a log item for ErrorEnabled
		}
	}

	/** Keeps the configuration parser from resolving external entities. */
	private static void disableExternalEntities(SAXReader reader) {
		// All three features share one try. If an earlier feature is unsupported, the later ones
		// are not set.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// the parser does not support these features
		}
	}

	/**
	 * Rejects the request if no namespace id is configured, and asks for credentials when the
	 * cookie is missing. With a shared secret the cookie must read "user timestamp hmac". Without
	 * one, the cookie value itself is the user name. A failed HMAC or timestamp check returns
	 * normally, with REMOTE_USER left unset.
	 */
	public void processLogonRequest(ITrustedSignonRequest theRequest)
		throws UserRecoverableException, SystemRecoverableException, UnrecoverableException {
		if (logger.isDebugEnabled()) {
			logger.debug("Starting Request - "+new Date());
		} // end if - there is a log item for DebugEnabled

		if (m_namespaceId == null || m_namespaceId.length()==0) {
			if (logger.isErrorEnabled()) {
				logger.error("null namespace config error");
			} // end if - there is a log item for ErrorEnabled
			throw new UnrecoverableException(MessagesManager.getInstance().getMessage(theRequest.getProductLocale(), "cps.sso.configerror.caption"),
				MessagesManager.getInstance().getMessage(theRequest.getProductLocale(), "cps.sso.configerror.error"));
		} // end if

		// Only the first value is used when the cookie appears more than once.
		String cookieArray[] = theRequest.getCookieValue(m_authCookieName);
		String cookieValue = null;
		if (cookieArray != null && cookieArray.length > 0) {
			cookieValue = cookieArray[0];
		}
		if (logger.isDebugEnabled()) {
			logger.debug("value for cookie '" + m_authCookieName + "' is: " + cookieValue);
		} // end if - there is a log item for DebugEnabled

		if (cookieValue != null) {
			//  decode cookie value if set
			try {
				// If decoding fails, the error is logged and the raw cookie value is used as is.
				cookieValue = EncodingUtils.urlDecode(cookieValue, "UTF-8");
				if (logger.isDebugEnabled()) {
					logger.debug("Decoded value for cookie '" + m_authCookieName + "' is: " + cookieValue);
				} // end if - there is a log item for DebugEnabled
			} catch (NullPointerException e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error while decoding the value '" + cookieValue + "' for cookie '" + m_authCookieName + "'", e);
				} // end if - there is a log item for ErrorEnabled
			} catch (UnsupportedEncodingException e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error while decoding the value '" + cookieValue + "' for cookie '" + m_authCookieName + "'", e);
				} // end if - there is a log item for ErrorEnabled
			}
			//  set namespaceID
			theRequest.setNamespaceID(m_namespaceId);
			if (logger.isDebugEnabled()) {
				logger.debug("Namespace is set to: " + m_namespaceId);
			} // end if - there is a log item for DebugEnabled

			if (m_secret != null && m_secret.length()!=0) {
				if (logger.isDebugEnabled()) {
					logger.debug("shared secret is set.");
				} // end if - there is a log item for DebugEnabled

				String auth_user = null;
				String time_stamp;
				String hmac;

				// The last two tokens are the timestamp and the HMAC; all earlier tokens form the
				// user name. Example: "a b c 1700000000000 f00d" gives user "a b c". Runs of
				// spaces collapse to one, so the signer must join the parts with single spaces.
				StringTokenizer tokens = new StringTokenizer(cookieValue, " ");
				// Fewer than three tokens cannot hold user, timestamp and HMAC, so the request
				// fails outright.
				if (tokens.countTokens() > 2) {
					StringBuffer userBuf = new StringBuffer(tokens.nextToken());
					while (tokens.countTokens() > 2) {
						userBuf.append(" ").append(tokens.nextToken());
					}
					auth_user = userBuf.toString();
					time_stamp = tokens.nextToken();
					hmac = tokens.nextToken();
				} else {
					throw new UnrecoverableException(MessagesManager.getInstance().getMessage(theRequest.getProductLocale(), "cps.sso.failed.caption"),
						MessagesManager.getInstance().getMessage(theRequest.getProductLocale(), "cps.sso.failed.error"));
				}
				// This is the signed text: the user and the timestamp joined by one space, without
				// the HMAC.
				String hmac_text = new StringBuffer(auth_user).append(" ").append(time_stamp).toString();
				if (logger.isDebugEnabled()) {
					logger.debug("Tokens:" + auth_user + ", " + time_stamp + ", " + hmac + ", " + hmac_text);
				} // end if - there is a log item for DebugEnabled

				// Both checks must pass. The HMAC is checked first, so a bad signature never
				// reaches the timestamp parse.
				if (isHMACValid(hmac_text, hmac) && isTimeStampValid(time_stamp)) {
					setRemoteUser(auth_user, theRequest);
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("Remote user was not set. Invalid timestamp or HMAC");
					} // end if - there is a log item for DebugEnabled
				}
			} else if (cookieValue.length() != 0) {
				if (logger.isDebugEnabled()) {
					logger.debug("shared secret is not set.");
				} // end if - there is a log item for DebugEnabled

				setRemoteUser(cookieValue, theRequest);
			} // end if else if
		} else {
			// A missing cookie is user-recoverable, so the caller can ask for credentials again.
			throw new UserRecoverableException(MessagesManager.getInstance().getMessage(theRequest.getProductLocale(), "cps.sso.missingcredential.caption"),
				MessagesManager.getInstance().getMessage(theRequest.getProductLocale(), "cps.sso.missingcredential.error"));
		}
	}

	private void setRemoteUser(String auth_user, ITrustedSignonRequest theRequest) {
		if (logger.isDebugEnabled()) {
			logger.debug("Enter : setRemoteUser(), user=" + auth_user);
		} // end if - there is a log item for DebugEnabled

		// Each variable is removed before it is added, so it holds only this one value.
		// REMOTE_USER is set in both the trusted and the plain environment.
		theRequest.removeTrustedEnvVar(REMOTE_USER);
		theRequest.addTrustedEnvVar(REMOTE_USER, auth_user);

		theRequest.removeEnvVar(REMOTE_USER);
		theRequest.addEnvVar(REMOTE_USER, auth_user);

		if (m_bIsNTLM) {
			if (logger.isDebugEnabled()) {
				logger.debug("target namespace is NTLM");
			} // end if - there is a log item for DebugEnabled
			theRequest.removeEnvVar(AUTH_TYPE);
			theRequest.addEnvVar(AUTH_TYPE, NTLM_TYPE);
		} // end if

		if (logger.isDebugEnabled()) {
			logger.debug("Exit : setRemoteUser()");
		} // end if - there is a log item for DebugEnabled
	}

	/**
	 * The timestamp is milliseconds since the epoch, the same unit as Date.getTime. Future times
	 * are accepted within the window too. The product below is int arithmetic, so
	 * max_seconds_apart must stay at or below 2147483.
	 */
	private boolean isTimeStampValid(String time_stamp) {
		long ts;
		try {
			ts = Long.parseLong(time_stamp);
		} catch (NumberFormatException e) {
			return false;
		}
		long now = new Date().getTime();
		if (Math.abs(ts - now) <= m_maxSecondsApart * 1000) {
			return true;
		}
		return false;
	}

	private boolean isHMACValid(String hmac_text, String hmac) {
		try {
			// The comparison is an exact string match, so the cookie HMAC must use the same text
			// form that HmacSHA.create produces.
			String validHmac = HmacSHA.create(hmac_text, m_secret);
			return validHmac.equals(hmac);
		} catch (NoSuchAlgorithmException e) {
			return false;
		} catch (InvalidKeyException e) {
			return false;
		}
	}
}
