/*
 * Base for consumer requests that run in parent-child chains under a RequestExecutor. A request
 * may run only after its parent has completed, and initialize and setCompleted mark its start and
 * end. Subclasses reach the producer through createMarkupPortType, which resolves the endpoint
 * from the producer's WSDL binding and attaches an HTTP SOAP connection with cookies and SOAP
 * headers. checkForNewCookies merges response cookies back into the stored set after each call.
 */
package com.norbevia.cps.pagelet.consumer.impl.requests;

import com.norbevia.cps.bseries.xts.common.utils.XTSHttpSOAPConnectionImpl;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnection;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnectionFactory;
import com.norbevia.cps.pagelet.consumer.impl.RequestExecutor;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.wsdl.Port;
import com.norbevia.cps.services.wsdl.Service;
import com.norbevia.cps.services.wsdl.soap.Address;
import com.norbevia.cps.services.wsrp.v1.WSRPService;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;

import org.exolab.castor.types.AnyNode;

public abstract class WSRPRequest
{
	/**
	 * Namespace of the portletAddress extension elements that getPortletSoapAddress matches.
	 */
	static final String CPS_EXTENSION_NAMESPACE_URI = "http://developer.norbevia.com/schemas/cps/wsdl/extensions/1/";
	protected RequestExecutor executor;
	/**
	 * Set by subclasses and read by child requests through getFault, so one failure propagates
	 * down the chain.
	 */
	protected Throwable fault;
	private boolean isCompleted;
	private boolean isInitialized;
	private WSRPRequest parent;

	public WSRPRequest(WSRPRequest parent, RequestExecutor executor)
	{
		this.parent = parent;
		this.executor = executor;
	}

	/**
	 * This method return the portlet producer for this request if available
	 * 
	 * @return portlet producer object if avalilable
	 */
	public abstract PortletProducer getProducer();

	public void initialize()
	{
		isInitialized = true;
	}

	public abstract void execute();

	/**
	 * True only when the parent is absent or completed, and this request is neither initialized
	 * nor completed; once initialize is called it stays false for good.
	 */
	public synchronized boolean canRun()
	{
		return !isBlocked() && !isExecuting() && !isCompleted();
	}

	public synchronized boolean isCompleted()
	{
		return isCompleted;
	}

	public Throwable getFault()
	{
		return fault;
	}

	public synchronized void setCompleted()
	{
		isCompleted = true;
	}

	/**
	 * Unsynchronized itself; it is only reached through the synchronized canRun.
	 */
	private boolean isExecuting()
	{
		return isInitialized && !isCompleted;
	}

	private boolean isBlocked()
	{
		return parent != null && !parent.isCompleted();
	}

	protected WSRPRequest getParent()
	{
		return parent;
	}

	/**
	 * A null address from getSoapAddress, which subclasses may override, aborts with
	 * OperationFailedFault before any port is created.
	 */
	protected WSRP_v1_Markup_PortType createMarkupPortType(TypeFactory factory, Cookie[] cookies) throws OperationFailedFault
	{
		String soapAddress = getSoapAddress();
		if (soapAddress == null)
		{
			throw new OperationFailedFault("cps.pagelet.consumer.operation.failed");
		}
		WSRP_v1_Markup_PortType markupPort = WSRPService.getMarkupPortType(soapAddress, executor.getLogger());
		if (markupPort instanceof IContext)
		{
			// The connection factory comes from the executor context under
			// httpSoapConnectionFactory.
			HttpSOAPConnectionFactory connFactory = (HttpSOAPConnectionFactory) executor.getContext().getProperty("httpSoapConnectionFactory");
			HttpSOAPConnection httpSOAPConnection = connFactory.createConnection(factory, soapAddress, executor.getContext(), executor.getLogger());
			// When no cookies are passed, the context's COOKIES property is sent instead.
			if (cookies == null)
			{
				cookies = (Cookie[]) executor.getContext().getProperty("COOKIES");
			}
			httpSOAPConnection.setRequestCookies(cookies);
			((IContext) markupPort).setProperty("SOAPConnection", httpSOAPConnection);
			// An XTS connection gets the bus header in front of the CPS SOAP header; any other
			// connection gets only the CPS header.
			if (httpSOAPConnection instanceof XTSHttpSOAPConnectionImpl)
			{
				((IContext) markupPort).setProperty("SOAPHeaders", new Object[] { executor.getContext().getProperty("BUS_HEADER").toString(),
						executor.getContext().getProperty("CPS_SOAP_HEADER").toString() });
			}
			else
			{
				((IContext) markupPort).setProperty("SOAPHeaders", new Object[] { executor.getContext().getProperty("CPS_SOAP_HEADER").toString() });
			}
		}
		return markupPort;
	}

