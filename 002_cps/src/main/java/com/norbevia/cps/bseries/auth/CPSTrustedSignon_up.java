/*
 * Signs on a user whose principal is already in the request's trusted environment variables,
 * republishing it as REMOTE_USER under a configured namespace. The constructor calls initialize,
 * which reads the namespace id from the CPS configuration and then uses that id to check in the
 * AAA configuration whether the namespace's provider is NTLM. processLogonRequest reads both
 * fields on every request. Configuration errors are printed to standard error and leave the fields
 * as they were: a null id, or NTLM assumed.
 */
package com.norbevia.cps.bseries.auth;

import com.norbevia.CAM_AAA.authentication.INamespaceTrustedSignonProvider;
import com.norbevia.CAM_AAA.authentication.ITrustedSignonRequest;
import com.norbevia.CAM_AAA.authentication.SystemRecoverableException;
import com.norbevia.CAM_AAA.authentication.UnrecoverableException;
import com.norbevia.CAM_AAA.authentication.UserRecoverableException;
import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cclcfgapi.ICCLConfiguration;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class CPSTrustedSignon_up extends Namespace implements INamespaceTrustedSignonProvider
{
	private static final org.dom4j.Namespace CRN_NAMESPACE = new org.dom4j.Namespace("crn", "http://developer.norbevia.com/schemas/crconfig/1/");
	
	private static final String CPS_CONFIG = "CPS";
	
	private static final String USER_PRINCIPAL = "USER_PRINCIPAL";
	private static final String REMOTE_USER = "REMOTE_USER";
	private static final String AUTH_TYPE = "AUTH_TYPE";
	private static final String NTLM_TYPE = "NTLM";
	
	private static final String AAA_CONFIG = "AAA";
	
	private String m_namespaceId;
	private boolean m_bIsNTLM = true;
	
	public CPSTrustedSignon_up() 
    {
		// initialize runs after this, so any AAA lookup that fails keeps NTLM as the assumption.
		m_bIsNTLM = true;
		initialize();
	}

	private void initialize()
	{
		final PrintStream pw = System.err;
		try 
        {
			ICCLConfiguration cfg = CCLConfigurationFactory.getInstance();
			try
            {
				cfg.init();
			} 
            catch (CCLConfigurationException e) 
            {
                e.printStackTrace(pw);
				// Returning here skips both lookups, so m_namespaceId stays null and every
				// processLogonRequest call throws UnrecoverableException.
				return;
			}
			
			try 
            {
				String xml = cfg.getValue(CPS_CONFIG, true);
				if(xml != null)
				{
					Document document = null;
					SAXReader reader = new SAXReader();
					disableExternalEntities(reader);
					StringReader xmlReader = new StringReader(xml);
					document = reader.read(new BufferedReader(xmlReader));
					Element rootElem = document.getRootElement();
					rootElem.add(CRN_NAMESPACE);
					// This must come before the AAA lookup, which splices this id into its XPath.
					m_namespaceId = rootElem.valueOf("./crn:parameter[@name='cps_namespaceID']/crn:value");
				}
			}
            catch (CCLConfigurationException e1)
            {
                e1.printStackTrace(pw);
			}
            catch (DocumentException e)
            {
                e.printStackTrace(pw);
			}
			
			//
			//  Determine if NTLM
			//
			try
            {
				String aaa_xml = cfg.getValue(AAA_CONFIG, true);
				Document aaaDocument = null;
				SAXReader aaaSaxReader = new SAXReader();
				disableExternalEntities(aaaSaxReader);
				StringReader aaaReader = new StringReader(aaa_xml);
				aaaDocument = aaaSaxReader.read(new BufferedReader(aaaReader));
				Element aaaRootElem = aaaDocument.getRootElement();
				aaaRootElem.add(CRN_NAMESPACE);
				// The id is placed between single quotes in the XPath, so the query selects the
				// class attribute of the authProvider instance whose id parameter equals it; for
				// id ns1 the predicate reads crn:value='ns1'.
				String authType = aaaRootElem.valueOf("./crn:instances[@name='authProvider']/crn:instance[./crn:parameter[@name='id']/crn:value='" + m_namespaceId +"']/@class");
				if (authType == null)
                {
					authType = NTLM_TYPE;
				}
				// Only the exact class string NTLM gives true; any other value means
				// processLogonRequest will not set AUTH_TYPE.
				m_bIsNTLM = NTLM_TYPE.equals(authType);
			}
            catch (CCLConfigurationException e1)
            {
                e1.printStackTrace(pw);
			}
            catch (DocumentException e)
            {
                e.printStackTrace(pw);
			}
		} 
        catch (Throwable t) 
        {
            // This also catches the NullPointerException that StringReader throws when the AAA
            // configuration is null, leaving m_bIsNTLM true.
            t.printStackTrace(pw);
		}
	}

	/** Keeps the configuration parser from resolving external entities. */
	private static void disableExternalEntities(SAXReader reader)
	{
		// If the parser rejects one feature, the setFeature calls after it are skipped, because
		// all three share this try.
		try
        {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
        catch (SAXException e)
        {
			// the parser does not support these features
		}
	}

	public void processLogonRequest(ITrustedSignonRequest theRequest)
		throws UserRecoverableException, SystemRecoverableException, UnrecoverableException
	{
        // Checked first, so no request reaches setNamespaceID with a missing id.
        if(m_namespaceId == null || m_namespaceId.length()==0)
        {
			throw new UnrecoverableException("Configuration error","The trusted signon namespace id is not configured. Please contact your administrator");
            
        }
		theRequest.setNamespaceID(m_namespaceId);
		String userPrincipalValues [] = theRequest.getTrustedEnvVarValue(USER_PRINCIPAL);
		if (userPrincipalValues == null || userPrincipalValues.length == 0)
		{
			// A missing or empty value array is reported as a system-recoverable error that names
			// USER_PRINCIPAL as the needed credential.
			SystemRecoverableException e = new SystemRecoverableException("Required credential",USER_PRINCIPAL); //$NON-NLS-1$
			throw e;
		}
		// Only the first value is used; if it is null or empty, the method returns normally
		// without setting REMOTE_USER.
		String userPrincipalValue = userPrincipalValues[0];
		if (userPrincipalValue != null && userPrincipalValue.length() > 0)
        {
			// Removing before adding leaves REMOTE_USER with just this one value, in both the
			// trusted and the plain environment variables.
			theRequest.removeTrustedEnvVar(REMOTE_USER);
			theRequest.addTrustedEnvVar(REMOTE_USER, userPrincipalValue);
			theRequest.removeEnvVar(REMOTE_USER);
			theRequest.addEnvVar(REMOTE_USER, userPrincipalValue);
			if(m_bIsNTLM)
            {
				theRequest.removeEnvVar(AUTH_TYPE);
				theRequest.addEnvVar(AUTH_TYPE,NTLM_TYPE);		
			}		
		}
	}
}
