/*
 * Turns the instruction body, a pageletContext or packageContext in XML, into a pageletState or
 * packageState in XML. execute parses the body with a pooled SAX parser into a typed object,
 * branches on its type, checks that a path is present, and decodes the state bytes with
 * AssemblerStateEncoder. If there are no state bytes, it builds an empty state that holds just the
 * path. serialize then writes the result into the objects namespace, and execute wraps that text
 * as a transform result. m_identifier is the only state: initialize sets it, terminate clears it,
 * and isInitialized reports it.
 */
package com.norbevia.cps.bseries.xts.pagelet.assembler;

import com.norbevia.cps.bseries.xts.common.CPSExceptionWrapper;
import com.norbevia.cps.bseries.xts.common.sax.TransformBodyHandler;
import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.pagelet.common.utils.AssemblerStateEncoder;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.common.pool.AXTSPoolObject;
import com.norbevia.xts.common.pool.sax.XTSSAXParserPool;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.transform.IXTSTransformInstruction;
import com.norbevia.xts.interpreter.instructions.transform.XTSTransformResult;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class Implements @AssemblerStateDecode instruction.
 * This instruction reads a pageletContext or packageContext and
 * writes the decoded AssemblerState as pageletState or packageState. 
 */
public class AssemblerStateDecode 
	extends AXTSInstruction 
	implements IXTSTransformInstruction
{
	/**
	 * Doubles as the initialized flag and is the first message argument of every error this
	 * instruction raises.
	 */
	private String m_identifier = null;
	
	/* (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#getIdentifier()
	 */
	public String getIdentifier()
	{
		return m_identifier;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#initialize(com.norbevia.xts.XTSEnvironment, java.lang.String, java.util.Map, java.util.Map)
	 */
	public void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException
	{
		m_identifier = identifier;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#terminate()
	 */
	public void terminate()
	{
		m_identifier = null;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#isInitialized()
	 */
	public boolean isInitialized()
	{
		return m_identifier != null;
	}

	/**
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#execute(com.norbevia.xts.XTSEnvironment, java.util.Map, java.util.Map, java.io.Reader)
	 */
	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts, Map instParams, Reader body) throws XTSInstructionException
	{
		try 
		{
			Object bodyObject = null;
			
			// The parser comes from a shared pool, and the finally block below returns it even
			// when parsing throws, so failed requests never keep a parser.
			AXTSPoolObject pp = XTSSAXParserPool.getInstance().acquire();
			try
			{
				XMLReader xmlReader = ((SAXParser) pp.get()).getXMLReader();
				TypeFactory typeFactory = TypeFactory.newInstance();
				// TransformBodyHandler feeds the SAX events to the type factory. getObject then
				// yields the typed object for the body's root element, and any type other than the
				// two contexts ends in the invalid-input error.
				TransformBodyHandler bodyHandler = new TransformBodyHandler( xmlReader, typeFactory );
				xmlReader.setContentHandler( bodyHandler );
				xmlReader.parse(new InputSource(body));
				bodyObject = typeFactory.getObject( xmlReader.getContentHandler() );
			}
			finally
			{
				XTSSAXParserPool.getInstance().put(pp);
			}
			
			String result = null;
			if( bodyObject instanceof PageletContext )
			{
				PageletContext pcontext = (PageletContext)bodyObject;
				
				// Verify that required attributes exist (as per WDSL)
				String path = pcontext.getPath();
				// An empty path is rejected the same way as a missing one; the error names this
				// instruction and the element "path".
				if( path == null || path.length() <= 0 )
				{
					String[] args = {m_identifier, "path"};
					throw new XTSInstructionException("cps.transform.missing.element", args, null);
				}
				
				byte state[] = pcontext.getState();
				
				// Missing or zero-length state bytes are not an error: the output is a
				// pageletState carrying only the path.
				if( state == null || state.length == 0 )
				{
					PageletState pstate = new PageletState();
					pstate.setPath(path);
					result = serialize( pstate, "pageletState" );
				}
				else
				{
					// A null result from the decoder means the bytes could not be decoded, which
					// is reported as invalid state instead of serializing nothing.
					PageletState pstate = AssemblerStateEncoder.decodePageletState( path, pcontext.getState() );
					if ( pstate == null )
					{
						throw new XTSInstructionException("cps.transform.invalid.state", new String[]{m_identifier} );
					}
					result = serialize( pstate, "pageletState" );
				}
			}
			else if( bodyObject instanceof PackageContext )
			{
				// Follows the same path check, empty-state rule and null-decode rule as the
				// pagelet branch, but produces a packageState.
				PackageContext pcontext = (PackageContext)bodyObject;
				
				// Verify that required attributes exist (as per WDSL)
				String path = pcontext.getPath();
				if( path == null || path.length() <= 0 )
				{
					String[] args = {m_identifier, "path"};
					throw new XTSInstructionException("cps.transform.missing.element", args, null);
				}
				
				byte state[] = pcontext.getState();
				
				if( state == null || state.length == 0 )
				{
					PackageState pstate = new PackageState();
					pstate.setPath(path);
					result = serialize( pstate, "packageState" );
				}
				else
				{
					PackageState pstate = AssemblerStateEncoder.decodePackageState( path, pcontext.getState() );
					if ( pstate == null )
					{
						throw new XTSInstructionException("cps.transform.invalid.state", new String[]{m_identifier} );
					}
					result = serialize( pstate, "packageState" );
				}
			}
			else
			{
				throw new XTSInstructionException("cps.transform.invalid.input" );
			}
			
			// The serialized XML becomes the instruction's output through a reader over the
			// string.
			Reader res = new StringReader(result);
			return new XTSTransformResult(this, res);
		} 
		catch (XTSException e) 
		{
			String[] args = {m_identifier};
			throw new XTSInstructionException("cps.transform.parse.error", args, e );
		} 
		catch (EnhancedSAXException e) 
		{
			String[] args = {m_identifier};
			throw new XTSInstructionException("cps.common.parse.error", args, new CPSExceptionWrapper(e));
		} 
		catch(NullPointerException e) 
		{
			// A null reference hit while parsing or converting is reported as a parse error with
			// this identifier instead of escaping as a runtime exception.
			String[] args = {m_identifier};
			throw new XTSInstructionException("cps.transform.parse.error", args, e );
		} 
		catch (SAXException e) 
		{
			String[] args = {m_identifier};
			throw new XTSInstructionException("cps.transform.parse.error", args, e );
		} 
		catch (IOException e) 
		{
			String[] args = {m_identifier};
			throw new XTSInstructionException("cps.transform.parse.error", args, e );
		}
	}
	
	/**
	 * Writes obj as the given element name in the asm objects namespace using a fresh TypeFactory,
	 * and returns the buffered text.
	 */
	private String serialize(Object obj, String elementName ) throws XTSInstructionException 
	{
		try 
		{
			StringWriter out = new StringWriter();
			QName outQName = new QName( "http://developer.norbevia.com/schemas/cps/asm/objects/1/", elementName );
			
			TypeFactory factory = TypeFactory.newInstance();
			factory.serialize( obj, out, outQName );
			
			return out.getBuffer().toString();
		} 
		catch (IOException e) 
		{
			String[] args = {m_identifier};
			throw new XTSInstructionException("cps.transform.writecopyto.error", args );
		}
	}
}