	/**
	 * This method checks for producer specific end point address for default WSRP service
	 */
	protected String getSoapAddress()
	{
		// Only the first service named WSRPService and, within it, the first port named
		// WSRPBaseService are examined, and only that port's first extension object.
		String soapAddress = null;
		Service[] services = getProducer().getBinding().getService();
		for (int s = 0; s < services.length; s++)
		{
			if (services[s].getName().equals("WSRPService"))
			{
				Port[] ports = services[s].getPort();
				for (int p = 0; p < ports.length; p++)
				{
					if (ports[p].getName().equals("WSRPBaseService"))
					{
						Object obj = ports[p].getAnyObject(0);
						// An untyped node supplies its location attribute, while a typed Address
						// supplies its location; any other object leaves the address null.
						if (AnyNode.class.isInstance(obj))
						{
							AnyNode node = (AnyNode) obj;
							for (AnyNode attr = node.getFirstAttribute(); attr != null; attr = attr.getNextSibling())
							{
								if (attr.getLocalName().equals("location"))
								{
									soapAddress = attr.getStringValue();
									break;
								}
							}
						}
						else if (Address.class.isInstance(obj))
						{
							Address address = (Address) obj;
							soapAddress = address.getLocation();
						}
						break;
					}
				}
				break;
			}
		}
		return soapAddress;
	}

	/**
	 * This method checks for producer specific end point address for given portlet if available
	 */
	protected final String getPortletSoapAddress(String handle)
	{
		// A null handle returns null without reading the binding.
		if (handle != null)
		{
			Service[] services = getProducer().getBinding().getService();
			for (int s = 0; s < services.length; s++)
			{
				if (services[s].getName().equals("WSRPService"))
				{
					Port[] ports = services[s].getPort();
					for (int p = 0; p < ports.length; p++)
					{
						if (ports[p].getName().equals("WSRPBaseService"))
						{
							// Every extension object of the port is scanned, unlike
							// getSoapAddress, and the location of the first CPS portletAddress
							// element whose handle attribute equals the given handle and whose
							// location is present is returned.
							int extensionsCount = ports[p].getAnyObjectCount();
							if (extensionsCount > 0)
							{
								for (int i = 0; i < extensionsCount; i++)
								{
									Object obj = ports[p].getAnyObject(i);
									if (AnyNode.class.isInstance(obj))
									{
										AnyNode node = (AnyNode) obj;
										if (node.getNodeType() == AnyNode.ELEMENT
												&& CPS_EXTENSION_NAMESPACE_URI.equals(node.getNamespaceURI())
												&& "portletAddress".equals(node.getLocalName()))
										{
											String portletHandle = null;
											String location = null;
											for (AnyNode attr = node.getFirstAttribute(); attr != null; attr = attr.getNextSibling())
											{
												if (attr.getLocalName().equals("handle"))
												{
													portletHandle = attr.getStringValue();
												}
												else if (attr.getLocalName().equals("location"))
												{
													location = attr.getStringValue();
												}
											}
											if (handle.equals(portletHandle) && location != null)
											{
												return location;
											}
										}
									}

								}
							}
							// Stops after the first WSRPBaseService port even when none of its
							// extensions matched.
							break;
						}
					}
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Merges response cookies into the stored set by name; for example stored A=1 and B=2 with
	 * response B=3 and C=4 gives A=1, B=3, C=4, and a name repeated in the response keeps its last
	 * content.
	 */
	protected static void checkForNewCookies(Cookies cookies, HttpSOAPConnection httpSOAPConnection)
	{
		// No response cookies leaves the stored set unchanged.
		Cookie[] newCookies = httpSOAPConnection.getResponseCookies();
		if (newCookies != null)
		{
			for (int i = 0; i < newCookies.length; i++)
			{
				boolean found = false;
				for (int j = 0; j < cookies.getCookieCount() && !found; j++)
				{
					Cookie curCookie = cookies.getCookie(j);
					if (curCookie.getName().equals(newCookies[i].getName()))
					{
						curCookie.setContent(newCookies[i].getContent());
						found = true;
					}
				}
				if (!found)
				{
					cookies.addCookie(newCookies[i]);
				}
			}
		}
	}
}
