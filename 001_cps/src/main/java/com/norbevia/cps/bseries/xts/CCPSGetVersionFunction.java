/*
 * Provides a function instruction that reports version information for a list of package names.
 * initialize stores the identifier, which isInitialized tests and terminate clears. execute reads
 * the packages parameter and splits it into names on commas and spaces. It also reads an optional
 * exactMatch flag and passes the names and the flag to GetVersion.getVersion, wrapping whatever
 * that returns in a function result. An absent or empty packages parameter is rejected before any
 * lookup.
 */
package com.norbevia.cps.bseries.xts;

import com.norbevia.cps.common.utils.GetVersion;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.function.IXTSFunctionInstruction;
import com.norbevia.xts.interpreter.instructions.function.XTSFunctionResult;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class implements the IXTSFunctionInstruction interface to return versions 
 * of the specified packages. Package names can be seperated by "," or " " (both). Example : 
 * <html:ccps.get-version packages="com.norbevia.cps.bseries.wsrp, com.miscrosoft.soap" /> 
 */
public class CCPSGetVersionFunction extends AXTSInstruction implements IXTSFunctionInstruction 
{
	private static final String PARAM_NAME_PACKAGES = "packages";
	private static final String PARAM_NAME_EXACTMATCH = "exactMatch";
	/**
	 * Set by initialize and cleared by terminate; whether it is non-null is the only
	 * initialization state this class keeps, and it is also passed into error messages.
	 */
	private String				m_sIdentifier = null;

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#getIdentifier()
	 */
	public String getIdentifier() 
	{
		return m_sIdentifier;
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#initialize(com.norbevia.xts.XTSEnvironment, java.lang.String, java.util.Map, java.util.Map)
	 */
	public void initialize(
			XTSEnvironment env, 
			String identifier, 
			Map instAtts, 
			Map instParams) 
		throws XTSInstructionException {
		m_sIdentifier = identifier;
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#terminate()
	 */
	public void terminate() throws XTSInstructionException {
		m_sIdentifier = null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#isInitialized()
	 */
	public boolean isInitialized() {
		return m_sIdentifier != null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.function.IXTSFunctionInstruction#execute(com.norbevia.xts.XTSEnvironment, java.util.Map, java.util.Map)
	 */
	public IXTSInstructionResult execute(
			XTSEnvironment env, 
			Map instAtts, 
			Map instParams) 
		throws XTSInstructionException {
		
		String packageNames = UXTSInstructionUtils.getParameter(PARAM_NAME_PACKAGES, instParams);
		
		// Both null and the empty string are rejected here, but a value made only of separators,
		// such as ", ", still passes and yields an empty package array.
		if (packageNames == null || packageNames.length() == 0) {
			final String[] args = { m_sIdentifier, PARAM_NAME_PACKAGES };
			throw new XTSInstructionException("cps.function.emptyparameter", args);
		}
		
		String exactMatchStr = UXTSInstructionUtils.getParameter(PARAM_NAME_EXACTMATCH, instParams);
		// Only the exact lowercase string "true" enables exact matching; "TRUE", "yes" or a
		// missing parameter all leave it false.
		boolean bExactMatch = (exactMatchStr != null && exactMatchStr.equals("true"));
		
		// Both characters in the delimiter set act as separators and runs of them collapse, so
		// "a.b, c.d" gives the two tokens a.b and c.d with no empty entries.
		final StringTokenizer tokens = new StringTokenizer(packageNames, ", ");
		// countTokens is read before any token is consumed, so the array is sized exactly to the
		// number of names the loop below fills.
		String[] packages = new String[tokens.countTokens()];
		int loop = 0;
		
		while (tokens.hasMoreTokens()) {
			packages[loop++] = tokens.nextToken();
		}
		
		return new XTSFunctionResult(GetVersion.getVersion(packages, bExactMatch));
	}
}
