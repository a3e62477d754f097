/* Stand-in for the content store: the content manager service on the bus (bus://cm), a server that can't be had here. */
package stubs.cm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An in-memory content store answering the content manager's SOAP 1.1 requests, POSTed to
 * http://127.0.0.1:&lt;port&gt;/bus (as the bus stand-ins send them, with the HTTP header
 * "target: bus://cm"; a request without a target goes to it too). The Body's element is the
 * operation (namespace http://developer.norbevia.com/schemas/bibus/3/):
 * <ul>
 * <li>query: a queryRequest (search, properties, sortBy, options with refProps, skipObjects,
 * maxObjects), directly or as the items of requests; answers queryResponse with, per request, a
 * queryResult array of the objects found (item xsi:type="cm:&lt;class&gt;") holding the properties
 * asked, and a cacheValidator when the query's options ask for one.</li>
 * <li>add: objects (items of a class, with their properties) under the parent named by search or by
 * each item's searchPath; options/updateAction fail (the default), update or replace for a name
 * already there; answers addResponse/addResult (storeID, searchPath, objectClass of each).</li>
 * <li>update: objects named by their searchPath (or storeID) get the properties sent; answers
 * updateResponse/updateResult as add does.</li>
 * <li>delete: the objects of search (or of the objects' searchPath), options/recursive for those
 * that hold others; answers deleteResponse/result, the number deleted.</li>
 * <li>custom: the custom function customRepositoryRulesQuery (see custom), the data source whose
 * repository keeps an object's outputs.</li>
 * </ul>
 * See SearchPath for the search paths. "~" and "~~" stand for the account and the session of the
 * passport in the request's bus header (Header/biBusHeader/CAM/CAMPassport/id): every passport is
 * the one anonymous account's (CAMID("::Anonymous")), each has a session named by the passport,
 * made when something is first added under it. A response's Header is the request's biBusHeader.
 * Refused requests are answered with a SOAP fault (HTTP 500); see CMFault. The target
 * bus://dispatcher is the index search, a search of the stored names (see IndexSearch).
 * <p>
 * Settings (in XtsGateway's, which starts it): contentstore.port, and contentstore.init, a file
 * whose document element holds add elements run at start (the store's first content).
 */
public class ContentStore
{
	private static final String NS_CM = "http://developer.norbevia.com/schemas/bibus/3/";
	private static final String NS_SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NS_SOAP_ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	private static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
	private static final String DECLARATIONS = " xmlns:cm=\"" + NS_CM + "\" xmlns:bus=\"" + NS_CM + "\" xmlns:xsi=\""
			+ XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI + "\" xmlns:xsd=\"" + NS_XSD + "\" xmlns:SOAP-ENC=\"" + NS_SOAP_ENC + "\"";
	/** The prefixes the responses declare. */
	private static final Map STANDARD = new HashMap();
	static
	{
		STANDARD.put("cm", NS_CM);
		STANDARD.put("bus", NS_CM);
		STANDARD.put("xsi", XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI);
		STANDARD.put("xsd", NS_XSD);
		STANDARD.put("SOAP-ENC", NS_SOAP_ENC);
		STANDARD.put("SOAP-ENV", NS_SOAP_ENV);
		STANDARD.put("xml", XMLConstants.XML_NS_URI);
	}
	/** The properties of a referenced object when the query names none for its reference. */
	private static final List REF_PROPERTIES = Arrays.asList(new String[] { "searchPath", "storeID", "objectClass", "defaultName" });
	/** Properties the store keeps itself; an add or update does not set them. */
	private static final Set SYSTEM_PROPERTIES = new HashSet(Arrays.asList(new String[] { "searchPath", "storeID",
		"objectClass", "parent", "ancestors", "permissions", "hasChildren", "creationTime", "modificationTime" }));
	/** Each default string with the multilingual property it is the default of. */
	private static final String[][] DEFAULTS = { { "defaultName", "name" }, { "defaultDescription", "description" },
		{ "defaultScreenTip", "screenTip" } };
	private static final String ANONYMOUS = "::Anonymous";
	private static final String[] PERMISSIONS = { "read", "write", "execute", "setPolicy", "traverse" };

	private final Document m_doc;
	private final CMObject m_root;
	private long m_lastTime;
	private long m_version;
	private HttpServer m_server;

	/** Starts a store on 127.0.0.1:port (0: any free port) with the adds of the file initPath (may be null). */
	public static ContentStore start(int port, String initPath) throws IOException
	{
		ContentStore store = new ContentStore();
		if (initPath != null)
		{
			try (InputStream in = new FileInputStream(initPath))
			{
				store.init(in);
			}
		}
		store.m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		store.m_server.createContext("/bus", store::handle);
		store.m_server.start();
		return store;
	}

	private ContentStore()
	{
		try
		{
			m_doc = builder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
		m_root = new CMObject("root", newStoreID(), null, stamp());
	}

	public int getPort()
	{
		return m_server.getAddress().getPort();
	}

	public void stop()
	{
		m_server.stop(0);
	}

	/** Runs the add elements held by the document element of in. */
	private void init(InputStream in) throws IOException
	{
		try
		{
			Element top = builder().parse(in).getDocumentElement();
			for (Iterator it = CMObject.children(top).iterator(); it.hasNext();)
				add((Element) it.next(), null);
		}
		catch (ParserConfigurationException | SAXException | CMFault e)
		{
			throw new IOException("The content store's first content cannot be added: " + e.getMessage(), e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String target = exchange.getRequestHeaders().getFirst("target");
		String[] reply = answer(target, readAll(exchange.getRequestBody()));
		byte[] bytes = reply[1].getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(Integer.parseInt(reply[0]), bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	/**
	 * The answer to a request envelope (UTF-8, or as its XML declaration says) sent to target
	 * (null: the content store): the HTTP status and the response envelope.
	 */
	private synchronized String[] answer(String target, byte[] request)
	{
		Element busHeader = null;
		try
		{
			Element envelope;
			try
			{
				envelope = builder().parse(new ByteArrayInputStream(request)).getDocumentElement();
			}
			catch (ParserConfigurationException | SAXException | IOException e)
			{
				throw new CMFault(true, "The request is not XML: " + e.getMessage());
			}
			if (!"Envelope".equals(CMObject.localName(envelope)) || !NS_SOAP_ENV.equals(envelope.getNamespaceURI()))
				throw new CMFault(true, "The request is no SOAP envelope.");
			busHeader = CMObject.firstChild(CMObject.firstChild(envelope, "Header"), "biBusHeader");
			if ("bus://dispatcher".equals(target))
				return new String[] { "200", envelope(busHeader, IndexSearch.answer((Element) first(CMObject.children(CMObject.firstChild(envelope, "Body"))), m_root)) };
			if (target != null && !target.equals("bus://cm"))
				throw new CMFault(true, "No service answers " + target + " here: the bus has the content store (bus://cm) and its index search (bus://dispatcher) only.");
			List operations = CMObject.children(CMObject.firstChild(envelope, "Body"));
			Element operation = operations.isEmpty() ? null : (Element) operations.get(0);
			if (operation == null || !NS_CM.equals(operation.getNamespaceURI()))
				throw new CMFault(true, "The request's Body holds no content manager operation.");
			String passport = passport(busHeader);
			String name = CMObject.localName(operation);
			String result;
			if ("query".equals(name))
				result = query(operation, passport);
			else if ("add".equals(name))
				result = add(operation, passport);
			else if ("update".equals(name))
				result = update(operation, passport);
			else if ("delete".equals(name))
				result = delete(operation, passport);
			else if ("custom".equals(name))
				result = custom(operation, passport);
			else
				throw new CMFault(true, "The content store has no operation " + name + ".");
			return new String[] { "200", envelope(busHeader, result) };
		}
		catch (CMFault e)
		{
			return new String[] { "500", envelope(busHeader, fault(e)) };
		}
		catch (RuntimeException e)
		{
			return new String[] { "500", envelope(busHeader, fault(new CMFault(false, "The content store failed: " + e))) };
		}
	}

	/** The SOAP fault of a refused request: the message as faultstring and as the detail's messageString. */
	private static String fault(CMFault e)
	{
		StringBuilder fault = new StringBuilder("<SOAP-ENV:Fault><faultcode>SOAP-ENV:").append(e.m_client ? "Client" : "Server")
				.append("</faultcode><faultstring>");
		escape(e.getMessage(), fault);
		fault.append("</faultstring><detail><bus:exception><severity>error</severity><message><messageString>");
		escape(e.getMessage(), fault);
		return fault.append("</messageString></message></bus:exception></detail></SOAP-ENV:Fault>").toString();
	}

	/** A response envelope: the request's bus header (an empty one if it had none), then body. */
	private String envelope(Element busHeader, String body)
	{
		StringBuilder out = new StringBuilder("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"").append(NS_SOAP_ENV).append('"').append(DECLARATIONS)
				.append("><SOAP-ENV:Header>");
		if (busHeader != null)
			write(importElement(busHeader), out);
		else
			out.append("<bus:biBusHeader xsi:type=\"bus:biBusHeader\"/>");
		return out.append("</SOAP-ENV:Header><SOAP-ENV:Body>").append(body).append("</SOAP-ENV:Body></SOAP-ENV:Envelope>").toString();
	}

	/** The passport id of the bus header (CAM/CAMPassport/id), or null. */
	private static String passport(Element busHeader)
	{
		if (busHeader == null)
			return null;
		NodeList passports = busHeader.getElementsByTagNameNS("*", "CAMPassport");
		for (int i = 0; i < passports.getLength(); i++)
		{
			String id = CMObject.textOf(CMObject.firstChild((Element) passports.item(i), "id"));
			if (id != null && id.trim().length() > 0)
				return id.trim();
		}
		return null;
	}

	// ---- query

	private String query(Element query, String passport) throws CMFault
	{
		Element requests = CMObject.firstChild(query, "requests");
		List items = requests != null ? CMObject.children(requests) : Collections.singletonList(query);
		StringBuilder out = new StringBuilder("<cm:queryResponse").append(DECLARATIONS).append("><result xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryResult[")
				.append(items.size()).append("]\">");
		for (Iterator it = items.iterator(); it.hasNext();)
			queryResult((Element) it.next(), passport, out);
		out.append("</result>");
		Element options = requests != null ? CMObject.firstChild(query, "options") : null;
		if (CMObject.firstChild(options, "cacheValidator") != null)
			out.append("<cacheValidator xsi:type=\"xsd:string\">").append(m_version).append("</cacheValidator>");
		return out.append("</cm:queryResponse>").toString();
	}

	/** One queryRequest's queryResult. */
	private void queryResult(Element request, String passport, StringBuilder out) throws CMFault
	{
		String search = CMObject.textOf(CMObject.firstChild(request, "search"));
		if (search == null || search.trim().length() == 0)
			throw new CMFault(true, "A query request has no search path.");
		List found = select(search, passport, false);
		sort(found, CMObject.firstChild(request, "sortBy"));
		Element options = CMObject.firstChild(request, "options");
		int skip = number(CMObject.firstChild(options, "skipObjects"));
		int max = number(CMObject.firstChild(options, "maxObjects"));
		found = found.subList(Math.min(skip, found.size()), max > 0 ? Math.min(skip + max, found.size()) : found.size());
		List props = texts(CMObject.firstChild(request, "properties"));
		Map refProps = new HashMap();
		for (Iterator it = CMObject.children(CMObject.firstChild(options, "refProps")).iterator(); it.hasNext();)
		{
			Element refProp = (Element) it.next();
			refProps.put(trim(CMObject.textOf(CMObject.firstChild(refProp, "refPropName"))), texts(CMObject.firstChild(refProp, "properties")));
		}
		out.append("<queryResult xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[").append(found.size()).append("]\">");
		for (Iterator it = found.iterator(); it.hasNext();)
			writeObject((CMObject) it.next(), props, refProps, 0, out);
		out.append("</queryResult>");
	}

	/** Sorts by the sort items (propName, order ascending or descending), as text, ignoring case. */
	private static void sort(List objects, Element sortBy)
	{
		final List keys = CMObject.children(sortBy);
		if (keys.isEmpty())
			return;
		final Map atts = new HashMap();
		for (Iterator it = objects.iterator(); it.hasNext();)
		{
			CMObject o = (CMObject) it.next();
			atts.put(o, o.getAttributes());
		}
		Collections.sort(objects, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				for (Iterator it = keys.iterator(); it.hasNext();)
				{
					Element key = (Element) it.next();
					String prop = trim(CMObject.textOf(CMObject.firstChild(key, "propName")));
					String va = (String) ((Map) atts.get(a)).get(prop);
					String vb = (String) ((Map) atts.get(b)).get(prop);
					int c = String.CASE_INSENSITIVE_ORDER.compare(va == null ? "" : va, vb == null ? "" : vb);
					if ("descending".equals(trim(CMObject.textOf(CMObject.firstChild(key, "order")))))
						c = -c;
					if (c != 0)
						return c;
				}
				return 0;
			}
		});
	}

	/** An object as a result item with the properties asked (refProps: those of referenced objects). */
	private void writeObject(CMObject o, List props, Map refProps, int depth, StringBuilder out)
	{
		out.append("<item xsi:type=\"cm:").append(o.m_class).append("\">");
		for (Iterator it = new LinkedHashSet(props).iterator(); it.hasNext();)
			writeProperty(o, (String) it.next(), refProps, depth, out);
		out.append("</item>");
	}

	private void writeProperty(CMObject o, String prop, Map refProps, int depth, StringBuilder out)
	{
		if ("storeID".equals(prop))
			simple(prop, "cm:guidProp", "xsd:string", o.m_storeID, out);
		else if ("searchPath".equals(prop))
			simple(prop, "cm:stringProp", "xsd:string", o.getSearchPath(), out);
		else if ("objectClass".equals(prop))
			simple(prop, "cm:classEnumProp", "cm:classEnum", o.m_class, out);
		else if ("hasChildren".equals(prop))
			simple(prop, "cm:booleanProp", "xsd:boolean", String.valueOf(!o.m_children.isEmpty()), out);
		else if ("creationTime".equals(prop))
			simple(prop, "cm:dateTimeProp", "xsd:dateTime", CMObject.time(o.m_created), out);
		else if ("modificationTime".equals(prop))
			simple(prop, "cm:dateTimeProp", "xsd:dateTime", CMObject.time(o.m_modified), out);
		else if ("permissions".equals(prop))
		{
			out.append("<permissions xsi:type=\"cm:stringArrayProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"xsd:string[")
					.append(PERMISSIONS.length).append("]\">");
			for (int i = 0; i < PERMISSIONS.length; i++)
				out.append("<item xsi:type=\"xsd:string\">").append(PERMISSIONS[i]).append("</item>");
			out.append("</value></permissions>");
		}
		else if ("parent".equals(prop))
		{
			if (o.m_parent != null)
				writeReference(prop, Collections.singletonList(o.m_parent), refProps, depth, out);
		}
		else if ("ancestors".equals(prop))
		{
			List ancestors = o.getAncestors();
			out.append("<ancestors xsi:type=\"cm:ancestorInfoArrayProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:ancestorInfo[")
					.append(ancestors.size()).append("]\">");
			for (Iterator it = ancestors.iterator(); it.hasNext();)
			{
				CMObject a = (CMObject) it.next();
				out.append("<item xsi:type=\"cm:ancestorInfo\"><title xsi:type=\"xsd:string\">");
				escape(a.getName() == null ? "" : a.getName(), out);
				out.append("</title><objectClass xsi:type=\"cm:classEnum\">").append(a.m_class).append("</objectClass><searchPath xsi:type=\"xsd:string\">");
				escape(a.getSearchPath(), out);
				out.append("</searchPath><storeID xsi:type=\"cm:guid\">").append(a.m_storeID).append("</storeID></item>");
			}
			out.append("</value></ancestors>");
		}
		else if ("deploymentReferences".equals(prop))
		{
			if (o.m_deploymentRefs != null)
				writeDeploymentReferences(o.m_deploymentRefs, out);
		}
		else if (o.m_refs.containsKey(prop))
		{
			List targets = new ArrayList();
			for (Iterator it = ((List) o.m_refs.get(prop)).iterator(); it.hasNext();)
			{
				CMObject target = (CMObject) it.next();
				if (!target.m_deleted)
					targets.add(target);
			}
			writeReference(prop, targets, refProps, depth, out);
		}
		else if (o.m_props.containsKey(prop))
			write((Element) o.m_props.get(prop), out);
		else
		{
			// an object of no tenant has the empty tenantID
			if ("tenantID".equals(prop))
				simple(prop, "cm:stringProp", "xsd:string", "", out);
			for (int i = 0; i < CMObject.FLAGS.length; i++)
			{
				if (CMObject.FLAGS[i][0].equals(prop))
					simple(prop, "cm:booleanProp", "xsd:boolean", CMObject.FLAGS[i][1], out);
			}
			for (int i = 0; i < DEFAULTS.length; i++)
			{
				if (DEFAULTS[i][0].equals(prop) && o.getDefault(prop, DEFAULTS[i][1]) != null)
					simple(prop, "cm:tokenProp", "xsd:string", o.getDefault(prop, DEFAULTS[i][1]), out);
				else if (DEFAULTS[i][1].equals(prop) && o.getDefault(DEFAULTS[i][0], prop) != null)
				{
					out.append('<').append(prop).append(" xsi:type=\"cm:multilingualTokenProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:multilingualToken[1]\">")
							.append("<item xsi:type=\"cm:multilingualToken\"><locale xsi:type=\"xsd:string\">en</locale><value xsi:type=\"xsd:string\">");
					escape(o.getDefault(DEFAULTS[i][0], prop), out);
					out.append("</value></item></value></").append(prop).append('>');
				}
			}
		}
	}

	/** A reference property: its objects with the properties refProps gives for it (or REF_PROPERTIES). */
	private void writeReference(String prop, List targets, Map refProps, int depth, StringBuilder out)
	{
		out.append('<').append(prop).append(" xsi:type=\"cm:baseClassArrayProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[")
				.append(targets.size()).append("]\">");
		List props = refProps.containsKey(prop) ? (List) refProps.get(prop) : REF_PROPERTIES;
		for (Iterator it = targets.iterator(); it.hasNext();)
			writeObject((CMObject) it.next(), depth < 2 ? props : REF_PROPERTIES, depth < 2 ? refProps : Collections.EMPTY_MAP, depth + 1, out);
		out.append("</value></").append(prop).append('>');
	}

	/** Each reference: its name, and the object it points at (store id and search path as they are now). */
	private static void writeDeploymentReferences(List refs, StringBuilder out)
	{
		out.append("<deploymentReferences xsi:type=\"cm:deploymentReferenceArrayProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:deploymentReference[")
				.append(refs.size()).append("]\">");
		for (Iterator it = refs.iterator(); it.hasNext();)
		{
			CMObject.DeploymentReference ref = (CMObject.DeploymentReference) it.next();
			boolean found = ref.m_target != null && !ref.m_target.m_deleted;
			out.append("<item xsi:type=\"cm:deploymentReference\">");
			simple("name", "cm:tokenProp", "xsd:string", ref.m_name, out);
			out.append("<objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[1]\"><item xsi:type=\"cm:")
					.append(found ? ref.m_target.m_class : "baseClass").append("\">");
			if (found)
				simple("storeID", "cm:guidProp", "xsd:string", ref.m_target.m_storeID, out);
			simple("searchPath", "cm:stringProp", "xsd:string", found ? ref.m_target.getSearchPath() : ref.m_path, out);
			out.append("</item></objects></item>");
		}
		out.append("</value></deploymentReferences>");
	}

	private static void simple(String prop, String type, String valueType, String value, StringBuilder out)
	{
		out.append('<').append(prop).append(" xsi:type=\"").append(type).append("\"><value xsi:type=\"").append(valueType).append("\">");
		escape(value, out);
		out.append("</value></").append(prop).append('>');
	}

	// ---- custom functions

	/**
	 * The custom function customRepositoryRulesQuery. Each of its functionSteps names a target
	 * (searchPath, one object) and a class (repositoryRuleObjectClass); the repository rule that
	 * applies is the item of the target's repositoryRules (else of its nearest ancestor's) whose
	 * objectClass is that class, and its repository names a data source. The step
	 * repositoryRulesSignonQuery answers the data source's connections, each followed by its
	 * signons (it needs a passport: CM-REQ-4159 without one); repositoryRulesQuery answers the
	 * object that holds the rule. No rule: no objects. Each object has the properties asked. Answers
	 * customResponse/responses/response/queryResponse/queryResult/replies with an item per step
	 * holding its queryResult.
	 */
	private String custom(Element custom, String passport) throws CMFault
	{
		String function = trim(CMObject.textOf(CMObject.firstChild(custom, "customFunction")));
		if (!"customRepositoryRulesQuery".equals(function))
			throw new CMFault(true, "The content store has no custom function " + function + ".");
		List steps = CMObject.children(CMObject.firstChild(custom, "functionSteps"));
		StringBuilder out = new StringBuilder("<cm:customResponse").append(DECLARATIONS)
				.append("><responses xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:customResponseItem[1]\"><response><queryResponse><queryResult>")
				.append("<replies xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryReply[").append(steps.size()).append("]\">");
		for (Iterator it = steps.iterator(); it.hasNext();)
		{
			Element step = (Element) it.next();
			String stepName = step.getAttribute("name");
			boolean signons = "repositoryRulesSignonQuery".equals(stepName);
			if (!signons && !"repositoryRulesQuery".equals(stepName))
				throw new CMFault(true, "The custom function " + function + " has no step " + stepName + ".");
			String search = trim(CMObject.textOf(CMObject.firstChild(step, "searchPath")));
			if (search == null)
				throw new CMFault(true, "The step " + stepName + " has no search path.");
			if (signons && passport == null)
				throw new CMFault(true, "CM-REQ-4159 The signons of the repository of " + search + " are read with a passport only.");
			List targets = select(search, passport, false);
			if (targets.size() != 1)
				throw new CMFault(true, "The step " + stepName + " cannot be run: the search path " + search + " names " + targets.size()
						+ " objects, not one.");
			String ruleClass = trim(CMObject.textOf(CMObject.firstChild(step, "repositoryRuleObjectClass")));
			CMObject holder = (CMObject) targets.get(0);
			Element rule = repositoryRule(holder, ruleClass);
			while (rule == null && holder.m_parent != null)
			{
				holder = holder.m_parent;
				rule = repositoryRule(holder, ruleClass);
			}
			List found = new ArrayList();
			if (rule != null && signons)
			{
				Element repository = (Element) first(CMObject.children(CMObject.firstChild(rule, "repository")));
				List dataSources = repository == null ? Collections.EMPTY_LIST : select(reference(repository), passport, false);
				for (Iterator ds = dataSources.iterator(); ds.hasNext();)
				{
					for (Iterator conns = children((CMObject) ds.next(), "dataSourceConnection").iterator(); conns.hasNext();)
					{
						CMObject connection = (CMObject) conns.next();
						found.add(connection);
						found.addAll(children(connection, "dataSourceSignon"));
					}
				}
			}
			else if (rule != null)
				found.add(holder);
			out.append("<item xsi:type=\"cm:queryReply\"><queryResult xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[")
					.append(found.size()).append("]\">");
			List props = texts(CMObject.firstChild(step, "properties"));
			for (Iterator o = found.iterator(); o.hasNext();)
				writeObject((CMObject) o.next(), props, Collections.EMPTY_MAP, 0, out);
			out.append("</queryResult></item>");
		}
		return out.append("</replies></queryResult></queryResponse></response></responses></cm:customResponse>").toString();
	}

	/** The item of o's repositoryRules (items with objectClass and repository) for objectClass, or null. */
	private static Element repositoryRule(CMObject o, String objectClass)
	{
		for (Iterator it = CMObject.children(CMObject.firstChild((Element) o.m_props.get("repositoryRules"), "value")).iterator(); it.hasNext();)
		{
			Element rule = (Element) it.next();
			if (objectClass != null && objectClass.equals(trim(CMObject.textOf(CMObject.firstChild(rule, "objectClass")))))
				return rule;
		}
		return null;
	}

	/** The children of o of that class. */
	private static List children(CMObject o, String objectClass)
	{
		List children = new ArrayList();
		for (Iterator it = o.m_children.iterator(); it.hasNext();)
		{
			CMObject child = (CMObject) it.next();
			if (child.m_class.equals(objectClass))
				children.add(child);
		}
		return children;
	}

	// ---- add, update, delete

	private String add(Element add, String passport) throws CMFault
	{
		String search = trim(CMObject.textOf(CMObject.firstChild(add, "search")));
		String updateAction = trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(add, "options"), "updateAction")));
		List added = new ArrayList();
		for (Iterator it = CMObject.children(CMObject.firstChild(add, "objects")).iterator(); it.hasNext();)
		{
			Element item = (Element) it.next();
			String objectClass = objectClass(item);
			String parentPath = search != null ? search : trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(item, "searchPath"), "value")));
			if (parentPath == null)
				throw new CMFault(true, "CM-REQ-4023 The " + objectClass + " cannot be added: the request names no parent.");
			List parents = select(parentPath, passport, true);
			if (parents.size() != 1)
				throw new CMFault(true, "CM-REQ-4023 The " + objectClass + " cannot be added: the search path " + parentPath + " names "
						+ parents.size() + " objects, not one.");
			CMObject parent = (CMObject) parents.get(0);
			CMObject o = new CMObject(objectClass, newStoreID(), null, stamp());
			apply(o, item, passport);
			String name = o.getName();
			if (name == null)
				throw new CMFault(true, "CM-REQ-4023 The " + objectClass + " cannot be added under " + parentPath + ": it has no name.");
			CMObject existing = parent.findChild(objectClass, name);
			if (existing != null && "update".equals(updateAction))
			{
				apply(existing, item, passport);
				o = existing;
			}
			else
			{
				if (existing != null && "replace".equals(updateAction))
					remove(existing);
				else if (existing != null)
					throw new CMFault(true, "CM-REQ-4024 The " + objectClass + " " + name + " cannot be added: " + parentPath
							+ " holds one of that name.");
				o.m_parent = parent;
				parent.m_children.add(o);
			}
			added.add(o);
			m_version++;
		}
		return results("add", added);
	}

	private String update(Element update, String passport) throws CMFault
	{
		List updated = new ArrayList();
		for (Iterator it = CMObject.children(CMObject.firstChild(update, "objects")).iterator(); it.hasNext();)
		{
			Element item = (Element) it.next();
			String objectClass = objectClass(item);
			String path = trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(item, "searchPath"), "value")));
			String storeID = trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(item, "storeID"), "value")));
			if (path == null && storeID != null)
				path = "storeID(" + CMObject.quote(storeID) + ")";
			if (path == null)
				throw new CMFault(true, "The " + objectClass + " to update is not named: it has no searchPath nor storeID.");
			List targets = select(path, passport, false);
			if (targets.size() != 1)
				throw new CMFault(true, "The " + objectClass + " to update cannot be found: the search path " + path + " names "
						+ targets.size() + " objects, not one.");
			CMObject o = (CMObject) targets.get(0);
			if (!o.m_class.equals(objectClass))
				throw new CMFault(true, "The object " + path + " is a " + o.m_class + ", not a " + objectClass + ".");
			apply(o, item, passport);
			updated.add(o);
			m_version++;
		}
		return results("update", updated);
	}

	private String delete(Element delete, String passport) throws CMFault
	{
		List paths = new ArrayList();
		String search = trim(CMObject.textOf(CMObject.firstChild(delete, "search")));
		if (search != null)
			paths.add(search);
		for (Iterator it = CMObject.children(CMObject.firstChild(delete, "objects")).iterator(); it.hasNext();)
			paths.add(trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild((Element) it.next(), "searchPath"), "value"))));
		boolean recursive = "true".equals(trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(delete, "options"), "recursive"))));
		int count = 0;
		for (Iterator it = paths.iterator(); it.hasNext();)
		{
			String path = (String) it.next();
			if (path == null)
				throw new CMFault(true, "An object to delete has no searchPath.");
			for (Iterator found = select(path, passport, false).iterator(); found.hasNext();)
			{
				CMObject o = (CMObject) found.next();
				if (o == m_root)
					throw new CMFault(true, "The root cannot be deleted.");
				if (!o.m_children.isEmpty() && !recursive)
					throw new CMFault(true, "The " + o.m_class + " " + o.getSearchPath() + " holds other objects; it is deleted only with the option recursive.");
				if (!o.m_deleted)
				{
					remove(o);
					count++;
				}
			}
		}
		m_version++;
		return "<cm:deleteResponse" + DECLARATIONS + "><result xsi:type=\"xsd:int\">" + count + "</result></cm:deleteResponse>";
	}

	/** The &lt;operation&gt;Response with an &lt;operation&gt;Result of the objects (storeID, searchPath, objectClass). */
	private String results(String operation, List objects)
	{
		StringBuilder out = new StringBuilder("<cm:").append(operation).append("Response").append(DECLARATIONS).append("><")
				.append(operation).append("Result xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[").append(objects.size()).append("]\">");
		for (Iterator it = objects.iterator(); it.hasNext();)
			writeObject((CMObject) it.next(), REF_PROPERTIES.subList(0, 3), Collections.EMPTY_MAP, 0, out);
		return out.append("</").append(operation).append("Result></cm:").append(operation).append("Response>").toString();
	}

	/**
	 * Sets the properties of an add or update item on o: references (baseClassArrayProp) and
	 * deploymentReferences resolved to the objects they name, the rest kept as sent. Setting a
	 * default string drops its multilingual property, and the other way round, unless both are sent.
	 */
	private void apply(CMObject o, Element item, String passport) throws CMFault
	{
		List props = CMObject.children(item);
		Set names = new HashSet();
		for (Iterator it = props.iterator(); it.hasNext();)
			names.add(CMObject.localName((Node) it.next()));
		for (Iterator it = props.iterator(); it.hasNext();)
		{
			Element prop = (Element) it.next();
			String name = CMObject.localName(prop);
			if (SYSTEM_PROPERTIES.contains(name))
				continue;
			Element value = CMObject.firstChild(prop, "value");
			if ("deploymentReferences".equals(name))
				o.m_deploymentRefs = deploymentReferences(value, passport);
			else if (type(prop).endsWith("baseClassArrayProp"))
			{
				List targets = new ArrayList();
				for (Iterator refs = CMObject.children(value).iterator(); refs.hasNext();)
					targets.addAll(select(reference((Element) refs.next()), passport, false));
				o.m_refs.put(name, targets);
			}
			else
				o.m_props.put(name, importElement(prop));
			for (int i = 0; i < DEFAULTS.length; i++)
			{
				for (int j = 0; j < 2; j++)
				{
					if (DEFAULTS[i][j].equals(name) && !names.contains(DEFAULTS[i][1 - j]))
						o.m_props.remove(DEFAULTS[i][1 - j]);
				}
			}
		}
		o.m_modified = stamp();
	}

	/** The deployment references of a deploymentReferences value: name, and the object it names now. */
	private List deploymentReferences(Element value, String passport) throws CMFault
	{
		List refs = new ArrayList();
		for (Iterator it = CMObject.children(value).iterator(); it.hasNext();)
		{
			Element ref = (Element) it.next();
			Element name = CMObject.firstChild(ref, "name");
			NodeList values = name == null ? null : name.getElementsByTagNameNS("*", "value");
			String refName = CMObject.textOf(values == null || values.getLength() == 0 ? null : (Element) values.item(values.getLength() - 1));
			Element object = (Element) first(CMObject.children(CMObject.firstChild(ref, "objects")));
			String path = object == null ? null : reference(object);
			List targets = path == null ? Collections.EMPTY_LIST : select(path, passport, false);
			refs.add(new CMObject.DeploymentReference(refName, targets.size() == 1 ? (CMObject) targets.get(0) : null, path));
		}
		return refs;
	}

	/** The search path of a referenced object's item: its searchPath, else storeID("its storeID"). */
	private static String reference(Element object) throws CMFault
	{
		String path = trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(object, "searchPath"), "value")));
		String storeID = trim(CMObject.textOf(CMObject.firstChild(CMObject.firstChild(object, "storeID"), "value")));
		if (path == null && storeID != null)
			path = "storeID(" + CMObject.quote(storeID) + ")";
		if (path == null)
			throw new CMFault(true, "A referenced object has no searchPath nor storeID.");
		return path;
	}

	private void remove(CMObject o)
	{
		if (o.m_parent != null)
			o.m_parent.m_children.remove(o);
		markDeleted(o);
	}

	private void markDeleted(CMObject o)
	{
		o.m_deleted = true;
		for (Iterator it = o.m_children.iterator(); it.hasNext();)
			markDeleted((CMObject) it.next());
	}

	/** The class of an add or update item: its xsi:type without the prefix. */
	private static String objectClass(Element item) throws CMFault
	{
		String type = type(item);
		String objectClass = type.substring(type.indexOf(':') + 1);
		if (!objectClass.matches("[A-Za-z_][A-Za-z0-9_.-]*"))
			throw new CMFault(true, "An object's class (its xsi:type) is missing or not valid: \"" + type + "\".");
		return objectClass;
	}

	private static String type(Element element)
	{
		return element.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type");
	}

	// ---- the objects of the passport

	/**
	 * The objects of a search path for a request with that passport; create: whether the session
	 * ("~~") is made when it is not there yet.
	 */
	private List select(String path, String passport, boolean create) throws CMFault
	{
		CMObject account = null;
		CMObject session = null;
		if (passport != null && path.indexOf('~') >= 0)
		{
			account = m_root.findChild("account", "Anonymous");
			if (account == null)
				account = newChild(m_root, "account", "Anonymous", ANONYMOUS);
			session = account.findChild("session", passport);
			if (session == null && create && path.indexOf("~~") >= 0)
				session = newChild(account, "session", passport, null);
		}
		return SearchPath.select(m_root, path, account, session);
	}

	private CMObject newChild(CMObject parent, String objectClass, String name, String camid)
	{
		CMObject o = new CMObject(objectClass, newStoreID(), camid, stamp());
		Element prop = m_doc.createElementNS(null, "defaultName");
		prop.setAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "xsi:type", "cm:tokenProp");
		Element value = m_doc.createElementNS(null, "value");
		value.setAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "xsi:type", "xsd:string");
		value.appendChild(m_doc.createTextNode(name));
		prop.appendChild(value);
		o.m_props.put("defaultName", prop);
		o.m_parent = parent;
		parent.m_children.add(o);
		return o;
	}

	private static String newStoreID()
	{
		return "i" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	/** Now, in milliseconds, and later than every earlier stamp (a change always changes modificationTime). */
	private long stamp()
	{
		m_lastTime = Math.max(System.currentTimeMillis(), m_lastTime + 1);
		return m_lastTime;
	}

	// ---- XML

	private static DocumentBuilder builder() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder();
	}

	/**
	 * A copy of element owned by the store's document, declaring on it the namespaces it uses
	 * (in element names, attribute names and xsi:type values) that the responses do not declare
	 * with the same prefix.
	 */
	private Element importElement(Element element)
	{
		Element copy = (Element) m_doc.importNode(element, true);
		Set prefixes = new HashSet();
		usedPrefixes(element, prefixes);
		for (Iterator it = prefixes.iterator(); it.hasNext();)
		{
			String prefix = (String) it.next();
			String uri = element.lookupNamespaceURI(prefix.length() == 0 ? null : prefix);
			if (uri != null && !uri.equals(STANDARD.get(prefix)) && !copy.hasAttribute(prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix))
				copy.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, uri);
		}
		return copy;
	}

	private static void usedPrefixes(Element element, Set prefixes)
	{
		prefixes.add(element.getPrefix() == null ? "" : element.getPrefix());
		NamedNodeMap atts = element.getAttributes();
		for (int i = 0; i < atts.getLength(); i++)
		{
			Attr att = (Attr) atts.item(i);
			if (att.getPrefix() != null && !"xmlns".equals(att.getPrefix()))
				prefixes.add(att.getPrefix());
			if ("type".equals(att.getLocalName()) && XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI.equals(att.getNamespaceURI())
					&& att.getValue().indexOf(':') > 0)
				prefixes.add(att.getValue().substring(0, att.getValue().indexOf(':')));
		}
		for (Iterator it = CMObject.children(element).iterator(); it.hasNext();)
			usedPrefixes((Element) it.next(), prefixes);
	}

	/** Writes the element as XML text (with the names and prefixes it has). */
	private static void write(Node node, StringBuilder out)
	{
		if (node.getNodeType() == Node.ELEMENT_NODE)
		{
			out.append('<').append(node.getNodeName());
			NamedNodeMap atts = node.getAttributes();
			for (int i = 0; i < atts.getLength(); i++)
			{
				out.append(' ').append(atts.item(i).getNodeName()).append("=\"");
				escape(atts.item(i).getNodeValue(), out);
				out.append('"');
			}
			if (node.getFirstChild() == null)
			{
				out.append("/>");
				return;
			}
			out.append('>');
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
				write(child, out);
			out.append("</").append(node.getNodeName()).append('>');
		}
		else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
			escape(node.getNodeValue(), out);
	}

	/** text with &amp; &lt; &gt; &quot; and CR escaped. */
	static void escape(String text, StringBuilder out)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\r': out.append("&#13;"); break;
			default: out.append(c);
			}
		}
	}

	/** The trimmed texts of the child elements (a properties array: its property names). */
	private static List texts(Element array)
	{
		List texts = new ArrayList();
		for (Iterator it = CMObject.children(array).iterator(); it.hasNext();)
		{
			String text = trim(CMObject.textOf((Element) it.next()));
			if (text != null)
				texts.add(text);
		}
		return texts;
	}

	private static int number(Element element)
	{
		String text = trim(CMObject.textOf(element));
		try
		{
			return text == null ? 0 : Math.max(0, Integer.parseInt(text));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The text trimmed; null for null or blank. */
	private static String trim(String text)
	{
		return text == null || text.trim().length() == 0 ? null : text.trim();
	}

	private static Object first(List list)
	{
		return list.isEmpty() ? null : list.get(0);
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int len; (len = in.read(buf)) != -1;)
			out.write(buf, 0, len);
		return out.toByteArray();
	}
}
