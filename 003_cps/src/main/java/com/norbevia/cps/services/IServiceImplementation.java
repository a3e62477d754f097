package com.norbevia.cps.services;

/**
 * Lifecycle contract for a container-hosted component: initialize receives the invocation context
 * before any operation runs, and terminate releases what it holds.
 */
public interface IServiceImplementation
{
	/**
	 * Initializes the implementation
	 * Called before any of the real web service operations are called
	 * 
	 * @param context instance of a com.norbevia.cps.services.IContext
	 * @throws ServiceException 
	 */
	public abstract void initialize(IContext context) throws ServiceException;
	
	/**
	 * Terminates the implementation. Releases any resources the implementation holds
	 * 
	 * @throws ServiceException 
	 */
	public abstract void terminate() throws ServiceException;
}
