/*
 * Loads localisation message files through the XTS resource manager singleton, so the message file
 * helper reads them from XTS resources.
 */
package com.norbevia.cps.bseries.xts.common.utils;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.portal.utils.localization.MessageFileHelper;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.resource.XTSResourceManager;

import java.io.IOException;
import java.io.InputStream;

public class XTSMessageFileHelper extends MessageFileHelper
    {
    protected InputStream getInputStream(String messageFile) throws IOException
        {
        InputStream is;
        try
            {
            is = XTSResourceManager.getInstance().getResource(messageFile);
            }
        catch (XTSException e)
            {
            // XTS lookup failures are rethrown as an IOException with this message key, matching
            // the declared signature.
            throw new EnhancedIOException("cps.common.getresource.error", e);
            }

        return is;
        }
    }
