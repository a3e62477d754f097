/*
 * Exercises three instruction classes through the gateway: the version function, the delay
 * function and the file write request. For every call, run creates a new instruction from the
 * class name and attributes, then runs it with a copy of those attributes, the parameters from
 * params and the body text. The file write tests set template.root to the temporary folder, or to
 * a folder inside it, and the property is cleared after each test.
 */
package com.norbevia.cps.bseries.xts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.xts.XtsGateway;

/**
 * /xts/version, /xts/delay and /xts/write through the XTS gateway stand-in. The file write runs
 * with template.root set to a temporary folder.
 */
public class XtsFunctionsTest
{
	@Rule
	public final TemporaryFolder m_folder = new TemporaryFolder();

	@After
	public void clearSetting()
	{
		System.clearProperty("template.root");
	}

	@Test
	public void listsTheVersionsOfTheNamedPackages() throws Exception
	{
		XtsGateway.Response response = run(CCPSGetVersionFunction.class, "version", new HashMap(),
				params("packages", "com.norbevia.cps.common, java.lang", "exactMatch", "true"), "");

		assertEquals(200, response.status);
		// Each named package gets its own component element, in the order listed in the
		// comma-separated parameter; the content of each element is not checked.
		assertTrue(response.text(), response.text().matches("<versions><component name=\"com.norbevia.cps.common\">.*</component>"
				+ "<component name=\"java.lang\">.*</component></versions>"));
	}

	@Test
	public void delaysForTheGivenSeconds() throws Exception
	{
		long start = System.currentTimeMillis();
		assertEquals("<status success=\"true\"/>", run(CPSDelayFunction.class, "delay", new HashMap(), params("delayInSeconds", "1"), "").text());
		// The time is measured around the call, so at least 1000 ms elapsed shows the one-second
		// delay ran before the answer came.
		assertTrue(System.currentTimeMillis() - start >= 1000);

		// A value that is not a number yields success false, not an error status.
		assertEquals("<status success=\"false\"/>", run(CPSDelayFunction.class, "delay", new HashMap(), params("delayInSeconds", "one"), "").text());
	}

	@Test
	public void writesTheBodyUnderTheTemplateRoot() throws Exception
	{
		System.setProperty("template.root", m_folder.getRoot().getPath());

		// The target attribute is a path relative to template.root; the out folder does not exist
		// beforehand, so the write has to create it.
		XtsGateway.Response response = run(CPSFileWriteRequest.class, "write", target("out/sample.xml"), new HashMap(), "<note>hello</note>");

		assertEquals(200, response.status);
		// Read back as UTF-8, the file must equal the body exactly.
		assertEquals("<note>hello</note>", new String(Files.readAllBytes(new File(m_folder.getRoot(), "out/sample.xml").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void refusesAMissingPackageListAndATargetOutsideTheRoot() throws Exception
	{
		// Without packages the function answers 500 with the emptyparameter key.
		XtsGateway.Response response = run(CCPSGetVersionFunction.class, "version", new HashMap(), params("exactMatch", "true"), "");
		assertEquals(500, response.status);
		assertTrue(response.text(), response.text().startsWith("cps.function.emptyparameter\n"));

		File root = m_folder.newFolder("root");
		System.setProperty("template.root", root.getPath());
		// The root is a subfolder here, so the target resolves to the temporary folder above it.
		// The write is refused with buildfullpathfailed, and no file may appear there afterwards.
		response = run(CPSFileWriteRequest.class, "writeOutside", target("../outside.xml"), new HashMap(), "<note>hello</note>");
		assertEquals(500, response.status);
		assertTrue(response.text(), response.text().startsWith("instruction.buildfullpathfailed\n"));
		assertFalse(new File(m_folder.getRoot(), "outside.xml").exists());
	}

	private static XtsGateway.Response run(Class instructionClass, String name, Map atts, Map params, String body) throws Exception
	{
		IXTSInstruction instruction = XtsGateway.create(instructionClass.getName(), name, atts);
		// The instruction gets the attributes at creation, and the run gets its own copy of them.
		return XtsGateway.run(instruction, new HashMap(atts), params, new StringReader(body), Locale.ENGLISH);
	}

	private static Map target(String target)
	{
		Map atts = new HashMap();
		atts.put("target", target);
		return atts;
	}

	/**
	 * Takes names and values in alternating order and wraps each value in a one-element array.
	 */
	private static Map params(String... namesAndValues)
	{
		Map params = new HashMap();
		for (int i = 0; i < namesAndValues.length; i += 2)
			params.put(namesAndValues[i], new String[] { namesAndValues[i + 1] });
		return params;
	}
}
