package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.services.wsrp.v1.types.CacheControl;

import java.io.Serializable;

/**
 * Represents an original {@link CacheControl} object
 * and markup string pair.
 */
public final class CachedMarkup implements Serializable
{
    private CachedMarkup(){}

	private static final long serialVersionUID = -3340505505971644804L;
	private static final int BUFFER_SIZE = 1024;
    private long m_expires = -1;
    private CacheControl m_cacheControl;
    private byte[] m_compressedMarkupString;
    private long   m_lastAccessTime; 
    
    /**
     * Constructs a CachedMarkup object initialized
     * with the specified CacheControl and markup string.
     * @param cacheControl CacheControl for this markup string.
     * @param markupString Markup string.
     */
    public CachedMarkup(
            CacheControl cacheControl,
            String markupString) 
        throws java.io.IOException
    {
        m_cacheControl = cacheControl;
        // This reads the CacheControl just assigned. Calling it earlier would compute expiry
        // without the control's expiry value.
        updateExpires();
        // UTF-8 is fixed on both sides. The readers below must decode with the same charset or
        // non-ASCII markup is corrupted.
        byte[] b = markupString.getBytes("UTF-8");
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(markupString.length());
        java.util.zip.GZIPOutputStream gzos = new java.util.zip.GZIPOutputStream(bos);       
        gzos.write(b);
        // close() finishes the GZIP trailer, and it must happen before toByteArray() or the stored
        // data is truncated.
        gzos.close();
        m_compressedMarkupString = bos.toByteArray();
        m_lastAccessTime = System.currentTimeMillis();
    }

    /**
     * Refreshes the expiry time using the current time
     * and the CacheControl for this markup string.
     */
    public synchronized void updateExpires()
    {
        int cacheControlExpires = 0;
        if (m_cacheControl != null)
            cacheControlExpires = m_cacheControl.getExpires();
        // CacheControl expires is in seconds. For example, 60 gives now plus 60,000 ms. With no
        // CacheControl, the markup expires immediately.
        m_expires = System.currentTimeMillis() + cacheControlExpires * 1000L;
    }

    /**
     * Returns the time at which this markup string expires. 
     * The expiry is computed by taking the time at which it is last
     * updated using {@link #updateExpires()} and adding to it the
     * <code>expires</code> field of the CacheControl.  This represents
     * the number of milliseconds since January 1, 1970, 00:00:00 GMT.
     * 
     * @return Time at which this markup string expires.
     */
    public synchronized long getExpires()
    {
        return m_expires;
    }
    
    /**
     * Sets the CacheControl for this markup string.
     * @param cacheControl CacheControl for this markup string.
     */
    public synchronized void setCacheControl(CacheControl cacheControl)
    {
        m_cacheControl = cacheControl;
    }
    
    /**
     * Returns the CacheControl
     * @return CacheControl
     */
    public synchronized CacheControl getCacheControl()
    {
        return m_cacheControl;
    }

    /**
     * Gets the uncompressed markup string representing this markup string.
     * (Note: The markup string is compressed internally).
     * @return the markup string.
     */
    public String getMarkupString() throws java.io.IOException
    {
        java.io.ByteArrayInputStream bis = new java.io.ByteArrayInputStream(m_compressedMarkupString);
        java.util.zip.GZIPInputStream gzis = new java.util.zip.GZIPInputStream(bis);
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(m_compressedMarkupString.length);
        int nByteRead = 0;
        byte[] buf = new byte[BUFFER_SIZE];
        while ((nByteRead = gzis.read(buf, 0, BUFFER_SIZE)) != -1)
            bos.write(buf, 0, nByteRead);
        bos.close();
        gzis.close();
        return bos.toString("UTF-8");
    }

    /**
     * Writes the uncompressed markup string to the specified Writer.
     * @param out Writer to which to write the markup string.
     */
    public void getMarkupString(java.io.Writer out) throws java.io.IOException
    {
        java.io.ByteArrayInputStream bis = new java.io.ByteArrayInputStream(m_compressedMarkupString);
        java.util.zip.GZIPInputStream gzis = new java.util.zip.GZIPInputStream(bis);
        // decode through a reader so multi-byte characters are not split between buffers
        java.io.Reader reader = new java.io.InputStreamReader(gzis, "UTF-8");
        int nCharRead = 0;
        char[] buf = new char[BUFFER_SIZE];
        while ((nCharRead = reader.read(buf, 0, BUFFER_SIZE)) != -1)
            out.write(buf, 0, nCharRead);
        reader.close();
    }

    /**
     * Marks the last time this markup was accessed or used. 
     * @see #getLastAccessTime
     */
    public synchronized void updateLastAccessTime()
    {
        m_lastAccessTime = System.currentTimeMillis();
    }
    
    /**
     * Returns the last time this markup was accessed or used. 
     * @return the last time this markup was accessed or used.
     * @see #updateLastAccessTime()
     */
    public synchronized long getLastAccessTime()
    {
        return m_lastAccessTime;
    }
}
