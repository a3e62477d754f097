/*
 * Maps a throwable, possibly null, to suggested-fix message keys.
 */
package com.norbevia.cps.wsrp.consumer;

public interface FixHelper {

    public String[] getMessageIDs(Throwable t);

}
