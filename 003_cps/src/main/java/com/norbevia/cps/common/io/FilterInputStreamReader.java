package com.norbevia.cps.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reads data from a stream and, on the first read, drops the filter string
 * if the stream starts with it.
 */
public class FilterInputStreamReader extends InputStreamReader {
    /**
     * Non-null only until the first read(); setFilter() ignores null or empty strings, so those
     * leave no filter.
     */
    String filter;
    char[] buffer;
    int currentIndex;
    int bufferSize;

    public FilterInputStreamReader( InputStream in ) {
        super( in );
    }

    public FilterInputStreamReader( InputStream in, String charsetName )
            throws UnsupportedEncodingException {
        super( in, charsetName );
    }

    public void setFilter(String filter) {
        if( null != filter && 0 < filter.length() ) {
            this.filter = filter;
        }
    }

    private int readBuffered(char[] cbuf, int off, int length) throws IOException {
        // With no prefix held back, or all of it already handed out, reads go straight to the
        // stream.
        if (buffer == null || currentIndex >= bufferSize) {
            return super.read( cbuf, off, length );
        }
        else {
            int available = bufferSize - currentIndex;
            if( length > available ) {
                // Flush out the buffered data and reset the buffer
                System.arraycopy( buffer, currentIndex, cbuf, off, available );
                // Now, lets read from the stream some more.
                buffer = null;
                // The stream is read only for the remainder; if it is at end of stream the
                // held-back chars are still returned, so a partial prefix is never lost.
                int read = super.read( cbuf, off+available, length-available );
                if( read == -1 )
                    return available;
                else
                    return available+read;
            }
            else {
                // The request fits in what is held back, so the stream is not touched and the
                // index advances; for a 4-char prefix and a 3-char read, one char remains.
                System.arraycopy( buffer, currentIndex, cbuf, off, length );
                currentIndex += length;
                return length;
            }
        }
    }

    public int read(char[] cbuf, int off, int length) throws IOException {
        if (filter != null) {
            // Read a few chars from the stream (size of filter), later, if necessary use stream to read more
            buffer = new char[filter.length()];
            int read = 0;
            int readLength = filter.length();
            bufferSize = 0;
            // Loops because a single read may return fewer chars than asked; it stops at end of
            // stream or once filter.length() chars are in.
            while( (read = super.read( buffer, bufferSize, readLength )) != -1 ) {
                readLength -= read;
                bufferSize += read;
                if( readLength <= 0 )
                    break;
            }
            // Only an exact match is dropped; a shorter or different start is kept and handed out
            // by readBuffered before more stream data.
            if( filter.equals( String.valueOf( buffer, 0, bufferSize ) ) ) {
                buffer = null;
            }
            // Cleared so the prefix check runs only on the first read() call.
            filter = null;
        }
        return readBuffered( cbuf, off, length );
    }

    public int read() throws IOException {
        char[] one = new char[1];
        int read = read( one, 0, 1 );
        return read == -1 ? -1 : one[0];
    }
    
}
