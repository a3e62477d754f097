package com.norbevia.cps.wsrp.consumer;

/**
 * A <code>CSSClassSubstitutionException</code> is thrown should
 * an error occur during CSS class substitution.
 */
public class CSSClassSubstitutionException extends ConsumerException
{
	/**
	 * The inherited constructors only pass the key, arguments and cause to ConsumerException,
	 * which resolves the message text.
	 */
	private static final long serialVersionUID = 1312816447817972581L;

	/**
     * Instantiates a new CSSClassSubstitutionException with the 
     * specified message key.
     * @param message Message key for this exception.
     */
    public CSSClassSubstitutionException(String message)
	{
		super(message);
	}
	
	/**
     * Instantiates a new CSSClassSubstitutionException with the 
     * specified message key.
     * @param message Message key for this exception.  
     * @param rootCause Root cause of this exception.
     */
    public CSSClassSubstitutionException(String message, Throwable rootCause)
	{
		// The root cause is kept by ConsumerException rather than passed to Throwable, so
		// getCause() does not return it.
		super(message, rootCause);
	}
	
	/**
     * Instantiates a new CSSClassSubstitutionException with the 
     * specified message key and arguments.
     * @param key Message key for this exception.
     * @param args Arguments needed to resolve the message represented
     * by the message key. 
     */
    public CSSClassSubstitutionException(String key, Object[] args)
	{
		super(key, args);
	}
	
	/**
     * Instantiates a new CSSClassSubstitutionException with the 
     * specified message key and arguments.
     * @param key Message key for this exception.
     * @param args Arguments needed to resolve the message represented
     * by the message key. 
     * @param rootCause Root cause of this exception.
     */
    public CSSClassSubstitutionException(String key, Object[] args, Throwable rootCause)
	{
		super(key, args, rootCause);
	}
}
