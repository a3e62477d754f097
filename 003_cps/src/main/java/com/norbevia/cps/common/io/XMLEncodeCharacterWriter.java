package com.norbevia.cps.common.io;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A Writer that XML-encodes every character written through it before passing it on: &amp;,
 * &lt;, &gt;, &quot; and &apos; replace the special characters, as EncodingUtils.xmlEncode does.
 */
public class XMLEncodeCharacterWriter extends FilterWriter
{
    public XMLEncodeCharacterWriter(Writer out)
    {
        super(out);
    }

    /**
     * Writes the text XML-encoded to the writer. A null text writes nothing.
     */
    public static void xmlencode(String text, Writer out) throws IOException
    {
        if (text != null)
        {
            // The wrapper is not closed here; closing a FilterWriter would close out as well.
            new XMLEncodeCharacterWriter(out).write(text, 0, text.length());
        }
    }

    public void write(int c) throws IOException
    {
        switch (c)
        {
            case '&':
                out.write("&amp;");
                break;
            case '<':
                out.write("&lt;");
                break;
            case '>':
                out.write("&gt;");
                break;
            case '"':
                out.write("&quot;");
                break;
            case '\'':
                out.write("&apos;");
                break;
            default:
                out.write(c);
        }
    }

    public void write(char[] cbuf, int off, int len) throws IOException
    {
        // Runs without special characters are passed on in one call.
        int start = off;
        int end = off + len;
        for (int i = off; i < end; i++)
        {
            char c = cbuf[i];
            // This test must list exactly the characters write(int) replaces, or one of them would
            // be passed on raw inside a run.
            if (c == '&' || c == '<' || c == '>' || c == '"' || c == '\'')
            {
                if (i > start)
                {
                    out.write(cbuf, start, i - start);
                }
                write(c);
                // The next run starts after the replaced character. For example, "a<b" writes "a",
                // then "&lt;", then "b" after the loop.
                start = i + 1;
            }
        }
        if (end > start)
        {
            out.write(cbuf, start, end - start);
        }
    }

    public void write(String str, int off, int len) throws IOException
    {
        // The string is copied into a char array so it goes through the same run splitting.
        char[] chars = new char[len];
        str.getChars(off, off + len, chars, 0);
        write(chars, 0, len);
    }
}
