/*
 * Holds the message ID keys that SOAPConnectionImpl and SOAPFaultContentHandler pass, together
 * with a String array of arguments, to EnhancedIOException and EnhancedSAXException. These values
 * are dotted keys under the cps.soap prefix, not display text.
 */
package com.norbevia.cps.soap;

/**
 * ID strings constants used in exceptions messages etc.  
 *
 */
public final class SOAPStrings
 {
	// SOAPConnectionImpl, EnhancedIOException
	public static final String ID_CPS_SOAP_HTTPERRORRETURNED = "cps.soap.httperrorreturned";

	// SOAPConnectionImpl, EnhancedSAXException
	public static final String ID_CPS_SOAP_PARSERESPONSEFAILED = "cps.soap.parseresponsefailed";

	/**
	 * The keys from here down to the last one have no comment naming the class that uses them.
	 */
	public static final String ID_CPS_SOAP_MISSINGENVELOPEELEMENT = "cps.soap.missingenvelopeelement";

	public static final String ID_CPS_SOAP_INVALIDSOAPMESSAGE = "cps.soap.invalidsoapmessage";

	public static final String ID_CPS_SOAP_FAILEDTORESOLVEELEMENT = "cps.soap.failedtoresolveelement";

	public static final String ID_CPS_SOAP_SOAPFAULTENCOUNTERED = "cps.soap.soapfaultencountered";

	// SOAPFaultContentHandler, EnhancedSAXException
	public static final String ID_CPS_SOAP_INVALIDFAULTELEMENT = "cps.soap.invalidfaultelement";

	// SOAPFaultContentHandler, EnhancedSAXException
	public static final String ID_CPS_SOAP_COULDNOTRESOLVEFAULTCODEPREFIX = "cps.soap.couldnotresolvefaultcodeprefix";
 }
