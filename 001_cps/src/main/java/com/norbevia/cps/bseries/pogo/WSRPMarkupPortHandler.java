/*
 * Passes the request envelope through unchanged. invokeImpl reads it from
 * "<request_root_name>.envelope", writes it to the debug log when debug is enabled, and stores the
 * same object back under the same key.
 */
package com.norbevia.cps.bseries.pogo;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;

import java.io.IOException;

import org.apache.log.Hierarchy;
import org.apache.log.Logger;

public class WSRPMarkupPortHandler extends BasicHandler
{
	/**For tracing or logging*/
    static final Logger   cat       = Hierarchy.getDefaultHierarchy().getLoggerFor(WSRPMarkupPortHandler.class.getName());

    private String m_request_root_name = null;
    
    public WSRPMarkupPortHandler()
	{
		super(cat);
	}

    public void compose_impl(PogoEngine engine) throws PogoException
    {
        // Mandatory attributes

        m_request_root_name = getRequiredAttribute(null, "request_root_name");        
    }

    public void invokeImpl(MessageContext mc) throws PogoException
    {
    	BIBusEnvelope soapEnvelope = (BIBusEnvelope) mc.getProperty(m_request_root_name + ".envelope");    	
                
        if (cat.isDebugEnabled())
		{
			cat.debug("Input envelope: ");
			// If the envelope cannot be serialized, only the debug output is lost and the handler
			// continues.
			try { cat.debug(soapEnvelope.getAsString()); } catch (IOException e) {}
		}

        mc.setProperty(m_request_root_name + ".envelope", soapEnvelope);
    }

}
