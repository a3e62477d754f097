/*
 * Writes a request body to a file under the configured template root and returns an empty result.
 * initialize stores the identifier and reads the template root from the properties manager.
 * execute resolves the "target" attribute against that root and checks that the canonical path
 * stays strictly below it. It then creates any missing parent directories, copies the body reader
 * into the file, and returns a CPSFileWriteResult. Each failure is raised as an
 * XTSInstructionException carrying a message key and the instruction identifier.
 */
package com.norbevia.cps.bseries.xts;

import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Map;

public class CPSFileWriteRequest  extends AXTSInstruction implements IXTSRequestInstruction
{
	/**
	 * Size, in chars, of the copy buffer; each read from the body asks for at most this many.
	 */
	private static final int WRITE_SIZE = 4 * 1024;	// 4k writes

	// the following are set in the initialize method
	private String m_sIdentifier = null;
	
	/**
	 * Directory that execute resolves every target against; set in initialize from the template
	 * root property.
	 */
	private String m_sTemplateRoot = null;
	
	public String getIdentifier()
	{
		return m_sIdentifier;
	}

	public void initialize(
		XTSEnvironment env,
		String identifier,
		Map instAtts,
		Map instParams) throws XTSInstructionException
	{
		m_sIdentifier = identifier;
		
		m_sTemplateRoot = PropertiesManager.getInstance().getProperty(ConfigProperties.PROP_XTS_TEMPLATE_ROOT);
	}
	
	public void terminate()	throws XTSInstructionException
	{
	}
				
	/**
	 * Becomes true once initialize has stored a non-null identifier.
	 */
	public boolean isInitialized()
	{
		return (m_sIdentifier != null);
	}
				
	public IXTSInstructionResult execute(
		XTSEnvironment env,
		Map instAtts,
		Map instParams,
		Reader body)
		throws XTSInstructionException
	{
		// get the filename from the request
		String target = (String) instAtts.get("target");
		
		
		// A missing or empty target is rejected before any path is built or any file is touched.
		if (target == null || target.length() == 0)
		{
			throw new XTSInstructionException(
				"protocol.missingtarget");
		}
		
		// build the full path
		String sFileName = null;
		try
		{
			File file = new File(m_sTemplateRoot, target);
			// Both sides are canonical, so "." and ".." segments are resolved before the root
			// check; e.g. root /t with target "a/../../etc/x" gives /etc/x, which fails the check.
			sFileName = file.getCanonicalPath();
			String sRootPath = new File(m_sTemplateRoot, "").getCanonicalPath();
			if (!isUnderRoot(sRootPath, sFileName))
			{
				// Message arguments are the identifier, the configured root and the raw target as
				// received.
				String [] args = new String[3];
				
				args[0] = m_sIdentifier;
				args[1] = m_sTemplateRoot;
				args[2] = target;
				
				throw new XTSInstructionException(
					"instruction.buildfullpathfailed",
					args);
			}
		}
		catch (IOException e)
		{
			String [] args = new String[3];
			
			args[0] = m_sIdentifier;
			args[1] = m_sTemplateRoot;
			args[2] = target;
			
			throw new XTSInstructionException(
				"instruction.buildfullpathfailed",
				args,
				e);			
		}

		try
		{
			File file = new File(sFileName);
			// The root check guarantees at least one name below the root, so the file has a
			// parent.
			File parent = new File(file.getParent());
			if (!parent.isDirectory())
			{
				// mkdirs returning false, for example on a permission error, is reported with the
				// directory's absolute path.
				if (!parent.mkdirs())
				{
					String [] args = new String[2];
					
					args[0] = m_sIdentifier;
					args[1] = parent.getAbsolutePath();
					
					throw new XTSInstructionException(
						"cps.request.createpathfailed",
						args);							
				}
			}


					
			// No charset is given, so the platform default encoding is used; an existing file is
			// overwritten.
			OutputStreamWriter osw = new OutputStreamWriter(
				new FileOutputStream(sFileName));
	
			BufferedWriter bufWriter = new BufferedWriter(osw);
			
			char buf[] = new char[CPSFileWriteRequest.WRITE_SIZE];
			// Despite its name, bytesRead counts chars; the loop ends when read returns -1, so an
			// empty body leaves an empty file.
			int bytesRead = body.read(buf, 0, CPSFileWriteRequest.WRITE_SIZE);
			while (bytesRead != -1)
			{
				bufWriter.write(buf, 0, bytesRead);
				bytesRead = body.read(buf, 0, CPSFileWriteRequest.WRITE_SIZE);
			}
			bufWriter.flush();
			bufWriter.close();
			osw.close();
		}
		catch (IOException e)
		{
			// Write errors are reported with the canonical file name.
			String [] args = new String[2];
			
			args[0] = m_sIdentifier;
			args[1] = sFileName;
			
			throw new XTSInstructionException(
				"cps.request.ioexception",
				args,
				e);							
		}

		return new CPSFileWriteResult();
	}

	/**
	 * A separator is appended so that a sibling such as /t2/x does not match root /t. The length
	 * test rejects the root itself, e.g. prefix "/t/" against file "/t/" fails.
	 */
	private static boolean isUnderRoot(String rootPath, String filePath)
	{
		String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
		return filePath.startsWith(prefix) && filePath.length() > prefix.length();
	}
}
