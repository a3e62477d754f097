package com.norbevia.cps.common.io;

import java.io.IOException;
import java.io.Reader;

/**
 * StringArrayReader class reads an array of Strings as a stream. 
 *
 * This class combines an array of Strings and provides a Reader
 * to read from them.
 */
public class StringArrayReader extends Reader {
    
    public StringArrayReader(String[] strings) {
        this.strings = strings;
    }
    
    /**
     * closes the StringArrayReader
     */
    public void close() throws IOException {
        strings = null;
    }
    
    /**
     * Read a portion of the StringArrayReader into a character array.
     *
     * This is called by the base class implementations of read methods.
     */
    public int read(char[] cbuf, int off, int len) throws IOException {        
        // close() nulls the array, so reads after closing throw instead of returning end of
        // stream.
        if (strings == null) throw new IOException("Reader closed");
        // End of stream is returned only after every string has been read fully.
        if (index >= strings.length) return -1;
        
        int charsInBuf = 0;
        int maxCount = len;
        
        // One call can span several strings; for {"ab","cde"} and len 4 it returns "abcd" and
        // leaves charPos at 1 in the second string.
        while ((index < strings.length) && (charsInBuf < maxCount)) {
            int charsLeft = strings[index].length() - charPos;
            
            // The current string has more than is asked for, so only len chars are copied;
            // charsInBuf then reaches maxCount and the loop ends.
            if (charsLeft > len) {
                strings[index].getChars(charPos, charPos + len, cbuf, off);
                charPos += len;
                charsInBuf += len;
            }
            else {
                // An empty string gives charsLeft 0 and is passed over with nothing copied; a null
                // element throws NullPointerException.
                strings[index++].getChars(charPos, charPos + charsLeft, cbuf, off);           
                off += charsLeft;
                len -= charsLeft;
                charPos = 0;
                charsInBuf += charsLeft;
            }
        }
        
        return charsInBuf;
    }
    
    private String[] strings;
    private int index = 0;
    private int charPos = 0;
}
