/*
 * Provides a function instruction that pauses the calling thread for the number of seconds given
 * by delayInSeconds and reports whether the pause completed. initialize stores the identifier,
 * which isInitialized checks and terminate clears, but execute does not depend on that state.
 * Whatever the parameter holds, the result is a small status element rather than an exception.
 */
package com.norbevia.cps.bseries.xts;

import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.function.IXTSFunctionInstruction;
import com.norbevia.xts.interpreter.instructions.function.XTSFunctionResult;

import java.util.Map;

/**
 * This class implements the IXTSFunctionInstruction interface to delay the request 
 * for specified number of seconds.
 * <html:ccps.delay delayInSeconds="5" /> <!-- Delay 5 seconds -->
 * 
 */
public class CPSDelayFunction extends AXTSInstruction implements IXTSFunctionInstruction 
{
    private static final String PARAM_DELAY_IN_SECONDS = "delayInSeconds"; //$NON-NLS-1$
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
		
		String timeInSec = UXTSInstructionUtils.getParameter(PARAM_DELAY_IN_SECONDS, instParams);
		
		// Stays false unless the parse and the whole sleep both succeed; a missing parameter, a
		// non-numeric value or an interrupted sleep all yield success="false".
		boolean status = false;
		
		if (timeInSec != null) 
		{
			try 
			{
				long delay = Long.parseLong(timeInSec);
				// Seconds are converted to milliseconds, so "5" sleeps 5000 ms; a negative value
				// makes sleep throw, and the catch below turns that into a false status.
				Thread.sleep(delay * 1000);
				status = true;
			}
			catch (Exception e)
			{
				// Do nothing
			}
		}
		
		// Builds the markup as text, giving <status success="true"/> after a completed delay and
		// <status success="false"/> otherwise.
		return new XTSFunctionResult("<status success=\"" + status + "\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
}
