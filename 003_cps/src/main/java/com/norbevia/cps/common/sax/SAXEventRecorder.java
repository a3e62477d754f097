/*
 * Turns each SAX content event into a line of Java source that appends an Object[] to a list named
 * saxEvents, so the output can be pasted into a program and replayed through SAXUtils.fireEvents.
 * The constructor writes the list declaration once, then each callback writes one saxEvents.add(
 * new Object[] { "eventName", args... } ); line in the order the parser fires events. The event
 * names and argument positions written here match the ones fireEvents dispatches on. main parses
 * the file named by its first argument and writes to the second argument or to standard output.
 */
package com.norbevia.cps.common.sax;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.XMLReader;

/**
 * SAXEventRecorder implements the ContentHandler interface and records what SAX events are fired and in what order. The output
 * is a java construct, so that a Java program can easily run these same SAX events.
 */

public class SAXEventRecorder implements ContentHandler
{

	private Writer m_out;
	
	/**
	 * The callbacks write to this writer but never flush or close it; main does both after
	 * parsing.
	 */
	public SAXEventRecorder( Writer out )
	{
		m_out = out;
		
		try
		{
			m_out.write( "List saxEvents = new ArrayList();\n" );
		}
		catch (Exception exp) {} // no need to handle.
	}
	
	/**
	 * Only the slice ch[start] to ch[start+length-1] is written, so for the text a"b followed by a
	 * newline the line reads saxEvents.add( new Object[] { "characters", "a\"b\n"} );
	 */
	public void characters(char[] ch, int start, int length)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"characters\", " );
			m_out.write( "\"" );
			// Newline, tab, carriage return, quote and backslash are escaped, so the text stays
			// one Java string literal.
			for ( int i = start; i < (start+length); i++ )
			{
				switch(ch[i])
				{
					case '"':
						m_out.write( "\\\"" );
						break;
					
					case '\\':
						m_out.write( "\\\\" );
						break;
					
					case '\r':
						m_out.write( "\\r" );
						break;
					
					case '\n':
						m_out.write( "\\n" );
						break;
					
					case '\t':
						m_out.write( "\\t" );
						break;
					
					default:
						m_out.write( ch[i] );
						break;
				}
			}
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			// The IOException is printed and swallowed, so parsing continues and the generated
			// line for this event may be cut short.
			exp.printStackTrace();
		}
	}

	public void endDocument()
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"endDocument\" }" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	/**
	 * The three names are written in parameter order, so fireEvents reads them back as event[1],
	 * event[2] and event[3].
	 */
	public void endElement(String uri, String localName, String qName)
	{
		try
		{

			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"endElement\", " );
			m_out.write( "\"" );
			m_out.write( uri );
			m_out.write( "\", " );
			m_out.write( "\"" );
			m_out.write( localName );
			m_out.write( "\", " );
			m_out.write( "\"" );
			m_out.write( qName );
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	public void endPrefixMapping(String prefix)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"endPrefixMapping\", " );
			m_out.write( "\"" );
			m_out.write( prefix );
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	public void ignorableWhitespace(char[] ch, int start, int length)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"ignorableWhitespace\", " );
			m_out.write( "\"" );
			// Only newline and tab become escapes here; every other character, quotes and
			// backslashes included, is copied unchanged.
			for ( int i = start; i < (start+length); i++ )
			{
				switch(ch[i])
				{
					case '\n':
						m_out.write( "\\n" );
						break;
					
					case '\t':
						m_out.write( "\\t" );
						break;
					
					default:
						m_out.write( ch[i] );
						break;
				}
			}
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	public void processingInstruction(String target, String data)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"processingInstruction\", " );
			m_out.write( "\"" );
			m_out.write( target );
			m_out.write( "\", " );
			m_out.write( "\"" );
			m_out.write( data );
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	/**
	 * Nothing is recorded because fireEvents has no case for a locator event.
	 */
	public void setDocumentLocator(Locator locator)
	{
		// don't have to do anything here.
	}

	public void skippedEntity(String name)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"skippedEntity\", " );
			m_out.write( "\"" );
			m_out.write( name );
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	public void startDocument()
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"startDocument\" }" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	public void startElement(String uri, String localName, String qName, Attributes attrs)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"startElement\", " );
			m_out.write( "\"" );
			m_out.write( uri );
			m_out.write( "\", " );
			m_out.write( "\"" );
			m_out.write( localName );
			m_out.write( "\", " );
			m_out.write( "\"" );
			m_out.write( qName );
			m_out.write( "\", " );
			// Attribute values are not recorded; on replay the fifth element is an empty
			// AttributesImpl, which fireEvents casts to Attributes, so the replaying code needs
			// that class imported.
			m_out.write( "new AttributesImpl()");
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	public void startPrefixMapping(String prefix, String uri)
	{
		try
		{
			m_out.write( "saxEvents.add( " );
			m_out.write( "new Object[] { \"startPrefixMapping\", " );
			m_out.write( "\"" );
			m_out.write( prefix );
			m_out.write( "\", " );
			m_out.write( "\"" );
			m_out.write( uri );
			m_out.write( "\"" );
			m_out.write( "}" );
			m_out.write( " );\n" );
		}
		
		catch (IOException exp)
		{
			exp.printStackTrace();
		}
	}

	/**
	 * Expects the input file path in args[0] and an optional output file path in args[1].
	 */
	public static void main (String[] args)
	{
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser pass filled uri and localName values and fire the
		// prefix mapping events recorded above.
		parserFactory.setNamespaceAware(true);
		
		try
		{
			// for this tool, the source documents *must* have valid namespace decls and definitions!!!
			
			parserFactory.setFeature("http://xml.org/sax/features/namespaces", true );
			parserFactory.setFeature("http://xml.org/sax/features/validation", false );
			
			SAXParser parser = parserFactory.newSAXParser();
			XMLReader reader = parser.getXMLReader();

			Writer out = null;
			
			// With two or more arguments the output goes to the file; with one it goes to standard
			// output. With none, args[0] throws when the input is opened, and the catch below
			// handles it.
			if ( args.length > 1 )
			{
				out = new OutputStreamWriter( new FileOutputStream( args[1] ) );
			}
			
			else
			{
				out = new PrintWriter( System.out );
			}
				
			reader.setContentHandler( new SAXEventRecorder( out ) );
			reader.parse( new InputSource( new FileInputStream( args[0] ) ) );
			// The writers buffer their output, so flush must run before close; in the standard
			// output case close also closes System.out.
			out.flush();
			out.close();
		}
		
		catch (Exception exp)
		{
			exp.printStackTrace();
			// Every failure, including a parse error, is printed and the program exits with status
			// 0.
			System.exit(0);
		}
	}
}
