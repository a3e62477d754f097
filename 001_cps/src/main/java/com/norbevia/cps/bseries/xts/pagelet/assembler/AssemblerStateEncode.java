/*
 * Does the reverse of the decode instruction: it turns a pageletState or packageState in XML into
 * a pageletContext or packageContext whose state is encoded by AssemblerStateEncoder. execute
 * parses the body with a pooled SAX parser into a typed object, requires a non-empty path, encodes
 * the object, and hands the serialized XML back as a transform result. m_identifier is set by
 * initialize, cleared by terminate, and tested by isInitialized.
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
import com.norbevia.cps.services.pagelet.objects.v1.types.ProducerRuntime;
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
 * Class Implements @AssemblerStateEncode instruction.
 * This instruction reads AssemblerState information from rendering and
 * inserts this state into pageletComtext or packageContext. 
 */
public class AssemblerStateEncode 
	extends AXTSInstruction 
	implements IXTSTransformInstruction
{
	/**
	 * Serves as the initialized flag and as the first argument of every error message.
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
		// This factory is used only to build the parsed object; serialize creates its own factory
		// for output.
		TypeFactory factory = TypeFactory.newInstance();
		
		try 
		{
			Object bodyObject = null;
			
			// A pooled parser is taken here and always returned in the finally block, whether or
			// not parsing succeeds.
			AXTSPoolObject pp = XTSSAXParserPool.getInstance().acquire();
			try
			{
				XMLReader xmlReader = ((SAXParser) pp.get()).getXMLReader();

				TransformBodyHandler bodyHandler = new TransformBodyHandler( xmlReader, factory );
				xmlReader.setContentHandler( bodyHandler );
				xmlReader.parse(new InputSource(body));
				// getObject yields the object built for the root element. Only PageletState and
				// PackageState are accepted; any other type raises invalid input.
				bodyObject = factory.getObject( xmlReader.getContentHandler() );
			}
			finally
			{
				XTSSAXParserPool.getInstance().put(pp);
			}
			
			String result = null;
			if( bodyObject instanceof PageletState )
			{
				PageletState pstate = (PageletState)bodyObject;
				
				// Verify that required attributes exist (as per WDSL)
				String path = pstate.getPath();
				// An empty path counts as missing. The error arguments are this identifier and the
				// element name "path".
				if( path == null || path.length() <= 0 )
				{
					String[] args = {m_identifier, "path"};
					throw new XTSInstructionException("cps.transform.missing.element", args, null);
				}
				
				// The whole parsed PageletState is handed to the encoder, which returns the
				// complete PageletContext to serialize.
				PageletContext pcontext = AssemblerStateEncoder.encodePageletState( pstate );
				result = serialize( pcontext, "pageletContext" );
			}
			else if( bodyObject instanceof PackageState )
			{
				PackageState pstate = (PackageState)bodyObject;
				
				// Verify that required attributes exist (as per WDSL)
				String path = pstate.getPath();
				if( path == null || path.length() <= 0 )
				{
					String[] args = {m_identifier, "path"};
					throw new XTSInstructionException("cps.transform.missing.element", args, null);
				}
				
				// Only the path and the producer runtimes reach the encoder, so no other field of
				// the parsed PackageState can appear in the resulting packageContext.
				ProducerRuntime[] runtimes = pstate.getProducerRuntime();
				
				PackageContext pcontext = AssemblerStateEncoder.encodePackageState( path, runtimes );
				result = serialize( pcontext, "packageContext" );
			}
			else
			{
				throw new XTSInstructionException("cps.transform.invalid.input" );
			}
			
			// The serialized context XML is exposed as the instruction result through a string
			// reader.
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
			// Null references during parsing or encoding surface as a parse error tagged with this
			// identifier.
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
	 * Writes obj as elementName in the asm objects namespace; an IOException from the factory
	 * becomes a writecopyto error.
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
