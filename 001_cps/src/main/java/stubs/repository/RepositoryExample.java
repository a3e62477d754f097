/* A caller of the repository plug-in API (bseries/xts/repository), playing the XTS environment that uses it; not product code. */
package stubs.repository;

import com.norbevia.accman.jcam.crypto.CAMFactory;
import com.norbevia.cm.repositoryPluginAPI.IQueryResultObjects;
import com.norbevia.cps.bseries.xts.repository.QueryParameter;
import com.norbevia.cps.bseries.xts.repository.QueryParameters;
import com.norbevia.cps.bseries.xts.repository.RepositoryAPIHelper;
import com.norbevia.cps.bseries.xts.repository.XTSRepositoryConnection;
import com.norbevia.cps.bseries.xts.repository.XTSRepositoryRequest;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.portal.soap.IXMLHandler;
import com.norbevia.portal.soap.impl.BusConnectionImpl;
import com.norbevia.portal.soap.impl.bus.cm.SimpleQuery;
import com.norbevia.portal.xml.stream.PathIterator;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.properties.PropertiesManager;

import stubs.xts.XtsGateway;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.dom4j.DocumentHelper;

/**
 * java stubs.repository.RepositoryExample [gateway]: reads a repository through a data source of the
 * content store, as a repository request of the XTS environment does.
 * <ol>
 * <li>Adds, through the store's protocol on the bus (setting bus.url), the data source "Report outputs"
 * (/configuration) with a connection to the folder repository plug-in (stubs.repository.FolderRepository)
 * over src/main/xts/repository/outputs and a signon whose credentials are sealed with the access
 * manager's service key (the key file -Dcam.keyFile), and the report "Sales outputs" (/content) whose
 * repository rules name that data source.</li>
 * <li>Connects for the report (XTSRepositoryConnection: the store's custom query for the data source, the
 * credentials opened, the plug-in signed on), runs executeRepositoryRequest("list", ...) and prints each
 * object and its view-output URL (on the gateway of the argument, default http://localhost/gateway).</li>
 * </ol>
 * Settings: the XTS ones (-Dxts.properties): bus.url, ccl.config, xts.messages, xts.tempdir and
 * template.root (the plug-in's resource is found from it).
 */
public class RepositoryExample
{
	private static final String NS_CM = "http://developer.norbevia.com/schemas/bibus/3/";
	private static final String SERVICE = "<initializeDocument><serviceID>CPSRepository</serviceID></initializeDocument>";

	public static void main(String[] args) throws Exception
	{
		PropertiesManager settings = PropertiesManager.getInstance();
		XtsGateway.configure(settings);
		String gateway = args.length > 0 ? args[0] : "http://localhost/gateway";

		String busHeader = busHeader("RepositoryExample");
		addDataSource(busHeader, "Report outputs", "plugin=stubs.repository.FolderRepository;folder=src/main/xts/repository/outputs;"
				+ "users=src/main/xts/repository/users.properties", "reports", "sample-outputs");
		String report = addReport(busHeader, "Sales outputs", "Report outputs");
		System.out.println("Report \"Sales outputs\" storeID(\"" + report + "\"), its outputs in the data source \"Report outputs\"");

		RepositoryAPIHelper.setLoggingLevel(settings.getProperty("xts.tempdir"));
		XTSEnvironment env = new XTSEnvironment("RepositoryExample");
		env.setLocale(Locale.ENGLISH);
		XTSRepositoryConnection connection = new XTSRepositoryConnection(env, envelope(busHeader), report);
		XTSRepositoryRequest request = new XTSRepositoryRequest(connection, gateway);
		QueryParameters parameters = new QueryParameters();
		parameters.put(new QueryParameter("modifiedSince", "2000-01-01T00:00:00", "DATETIME"));
		request.executeRepositoryRequest("list", "object", 0, parameters, "");
		IQueryResultObjects objects = request.getResult();
		if (objects == null)
		{
			System.out.println("The report's data source has no repository connection.");
			return;
		}
		System.out.println("list: " + objects.size() + " objects (data source storeID(\"" + connection.getDataSourceID() + "\"))");
		while (objects.next())
		{
			String id = XTSRepositoryRequest.getQueryResultString(objects.getPropertyValue("id"));
			System.out.println(id + "  format " + XTSRepositoryRequest.getQueryResultString(objects.getPropertyValue("format")) + ", "
					+ XTSRepositoryRequest.getQueryResultString(objects.getPropertyValue("size")) + " bytes, modified "
					+ XTSRepositoryRequest.getQueryResultString(objects.getPropertyValue("modified")));
			System.out.println("  " + request.buildOutputURL(gateway, id, report, objects, false));
		}
	}

	/** A bus header for the passport, which is also the cam_passport cookie. */
	public static String busHeader(String passport)
	{
		String id = xml(passport);
		return "<bus:biBusHeader xmlns:bus=\"" + NS_CM + "\"><CAM><CAMPassport><id>" + id + "</id></CAMPassport></CAM>"
				+ "<hdrSession><cookieVars><item><name>cam_passport</name><value>" + id + "</value></item></cookieVars></hdrSession></bus:biBusHeader>";
	}

