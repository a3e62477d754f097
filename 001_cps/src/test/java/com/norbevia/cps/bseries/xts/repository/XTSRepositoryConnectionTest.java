/*
 * Runs repository requests for reports stored in a content store started once for the class.
 * Set-up writes a fresh key file, points the bus properties at the store and fills a temporary
 * folder with three files and a users file. Through RepositoryExample it then adds four data
 * sources or reports: one that signs on correctly, one with a wrong password, one naming a data
 * source that does not exist, and one with two connections. Each test builds an
 * XTSRepositoryConnection from an English environment, an envelope of a bus header and a report
 * storeID, then checks getResult or the exception's message.
 */
package com.norbevia.cps.bseries.xts.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.cm.repositoryPluginAPI.IQueryResultObjects;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.portal.utils.exceptions.InvalidCredentialsFault;
import com.norbevia.xts.XTSEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.cm.ContentStore;
import stubs.repository.RepositoryExample;

/**
 * A repository request for a report whose repository rules name a data source of the content store
 * stand-in (started here, with its first content), whose connection opens the folder repository
 * plug-in over a temporary folder; the signon's credentials are sealed with a key made for the run.
 */
public class XTSRepositoryConnectionTest
{
	private static final String GATEWAY = "http://localhost/gateway";
	/**
	 * The passport P1 is also written into the cam_passport cookie of the header, which is why the
	 * expected view-output URL ends with cam_passport=P1.
	 */
	private static final String HEADER = RepositoryExample.busHeader("P1");

	/**
	 * A class rule keeps the key file, the outputs folder and the users file for every test, and
	 * removes them after the last one.
	 */
	@ClassRule
	public static final TemporaryFolder s_folder = new TemporaryFolder();

	private static ContentStore s_store;
	private static String s_dataSource;
	private static String s_report;
	private static String s_lockedReport;
	private static String s_orphanReport;
	private static String s_twoConnectionsReport;

	@BeforeClass
	public static void describeTheDataSources() throws Exception
	{
		// The assertions compare exception texts with messages from this bundle, so it has to be
		// loaded before any test formats a message.
		MessagesManager.getInstance().initialize(new ArrayList(Arrays.asList(new String[] { "cpsstringsmsgs" })));
		// A random 16-byte key is made for each run; cam.keyFile must name it before the first
		// addDataSource, because addSignon seals the credentials with the key of that property.
		byte[] key = new byte[16];
		new SecureRandom().nextBytes(key);
		File keyFile = s_folder.newFile("cam.key");
		Files.write(keyFile.toPath(), key);
		System.setProperty("cam.keyFile", keyFile.getPath());
		System.setProperty("template.root", "src/main/xts/templates");
		// The store is started with port 0 and its real port is read back, so the bus URL is only
		// known after this call.
		s_store = ContentStore.start(0, "src/main/xts/contentstore.xml");
		String bus = "http://127.0.0.1:" + s_store.getPort() + "/bus";
		// The bus, the content manager and the internal dispatcher all point at the one store.
		System.setProperty("bus.url", bus);
		System.setProperty("contentManager", bus);
		System.setProperty("internalDispatcher", bus);

		File outputs = s_folder.newFolder("outputs");
		Files.write(new File(outputs, "a.html").toPath(), "<p>a</p>".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(outputs, "old.csv").toPath(), "x,y".getBytes(StandardCharsets.UTF_8));
		// old.csv gets an earlier modification time than the other files; the modifiedSince filter
		// of the first test is expected to leave it out, giving two objects, while the unfiltered
		// list counts three.
		new File(outputs, "old.csv").setLastModified(915148800000L);
		// A nested file is listed with its relative id, "sub/c.xml", as the first test asserts.
		new File(outputs, "sub").mkdir();
		Files.write(new File(outputs, "sub/c.xml").toPath(), "<c/>".getBytes(StandardCharsets.UTF_8));
		File users = s_folder.newFile("users.properties");
		// Only tester with secret is accepted, so the "Locked" data source, signing on with
		// "wrong", is refused.
		Files.write(users.toPath(), "tester=secret\n".getBytes(StandardCharsets.UTF_8));
		String connection = "plugin=stubs.repository.FolderRepository;folder=" + outputs.getPath() + ";users=" + users.getPath();

		// The data source's storeID is kept because the view-output URL carries it as
		// dataSourceName, not the data source's name.
		s_dataSource = RepositoryExample.addDataSource(HEADER, "Outputs", connection, "tester", "secret");
		s_report = RepositoryExample.addReport(HEADER, "Report", "Outputs");
		RepositoryExample.addDataSource(HEADER, "Locked", connection, "tester", "wrong");
		s_lockedReport = RepositoryExample.addReport(HEADER, "Locked report", "Locked");
		// No data source of that name is ever added, so the connection finds none and the
		// request's result stays null.
		s_orphanReport = RepositoryExample.addReport(HEADER, "Orphan report", "No such source");
		// the first connection has a second signon; the last connection read is the one used, with its own signon
		RepositoryExample.addDataSource(HEADER, "Two connections", connection, "tester", "secret");
		RepositoryExample.addSignon(HEADER, "/configuration/dataSource[@name='Two connections']/dataSourceConnection[@name='Two connections']",
				"Second", "tester", "wrong");
		RepositoryExample.addConnection(HEADER, "Two connections", "Last", connection, "tester", "secret");
		s_twoConnectionsReport = RepositoryExample.addReport(HEADER, "Two connections report", "Two connections");
	}

	@AfterClass
	public static void stopTheStore()
	{
		s_store.stop();
	}

