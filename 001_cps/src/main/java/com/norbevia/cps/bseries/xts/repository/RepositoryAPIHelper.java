/*
 * Sets the repository plugin framework's logging level for the "XTS" plugin from one toolkit trace
 * flag, with output going to the given log directory.
 */
package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.cm.repositoryPluginFramework.RepositoryPluginLoggingLevel;
import com.norbevia.cm.repositoryPluginFramework.RepositoryPluginManager;
import com.norbevia.xts.logging.XTSTraceLoggerManager;

import java.io.File;

public class RepositoryAPIHelper {

    /**
     * A null directory leaves the level untouched. The flag selects DEBUG when set and OFF
     * otherwise. Any exception, including one from indexing the flag table, is printed rather than
     * thrown.
     */
    public static void setLoggingLevel(String logdir)
    {
	    try {
	            if ( logdir != null )
	            {
		    		RepositoryPluginLoggingLevel logLevel;
					boolean isEnabled[][] = XTSTraceLoggerManager.getInstance().isEnabled;
		    		// Determine the logging level by checking this is enabled in the toolkit
		    		// Test for source=4, level=0
		    		if(isEnabled[4][0]) {
						logLevel = RepositoryPluginLoggingLevel.DEBUG;
		    		} else {
						logLevel = RepositoryPluginLoggingLevel.OFF;
					}
		            File aFile = new File(logdir);
		            RepositoryPluginManager.getManager().setLoggingLevel("XTS", logLevel, aFile);
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

}