	/** An envelope whose Header holds the bus header. */
	public static BIBusEnvelope envelope(String busHeader) throws Exception
	{
		return new BIBusEnvelope(DocumentHelper.parseText("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<SOAP-ENV:Header>" + busHeader + "</SOAP-ENV:Header><SOAP-ENV:Body/></SOAP-ENV:Envelope>"));
	}

	/**
	 * Adds the data source name to /configuration (replacing one of that name), with a connection
	 * (connectionString) and a signon whose credentials (user, password) are sealed with the key of
	 * -Dcam.keyFile. Returns the data source's storeID.
	 */
	public static String addDataSource(String busHeader, String name, String connectionString, String user, String password) throws Exception
	{
		add(busHeader, "/", "update", item("configuration", "Configuration", ""));
		String dataSource = add(busHeader, "/configuration", "replace", item("dataSource", name, ""));
		addConnection(busHeader, name, name, connectionString, user, password);
		return dataSource;
	}

	/** Adds to the data source dataSourceName the connection name (connectionString) with a signon of that name (user, password). */
	public static void addConnection(String busHeader, String dataSourceName, String name, String connectionString, String user, String password)
			throws Exception
	{
		String path = "/configuration/dataSource[@name='" + dataSourceName + "']";
		add(busHeader, path, "fail", item("dataSourceConnection", name, property("connectionString", "cm:stringProp", connectionString)));
		addSignon(busHeader, path + "/dataSourceConnection[@name='" + name + "']", name, user, password);
	}

	/** Adds to the connection of connectionPath the signon name whose credentials (user, password) are sealed with the key of -Dcam.keyFile. */
	public static void addSignon(String busHeader, String connectionPath, String name, String user, String password) throws Exception
	{
		CAMFactory factory = new CAMFactory();
		factory.initialize(SERVICE.getBytes(StandardCharsets.UTF_8));
		byte[] sealed = factory.createEncryptingSession().encryptData(("<credential><username>" + xml(user) + "</username><password>"
				+ xml(password) + "</password></credential>").getBytes(StandardCharsets.UTF_8));
		String credentials = "<credential><encryptedValue>" + Base64.encode(sealed) + "</encryptedValue></credential>";
		add(busHeader, connectionPath, "fail", item("dataSourceSignon", name, property("credentials", "cm:anyTypeProp", credentials)));
	}

	/**
	 * Adds the report name to /content (replacing one of that name) whose repository rules, for
	 * report versions and outputs, name the data source dataSourceName. Returns its storeID.
	 */
	public static String addReport(String busHeader, String name, String dataSourceName) throws Exception
	{
		String repository = "<repository xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[1]\"><item xsi:type=\"cm:dataSource\">"
				+ property("searchPath", "cm:stringProp", "/configuration/dataSource[@name='" + dataSourceName + "']") + "</item></repository>";
		String rules = "<repositoryRules xsi:type=\"cm:repositoryRuleArrayProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:repositoryRule[2]\">"
				+ "<item xsi:type=\"cm:repositoryRule\"><objectClass xsi:type=\"cm:classEnum\">reportVersion</objectClass>" + repository + "</item>"
				+ "<item xsi:type=\"cm:repositoryRule\"><objectClass xsi:type=\"cm:classEnum\">output</objectClass>" + repository + "</item>"
				+ "</value></repositoryRules>";
		return add(busHeader, "/content", "replace", item("report", name, rules));
	}

	/** Adds one object under the parent; returns its storeID. */
	private static String add(String busHeader, String parent, String updateAction, String item) throws Exception
	{
		SimpleQuery query = new SimpleQuery();
		query.setBusHeader(busHeader);
		query.setBody("<cm:add xmlns:cm=\"" + NS_CM + "\"><search xsi:type=\"xsd:string\">" + xml(parent) + "</search>"
				+ "<objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[1]\">" + item + "</objects>"
				+ "<options xsi:type=\"cm:addOptions\"><updateAction xsi:type=\"cm:updateActionEnum\">" + updateAction + "</updateAction></options></cm:add>");
		final String[] storeID = new String[1];
		query.setResponseBodyHandler(new IXMLHandler()
		{
			public void handle(XMLStreamReader reader) throws XMLStreamException
			{
				PathIterator path = new PathIterator(reader, new String[] { "/addResponse/addResult/item/storeID/value" });
				if (path.moveToNextPath() != -1)
					storeID[0] = path.getElementText();
			}
		});
		new BusConnectionImpl(null, null).execute(query, BusConnectionImpl.BUS_CM);
		return storeID[0];
	}

	private static String item(String objectClass, String name, String properties)
	{
		return "<item xsi:type=\"cm:" + objectClass + "\">" + property("defaultName", "cm:tokenProp", name) + properties + "</item>";
	}

	private static String property(String name, String type, String value)
	{
		return "<" + name + " xsi:type=\"" + type + "\"><value xsi:type=\"xsd:string\">" + xml(value) + "</value></" + name + ">";
	}

	private static String xml(String text)
	{
		StringBuffer out = new StringBuffer();
		EncodingUtils.xmlEncode(text, out);
		return out.toString();
	}
}
