package com.norbevia.cps.bseries.xts.common;

/**
 * Context property names used by the XTS runtime.
 *
 */
public abstract class ContextProperties
    extends com.norbevia.cps.pagelet.common.utils.ContextProperties {

    /**
     * Property names are plain strings used as keys; renaming a value breaks any lookup that uses
     * the old name.
     */
    public static final String PROP_XTS_ENV        = "XTS_ENV";
    public static final String PROP_XTS_IDENTIFIER = "XTS_IDENTIFIER";

}
