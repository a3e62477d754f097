/*
 * Reads a whole byte stream into one String, decoding with the platform default charset.
 */
package com.norbevia.cps.wsrp.consumer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtils
{
	public static String readInputStream( InputStream input ) throws IOException
	{		
		InputStreamReader reader = new InputStreamReader( input );
		try
		{
			StringBuffer sb = new StringBuffer();
			char[] buf = new char[ 4096 ];
			// Reads up to 4096 chars per call until -1 marks end of stream, appending only the
			// count actually read.
			int count = reader.read( buf, 0, buf.length );
			while( count != -1 )
			{
				sb.append( buf, 0, count );
				count = reader.read( buf, 0, buf.length );
			}
			
			reader.close();
			return sb.toString();
		}
		catch( IOException ioe )
		{
			throw ioe;
		}
		finally
		{
			// Closing the reader also closes the given stream, even when a read fails.
			if( input != null )
			{
				reader.close();
			}
		}
	}

}
