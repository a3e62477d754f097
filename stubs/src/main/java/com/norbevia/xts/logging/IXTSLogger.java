/* Stand-in for the XTS engine's logging API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.logging;

import com.norbevia.xts.XTSEnvironment;

/** A trace or performance logger; starttimer/stoptimer time a span of work. */
public interface IXTSLogger {

	void log(XTSEnvironment env, int level, String className, String method, String message);

	void starttimer();

	void stoptimer();
}
