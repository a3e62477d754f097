/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

/** A failure in a handler of the engine's chain. */
public class PogoException extends Exception
{
	public PogoException(String message)
	{
		super(message);
	}
}
