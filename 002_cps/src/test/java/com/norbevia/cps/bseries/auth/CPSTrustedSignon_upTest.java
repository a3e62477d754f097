/*
 * Checks CPSTrustedSignon_up, which signs on the user named by the USER_PRINCIPAL trusted
 * environment variable rather than by a signed cookie. It uses the same namespace and provider
 * configuration but no shared secret. Each logon runs a fresh provider on a new request.
 */
package com.norbevia.cps.bseries.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cam.TrustedSignonRequest;

public class CPSTrustedSignon_upTest
{
	private static final String CRN = "<crn:parameters xmlns:crn=\"http://developer.norbevia.com/schemas/crconfig/1/\">";

	/** The configuration stand-in's CPS and AAA components: namespace "cps", of class NTLM. */
	@BeforeClass
	public static void configure()
	{
		// No shared secret here; this provider signs on without one.
		System.setProperty("CPS", CRN + "<crn:parameter name=\"cps_namespaceID\"><crn:value>cps</crn:value></crn:parameter></crn:parameters>");
		System.setProperty("AAA", CRN + "<crn:instances name=\"authProvider\"><crn:instance class=\"NTLM\">"
			+ "<crn:parameter name=\"id\"><crn:value>cps</crn:value></crn:parameter></crn:instance></crn:instances></crn:parameters>");
	}

	@Test
	public void signsOnTheUserPrincipal() throws Exception
	{
		TrustedSignonRequest request = logon("alice");
		assertEquals("cps", request.getNamespaceID());
		assertEquals("alice", request.getTrustedEnvVarValue("REMOTE_USER")[0]);
		assertEquals("{REMOTE_USER=alice, AUTH_TYPE=NTLM}", request.getEnvChanges().toString());
	}

	@Test
	public void errors() throws Exception
	{
		// With no principal the error is system recoverable and names the missing credential.
		assertFails("com.norbevia.CAM_AAA.authentication.SystemRecoverableException: Required credential: USER_PRINCIPAL");
		String cps = System.getProperty("CPS");
		System.setProperty("CPS", CRN + "</crn:parameters>");
		try
		{
			// The message is worded differently from the cookie provider's and has no closing
			// period; the comparison is exact.
			assertFails("com.norbevia.CAM_AAA.authentication.UnrecoverableException: "
				+ "Configuration error: The trusted signon namespace id is not configured. Please contact your administrator");
		}
		finally
		{
			System.setProperty("CPS", cps);
		}
	}

	private static TrustedSignonRequest logon(String userPrincipal) throws Exception
	{
		TrustedSignonRequest request = new TrustedSignonRequest(Locale.ENGLISH);
		if (userPrincipal != null)
			request.putTrustedEnvVar("USER_PRINCIPAL", userPrincipal);
		new CPSTrustedSignon_up().processLogonRequest(request);
		return request;
	}

	private static void assertFails(String exception)
	{
		try
		{
			// No principal in either case, so the configuration error winning shows it is checked
			// first.
			logon(null);
			// The AssertionError from fail is not an Exception and escapes the catch.
			fail("no exception");
		}
		catch (Exception e)
		{
			assertEquals(exception, e.toString());
		}
	}
}
