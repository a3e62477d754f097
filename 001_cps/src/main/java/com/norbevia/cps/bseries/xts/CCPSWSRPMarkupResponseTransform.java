package com.norbevia.cps.bseries.xts;

import com.norbevia.cps.wsrp.consumer.CSSClassSubstituter;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionException;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionHandler;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;
import com.norbevia.cps.wsrp.consumer.URLRewriter;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.ext.XTSExt;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.transform.IXTSTransformInstruction;
import com.norbevia.xts.interpreter.instructions.transform.XTSTransformResult;
import com.norbevia.xts.resource.XTSResourceManager;
import com.norbevia.cps.common.io.CharArrayReaderWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * This class implements the IXTSTransformInstruction interface to accept the
 * body of the sub portlet and rewrite any urls for actions, renders, or
 * resources that the portlet used.
 */
public class CCPSWSRPMarkupResponseTransform extends AXTSInstruction 
	implements IXTSTransformInstruction, CSSClassSubstitutionHandler {

	/** The cssClassNameMappings element name. */
	private static final String ELEM_NM_CSSCLASSNAMEMAPPINGS = "cssClassNameMappings";
	
	/** The mapping element name. */
	private static final String ELEM_NM_MAPPING = "mapping";

	/** The name of the name attribute. */
	private static final String ATT_NM_NAME = "name";

	/** The name of the baseURL parameter. */
	private static final String ATT_VL_BASEURL = "baseURL";
	
	/** The name of the resourceURL parameter. */
	private static final String ATT_VL_RESOURCEURL = "resourceURL";
	
	/** The name of the namespacePrefix parameter. */
	private static final String ATT_VL_NAMESPACEPREFIX = "namespacePrefix";

	/** The name of the encodedPageURL parameter. */
	private static final String ATT_VL_ENCODEDPAGEURL = "encodedPageURL";

	/** The name of the encodedCSSURL parameter. */
	private static final String ATT_VL_ENCODEDCSSURL = "encodedCSSURL";

	/** The name of the portletInstanceKey parameter. */
	private static final String ATT_VL_PORTLETINSTANCEKEY = "portletInstanceKey";
	
	/** The name of the resourceInstance parameter. */
	private static final String ATT_VL_RESOURCEINSTANCE = "resourceInstance";
	
	/** The identifier for this instruction instance. */
	String							m_sIdentifier = null;
	
	/** The map of WSRP to XTS style names. */
	private Map m_wsrpCSSNameMap = null;

	/** 
	 * Returns the identifier for this instruction instance.
	 * @return String The identifier for this instruction instance.
	 */
	public String getIdentifier() 
	{
		return m_sIdentifier;
	}
	
	/**
	 * Sets this object to an initialized state.
	 * Stores the identifier and, if a systemId parameter is given, loads
	 * the CSS class name mappings from that resource.
	 * @param env The current runtime environment for the instruction.
	 * @param identifier The identifier for this instruction instance.
	 * @param instAtts The instruction attributes for this instruction
	 *                 instance, as specified in the markup language.
	 * @param instParams This is a map of named parameters that are specified 
	 *                   by the caller.  Using these parameters,
	 *                   instructions can be parameterized using the 
	 *                   type of data that you expect a method call.
	 *                   Only constants can be specified as parameters.
	 * @throws XTSInstructionException Error initializing the instruction.
	 * @see IXTSInstruction#initialize(com.norbevia.xts.XTSEnvironment, 
	 * java.lang.String, java.util.Map, java.util.Map)
	 */
	public void initialize(
			XTSEnvironment env,
			String identifier,
			Map instAtts,
			Map instParams)
		throws XTSInstructionException
	{
		// Set the identifier for this instruction instance.
		m_sIdentifier = identifier;
		
		String systemId = UXTSInstructionUtils.getParameter(
				"systemId", 
				instParams);	

		if (systemId != null)
		{
			// A fresh map is built on every initialize with a systemId, so mappings from an
			// earlier initialize never carry over.
			m_wsrpCSSNameMap = new HashMap();
			
			try 
			{
				InputStream input = XTSResourceManager.getInstance().getResource(systemId);
				Element cssClassNameMappingsElem = null;
				try 
				{
					// External entities and external DTDs are switched off before reading, so
					// parsing the mapping file loads nothing beyond the resource itself.
					SAXReader reader = new SAXReader();
					// Do not resolve external entities or DTDs.
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					cssClassNameMappingsElem = reader.read(input).getRootElement();
				}
				catch (DocumentException | SAXException e) 
				{
					final String args[] = { m_sIdentifier, systemId };
					throw new XTSInstructionException(
						"cps.transform.parsefilefailed", args, e);
				}

				// The root element must be cssClassNameMappings; any other root fails
				// initialization.
				if(!cssClassNameMappingsElem.getName().equals(ELEM_NM_CSSCLASSNAMEMAPPINGS)) 
				{
					final String args[] = { m_sIdentifier, systemId, ELEM_NM_CSSCLASSNAMEMAPPINGS, cssClassNameMappingsElem.getName() };
					throw new XTSInstructionException(
						"cps.transform.invalidfilerootelement", args);
				}

				Element mappingsElem = null;
				String name = null;
				Iterator mappingsElemIt = cssClassNameMappingsElem.elementIterator(ELEM_NM_MAPPING);
					
				while(mappingsElemIt.hasNext()) 
				{
					mappingsElem = (Element)mappingsElemIt.next();
					name = mappingsElem.attributeValue(ATT_NM_NAME);		
					// A later mapping with the same name overwrites an earlier one; a mapping
					// without a name attribute is stored under a null key.
					m_wsrpCSSNameMap.put(name, mappingsElem.getText());
				}
			} 
			catch (XTSException e) 
			{
				final String[] args = {m_sIdentifier, systemId};
				throw new XTSInstructionException(
					"cps.transform.openfilefailed", args);
			}
		}
		else
		{
			if (m_wsrpCSSNameMap != null)
			{
				m_wsrpCSSNameMap.clear();
			}
			m_wsrpCSSNameMap = null;
		}
	}

	/**
	 * Release resources used by the instruction instance.  Clears all the
	 * private fields to null.
	 * @see IXTSInstruction#terminate()
	 */
	public void terminate()
	{
		m_sIdentifier = null;
		
		if (m_wsrpCSSNameMap != null)
			m_wsrpCSSNameMap.clear();
		m_wsrpCSSNameMap = null;
	}

	/**
	 * Returns true if the object is in an initialized state.  This means that
	 * an attribute is not null which would only be non-null as a result of
	 * calling the {@link #initialize(XTSEnvironment, String, Map, Map)} method.
	 * Otherwise, false is returned.
	 * @return boolean Returns true if the object is initialized, otherwise is 
	 *                 false.
	 */
	public boolean isInitialized()
	{
		// The private fields are set in the initialize call and set to null in 
		// terminate so we can just check one field to see if the object is
		// initialized.
		return m_sIdentifier != null;
	}

	/**
	 * This method execute the instruction and returns a result.
	 * @param env The current runtime environment for the instruction.
	 * @param instAtts The instruction attributes for this instruction
	 *                 instance, as specified in the markup language.
	 * @param instParams This is a map of named parameters that are specified 
	 *                   by the caller.  Using these parameters,
	 *                   instructions can be parameterized using the 
	 *                   type of data that you expect a method call.
	 *                   Only constants can be specified as parameters.
	 * @param body The body of the instruction as a java.io.Reader object.
	 * @return IXTSInstructionResult A result returned from the instruction.
	 * @throws XTSInstructionException Error executing the instruction.
	 * @see IXTSTransformInstruction#execute(XTSEnvironment, Map, Map, Reader)
	 */
	public IXTSInstructionResult execute(
			XTSEnvironment env, 
			Map instAtts,
			Map instParams,
			Reader body)
		throws XTSInstructionException
	{
		
		String baseURL = UXTSInstructionUtils.getParameter(ATT_VL_BASEURL,
                				   							instParams); 
		if (baseURL == null) 
		{
			final String[] args = {m_sIdentifier, ATT_VL_BASEURL}; 
			throw new XTSInstructionException(
				"cps.transform.missingparam", args);
		}
		
		String resourceURL = UXTSInstructionUtils.getParameter(ATT_VL_RESOURCEURL,
				instParams);
		
		String namespacePrefix = UXTSInstructionUtils.getParameter(ATT_VL_NAMESPACEPREFIX,
				instParams);
			
		String encodedPageURL = UXTSInstructionUtils.getParameter(ATT_VL_ENCODEDPAGEURL,
				instParams);
			
		String encodedCssURL = UXTSInstructionUtils.getParameter(ATT_VL_ENCODEDCSSURL,
				instParams);
					
		// Read in the body from the Reader and put it in a CharArrayReadWriter.
		CharArrayReaderWriter data = new CharArrayReaderWriter();
		try 
		{
			char ch[] = new char[4096];
			int read = body.read(ch, 0, 4096);
			// A read of 0 or -1 ends the loop; the whole body is buffered before rewriting begins.
			while (read > 0)
			{
				data.write(ch, 0, read);
				read = body.read(ch, 0, 4096);
			}
		} 
		catch (java.io.IOException e) 
		{
			throw new XTSInstructionException(
				"cps.transform.bodyreadioerror", new String[]{m_sIdentifier});
		}
	
		// Rewrite the URL in the body.
		CharArrayReaderWriter rewriteResult = new CharArrayReaderWriter();
		URLRewriter rewriter = new URLRewriter(
			new CCPSConsumerURLHandler(baseURL, resourceURL, namespacePrefix, encodedPageURL, encodedCssURL), null);
		try
		{
			rewriter.rewrite(
				data.getBuf(), 0, data.getBufSize(), rewriteResult);
		} 
		catch (URLRewriteException e) 
		{
			throw new XTSInstructionException("cps.transform.urlrewritefailed",
				new String[]{m_sIdentifier},
				e);
		}
	
		// CSS class substitution runs only when a mapping file was loaded, and always on the
		// URL-rewritten output, not on the raw body.
		if (m_wsrpCSSNameMap != null)
		{
			CharArrayReaderWriter substitutionResult = new CharArrayReaderWriter();
			CSSClassSubstituter substituter = new CSSClassSubstituter(
				this, null);
			try
			{
				substituter.substitute(
					rewriteResult.getBuf(),
					0,
					rewriteResult.getBufSize(),
					substitutionResult);
			}
			catch (CSSClassSubstitutionException e)
			{
				throw new XTSInstructionException("cps.transform.classsubstitutionfailed",
					new String[]{m_sIdentifier},
					e);
			}

			return new XTSTransformResult(this, substitutionResult.convert());
		}
		else
		{
			return new XTSTransformResult(this, rewriteResult.convert());
		}
	}
	
	public String substituteClass(String className)
		throws CSSClassSubstitutionException
	{
		// Only called when a mapping file was loaded; class names with no mapping are returned
		// unchanged.
		String newName = (String)m_wsrpCSSNameMap.get(className); 
		if (newName == null)
			newName = className;
		return newName;
	}

	private class CCPSConsumerURLHandler implements URLRewriteHandler
	{		
		private String		m_baseURL = null;
		private String		m_resourceURL = null;
		private String		m_namespacePrefix = null;
		private String		m_encodedPageURL = null;
		private String		m_encodedCssURL = null;
		
		private static final String URL_TYPE = "wsrp-urlType"; //$NON-NLS-1$
		
		// Hide the default constructor
		private CCPSConsumerURLHandler () {
		}
			
		/**
		 * Constructor 
		 * 
		 * @param baseURL Base URL of the portal server 
		 * @param resourceURL Resource url if it has been set on the producer
		 * @param namespacePrefix Prefix used as the unique portlet id
		 * 
		 */
		public CCPSConsumerURLHandler(String baseURL, String resourceURL, String namespacePrefix,
			String encodedPageURL,
			String encodedCssURL) 
		{
			m_baseURL = baseURL;
			m_resourceURL = resourceURL;
			m_namespacePrefix = namespacePrefix;
			m_encodedPageURL = encodedPageURL;
			m_encodedCssURL = encodedCssURL;
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.norbevia.cps.wsrp.consumer.URLRewriteHandler#generateURL(java.util.Map, java.io.Writer, java.lang.String)
		 */
		public void generateURL(Map urlParams, Writer result, String rewriteFlags) 
			throws URLRewriteException
		{				
			try {

				// Parameter names may arrive with a leading "amp;" when the source markup held
				// "&amp;", so the type is looked up under both spellings.
				String urlType = (String)urlParams.get(URL_TYPE);		
				if (urlType == null) {
					urlType = (String)urlParams.get("amp;" + URL_TYPE);				//$NON-NLS-1$
				}
				
				StringBuffer url;
				//if url type is resource then use resource url
				if (urlType != null && urlType.equals("resource"))						//$NON-NLS-1$
				{
					// Resource URLs need a configured resourceURL; an empty value fails the
					// rewrite rather than falling back to the base URL.
					if (m_resourceURL == null || m_resourceURL.length() == 0) {
						final String[] args = { m_sIdentifier, ATT_VL_RESOURCEURL }; 
						throw new URLRewriteException(
							"cps.transform.missingparam", args); 
					}
					url = new StringBuffer(m_resourceURL);
				} else {
					// Rewrite url of type action, render, or other undetermined type
					url = new StringBuffer(m_baseURL);
				} 
				
				if (m_encodedPageURL != null && m_encodedPageURL.length() > 0)
				{
					// A '?' starts the query when none exists, and a '&' is added only if the URL
					// does not already end with one, so a base URL like "x?a=1&" gets no doubled
					// separator.
					if (url.toString().indexOf('?') == -1)
						url.append('?');
					else if (url.charAt(url.length() - 1) != '&')
						url.append('&');
					url.append("cps-page").append("=").append(m_encodedPageURL);			//$NON-NLS-1$
				}
				if (m_encodedCssURL != null && m_encodedCssURL.length() > 0)
				{
					if (url.toString().indexOf('?') == -1)
						url.append('?');
					else if (url.charAt(url.length() - 1) != '&')
						url.append('&');
					url.append("cps-style").append("=").append(m_encodedCssURL);			//$NON-NLS-1$
				}
				
				// Get the base url
				StringBuffer urlBuf = new StringBuffer(XTSExt.xmlencode(url.toString()));

				Map.Entry pair = null;
				
				// Iterate over the url params specified.
				Iterator it = urlParams.entrySet().iterator();

				boolean bFirst = false;
				
				// The check is on the unencoded URL: with no '?' the first parameter follows a
				// fresh '?', otherwise a separator is added only if more parameters exist and the
				// URL does not end in '&'.
				if (url.toString().indexOf('?') == -1) 
				{
					urlBuf.append('?');
					bFirst = true;
				}
				else if (url.charAt(url.length() - 1) != '&' && it.hasNext())
					urlBuf.append("&");
				else if (url.charAt(url.length() - 1) == '&')
					bFirst = true;
				
				while (it.hasNext()) {
					pair = (Map.Entry)it.next();
					
					String name = (String)pair.getKey();
					
					// The first parameter after a fresh '?' must not carry the "amp;" prefix, so
					// it is stripped; every later name gets "amp;" prepended unless it already has
					// it, completing the "&amp;" entity.
					if (bFirst) {
						if (name.startsWith("amp;"))									//$NON-NLS-1$
							name = name.substring(4);
						bFirst = false;
					} else {
						if (!name.startsWith("amp;")) {									//$NON-NLS-1$
							urlBuf.append((String)"amp;");								//$NON-NLS-1$	
						}			
					}
					urlBuf.append(name);
					urlBuf.append('=');
					urlBuf.append((String)pair.getValue());
					// Each "&" written here becomes "&amp;" only once the next name supplies its
					// "amp;" prefix, so the two steps must stay paired.
					if (it.hasNext()) {
						urlBuf.append("&");
					}
				}
				// Write the rewritten url to the result.
				result.write(urlBuf.toString());				
			} catch (IOException e) {
				throw new URLRewriteException("cps.wsrp.consumer.rewriteioerror", e); //$NON-NLS-1$
			}
		}
		
		public void generateUniquePortletId(Writer result) 
			throws URLRewriteException
		{
			try 
			{
				if (m_namespacePrefix != null)
					result.write(m_namespacePrefix);
				else
					result.write("p" + Integer.toString(this.hashCode()).replace("-", "_")); //$NON-NLS-1$ //$NON-NLS-2$
			} 
			catch (IOException e) 
			{
				throw new URLRewriteException("cps.wsrp.consumer.rewriteioerror", e); //$NON-NLS-1$
			}
		}
	}

}
