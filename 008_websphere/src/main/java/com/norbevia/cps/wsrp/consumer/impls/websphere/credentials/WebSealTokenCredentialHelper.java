/*
 * Opens HTTP connections authenticated with a WebSEAL token taken from a JAAS subject credential.
 * getCredential is inherited, so the vault lookup uses the parent's JAAS-subject slot and its
 * config map, which holds only the secret key. The two getAuthenticatedConnection overloads accept
 * only a WebSealTokenCredential and let it open the connection. Any other credential class raises
 * a localized ClassCastException.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere.credentials;

import com.norbevia.cps.common.message.MessagesManager;
import com.ibm.wps.portletservice.credentialvault.credentials.ActiveCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.WebSealTokenCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * ActiveCredentialHelper implementation responsible for dealing with WebSealTokenCredential's in a generic way
 */
public class WebSealTokenCredentialHelper extends JaasSubjectCredentialHelper 
{
	public WebSealTokenCredentialHelper( String credentialRegistryIdentifier)
	{
		super( credentialRegistryIdentifier );
	}

	/**
	 * Return an authenticated URLConnection to the specified URL
	 * 
	 * @param  ac
	 * @param  url
	 * @return HttpURLConnection
	 * @throws IOException
	 * @throws ClassCastException
	 */
	public HttpURLConnection getAuthenticatedConnection( ActiveCredential ac, URL url ) throws IOException
	{
		// A null ac fails this test, so ac.getClass() in the else branch throws a
		// NullPointerException.
		if( ac instanceof WebSealTokenCredential )
		{
			WebSealTokenCredential credential = (WebSealTokenCredential)ac;
			return credential.getAuthenticatedConnection(url);
		}
		else
		{
			// The message arguments are the actual class, the expected WebSealTokenCredential
			// class and this helper's class, in the JVM default locale.
			throw new ClassCastException( MessagesManager.getInstance().getMessage( Locale.getDefault(), "cps.ws.wrongcredentialclass", new Object[]{ ac.getClass().getName(), WebSealTokenCredential.class.getName(), getClass().getName() } ));
		}
	}
	
	/**
	 * Same check and delegation as the URL overload, with the string passed through unchanged.
	 */
	public HttpURLConnection getAuthenticatedConnection( ActiveCredential ac, String url ) throws IOException
	{
		if( ac instanceof WebSealTokenCredential )
		{
			WebSealTokenCredential credential = (WebSealTokenCredential)ac;
			return credential.getAuthenticatedConnection(url);
		}
		else
		{
			throw new ClassCastException( MessagesManager.getInstance().getMessage( Locale.getDefault(), "cps.ws.wrongcredentialclass", new Object[]{ ac.getClass().getName(), WebSealTokenCredential.class.getName(), getClass().getName() } ));
		}
	}
}
