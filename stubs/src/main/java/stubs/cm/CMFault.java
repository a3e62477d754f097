/* Stand-in for the content store (the content manager service on the bus, a server that can't be had here): a request it refuses. */
package stubs.cm;

/**
 * A request the store refuses; answered as a SOAP fault whose detail carries the message (as
 * exception/message/messageString, where the callers read it). The messages the callers tell
 * apart start with their codes: CM-REQ-4023 (an object could not be added), CM-REQ-4024 (an object
 * of that name is there already) and CM-REQ-4159 (no passport for a request that needs one).
 */
final class CMFault extends Exception
{
	private static final long serialVersionUID = 1L;

	/** true: the request is at fault (SOAP-ENV:Client); false: the store (SOAP-ENV:Server). */
	final boolean m_client;

	CMFault(boolean client, String message)
	{
		super(message);
		m_client = client;
	}
}
