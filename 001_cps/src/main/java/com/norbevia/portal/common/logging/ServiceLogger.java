package com.norbevia.portal.common.logging;

/**
 * The portal-side logger type: the cps ServiceLogger whose clones are portal loggers too.
 */
public interface ServiceLogger extends com.norbevia.cps.common.logging.ServiceLogger {
	/**
	 * This narrows the return type so that a clone is a portal logger without a cast.
	 */
	ServiceLogger cloneForClass(Class clazz);
}
