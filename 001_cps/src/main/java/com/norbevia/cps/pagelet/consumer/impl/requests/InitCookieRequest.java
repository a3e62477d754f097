/*
 * Sends a WSRP initCookie call to a producer and then gathers the cookies returned on the SOAP
 * connection into the given Cookies group. The registration context is copied in the constructor
 * when the producer has a registration. Failures are kept in fault instead of being thrown.
 */
package com.norbevia.cps.pagelet.consumer.impl.requests;

import com.norbevia.cps.pagelet.common.http.HttpSOAPConnection;
import com.norbevia.cps.pagelet.consumer.impl.RequestExecutor;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.types.InitCookie;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;

public class InitCookieRequest extends WSRPRequest {

	private InitCookie initCookie = TypeFactory.newInstance().createInitCookie();
		
	private PortletProducer producer;
	
	private Cookies cookies;

	public InitCookieRequest(	RequestExecutor executor, 
								PortletProducer producer, Cookies cookies ) {
		// No parent request: this call runs on its own.
		super( null, executor );
		this.producer = producer;
		this.cookies = cookies;
		if ( producer.getRegistration() != null ) {
			initCookie.setRegistrationContext(producer.getRegistration().getRegistrationContext());
		}
	}
	
	public PortletProducer getProducer() {
		return producer;
	}
	
	public void execute() {
	
		try {
			// No cookies are passed to the port, since this call is what sets them up.
			WSRP_v1_Markup_PortType markupPort = createMarkupPortType( TypeFactory.newInstance(), null );
			
			markupPort.initCookie( initCookie );
			
			HttpSOAPConnection httpSOAPConnection = (HttpSOAPConnection) ((IContext)markupPort).getProperty("SOAPConnection");
			
			// Without a connection property no returned cookies are gathered.
			if ( httpSOAPConnection != null ) {
				checkForNewCookies( cookies, httpSOAPConnection );
			}	
		} catch (ServiceException e) {
			fault = e;
		} catch (Throwable e) {
			fault = e;
		}
	}
	
	/**
	 * Null when the request was built without a Cookies object.
	 */
	public String getCookieGroup() {
		if ( cookies != null ) {
			return cookies.getGroupID();
		}

		return null;	
	}

}
