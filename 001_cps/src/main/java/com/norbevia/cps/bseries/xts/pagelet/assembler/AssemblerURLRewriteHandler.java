package com.norbevia.cps.bseries.xts.pagelet.assembler;

import com.norbevia.caf.CAFLibrary;
import com.norbevia.caf.CAFLibraryException;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.TrustedSessionHelper;
import com.norbevia.xts.ext.URLEncoderDecoder;
import com.norbevia.xts.ext.XTSExt;
import com.norbevia.xts.ext.base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class AssemblerURLRewriteHandler implements URLRewriteHandler
{
	private static final String BACKID_MARKER = "{backID}";

	private static final int MAX_URL_LENGTH = 2048;
	
	// Recovery operations, combinable as bit flags
	private static final int OP_SAVE_NONE = 1;
	private static final int OP_SAVE_STATE = 2;
	private static final int OP_SAVE_BACKURL = 4;
	
	private String m_baseURL = null;	
	private String m_resourceURL = null;
	private String m_namespacePrefix = null;
	private String m_encodedPageURL = null;
	private String m_encodedCssURL = null;
	private String m_state = null; // base64 BLOB with encoding
	private String m_stateID = null;
	
	private boolean m_isPreviewMode = false;
	private boolean m_overflow = false; //flag for overflow
	private boolean m_retry = false; //flag for retry after an overflow
	
	private int m_maxUrlLength; //record of longest url size
	private int m_operation = OP_SAVE_NONE;  //default to no operation on retry.  OP means how to alter if necessary
	private String m_backURL;  //session backURL
	private String m_backID; //back url template identifier
	private String m_backTemplate; //back url default template
	
	private PortalContext m_portalContext;
	
	public AssemblerURLRewriteHandler ( String baseURL, 
						 String resourceURL,
			    		 String namespacePrefix,
			    		 String encodedPageURL,  			    			
			    		 String encodedCssURL,
			    		 byte[] state,
			    		 String stateID,
			    		 boolean isPreviewMode,			    			
						 String backURL,
						 String backTemplate,
			    		 PortalContext aContext)
	{
		m_portalContext = aContext;
		m_baseURL = baseURL;
		m_resourceURL = resourceURL;
		m_namespacePrefix = namespacePrefix;
		m_encodedPageURL = encodedPageURL;	
		m_encodedCssURL = encodedCssURL;
		m_isPreviewMode = isPreviewMode;	
		m_stateID = stateID;
		
		//Encode state; if encoding fails no state is kept
		if( state != null )
		{
			try 
			{
				// The state is base64-encoded and then URL-encoded so that it can be placed
				// directly into query strings.
				m_state = URLEncoderDecoder.encode(base64.encode(0, state), "UTF-8", false);
			} catch (NullPointerException e) 
			{
				m_state = null;
			} catch (UnsupportedEncodingException e) 
			{
				m_state = null;
			}
		}
		
		//Encode current back url settings if any
		if( backURL != null )
		{
			//if encoding back URL fails it fails
			try 
			{	
				m_backURL = URLEncoderDecoder.encode( backURL, "UTF-8", false);
			} catch (NullPointerException e) 
			{
				m_backURL = null;
			} catch (UnsupportedEncodingException e) 
			{
				m_backURL = null;
			}
		}
		
		m_backTemplate = backTemplate;
	}

	public void generateURL( Map urlParams, Writer result, String rewriteFlags ) throws URLRewriteException
	{
		
		String mode = EncodingUtils.urldecode( (String)urlParams.get("wsrp-mode"),"UTF8");
		String cpsAction = EncodingUtils.urldecode( (String)urlParams.get("cps-action"),"UTF8");		
		String encodedUrlType = (String)urlParams.get("wsrp-urlType" );

		boolean isHelpMode = "wsrp:help".equals(mode);
		boolean isReset = "reset".equals( cpsAction );
		
		// Help mode uses a normal window state and an empty state
		if ( isHelpMode )
		{
			urlParams.put("wsrp-windowState", "wsrp:normal");
			urlParams.put("rui", "hh");
			urlParams.put("m_state", "");			
		}
		// Nested preview scenario
		else if ( m_isPreviewMode ) 
		{
			urlParams.put( "wsrp-mode", "wsrp:preview" );
			urlParams.put( "m_pagemode", "preview" );
		}
		
		// Always add params
		if ( m_encodedPageURL != null && m_encodedPageURL.length() > 0 )
		{
			urlParams.put( "cps-page", m_encodedPageURL );
		}
		if ( m_encodedCssURL != null && m_encodedCssURL.length() > 0 )
		{
			urlParams.put( "cps-style", m_encodedCssURL );
		}
		
		// The m_state treatment because we need to know here if it reset request
		if ( m_state != null && !isHelpMode )
		{
			// On a reset the state parameter is sent empty instead of being left out.
			urlParams.put( "m_state", isReset ? "" : m_state);
		}
				
		// Add the session back url unless the rewrite flags suppress it
		if( m_backURL != null && !isHelpMode && (rewriteFlags == null || rewriteFlags.indexOf("b0") == -1))
		{
			urlParams.put( "backURL", m_backURL );
		}
								       
		boolean isResource = "resource".equals(encodedUrlType);
		
		// Resources use the resource URL, everything else the base URL
		String scriptName = (isResource ? m_resourceURL : m_baseURL);
		
		//Nothing needed to do for http absolute url or a server based resource url
		//Only do something here if the URL is relative and of WSRP type
		// The parameter comes URL-encoded, as the rewrite expression carries it
		String wsrpURL = EncodingUtils.urldecode((String)urlParams.get("wsrp-url"),"UTF8");	
		// Relative resource URLs are written as the webContentURL parameter value plus "/" plus
		// the path, without any query parameters or security token. When several webContentURL
		// params are present, all of them are joined.
		if (isResource && wsrpURL != null &&!( wsrpURL.startsWith( "http://" ) || wsrpURL.startsWith( "https://" ))){
			// Retrieve the web content url and create the absolute url
			StringBuffer aBuff = new StringBuffer();
			Param[] params = m_portalContext.getParam();
			for(int i=0; i < params.length; i++)
			{					
				if ("webContentURL".equals(params[i].getName()))
				{
					aBuff.append( params[i].getContent() );
					aBuff.append("/");		
				} 					
			 }
			 aBuff.append(wsrpURL);
			try {
				result.write(aBuff.toString());
			} catch (IOException e) {
				throw new URLRewriteException("cps.wsrp.consumer.rewriteioerror", e);
			}
			return;
		}
  		
     	char paramSep;
		StringBuffer paramsBuffer;
		// Query parameters already in the script URL are kept and new ones are added after them
		// with "&"; an index of 0 is not treated as a split.
		int index = scriptName.indexOf( '?' );
		if ( index > 0 )
		{
			paramsBuffer = new StringBuffer(scriptName.substring(index + 1 ));
			scriptName = scriptName.substring(0, index);
			paramSep = '&';
		}
		else
		{
			paramsBuffer = new StringBuffer();
			paramSep = '?';
		}
  
		
		// Edit the URL params standing apart from output format
		Map.Entry pair = null;
				
		Iterator it = urlParams.entrySet().iterator();
		while ( it.hasNext() )
		{
			// Append separator (none before the first parameter: the "?" is written with the script name)
			if ( paramsBuffer.length() > 0 )
				paramsBuffer.append(paramSep);
			paramSep = '&';
			
			// Get next pair
			pair = (Map.Entry)it.next();
        	String name = (String)pair.getKey();
        	String value = (String)pair.getValue();
            
            // Append name=value pair before encoding
        	paramsBuffer.append(name);
            paramsBuffer.append('=');
            paramsBuffer.append(value);
            
            // Additional parameter to do some CPS server side url security processing
			if (isResource  && "wsrp-url".equals(name))
				{
	            paramsBuffer.append(paramSep);
        		paramsBuffer.append("cps-urltoken");
        		paramsBuffer.append('=');
        		String decodedValue = "";
        		if(value != null){
        			decodedValue = EncodingUtils.urldecode(value,"UTF8");
        		}
        		paramsBuffer.append(EncodingUtils.urlencode(TrustedSessionHelper.staticCreateBase64HMAC(decodedValue),"UTF8", false));
            }
  		}
   		
   		try
   		{    			
   			String parameters = paramsBuffer.toString();
    		// The "p0" rewrite flag turns off XSS encoding; "b0" at the back URL step similarly
    		// drops the backURL parameter.
    		if ( rewriteFlags == null || rewriteFlags.indexOf("p0") == -1 )
    		{
    			parameters = CAFLibrary.tpXSSEncode( parameters );
    		}
    		
    		// The extra 1 is the "?" written between the script name and the parameters.
    		int length = scriptName.length() + parameters.length() + 1;
    		
    		// On the first pass an overflow only sets the flag so every URL keeps being measured;
    		// after calculateRecoverableOverFlowOp has run, an overflow fails at once.
    		if ( length > MAX_URL_LENGTH )
    		{
    			m_overflow = true;
    			if( m_retry )
    			{
    				throw new URLRewriteOverflowException();
    			}
    		}
    		if( m_overflow ) //now that overflow flag is set record the max length
    		{
    			m_maxUrlLength = m_maxUrlLength > length ? m_maxUrlLength : length;
    		}
   		    	        
    		// Help or reset URLs are written as JavaScript calls
    		if ( isHelpMode || isReset) 
    		{
    			// Call the portlet's reset or popup function with the encoded URL
    			result.write("javascript:");
    			generateUniquePortletId( result );
    			result.write(isReset ? "reset('" : "popup('");    			
    			result.write( URLEncoderDecoder.encode(scriptName, "UTF-8", false ) );
    			result.write("%3f");
    			result.write( URLEncoderDecoder.encode(parameters, "UTF-8", false) );
    			result.write("');");
    		}
    		else {
    			result.write( scriptName );
    			result.write( "?" );
    			result.write( parameters );
    		}
		}
		catch (CAFLibraryException e) {
			throw new URLRewriteException( "cps.wsrp.consumer.rewriteioerror", e );
		}
		catch ( IOException e )
		{
			throw new URLRewriteException( "cps.wsrp.consumer.rewriteioerror", e );
		}
	}

	public void generateUniquePortletId( Writer result ) throws URLRewriteException
	{
		try
		{
			if ( m_namespacePrefix != null )
			{
				result.write( m_namespacePrefix );
			}
			else
			{
				// With no namespace prefix, the hash code makes the id; a minus sign becomes "_"
				// so that the id stays a valid JavaScript identifier.
				result.write( "p" + Integer.toString(this.hashCode()).replace("-","_") );
			}
		}
		catch ( IOException e )
		{
			throw new URLRewriteException( "cps.wsrp.consumer.rewriteioerror", e );
		}
	}
	
	/**
	 * Returns whether a generated URL exceeded the maximum URL length
	 * 
	 * @return boolean 
	 */
	public boolean isOverFlow()
	{
		return m_overflow;
	}
	
	/**
	 * Call this method after a failed generate has occured and before
	 * starting the recovery loop operations
	 * 
	 */
	public void calculateRecoverableOverFlowOp() throws URLRewriteException
	{
		//runs only once, on the first overflow
		if( m_overflow && !m_retry)
		{
			// Setting m_retry first makes this run at most once and makes any later overflow in
			// generateURL throw instead of only setting a flag.
			m_retry = true;

			String sessionBackURL = null;
			
			//generate new back url id
			m_backID = XTSExt.generateGUID();
			if( m_backTemplate!= null && m_backTemplate.length() > 0)
			{
				//we have a back template
				int index = m_backTemplate.indexOf( BACKID_MARKER );
				if( index != -1)
				{
					try 
					{							
						// replace the marker with the new back id
						String newBackURL = m_backTemplate.substring( 0, index );
						newBackURL += m_backID;
						newBackURL += m_backTemplate.substring( index + BACKID_MARKER.length(), m_backTemplate.length() );
						
						sessionBackURL = URLEncoderDecoder.encode(newBackURL, "UTF-8", false );
					}
					catch (NullPointerException e) 
					{
						sessionBackURL = null;
					} catch (UnsupportedEncodingException e) 
					{
						sessionBackURL = null;
					}
				}
			}
			//check must be made for valid compaction to exist...this can be true for an id or template
			m_operation = getRecoverOperation( sessionBackURL );
			
			//test the valid operations and set the new stateID's if necessary
			if(( m_operation & OP_SAVE_BACKURL ) == OP_SAVE_BACKURL )
				m_backURL = sessionBackURL;
			
			if(( m_operation & OP_SAVE_STATE ) == OP_SAVE_STATE )
				m_state = m_stateID;
			
			// Both values are reset so the retry pass measures its own URLs from zero.
			m_maxUrlLength = 0;
			m_overflow = false;
		}	
	}		
	/**
	 * Internal method for computing possible operations needed without going through loops
	 * and to be used with an externally passed back url for test
	 * 
	 * @return int
	 */
	private int getRecoverOperation( String sessionBackURL ) throws URLRewriteException
	{
   
		int operation = OP_SAVE_NONE;
		if( m_overflow )
		{
			int stateLength = m_state != null ? m_state.length() : 0;
			// The 9 characters reserve room for the parameter name, equals sign and separator;
			// "m_state" or "backURL" plus "=" and "&" is exactly 9.
			stateLength += 9; // the overhead for the parameter being added on
			
			int stateIDLength = m_stateID != null ? m_stateID.length() : 0;
			stateIDLength += 9; // the overhead for the parameter being added on 
			
			int backLength = m_backURL != null ? m_backURL.length() : 0;
			backLength += 9;
			
			int sessionBackLength = sessionBackURL !=null ? sessionBackURL.length() : 0;
			sessionBackLength += 9; //overhead of parameter name
			
			// m_maxUrlLength is the longest URL seen since the overflow, and the current state and
			// back URL lengths are removed from it to get the part that compaction cannot shrink.
			int fixedLength = m_maxUrlLength;
			
			fixedLength -= stateLength;
			fixedLength -= backLength;
						
			boolean canSaveState = (m_stateID != null  && m_stateID.length() > 0);
			// The session back URL only counts as a saving when it is strictly shorter than the
			// current one.
			boolean canSaveBack = sessionBackURL != null && sessionBackLength < backLength;
			
			if( canSaveState )
			{
				if( canSaveBack ) // both state and back url can be shortened
				{
					// Options are tried cheapest first: back URL only, then state only, then both;
					// e.g. with a fixed length of 1800, a 300 state and a 50 session back URL,
					// swapping just the back URL is enough.
					if( (fixedLength + backLength + stateLength) > MAX_URL_LENGTH )
					{
						if( (fixedLength + sessionBackLength + stateLength) < MAX_URL_LENGTH )
							operation = OP_SAVE_BACKURL;
						else if( (fixedLength + backLength + stateIDLength ) < MAX_URL_LENGTH )
							operation = OP_SAVE_STATE;
						else if( (fixedLength + sessionBackLength + stateIDLength) < MAX_URL_LENGTH )
							operation = OP_SAVE_BACKURL | OP_SAVE_STATE;
						else
							throw new URLRewriteOverflowException(); //set at maximum so just fail
					}
				}
				else // can only save state
				{
					if( (fixedLength + backLength + stateLength) > MAX_URL_LENGTH )
					{
						if ( (fixedLength + backLength + stateIDLength) > MAX_URL_LENGTH)
							throw new URLRewriteOverflowException(); //set at maximum so just fail
						else
							operation = OP_SAVE_STATE;
					}
				}
			}
			else
			{
				if( canSaveBack ) // have an id we can erase and it is shorter
				{
					if( (fixedLength + backLength) > MAX_URL_LENGTH )
					{
						if( (fixedLength + sessionBackLength) > MAX_URL_LENGTH) 		
						{
							throw new URLRewriteOverflowException(); //set at maximum so just fail
						}
						else 
							operation = OP_SAVE_BACKURL;
					}
				}
				else // We got nothing. we got no way to compact the save state. Fail
				{					
					if( (fixedLength + backLength + stateLength) > MAX_URL_LENGTH )
						throw new URLRewriteOverflowException(); //set at maximum so just fail
				}
			}										
		}
		return operation;
	}

	/**
	 * Returns flag indicating if state is recoverable WITH a backURL.
	 * 
	 */
	public boolean hasNewBackURL()
	{
		return (( m_operation & OP_SAVE_BACKURL ) == OP_SAVE_BACKURL );
	}
	
	public String getBackID()
	{
		return m_backID;
	}
	
	/**
	 * Returns current session back URL held in the url generator
	 * 
	 * @return String
	 */
	public String getNewBackURL()
	{
		String currentBackURL = null;
		try 
		{	
			if( m_backURL != null )
				 currentBackURL = URLEncoderDecoder.decode(m_backURL, "UTF-8");
		} catch (NullPointerException e) 
		{
		} catch (UnsupportedEncodingException e) 
		{
		}
		return currentBackURL;
	}
	
	/*
	 * Returns whether the state can be erased  
	 * 
	 * @return boolean 
	 */
	public boolean canEraseState()
	{
		// The state can be erased only if it exists and is still being sent in full, because it
		// has not been swapped for its ID.
		return m_state != null && !(( m_operation & OP_SAVE_STATE ) == OP_SAVE_STATE ); 
	}

	//
	// Inner classes
	//	

	public class URLRewriteOverflowException extends URLRewriteException
	{
		public URLRewriteOverflowException()
		{
			super("cps.wsrp.consumer.rewriteioerror");
		}
	}
}
