/*
 * Writes consumer URLs and portlet ids straight into a Writer. A URL is the request path, a
 * prevMode parameter holding the mode captured at construction, then each parameter pair. A
 * portlet id is "p" followed by the gadget session id.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class URLRewriterImpl implements URLRewriteHandler
{
	private String 			m_currentMode;
        private GDKRequest 		m_request;

	private URLRewriterImpl(){}

	public URLRewriterImpl( GDKRequest request, String currentMode )
	{
                m_request 			= request;
		m_currentMode 		= currentMode;
	}

        /**
         * Pairs follow the map's iteration order and are written as given, e.g. path /portal, mode
         * view and {a=1} give /portal?prevMode=view&a=1. Keys and values are cast to String, and
         * rewriteFlags is not read.
         */
        public void generateURL( Map urlParams, Writer result, String rewriteFlags )
		throws URLRewriteException
        {
		try
		{
			result.write( m_request.getRequestPath() );
			result.write( "?prevMode="+m_currentMode );
			Iterator it = urlParams.entrySet().iterator();
			while ( it.hasNext() )
			{
				Map.Entry pair = (Map.Entry)it.next();
				result.write( '&' );
				result.write( (String)pair.getKey() );
				result.write( '=' );
				result.write( (String)pair.getValue() );
			}
		}
		catch ( IOException e )
		{
			// A write failure is rethrown with the message key cps.alui.rewritefailed and its
			// cause.
			throw new URLRewriteException( "cps.alui.rewritefailed", e );
		}
	}


	public void generateUniquePortletId( Writer result )
		throws URLRewriteException
	{
		try
		{
                        result.write( "p" );
                        result.write( m_request.getGadgetSessionId() );
		}
		catch ( IOException e )
		{
			throw new URLRewriteException( "cps.alui.rewritefailed", e );
		}
	}
}
