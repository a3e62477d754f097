package com.norbevia.cps.wsrp.consumer;

/**
 * Use this interface to intercept or override
 * the CSS class substitution performed by
 * {@link CSSClassSubstituter}.
 * 
 */
public interface CSSClassSubstitutionHandler
{
	/**
	 * Substitute occurrences of CSS class names of the specified
	 * portlet instance represented by this CSSClassSubstitutionHandler.
	 * @param className Name of the CSS class to substitute.
	 * @return String to which the CSS class name has been substituted.
	 * @throws CSSClassSubstitutionException Thrown if an error occurs
	 * while performing the CSS class substitution.
	 */
	public String substituteClass(String className)
		throws CSSClassSubstitutionException;
}
