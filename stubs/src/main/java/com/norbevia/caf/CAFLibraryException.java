/* Stand-in for the cross-site scripting filter library (a host that can't be had here): only the members this project calls. */
package com.norbevia.caf;

public class CAFLibraryException extends Exception
{
}
