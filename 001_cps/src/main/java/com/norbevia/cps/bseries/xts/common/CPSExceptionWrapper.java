/*
 * Adapts an ExceptionExtension to XTSException: the constructor hands its key and root cause to
 * the parent, and localized messages are delegated back to the wrapped exception.
 */
package com.norbevia.cps.bseries.xts.common;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.xts.XTSException;

import java.util.Locale;

/**
 * The CPSExceptionWrapper class is an exception wrapper for CPS
 *
 */
public class CPSExceptionWrapper extends XTSException {

    ExceptionExtension exception;

    public CPSExceptionWrapper(ExceptionExtension e) {
        super(e.getKey(), e.getRootCause());
        exception = e;
    }

    public String getLocalizedMsgString(Locale locale) {

        return exception.getLocalizedMsgString(locale);
    }
}
