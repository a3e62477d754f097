package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Boyer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Use this class to perform CSS class substitution on the
 * CSS class names contained within a segment of markup.  The 
 * {@link CSSClassSubstitutionHandler} interface allows the client
 * to override or intercept the substitution.
 */
public final class CSSClassSubstituter
{
	private ServiceLogger m_logger = null;
	private static final String[] SEARCH_PATTERNS = {"portlet-", "norbevia-"};
	private static Map m_wsrpCssClassNames = null; 
	private static int m_maxClassNameLength = 0;
	private static final String[] CSS_CLASSES =
	{
		"portlet-font",
		"portlet-font-dim",
		"portlet-msg-status",
		"portlet-msg-info",
		"portlet-msg-error",
		"portlet-msg-alert",
		"portlet-msg-success",
		"portlet-section-header",
		"portlet-section-body",
		"portlet-section-alternate",
		"portlet-section-selected",
		"portlet-section-subheader",
		"portlet-section-footer",
		"portlet-section-text",
		"portlet-table-header",
		"portlet-table-body",
		"portlet-table-alternate",
		"portlet-table-selected",
		"portlet-table-subheader",
		"portlet-table-footer",
		"portlet-table-text",
		"portlet-form-label",
		"portlet-form-input-field",
		"portlet-form-button",
		"portlet-icon-label",
		"portlet-dlg-icon-label",
		"portlet-form-field-label",
		"portlet-form-field",
		"portlet-menu",
		"portlet-menu-item",
		"portlet-menu-item-selected",
		"portlet-menu-item-hover",
		"portlet-menu-item-hover-selected",
		"portlet-menu-cascade-item",
		"portlet-menu-cascade-item-selected",
		"portlet-menu-description",
		"portlet-menu-caption",
		"portlet-path",
		"portlet-help-link",
		"portlet-anchor",
		"norbevia-path",
		"norbevia-help-link",
		"norbevia-anchor",
		"norbevia-section-background"
	};
	
	static
	{
		m_wsrpCssClassNames = new HashMap();
		for (int i = 0; i < CSS_CLASSES.length; i++) {
			// Only the key set is used, as a membership test for exact class names.
			m_wsrpCssClassNames.put(CSS_CLASSES[i], "");
			if (CSS_CLASSES[i].length() > m_maxClassNameLength) {
				m_maxClassNameLength = CSS_CLASSES[i].length();
			}
		}
		
		// We only substitute CSS classes with certain prefixes
		// (portlet-, norbevia-).  This is to make sure that we
		// don't substitute classes like "portletfont".
		// We also need the max class names and
		// class names as now we just perform string substitution.
		// We cannot do an exact match because a class
		// name can now have something like -<instance_id> appended
		// at the end by the portal.
	}
	
	private CSSClassSubstituter() {}
	
	/**
	 * Constructs a CSSClassSubstituter that uses the specified CSSClassSubstitutionHandler
	 * to perform the CSS class substitution and ServiceLogger for logging.
	 * @param substHandler CSSClassSubstitutionHandler to use for CSS class substitution.
	 * @param logger ServiceLogger to use for logging.
	 */
	public CSSClassSubstituter(CSSClassSubstitutionHandler substHandler, ServiceLogger logger) 
	{
		m_substHandler = substHandler;
		m_logger = logger;
	}
	
	/**
	 * The CSSClassSubstitutionHandler that is responsible for actually
	 * substituting the CSS class names.
	 */
	private CSSClassSubstitutionHandler m_substHandler = null; 
	
