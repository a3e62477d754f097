package com.norbevia.cps.common.io;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * This class extends from CharArrayWriter in order to provide the functionality of
 * allowing the underlying buffer to be accessed directly.
 */
public class CharArrayReaderWriter extends CharArrayWriter
{
    // -----------------------------------------------------------------------------------------
    // --- Static Members
    // -----------------------------------------------------------------------------------------

    static final private int MODE_OUTPUT = 0;    // write to the object
    /**
     * Once convert() has run, the buffer is shared with the returned reader, so every output
     * operation is refused until reset().
     */
    static final private int MODE_INPUT = 1;     // convert the object to a CharArrayReader
    /**
     * Set by getBuf() or getBufSize(), even if convert() was already called; only reset() returns
     * to output mode.
     */
    static final private int MODE_UNUSABLE = 2;  // access the buffer directly





    // -----------------------------------------------------------------------------------------
    // --- Member Variables
    // -----------------------------------------------------------------------------------------

    protected int m_iMode = MODE_OUTPUT;





    // -----------------------------------------------------------------------------------------
    // --- Constructors
    // -----------------------------------------------------------------------------------------

    /**
     *  Create a new character array output stream.
     */
    public CharArrayReaderWriter()
    {
        super();
    }    // end of CharArrayReaderWriter()

    /** 
     *  Create a new character array output stream with the given initial size.
     *
     *  @param  size The initial size of allocated memory.
     */
    public CharArrayReaderWriter(int size)
    {
        super(size);
    }    // end of CharArrayReaderWriter(int)





    // -----------------------------------------------------------------------------------------
    // --- Public Functions
    // -----------------------------------------------------------------------------------------

    /**
     *  Close the stream.
     */
    public synchronized void close() {}    // end of close()



    /**
     *  Flush the stream.
     */
    public synchronized void flush()
    {
       // Each output method checks the mode first, so writing after the buffer has been handed out
       // throws IllegalStateException instead of changing characters a reader or caller still
       // holds.
       if ( m_iMode == MODE_OUTPUT )
           super.flush();
       else
           throw new IllegalStateException("CharArrayReaderWriter is not in "
                                           + "output mode.");
    }    // end of flush()



    /**
     *  Write a single character.
     *
     * @param c
     */
    public synchronized void write(int c)
    {
        if ( m_iMode == MODE_OUTPUT )
            super.write(c);
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of write(int)



    /**
     *  Write characters into this array field starting at specified offset.
     *  
     *  @param  c The buffer to write data from.
     *  @param  off The offset to start writing from.
     *  @param  len The number of characters to write.
     */
    public synchronized void write(char[] c, int off, int len)
    {
        if ( m_iMode == MODE_OUTPUT )
            super.write(c, off, len);
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of write(char[], int, int)



    /**
     *  Write a String into this array field starting at specified offset.
     *  
     *  @param  str The String to write.
     *  @param  off The offset to start writing from.
     *  @param  len The number of characters to write.
     */
    public synchronized void write(String str, int off, int len)
    {
        if ( m_iMode == MODE_OUTPUT )
            super.write(str, off, len);
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of write(String, int, int)



    /**
     *  Write the buffer of this character array stream to another 
     *  character stream.
     *  
     *  @param  out The output writer where the data is sent.
     *  @exception  IOException If there is an I/O exception.
     */
    public synchronized void writeTo(Writer out) throws IOException
    {
        if ( m_iMode == MODE_OUTPUT )
            super.writeTo(out);
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of writeTo(Writer)



    /**
     *  Resets the count field of this stream to zero.
     */
    public synchronized void reset()
    {
        // The mode is cleared before super.reset() so that the stream is writable again no matter
        // which locked state it was in; the old array is reused, so a reader or getBuf() result
        // taken earlier can see new writes.
        m_iMode = MODE_OUTPUT;
        super.reset();
    }    // end of reset()



    /**
     *  Create a new allocated array of characters.
     *  
     *  @return A new allocated array of characters.
     */
    public synchronized char[] toCharArray()
    {
        if ( m_iMode == MODE_OUTPUT )
            return super.toCharArray();
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of toCharArray()



    /**
     *  Get the current size of this stream.
     *  
     *  @return The number of characters in this stream.
     */
    public int size()
    {
        // size() is not synchronized, unlike the write methods, so a concurrent write can change
        // the count right after the mode check.
        if ( m_iMode == MODE_OUTPUT )
            return super.size();
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of size()



    /**
     *  Construct a string from the contents of the buffer of this stream.
     *  
     *  @return A string from the contents of the buffer.
     */
    public String toString()
    {
        // A locked stream throws here too, so logging or debugging that calls toString() on it
        // will fail.
        if ( m_iMode == MODE_OUTPUT )
            return super.toString();
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of toString()





    // -----------------------------------------------------------------------------------------
    // --- Conversion and Buffer Access
    // -----------------------------------------------------------------------------------------

    /**
     *  Convert this object into a CharArrayReader.
     *  
     *  @return A CharArrayReader representing this object.
     */
    public CharArrayReader convert()
    {
        // Only one conversion is allowed; a second call throws until reset().
        if ( m_iMode == MODE_OUTPUT )
        {
            m_iMode = MODE_INPUT;

            // The reader wraps buf without copying it, with the current count as its length; for 5
            // written chars in a 32-char buffer the reader sees chars 0 to 4 only.
            return new CharArrayReader(buf, 0, super.size());
        }
        else
            throw new IllegalStateException("CharArrayReaderWriter is not in "
                                            + "output mode.");
    }    // end of convert()



    /**
     *  Get the underlying char array and lock output to
     *  further transforms (writes).  
     *
     *  @return char[] the raw underlying character buffer
     */
    public char[] getBuf()
    {
        // The lock is set before the array is returned; the caller gets the live array, which is
        // usually longer than the data, so getBufSize() must be used for the valid length.
        m_iMode = MODE_UNUSABLE; // locked down

        return buf;
    }    // end of getBuf()



    /**
     *  Returns the current size of the buffer and locks
     *  output to further transforms (writes).  The size
     *  relates to the size of the buffer returned by getBuf()
     *  
     *  @return The number of characters in this stream.
     */
    public int getBufSize()
    {
        // getBufSize() locks the stream as well, so calling it on its own still blocks later
        // writes.
        m_iMode = MODE_UNUSABLE; // locked down

        // super.size() is called directly because the overridden size() would throw once the mode
        // is unusable.
        return super.size();
    }    // end of getBufSize()

}    // end of class CharArrayReaderWriter
