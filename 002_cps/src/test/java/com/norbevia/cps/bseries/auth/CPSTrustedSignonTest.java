/*
 * Checks CPSTrustedSignon: a user is signed on from a cps_auth_user cookie of the form user, time
 * stamp and signature, URL-encoded. The CPS and AAA configuration is set once as system
 * properties. Each logon builds a new TrustedSignonRequest with an optional cookie and runs a
 * fresh provider on it. Good cookies are made by Consumer through the request context's own cookie
 * method, so the test shows that the consumer and the provider agree on the format and the secret.
 */
package com.norbevia.cps.bseries.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.HmacSHA;
import com.norbevia.cps.wsrp.consumer.CacheHandler;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;
import com.norbevia.cps.wsrp.consumer.ObjectHandler;
import com.norbevia.cps.wsrp.consumer.PortaletSession;
import com.norbevia.cps.wsrp.consumer.RequestContextDefault;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;

import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.servlet.http.Cookie;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cam.TrustedSignonRequest;

public class CPSTrustedSignonTest
{
	private static final String CRN = "<crn:parameters xmlns:crn=\"http://developer.norbevia.com/schemas/crconfig/1/\">";

	/** The configuration stand-in's CPS and AAA components: namespace "cps", of class NTLM, and the shared secret. */
	@BeforeClass
	public static void configure()
	{
		System.setProperty("CPS", CRN + "<crn:parameter name=\"cps_namespaceID\"><crn:value>cps</crn:value></crn:parameter>"
			+ "<crn:parameter name=\"cps_sharedSecret\"><crn:value>s3cret</crn:value></crn:parameter></crn:parameters>");
		// The provider instance whose id matches the namespace ID has class NTLM, which is the
		// AUTH_TYPE expected in the sign-on result.
		System.setProperty("AAA", CRN + "<crn:instances name=\"authProvider\"><crn:instance class=\"NTLM\">"
			+ "<crn:parameter name=\"id\"><crn:value>cps</crn:value></crn:parameter></crn:instance></crn:instances></crn:parameters>");
	}

	@Test
	public void signsOnTheUserOfTheConsumerCookie() throws Exception
	{
		TrustedSignonRequest request = logon(new Consumer().cookie("bob", "s3cret"));
		assertEquals("cps", request.getNamespaceID());
		assertEquals("bob", request.getTrustedEnvVarValue("REMOTE_USER")[0]);
		// Exactly two entries, in this order.
		assertEquals("{REMOTE_USER=bob, AUTH_TYPE=NTLM}", request.getEnvChanges().toString());
	}

	@Test
	public void cookiesThatDoNotSignOn() throws Exception
	{
		// signed with another secret, signed two hours ago, a time stamp that is no number: no user
		String expired = "bob " + (System.currentTimeMillis() - 7200000L);
		String notANumber = "bob noon";
		// Both hand-made cookies are signed over the text before the signature with the right
		// secret, so only their time stamp keeps them from signing on.
		String[] cookies = { new Consumer().cookie("bob", "other"),
			EncodingUtils.urlEncode(expired + " " + HmacSHA.create(expired, "s3cret"), "UTF-8", false),
			EncodingUtils.urlEncode(notANumber + " " + HmacSHA.create(notANumber, "s3cret"), "UTF-8", false) };
		for (int i = 0; i < cookies.length; i++)
		{
			TrustedSignonRequest request = logon(cookies[i]);
			// These cookies fail quietly: no exception, no user and no environment changes.
			assertNull(cookies[i], request.getTrustedEnvVarValue("REMOTE_USER"));
			assertEquals(cookies[i], 0, request.getEnvChanges().size());
		}
		// With no cookie at all the error is user recoverable.
		assertFails(null, "com.norbevia.CAM_AAA.authentication.UserRecoverableException: "
			+ "Missing credential: The authentication cookie was not sent with the request.");
		assertFails("bob", "com.norbevia.CAM_AAA.authentication.UnrecoverableException: "
			+ "Sign-on failed: The authentication cookie is not in the form \"user time-stamp signature\".");
		// The CPS configuration is emptied only for the next check and restored in finally, so
		// later tests still find the namespace ID.
		String cps = System.getProperty("CPS");
		System.setProperty("CPS", CRN + "</crn:parameters>");
		try
		{
			// The cookie is malformed here too, yet the configuration error is thrown, so the
			// namespace ID is checked before the cookie form.
			assertFails("bob", "com.norbevia.CAM_AAA.authentication.UnrecoverableException: "
				+ "Configuration error: The trusted sign-on namespace ID is not configured. Please contact your administrator.");
		}
		finally
		{
			System.setProperty("CPS", cps);
		}
	}

	private static TrustedSignonRequest logon(String cookie) throws Exception
	{
		// English locale, so the exception messages compared below are the English ones.
		TrustedSignonRequest request = new TrustedSignonRequest(Locale.ENGLISH);
		if (cookie != null)
			request.putCookie("cps_auth_user", cookie);
		new CPSTrustedSignon().processLogonRequest(request);
		return request;
	}

	private static void assertFails(String cookie, String exception)
	{
		try
		{
			logon(cookie);
			// fail throws an AssertionError, which is not an Exception and so is not caught below.
			fail("no exception for " + cookie);
		}
		catch (Exception e)
		{
			// Compares the class name and the message as Throwable.toString joins them.
			assertEquals(exception, e.toString());
		}
	}

	/** The consumer's request context (004), which makes the cps_auth_user cookie. */
	static class Consumer extends RequestContextDefault
	{
		String cookie(String user, String secret)
		{
			// Only the value is returned, as logon puts it into the request under the same cookie
			// name.
			return getAuthCookie(user, secret, "cps_auth_user").getValue();
		}

		/**
		 * Making the cookie needs none of these members, so each returns null.
		 */
		public ObjectHandler getObjectHandler() { return null; }
		public CacheHandler getCacheHandler() { return null; }
		public URLRewriteHandler getURLRewriteHandler() { return null; }
		public Writer getResultWriter() { return null; }
		public HttpSOAPConnection createHttpSOAPConnection() { return null; }
		public HttpURLConnection createHttpURLConnection(URL url) { return null; }
		public Cookie getAuthCookie() { return null; }
		public PortaletSession getSession() { return null; }
	}
}