	/**
	 * Perform CSS class substitution on the data in the specified
	 * String and write the result to the specified Writer.
	 * 
	 * @param dataIn Markup data that requires CSS class substitution.
	 * @param dataOut Writer to which to write the result of the CSS class substitution
	 * operation.
	 * @throws CSSClassSubstitutionException Thrown if an error occurs during
	 * CSS class substitution.
	 */
	public void substitute(String dataIn, Writer dataOut)
		throws CSSClassSubstitutionException
	{
		// dataOut will be written to only after the
		// whole CSS substitution process is over.
		// It is only used if logging is turned on.
		Writer realDataOut = null;
		long start = 0;
		
		if (m_logger != null) {
			m_logger.debug("Performing CSS class substitution on: " + dataIn);
			realDataOut = dataOut;
			// When logging, output is buffered so the full result can be logged before it reaches
			// the caller's writer. Without a logger, output streams directly.
			dataOut = new CharArrayWriter();
			if (m_logger.isInfoEnabled()) {
				start = System.currentTimeMillis();
			}
		}
		
		try 
		{
			int	currentpos = 0;
			Boyer[] boyer = new Boyer[SEARCH_PATTERNS.length];
			int[] search = new int[SEARCH_PATTERNS.length];
			for (int i = 0; i < boyer.length; i++) {
				boyer[i] = new Boyer(dataIn);
				search[i] = boyer[i].indexOf(SEARCH_PATTERNS[i]);
			}
			while (true) {
				
				int curIndex = -1;
				// index of next pattern that needs checking.
				// We do this so that we process the patterns
				// in the order of first occurence.
				
				for (int index = 0; index < search.length; index++) {
					// The pattern with the smallest non-negative position wins, so output is
					// written in input order across both prefixes.
					if ((search[index] >= 0) && ((curIndex == -1) ||
								(search[index] < search[curIndex]))) {
						curIndex = index;
					}
				}
				
				if (curIndex < 0) {
					break;
				}
				
				dataOut.write(dataIn, currentpos, search[curIndex]-currentpos);
				
				// At this point, we have found the
				// next pattern (w/ index curIndex). 
				
				int lastPos = search[curIndex] + SEARCH_PATTERNS[curIndex].length();
				// The scan is capped at the longest known class name, so a run of name characters
				// longer than any listed class is never matched. For example, "portlet-font" at
				// index 10 scans at most to index 10 plus the maximum length.
				int dataLen = (search[curIndex] + m_maxClassNameLength > dataIn.length()) ?
						dataIn.length() :
						search[curIndex] + m_maxClassNameLength;
				for (; lastPos < dataLen; lastPos++) {
					char x = dataIn.charAt(lastPos);
					// Only lower-case letters and hyphens belong to a name; the scan of "portlet-font-3"
					// stops before the digit and drops the trailing hyphen, so it matches "portlet-font".
					if (!(((x >= 'a') && (x <= 'z')) || (x == '-')))
						break;
				}
				if (dataIn.charAt(lastPos - 1) == '-')
					lastPos--;
				
				String className = dataIn.substring(search[curIndex], lastPos);
				// making the assumption that CSS class names used only contain lower case letters
				if (m_wsrpCssClassNames.containsKey(className)) {
					dataOut.write(m_substHandler.substituteClass(className));
					search[curIndex] = lastPos;
					currentpos = lastPos;
				} else {
					// On a miss, the unmatched text stays unwritten and is copied by the next
					// write from currentpos. The search skips past the prefix only, so an
					// overlapping later match is still found.
					currentpos = search[curIndex];
					search[curIndex] += SEARCH_PATTERNS[curIndex].length();
				}
				
				// now we move the search forward by pattern length
				search[curIndex] =
					boyer[curIndex].indexOf(SEARCH_PATTERNS[curIndex], search[curIndex]);
			}
			
			// Copies the tail after the last match, or the whole input when nothing matched.
			dataOut.write(dataIn, currentpos, dataIn.length() - currentpos);
			
        	if (m_logger != null) {
        		if (m_logger.isInfoEnabled()) {
        			long end = System.currentTimeMillis();
        			m_logger.info("CSS class substitution took: " + (end-start) + "ms.");
        		}
        		CharArrayWriter saveCast = ((CharArrayWriter)dataOut);
        		m_logger.debug("Result of CSS class substitution: "
        				+ new String(saveCast.toCharArray()));
        		realDataOut.write(saveCast.toCharArray());
        	}
		} catch (IOException e) {
			throw new CSSClassSubstitutionException("cps.consumer.cssclasssubstitution", e);
		}
	}
	
	/**
	 * Perform CSS class substitution on the data in the char array
	 * and write the result to the specified Writer.
	 * 
	 * @param dataIn Markup data that requires CSS class substitution
	 * located in a range within a <code>char</code> array.
	 * @param dataOut Writer to which to write the result of the CSS class substitution
	 * operation.
	 * @throws CSSClassSubstitutionException Thrown if an error occurs during
	 * CSS class substitution.
	 */
	public void substitute(char[] dataIn, Writer dataOut)
		throws CSSClassSubstitutionException
	{
		String _dataIn = new String(dataIn);
        substitute(_dataIn, dataOut);
	}
	
	/**
	 * Perform CSS class substitution on the data in a range within
	 * the char array and write the result to the specified Writer.
	 * @param dataIn Markup data that requires CSS class substitution
	 * located in a range within a <code>char</code> array.
	 * @param offset Starting offset of the range of data in the
	 * char array.
	 * @param count Number of characters in the range of data in the
	 * char array.
	 * @param dataOut Writer to which to write the result of the CSS class substitution
	 * operation.
	 * @throws CSSClassSubstitutionException Thrown if an error occurs during
	 * CSS class substitution.
	 */
	public void substitute(char[] dataIn, int offset, int count, Writer dataOut)
		throws CSSClassSubstitutionException
	{
		String _dataIn = new String(dataIn, offset, count);
        substitute(_dataIn, dataOut);
	}
}
