package com.norbevia.cps.portlet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RewriterUtils
{
	/**
	 * The scope is inserted as raw regex, so any metacharacters in it act as pattern syntax. The
	 * lookarounds keep "foo" from matching inside "xfoo" or "foo1".
	 */
	public static Pattern buildNamespacePattern(String scope)
	{
		StringBuilder prefixPattern = new StringBuilder();
		prefixPattern.append("(?<![A-Za-z0-9])");  // ensure word not prefixed by alphanum 
		prefixPattern.append(scope);
		prefixPattern.append("(?![A-Za-z0-9])");  // ensure word not suffixed by alphanum 
		Pattern scopePattern = Pattern.compile(prefixPattern.toString());
		return scopePattern;
	}
	
	/**
	 * Prefixes every match with nsPrefix, e.g. scope "app" and prefix "ns_" turn "app.run()" into
	 * "ns_app.run()". nsPrefix goes through appendReplacement, so "$" or "\" in it are treated as
	 * replacement syntax.
	 */
	public static String namespaceMatcher( Pattern scopePattern, String value, String nsPrefix) {
		StringBuffer buffer = new StringBuffer();
		// find pattern matches and replace them with namespace and match
		Matcher matcher = scopePattern.matcher( value);
		String group;
		while ( matcher.find() ) {
			group = matcher.group();
			if (group != null){
				matcher.appendReplacement(buffer, nsPrefix + group);
			}
		}
		matcher.appendTail(buffer);
		return buffer.toString();		
	}
}
