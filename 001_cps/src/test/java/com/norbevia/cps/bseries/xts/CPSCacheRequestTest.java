/*
 * Creates one cache instruction for the whole class and drives it with method, region and id
 * parameters, with the body carrying a value to put. The cache reads its settings only at the
 * first initialize in the process. For that reason the key file, the temporary directory and the
 * encryption flag are set as system properties before the instruction is created, and they are not
 * changed afterwards. The tests cover the put, get, getIds and remove cycle, the content of the
 * files on disk, and the error keys for a missing or unknown method.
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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.xts.XtsGateway;

/**
 * /xts/cache through the XTS gateway stand-in. The block cache is built once per process, from the
 * settings at the first initialize: here with encryptTemporaryFiles on, its files in a temporary
 * xts.tempdir and the system protection key in a file made for the run.
 */
public class CPSCacheRequestTest
{
	private static final String CLASS = "com.norbevia.cps.bseries.xts.CPSCacheRequest";

	@ClassRule
	public static final TemporaryFolder s_folder = new TemporaryFolder();

	private static IXTSInstruction s_cache;

	@BeforeClass
	public static void createCache() throws Exception
	{
		// A random 16-byte key is written to a file in the temporary folder, and the cache is
		// pointed at that file through cam.systemKeyFile.
		byte[] key = new byte[16];
		new SecureRandom().nextBytes(key);
		File keyFile = s_folder.newFile("system.key");
		Files.write(keyFile.toPath(), key);
		System.setProperty("cam.systemKeyFile", keyFile.getPath());
		System.setProperty("xts.tempdir", s_folder.getRoot().getPath());
		System.setProperty("encryptTemporaryFiles", "true");
		s_cache = XtsGateway.create(CLASS, "cache", new HashMap());
	}

	@Test
	public void getsBackAPutValueUntilItIsRemoved() throws Exception
	{
		assertEquals(200, run("put", "portlets", "a", "hello <b>cache</b>").status);

		assertEquals("hello <b>cache</b>", run("get", "portlets", "a", null).text());
		assertEquals("a", run("getIds", "portlets", null, null).text());
		assertEquals(200, run("remove", "portlets", "a", null).status);
		// After remove, get answers an empty text rather than an error.
		assertEquals("", run("get", "portlets", "a", null).text());
	}

	@Test
	public void writesTheCacheFilesEncrypted() throws Exception
	{
		run("put", "secrets", "b", "plain text marker");

		// The cache writes its files to a blockCache directory under xts.tempdir. Each file is
		// read as ISO-8859-1, which maps every byte to one char, so a plain copy of the marker
		// would show up in the string.
		File[] files = new File(s_folder.getRoot(), "blockCache").listFiles();
		assertTrue(files != null && files.length > 0);
		for (int i = 0; i < files.length; i++)
			assertFalse(files[i].getName(), new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.ISO_8859_1).contains("plain text marker"));
		// get still returns the plain value, so the cache decrypts on read.
		assertEquals("plain text marker", run("get", "secrets", "b", null).text());
	}

	@Test
	public void failsOnAMissingOrUnknownMethodAndIgnoresAMissingId() throws Exception
	{
		XtsGateway.Response response = run(null, null, null, null);
		assertEquals(500, response.status);
		assertTrue(response.text().startsWith("cps.common.missingparameter.error\n"));
		response = run("clear", null, null, null);
		assertEquals(500, response.status);
		assertTrue(response.text().startsWith("cps.common.undefinedmethod.error\n"));

		// A put without an id still answers 200, yet its region never appears among the regions,
		// so nothing was stored under it.
		assertEquals(200, run("put", "noid", null, "lost").status);
		assertFalse(run("getRegions", null, null, null).text().contains("noid"));
	}

	private static XtsGateway.Response run(String method, String region, String id, String body)
	{
		Map params = new HashMap();
		// A parameter is added only when it is given, so null stands for a missing parameter; a
		// null body becomes an empty reader.
		if (method != null)
			params.put("method", new String[] { method });
		if (region != null)
			params.put("region", new String[] { region });
		if (id != null)
			params.put("id", new String[] { id });
		return XtsGateway.run(s_cache, new HashMap(), params, new StringReader(body == null ? "" : body), Locale.ENGLISH);
	}
}