	@Test
	public void listsTheRepositoryOfTheReportsDataSourceWithViewOutputUrls() throws Exception
	{
		XTSRepositoryConnection connection = new XTSRepositoryConnection(env(), RepositoryExample.envelope(HEADER), s_report);
		XTSRepositoryRequest request = new XTSRepositoryRequest(connection, GATEWAY);
		QueryParameters params = new QueryParameters();
		params.put(new QueryParameter("modifiedSince", "2000-01-01T00:00:00", "DATETIME"));
		request.executeRepositoryRequest("list", "object", 0, params, "");

		IQueryResultObjects objects = request.getResult();
		// The two objects are a.html and sub/c.xml, in that order.
		assertEquals(2, objects.size());
		assertTrue(objects.next());
		assertEquals("a.html", objects.getPropertyValue("id"));
		// The expected URL is built from the gateway, the document id, the data source's storeID,
		// the report's storeID, the format HTML that matches a.html, and the passport taken from
		// the header.
		assertEquals(GATEWAY + "?action=viewOutput&documentID=a.html&dataSourceName=" + s_dataSource + "&reportID=" + s_report
				+ "&format=HTML&cam_passport=P1", request.buildOutputURL(GATEWAY, "a.html", s_report, objects, false));
		assertTrue(objects.next());
		assertEquals("sub/c.xml", objects.getPropertyValue("id"));
		assertEquals("XML", objects.getPropertyValue("format"));
		assertFalse(objects.next());
	}

	@Test
	public void signsOnWithTheLastConnectionsOwnSignonWhenAnEarlierConnectionHasTwo() throws Exception
	{
		XTSRepositoryRequest request = request(s_twoConnectionsReport, HEADER);
		// With no modifiedSince parameter, all three files are listed, which only happens if the
		// sign-on came from the "Last" connection with the right password.
		request.executeRepositoryRequest("list", "object", 0, new QueryParameters(), "");
		assertEquals(3, request.getResult().size());
	}

	@Test
	public void answersNothingForAMissingDataSourceAndFailsOnStoreFaults() throws Exception
	{
		XTSRepositoryRequest request = request(s_orphanReport, HEADER);
		request.executeRepositoryRequest("list", "object", 0, new QueryParameters(), "");
		// A missing data source gives a null result rather than an exception.
		assertNull(request.getResult());

		try
		{
			// Asking for a storeID the store does not hold makes the store fault; only the start
			// of the message is compared.
			request("iNOSUCHOBJECT", HEADER).executeRepositoryRequest("list", "object", 0, new QueryParameters(), "");
			fail();
		}
		catch (RepositoryAPIException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith(message("protocol.repositoryFailedGetDataSource", "The step")));
		}
		try
		{
			// A bus header without a CAM passport is expected to fail as invalid credentials, not
			// as a repository error.
			request(s_report, "<bus:biBusHeader xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"/>")
					.executeRepositoryRequest("list", "object", 0, new QueryParameters(), "");
			fail();
		}
		catch (InvalidCredentialsFault e)
		{
			assertEquals(MessagesManager.getInstance().getMessage(Locale.getDefault(), "protocol.repositoryFailedGetDataSourceCredentialFailed"),
					e.getMessage());
		}
		String bus = System.getProperty("bus.url");
		// Port 1 is used as an address where the store cannot be reached; the finally block puts
		// the real URL back so later tests still reach the store.
		System.setProperty("bus.url", "http://127.0.0.1:1/bus");
		try
		{
			request(s_report, HEADER).executeRepositoryRequest("list", "object", 0, new QueryParameters(), "");
			fail();
		}
		catch (RepositoryAPIException e)
		{
			assertEquals(MessagesManager.getInstance().getMessage(Locale.getDefault(), "protocol.repositoryFailedGetDataSourceGeneralError",
					new Object[0]), e.getMessage());
		}
		finally
		{
			System.setProperty("bus.url", bus);
		}
	}

	@Test
	public void failsWhenTheRepositoryRefusesTheSignonOrTheCommand() throws Exception
	{
		try
		{
			// The "Locked" report's signon uses the password "wrong", which the users file
			// refuses.
			request(s_lockedReport, HEADER).executeRepositoryRequest("list", "object", 0, new QueryParameters(), "");
			fail();
		}
		catch (RepositoryAPIException e)
		{
			assertEquals(message("protocol.repositoryconnectionFailed", "The folder repository refused the sign-on of the user tester"),
					e.getMessage());
		}
		try
		{
			// The folder plug-in has only "list", so "delete" fails with the execution message.
			request(s_report, HEADER).executeRepositoryRequest("delete", "object", 0, new QueryParameters(), "");
			fail();
		}
		catch (RepositoryAPIException e)
		{
			assertEquals(message("protocol.repositoryExecutionFailed", "The folder repository has no command \"delete\" (it has \"list\")"),
					e.getMessage());
		}
	}

	private static XTSRepositoryRequest request(String target, String busHeader) throws Exception
	{
		// Each call builds a new environment, envelope and connection, so no state carries over
		// between requests.
		return new XTSRepositoryRequest(new XTSRepositoryConnection(env(), RepositoryExample.envelope(busHeader), target), GATEWAY);
	}

	private static XTSEnvironment env()
	{
		XTSEnvironment env = new XTSEnvironment("repository");
		env.setLocale(Locale.ENGLISH);
		return env;
	}

	/** The message of key with one argument, as the exceptions give it. */
	private static String message(String key, String argument)
	{
		// Formats the message of the key in the default locale with the single argument, as the
		// repository exceptions are compared against it.
		return MessagesManager.getInstance().getMessage(Locale.getDefault(), key, new Object[] { argument });
	}
}
