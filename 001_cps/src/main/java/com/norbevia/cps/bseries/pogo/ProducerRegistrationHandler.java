/*
 * Registers portlet producers in CM automatically: once when the engine starts, again on each
 * reconfigure until a run succeeds, and on demand through a request path that returns the captured
 * log. Each run queries CM for existing portletProducer objects and splits them by whether their
 * registration carries a fragment identifier. WSRP producers found under the XTS template tree are
 * matched against CM by binding and compared by version, handed to an XTS morphlet, and saved or
 * updated from the morphlet's output. Fragment producers found under the web application's
 * WEB-INF/fragments/producers tree are matched by identifier and updated or added with cm:update
 * and cm:add XML built here. The cmRequest, context and pogoContext fields are shared by every
 * step, so doInit (run from start) and compose_impl must run before registration, and the public
 * entry points synchronize on the handler so runs never overlap.
 */
package com.norbevia.cps.bseries.pogo;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.common.sax.IObjectDescriptor;
import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;
import com.norbevia.cps.bseries.xts.pagelet.storage.CMRequest;
import com.norbevia.cps.bseries.xts.pagelet.storage.helpers.CMRequestHelper;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.ResourceList;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducer;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescription;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoEngineContext;
import com.norbevia.pogo.pdk.PogoException;
import com.norbevia.portal.common.logging.LogRecorder;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.common.logging.ServiceLoggerImpl;
import com.norbevia.portal.fragment.autoregistration.Fragment;
import com.norbevia.portal.fragment.autoregistration.FragmentProducer;
import com.norbevia.portal.soap.impl.SOAPConnectionFactoryImpl;
import com.norbevia.portal.soap.impl.TrustedSOAPConnectionFactoryImpl;
import com.norbevia.portal.utils.DebugHelper;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.localization.ResourceValue;
import com.norbevia.portal.xml.stream.IXMLSerializable;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamFactory;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.XTSProcessor;
import com.norbevia.xts.request.XTSBusHelper;
import com.norbevia.xts.resource.DirEnt;
import com.norbevia.xts.resource.XTSResourceManager;
import com.norbevia.xts.util.LocaleUtils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;

public class ProducerRegistrationHandler extends BasicHandler
{
	/**
	 * Only this exact string enables auto registration; it is also the default when cps.properties
	 * lacks the property.
	 */
	private static final String TRUE = "true";

	/**
	 * A relative path, so FileInputStream resolves it against the process's working directory, not
	 * against this class or the web application.
	 */
	private static final String CPS_PROPERTIES_PATH = "../webapps/p2pd/WEB-INF/cps.properties";

	/**
	 * Upper bound on the retries made from reconfigure after a failed run; the count is never
	 * reset.
	 */
	private static final int		MAX_RECONFIGURE_TRIALS	= 10;

	/**
	 * Used only to localize fault messages written to the log.
	 */
	private static Locale LOCALE = Locale.ENGLISH;

	/**
	 * Loads the message bundles into MessagesManager once, when the class loads, so fault messages
	 * can be localized before any handler method runs.
	 */
	static
	{
		List msgFileList = new ArrayList();
		msgFileList.add("cpsconsumermsgs");
		msgFileList.add("cpsservicemsgs");
		msgFileList.add("cpssoapmsgs");
		msgFileList.add("cpsstringsmsgs");
		MessagesManager.getInstance().initialize(msgFileList);
	}

	/**
	 * Answers the CM response parser's per-element questions: typed objects are declined
	 * (supportsObject is false) and no custom handlers are offered, while arrays, maps, dates,
	 * numerics and parameters are accepted for every qualified name, so each queried object
	 * arrives as a GenericCMObject read by parameter name.
	 */
	static class ObjectDescriptor implements IObjectDescriptor
	{

		public boolean supportsObject(String qName)
		{
			return false;

		}

		public boolean supportsArray(String qName)
		{

			return true;
		}

		public boolean supportsMap(String qName)
		{
			return true;
		}

		public boolean supportsDate(String qName)
		{
			return true;
		}

		public boolean supportsNumeric(String qName)
		{
			return true;
		}

		public boolean supportsParameter(String qName)
		{
			return true;
		}

		public boolean hasHandler(String qName)
		{
			return false;
		}

		public IXMLSerializable getHandler(String qName)
		{
			return null;
		}

	}

	/**
	 * Shared by all instances and set on cmRequest before each query so responses are built
	 * through this factory.
	 */
	private static ObjectFactory factory = new ObjectFactory();

	/**
	 * Builds one GenericCMObject per qualified name and hands the parser the shared descriptor.
	 */
	static class ObjectFactory implements IObjectFactory
	{

		public GenericCMObject createObject(String qName)
		{
			return new GenericCMObject(qName);
		}

		public IObjectDescriptor getObjectDescriptor()
		{
			return descriptor;
		}

	}

	/**
	 * Declared after factory, which is harmless because ObjectFactory reads this field only when
	 * getObjectDescriptor is called, after class initialization has set it.
	 */
	private static ObjectDescriptor descriptor = new ObjectDescriptor();

	/**
	 * Template directory whose children are the installed WSRP producers; the same path, without
	 * the leading slash, is what bindingReferencesProducer searches for in CM bindings.
	 */
	private static final String CPS_PORTLETS = "/cps4/portlets";

	private static final String WSRP_MORPHLET = "/cps4/services/registration/register.xts";

	/**
	 * Every method logs through this field, so invokeImpl can swap in a LogRecorder for one
	 * request and capture the whole run's output.
	 */
	private ServiceLogger			logger;

	private IContext				context;

	private PogoEngineContext		pogoContext;

	/**
	 * Created in doInit and reused by every CM query, update and add in the class.
	 */
	private CMRequest				cmRequest;

	/**
	 * Result of the last registration from start or reconfigure; false makes the next reconfigure
	 * try again.
	 */
	private boolean					isSuccessful;

	/**
	 * Number of retries made from reconfigure, checked against MAX_RECONFIGURE_TRIALS.
	 */
	private int						reconfigureCount;

	/**
	 * Set by start so reconfigure never registers before the handler is initialized.
	 */
	private boolean					isStarted					= false;

	/**
	 * Version given to a producer whose implementation.xml has no version attribute or an empty
	 * one.
	 */
	private static final String DEFAULT_VERSION = "1";

	/**
	 * Identifies this caller both to XTSProcessor.getInstance and to the XTS environments built
	 * here.
	 */
	private String CALLER_ID = "CRN";

	/**
	 * Null until isEnabled first reads cps.properties; the value is cached for the handler's
	 * lifetime afterwards.
	 */
	private Boolean enabled = null;


	/**
	 * A WSRP producer found on disk; cmProducer stays null until isProducerInCM finds its CM
	 * object, and only producers with a CM match are ever placed on the updated list that reads
	 * it.
	 */
	class Producer
	{
		String name;

		String version;

		GenericCMObject cmProducer;

		public Producer(String name, String version)
		{
			this.name = name;
			this.version = version;
		}
	}

	/**
	 * No configuration is passed to BasicHandler; the engine context arrives later through
	 * compose_impl.
	 */
	public ProducerRegistrationHandler()
	{
		super(null);
		logger = new ServiceLoggerImpl(ProducerRegistrationHandler.class);
	}

	/**
	 * Runs an XTS morphlet on a synthetic bus request whose form field m names the morphlet,
	 * appends extraElements to the generated input document's root, and returns that same
	 * document, which the morphlet fills with its results. Returns null if the bus request cannot
	 * be converted or the morphlet throws; callers treat null as a failed run.
	 */
	private Document callXTS(String morphlet, List extraElements)
	{

		if (logger.isDebugEnabled())
		{
			logger.debug("Calling xts");
		}
		BIBusEnvelope soapEnvelope = new BIBusEnvelope();
		soapEnvelope.setFormField("m", morphlet);

		XTSBusHelper busHelper = null;
		try
		{
			String pathInfo = "";
			busHelper = new XTSBusHelper(soapEnvelope, pathInfo);
		}
		catch (XTSException e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error(
						"An unexpected error occurred  while transforming bus request to xts request",
						e);
			}
			return null;
		}

		// Created before the try so the finally block cleans it up on every exit, including the
		// null return from the inner catch.
		XTSEnvironment env = busHelper.generateEnv(CALLER_ID);

		try
		{
			Document inputDoc = busHelper.getInputDoc();
			if (extraElements != null)
			{
				Iterator it = extraElements.iterator();
				while (it.hasNext())
				{
					Element e = (Element) it.next();
					// Clears any previous parent first, since dom4j rejects adding an element that
					// still belongs to another branch.
					e.detach();
					inputDoc.getRootElement().add(e);
				}
			}

			try
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Input document before executing : \n" + inputDoc.asXML());
				}
				// The morphlet writes its output into inputDoc in place, which is why the same
				// document is returned.
				XTSProcessor.getInstance(CALLER_ID).execute(morphlet, inputDoc, env);
				if (logger.isDebugEnabled())
				{
					logger.debug("Input document after executing : \n" + inputDoc.asXML());
				}
				return inputDoc;
			}
			catch (XTSException e)
			{
				if (logger.isErrorEnabled())
				{
					logger.error("An error occurred while executing the xts morphlet", e);
				}
				return null;
			}

		}
		finally
		{
			env.cleanup();
		}
	}

	/**
	 * Reports whether the morphlet left any element named error, in any namespace, anywhere in the
	 * document; details are logged only when error logging is on, but the result does not depend
	 * on it. The location is written child first: an error under description inside producer with
	 * name abc is logged as "description/producer[name='abc']".
	 */
	private boolean checkMorphletErrors(Document inputDoc)
	{
		List errors = inputDoc.selectNodes(".//*[local-name()='error']");
		if (errors != null && errors.size() > 0)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("Errors were detected in the input document.");
				Iterator it = errors.iterator();
				while (it.hasNext())
				{
					Element error = (Element) it.next();
					StringBuffer tmp = new StringBuffer();
					Element parent = error.getParent();
					if (parent != null)
					{
						tmp.append(parent.getName());
						Element grandParent = parent.getParent();
						if (grandParent != null)
						{
							String producerName = grandParent.valueOf("name");
							tmp.append("/");
							tmp.append(grandParent.getName());
							tmp.append("[name='");
							tmp.append(producerName);
							tmp.append("']");
						}
					}
					logger.error("Error in element: " + tmp.toString());
					logger.error(error.valueOf("."));
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Builds the elements handed to the morphlet: updated_producers first, then new_producers,
	 * each omitted when its list is empty. An updated producer carries its name, the portlet
	 * handles offered in its stored serviceDescription as currentPortlets/handle, and its stored
	 * registration; a new one carries only its name. A stored value that fails to parse is logged
	 * and left out while the producer element is kept.
	 */
	private List createInputDocumentElements(List newProducersList, List updatedProducersList)
	{
		List elements = new ArrayList();

		if (updatedProducersList.size() > 0)
		{
			Element updatedProducers = DocumentHelper.createElement("updated_producers");
			elements.add(updatedProducers);
			Iterator it = updatedProducersList.iterator();
			while (it.hasNext())
			{
				Producer producer = (Producer) it.next();

				Element producerElem = updatedProducers.addElement("producer");
				producerElem.addElement("name").setText(producer.name);

				// cmProducer is set here because only producers matched by isProducerInCM are put
				// on the updated list.
				String registration = (String) producer.cmProducer.getParameter("registration", null);
				String serviceDescription = (String) producer.cmProducer.getParameter("serviceDescription", null);
				if (serviceDescription != null)
				{
					try
					{
						Element serviceDescriptionElement = DocumentHelper.parseText(serviceDescription)
								.getRootElement();
						// Absolute path from the parsed description's root, matched by local name
						// so any namespace prefix is accepted; no handles means no currentPortlets
						// element.
						List offeredPortletHandles = serviceDescriptionElement
								.selectNodes("/*[local-name()='serviceDescription']/*[local-name()='offeredPortlets']/*[local-name()='portletHandle']");
						if (offeredPortletHandles != null && offeredPortletHandles.size() > 0)
						{
							Element offeredPortletElem = producerElem.addElement("currentPortlets");
							Iterator it2 = offeredPortletHandles.iterator();
							while (it2.hasNext())
							{
								Element e = (Element) it2.next();
								offeredPortletElem.addElement("handle").setText(e.getText());
							}
						}
					}
					catch (DocumentException e)
					{
						if (logger.isErrorEnabled())
						{
							logger.error(
									"An error occurred while initializing while parsing the producer registration that is saved in CM",
									e);
						}
					}
				}

				if (registration != null)
				{
					try
					{
						Document registrationDoc = DocumentHelper.parseText(registration);
						Element registrationElement = registrationDoc.getRootElement();
						// The root must leave registrationDoc before it can be added under
						// producerElem.
						registrationElement.detach();
						producerElem.add(registrationElement);

					}
					catch (DocumentException e)
					{
						if (logger.isErrorEnabled())
						{
							logger.error(
									"An error occurred while initializing while parsing the producer registration that is saved in CM",
									e);
						}
					}
				}
			}
		}

		if (newProducersList.size() > 0)
		{
			Element newProducers = DocumentHelper.createElement("new_producers");
			elements.add(newProducers);
			Iterator it = newProducersList.iterator();
			while (it.hasNext())
			{
				Producer producer = (Producer) it.next();
				Element producerElem = newProducers.addElement("producer");
				producerElem.addElement("name").setText(producer.name);
			}
		}
		return elements;
	}

	/**
	 * Must run before any CM call because it creates cmRequest and context. A failure in
	 * initialize is logged and swallowed, so start continues with a cmRequest that may not be
	 * usable.
	 */
	private void doInit()
	{
		cmRequest = new CMRequest(logger);
		context = createContext();

		try
		{
			cmRequest.initialize(context);
		}
		catch (Throwable e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("An error occurred while initializing", e);
			}
		}
	}

	/**
	 * Fetches every object directly in the Portlets folder with the properties read later by name.
	 * On a Fault it returns an empty list, and every installed producer is then treated as not yet
	 * registered.
	 */
	private List getProducersFromCM()
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("getting producers from CM");
		}
		try
		{
			String request = getCMQueryProducersRequest();
			cmRequest.setObjectFactory(factory);
			return cmRequest.send(context, request, 1, false);
		}
		catch (Fault e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("An error occurred while getting the producers list from CM. "
						+ e.getLocalizedMsgString(LOCALE), e);
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Lists the portlet children of one producer, reading searchPath, defaultName and handle. Any
	 * failure yields an empty list: an OperationFailedFault is logged, and any other Throwable is
	 * printed to standard error.
	 */
	private List getProducerPortletsFromCM(String producerSearchPath)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("getting producers from CM");
		}
		try
		{
			String request = getCMQueryProducerPortletsRequest(producerSearchPath);
			cmRequest.setObjectFactory(factory);
			return cmRequest.send(context, request, 1, false);
		}
		catch (OperationFailedFault e)
		{
			if (logger.isErrorEnabled())
			{
				logger
						.error("An error occurred while getting the portlets list from CM for the producer '"
								+ producerSearchPath + "'. " + e.getLocalizedMsgString(LOCALE), e);
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Lists the WSRP producers installed as child directories of CPS_PORTLETS, reading each one's
	 * implementation.xml. A producer whose file cannot be read or parsed is skipped, and one
	 * marked visible="false" is left out. An error reading the directory itself ends the scan and
	 * returns the producers gathered so far.
	 */
	private List getProducersFromDisk()
	{
		List results = new ArrayList();
		if (logger.isDebugEnabled())
		{
			logger.debug("getting producers list installed on disk");
		}

		try
		{
			DirEnt templateRoot = XTSResourceManager.getInstance().getTemplateRoot();
			DirEnt portletRoot = templateRoot.getChild(CPS_PORTLETS);
			List producers = portletRoot.getChildren();
			Iterator it = producers.iterator();
			while (it.hasNext())
			{
				DirEnt producer = (DirEnt) it.next();
				String implementationPath = CPS_PORTLETS + "/" + producer.getName() + "/"
						+ "implementation.xml";
				InputStream implementationInputStream = null;
				try
				{
					implementationInputStream = XTSResourceManager.getInstance().getResource(implementationPath);
				}
				catch (XTSException e)
				{
					if (logger.isErrorEnabled())
					{
						logger
								.error(
										"An error occurred while reading the implementaion file of the producer: "
												+ producer.getName(), e);
					}
				}
				// A null stream from the resource manager skips the producer without logging.
				if (implementationInputStream != null)
				{
					SAXReader reader = new SAXReader();
					try
					{
						Document doc = reader.read(implementationInputStream);
						Element implementationElement = doc.getRootElement();
						if (implementationElement != null)
						{
							String visible = implementationElement
									.attributeValue("visible");
							// The comparison is case-sensitive, so visible="FALSE" still registers
							// the producer.
							if (visible != null && visible.equals("false"))
							{
								continue;
							}
							String version = implementationElement
									.attributeValue("version");
							// version="" and a missing attribute both become "1".
							if (version == null || version.length() == 0)
							{
								version = DEFAULT_VERSION;
							}
							results.add(new Producer(producer.getName(), version));
						}
					}
					catch (DocumentException e)
					{
						if (logger.isErrorEnabled())
						{
							logger
									.error(
											"An error occurred while parsing the implementaion file of the producer: "
													+ producer.getName(), e);
						}
					}
				}
			}
		}
		catch (XTSException e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("An error occurred while getting installed producers list: ", e);
			}
		}
		catch (IOException e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("An IO exception occurred while getting installed producers list: ", e);
			}
		}
		return results;
	}

	/**
	 * Recursively finds fragment producers under /WEB-INF/fragments/producers/ in the engine's
	 * resource tree; pogoContext must already be set by compose_impl.
	 */
	private List getFragmentProducersFromDisk()
	{
		List producers = new ArrayList();

		if (logger.isDebugEnabled())
		{
			logger.debug("getting fragment producers list installed on disk");
		}

		try
		{
			Set producersPath = pogoContext
					.getResourcePaths("/WEB-INF/fragments/producers/");

			scanDirectoryForFragmentProducerXML(producersPath, producers);
		}
		catch (NoSuchMethodException e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error(
						"An No Such Method Exception occurred while getting installed fragment producers list: ", e);
			}
		}
		return producers;
	}

	/**
	 * Treats each path ending in "/" as a directory; other entries are ignored. A directory
	 * holding producer.xml is a producer and is not searched further, and any other directory is
	 * scanned recursively. For example, /a/ without producer.xml leads to /a/b/, which is taken as
	 * a producer if /a/b/producer.xml exists. A FragmentProducer that reports an error is logged
	 * and skipped.
	 */
	private void scanDirectoryForFragmentProducerXML(Set producersPath, List producers)
			throws NoSuchMethodException
	{
		if (producersPath != null)
		{
			Iterator it = producersPath.iterator();
			while (it.hasNext())
			{
				String path = (String) it.next();
				if (path.endsWith("/"))
				{
					String producerXMLPath = path + "producer.xml";
					// The stream only tests that producer.xml exists; FragmentProducer reads the
					// producer itself from the directory path.
					InputStream inputStream = pogoContext.getResourceAsStream(producerXMLPath);
					if (inputStream != null)
					{
						FragmentProducer fragmentProducer = new FragmentProducer(pogoContext, path, logger);
						if (!fragmentProducer.isError())
						{
							producers.add(fragmentProducer);
						}
						else
						{
							if (logger.isErrorEnabled())
							{
								logger
										.error("Error while reading producer. Skipping registration for producer : "
												+ path);
								logger.error("Error is: " + fragmentProducer.getError());
							}
							continue;
						}
					}
					else
					{
						// No producer.xml here, so look in the sub directories
						scanDirectoryForFragmentProducerXML(pogoContext.getResourcePaths(path), producers);
					}
				}
			}
		}
	}

	/**
	 * Sorts the installed producers: those not found in CM go to newProducersList, while those
	 * found whose disk version is newer than CM's go to updatedProducersList. A producer found
	 * with an equal or older version is on neither list. Matching also records the CM object on
	 * each found producer.
	 */
	private void getUpdatedAndNewProducers(List cmProducers, List installedProducers, List updatedProducersList, List newProducersList)
	{
		Iterator it = installedProducers.iterator();
		while (it.hasNext())
		{
			Producer producer = (Producer) it.next();

			boolean foundProducerInCM = isProducerInCM(producer, cmProducers);

			if (foundProducerInCM)
			{
				// isProducerUptodate returns true when the disk version is strictly greater than
				// CM's, so true here means an update is needed: disk "2" against CM "1.5" gives
				// 2.0 > 1.5.
				boolean needsUpdating = isProducerUptodate(producer.version, producer.cmProducer);
				if (needsUpdating)
				{
					if (logger.isDebugEnabled())
					{
						logger.debug("found producer that needs updating: " + producer.name);
					}
					updatedProducersList.add(producer);
				}
			}
			else
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("found producer that needs registration: " + producer.name);
				}
				newProducersList.add(producer);
			}
		}
	}

	/**
	 * Fixed query for every object in the Portlets folder; the six requested properties
	 * (searchPath, defaultName, binding, registration, serviceDescription, version) are the ones
	 * other methods read back by name.
	 */
	private String getCMQueryProducersRequest()
	{
		StringBuffer buffer = new StringBuffer();
		buffer
				.append("<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\"><item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">/portal/portalPackage/portletFolder[@name='Portlets']/*</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\"><item xsi:type=\"cm:propEnum\">searchPath</item><item xsi:type=\"cm:propEnum\">defaultName</item><item xsi:type=\"cm:propEnum\">binding</item><item xsi:type=\"cm:propEnum\">registration</item><item xsi:type=\"cm:propEnum\">serviceDescription</item><item xsi:type=\"cm:propEnum\">version</item></properties></item></requests></cm:query>");
		return buffer.toString();
	}

	private String getCMQueryProducerPortletsRequest(String producerSearchPath)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\"><item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">");
		// The path goes into XML text, so it is encoded before the objectClass predicate is
		// appended.
		EncodingUtils.xmlEncode(producerSearchPath, buffer);
		buffer.append("/*[@objectClass='portlet']</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\"><item xsi:type=\"cm:propEnum\">searchPath</item><item xsi:type=\"cm:propEnum\">defaultName</item><item xsi:type=\"cm:propEnum\">handle</item></properties></item></requests></cm:query>");
		return buffer.toString();
	}

	private String getCMUpdateRequest(Producer producer, String serviceDescriptionString)
	{
		StringBuffer buffer = new StringBuffer();

		buffer
				.append("<cm:update xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\"><item xsi:type=\"cm:portletProducer\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
		String searchPath = (String) producer.cmProducer.getParameter("searchPath", "");
		String updateVersion = (String) producer.cmProducer.getParameter(
				"version", null);
		if (updateVersion != null)
		{
			searchPath = searchPath + "[@"
					+ "version" + "='" + updateVersion
					+ "']";
		}
		EncodingUtils.xmlEncode(searchPath, buffer);
		buffer
				.append("</value></searchPath><serviceDescription xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");
		EncodingUtils.xmlEncode(serviceDescriptionString, buffer);
		buffer.append("</value></serviceDescription>");

		String registration = (String) producer.cmProducer.getParameter("registration", null);

		if (registration != null)
		{

			try
			{
				Element registrationElement = DocumentHelper.parseText(registration).getRootElement();
				Element version = (Element) registrationElement
						.selectSingleNode("/*[local-name()='registration']"
								+ "/*[local-name()='RegistrationContext']/*[local-name()='extensions']/*[local-name()='version']");
				// Creates any missing level of the version path: extensions under
				// RegistrationContext, then version under extensions. Without a
				// RegistrationContext, no version is written and the registration is sent
				// unchanged.
				if (version == null)
				{
					Element extensions = (Element) registrationElement
							.selectSingleNode("/*[local-name()='registration']"
									+ "/*[local-name()='RegistrationContext']/*[local-name()='extensions']");
					if (extensions == null)
					{
						Element registrationContext = (Element) registrationElement
								.selectSingleNode("/*[local-name()='registration']"
										+ "/*[local-name()='RegistrationContext']");
						if (registrationContext != null)
						{
							extensions = registrationContext.addElement(new QName(
									"extensions",
									new Namespace("wsrp", "urn:oasis:names:tc:wsrp:v1:types")));
						}
					}
					if (extensions != null)
					{
						version = extensions.addElement(new QName(
								"version",
								new Namespace("cpsext", "http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/")));
					}
				}
				if (version != null)
				{
					version.setText(producer.version);
				}
				// Reached only after parsing succeeds; on a parse failure the registration
				// property is left out and the update still sends searchPath and
				// serviceDescription.
				buffer
						.append("<registration xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");
				// The registration is serialized and then encoded because CM receives it as
				// xmlEncodedXML text.
				EncodingUtils.xmlEncode(registrationElement.asXML(), buffer);
				buffer.append("</value></registration>");
			}
			catch (DocumentException e)
			{
				if (logger.isErrorEnabled())
				{
					logger.error(
							"A Document exception occurred while parsing the registration saved in CM ",
							e);
				}
			}
		}

		buffer.append("</item></objects></cm:update>");

		return buffer.toString();
	}

	// This method is called by Pogo to process a request.
	public void invokeImpl(MessageContext mc) throws PogoException
	{
		// Synchronized with start and reconfigure, so a request-triggered run never overlaps
		// another run or the swap of the logger field.
		synchronized (this)
		{
			// The MessageContext contains the message request
			// Get the inbound bus envelope
			BIBusEnvelope requestEnvelope = (BIBusEnvelope) mc
					.getProperty("request.envelope");

			// Use the DebugHelper to ensure that remote debugging is enabled for
			// this request
			String result;
			// Without remote debugging enabled on the envelope, nothing runs and a fixed refusal
			// text is returned.
			if (DebugHelper.getInstance().isRemoteDebugEnabled(requestEnvelope))
			{
				// If remote debugging is on we return the buffer from the
				// LogRecorder as the response.
				String mode = requestEnvelope.getFormValue("mode");
				int level;
				// mode=debug gives the recorder level 3; any other or missing mode gives level 2.
				if ("debug".equals(mode))
				{
					level = 3;
				}
				else
				{
					level = 2;
				}
				// The original logger is restored after the run, so later runs log normally again.
				ServiceLogger tmp = logger;
				logger = new LogRecorder(tmp, level);
				logger.info("CPS producer auto registration service \n");

				String pathInfo = (String) mc.getProperty("path_info");
				// Registration runs only for paths starting with /cpsproducers/register; other
				// debug requests return only the banner line.
				if (pathInfo != null
						&& pathInfo
								.startsWith("/cpsproducers/register"))
				{
					logger.info("========== Starting auto registration request ==========\n");
					registerProducers();
					logger.info("========== Finished auto registration request ==========\n");
				}

				// The cast holds because logger was replaced with a LogRecorder above.
				result = ((LogRecorder) logger).getContent();

				logger = tmp;
			}
			else
			{
				result = "CPS producer auto registration service: Request not allowed.";
			}

			// The next section is used to build the bus response which outputs
			// the string we build earlier.
			mc.setResponseName("response");
			// The response is always status 200, whether or not the request was allowed.
			mc.setProperty("response.envelope", new BIBusEnvelope());
			mc.setProperty("response.status_code", "200");
			// The response attachments property must be an
			// Iterator of InputStream objects.
			// Since we are always outputting text/plain the header is very
			// simple.
			result = "Content-Type: text/plain" + "\r\n" + "\r\n" + result;

			List attachments = new ArrayList();
			try
			{
				attachments.add(new ByteArrayInputStream(result.getBytes("UTF-8")));
			}
			catch (UnsupportedEncodingException e)
			{
				attachments.add(new ByteArrayInputStream(result.getBytes()));
			}
			mc.setProperty("response.attachments", attachments.iterator());
			mc.setProperty("response.boundary", "---=_MIME_BOUNDARY_Q739K9UU82UDLK73");
		}
	}

	/**
	 * A producer is compatible when every portlet handle it has in CM is still offered by the new
	 * service description; extra offered handles are allowed. CM handles h1 and h2 against offered
	 * h1 and h3 fail on h2. An empty CM list, including one returned after a failed query, is
	 * always compatible.
	 */
	private boolean isProducerCompatible(Producer producer, ServiceDescription serviceDescription)
	{
		boolean incompatible = false;

		// get current installed portlets
		List installedPortlet = getProducerPortletsFromCM(producer.cmProducer.getParameter(
				"searchPath", ""));

		PortletDescription[] portlets = serviceDescription.getOfferedPortlets();

		Iterator it = installedPortlet.iterator();
		while (it.hasNext())
		{
			GenericCMObject portlet = (GenericCMObject) it.next();
			String portletHandleInCM = (String) portlet.getParameter("handle", "");

			boolean foundPortlet = false;
			for (int j = 0; j < portlets.length; j++)
			{
				PortletDescription portletDescription = portlets[j];
				String portletHandle = portletDescription.getPortletHandle();
				if (portletHandle.equals(portletHandleInCM))
				{
					foundPortlet = true;
					break;
				}
			}

			if (!foundPortlet)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("portlet with handle '" + portletHandleInCM
							+ "' was not found in the new service description");
				}
				incompatible = true;
				break;
			}
		}
		return !incompatible;
	}

	/**
	 * On the first match, the CM object is stored on the producer for createInputDocumentElements
	 * and getCMUpdateRequest; without a match, cmProducer keeps its current value. An object with
	 * no binding reads as "" and never matches.
	 */
	private boolean isProducerInCM(Producer producer, List cmProducers)
	{
		boolean foundProducerInCM = false;
		Iterator it2 = cmProducers.iterator();
		while (it2.hasNext())
		{
			GenericCMObject obj = (GenericCMObject) it2.next();
			String binding = (String) obj.getParameter("binding", "");
			// The producer path must appear in the binding as a whole name, so "abc" does not
			// match "abcd". The first hit wins and is remembered on the producer for later update
			// requests.
			if (bindingReferencesProducer(binding, producer.name))
			{
				foundProducerInCM = true;
				producer.cmProducer = obj;
				break;
			}
		}
		return foundProducerInCM;
	}

	private static boolean bindingReferencesProducer(String binding, String name)
	{
		// Matching ignores everything before this key, so any scheme, host or context path may
		// precede it.
		String key = "cps4/portlets/" + name;
		int index = binding.indexOf(key);
		while (index != -1)
		{
			int end = index + key.length();
			// A key at the very end of the binding counts as a whole name.
			if (end == binding.length())
			{
				return true;
			}
			// the name ends where the location attribute or the URL path ends
			if ("\"'?/<#".indexOf(binding.charAt(end)) != -1)
			{
				return true;
			}
			// Searching again from one past the last hit finds later occurrences, so an early
			// "abcd" does not hide a later "abc/".
			index = binding.indexOf(key, index + 1);
		}
		return false;
	}

	/**
	 * Returns true when the installed version is numerically greater than the version stored in
	 * the CM registration's cpsext version element. An unparsable installed version counts as 0,
	 * and a missing, empty or unparsable CM version as -1, so a producer without a stored version
	 * is always newer. Comparison is by double: "1.10" against "1.9" is 1.1 > 1.9, which is false.
	 */
	private boolean isProducerUptodate(String version, GenericCMObject cmProducer)
	{
		double versionAsDouble;
		try
		{
			versionAsDouble = Double.parseDouble(version);
		}
		catch (Exception e)
		{
			versionAsDouble = 0d;
		}

		String registration = (String) cmProducer.getParameter("registration", null);

		String versionInCM = null;

		if (registration != null)
		{
			try
			{
				Element registrationElement = DocumentHelper.parseText(registration).getRootElement();

				// valueOf yields an empty string when the path matches nothing, which the check
				// below turns into -1.
				versionInCM = registrationElement
						.valueOf("/*[local-name()='registration']"
								+ "/*[local-name()='RegistrationContext']/*[local-name()='extensions']/*[local-name()='version']");

			}
			catch (DocumentException e)
			{
				if (logger.isErrorEnabled())
				{
					logger.error(
							"A Document exception occurred while parsing the registration saved in CM ",
							e);
				}
			}
		}

		if (versionInCM == null || versionInCM.length() == 0)
		{
			versionInCM = "-1";
		}

		double versionInCMAsDouble;
		try
		{
			versionInCMAsDouble = Double.parseDouble(versionInCM);
		}
		catch (Exception e)
		{
			versionInCMAsDouble = -1d;
		}
		return versionAsDouble > versionInCMAsDouble;
	}

	// This is called when Pogo is starting up
	public void start()
	{
		synchronized (this)
		{
			// doInit runs even when auto registration is disabled, and isStarted is set either
			// way; reconfigure checks isEnabled again, so a disabled handler never registers.
			doInit();
			isStarted = true;
			if(isEnabled())	
			{
				logger.info("Starting Producer Registration Service");
				isSuccessful = registerProducers();
			}
		}
	}

	/**
	 * Reads the flag once and then reuses the cached value, so a later edit of cps.properties has
	 * no effect on this handler.
	 */
	private boolean isEnabled() {
		if(enabled == null)
		{
			setEnabled();
		}
        return enabled;
	}

	/**
	 * A missing or unreadable cps.properties leaves props empty, so the default applies and auto
	 * registration is enabled. Only the exact value "true" enables it; "TRUE" or "yes" disables
	 * it.
	 */
	private void setEnabled() {
		Properties props = new Properties();
		try{				
			FileInputStream stream = new FileInputStream(CPS_PROPERTIES_PATH);
			if(stream != null)
			{
				props.load(stream);
			}
		}
		catch (IOException e) 
		{
			logger.error("Unable to load cps.properties.",e);
		}
		String autoRegistration = props.getProperty("cps4.fragment.autoregistration", TRUE);
		if(TRUE.equals(autoRegistration))
		{
			logger.error("Auto Registration is enabled.");
			enabled = Boolean.TRUE;
		}
		else
		{
			logger.error("Auto Registration is skipped.");
			enabled = Boolean.FALSE;
		}
	}

	/**
	 * Runs the WSRP phase, then the fragment phase. The result reflects only the WSRP morphlet: it
	 * is true when nothing needed registering, and false when the morphlet returned null or
	 * reported errors. Fragment failures are logged and never change it.
	 */
	private boolean registerProducers()
	{
		boolean success = true;

		if (logger.isInfoEnabled())
		{
			logger.info("Producers auto registration is started");
		}

		List cmProducers = getProducersFromCM();

		List cmWSRPProducers		= new ArrayList();
		List cmFragmentProducers	= new ArrayList();

		// Must run before matching: WSRP comparison then sees only objects without a fragment
		// identifier, and the fragment lookup reads the fragmentIdentifier parameter set here.
		splitFragmentsAndWSRPProducers(cmProducers, cmWSRPProducers, cmFragmentProducers);

		List installedProducers = getProducersFromDisk();

		List updatedProducersList = new ArrayList();
		List newProducersList = new ArrayList();

		getUpdatedAndNewProducers(cmWSRPProducers, installedProducers, updatedProducersList, newProducersList);

		if (updatedProducersList.size() > 0 || newProducersList.size() > 0)
		{
			List extraElements = createInputDocumentElements(newProducersList, updatedProducersList);

			Document inputDoc = callXTS(WSRP_MORPHLET, extraElements);

			// Either case marks the run failed so that the next reconfigure retries, but the
			// results below are still processed.
			if (inputDoc == null || checkMorphletErrors(inputDoc))
			{
				if (logger.isDebugEnabled())
				{
					logger
							.info("Error detected while executing morphlet. Retrying one more time."
									+ "A re-configure could have occured while executing the morphlet."
									+ "Will retry on next re-configure.");
				}
				success = false;
			}

			// Called even when inputDoc is null, in which case it does nothing; after morphlet
			// errors it still saves whatever the morphlet did produce.
			updateAndRegisterProducers(inputDoc, updatedProducersList);
		}

		if (logger.isInfoEnabled())
		{
			logger.info("Producers auto registration is finished");
		}

		if(logger.isInfoEnabled())
		{
			logger.info("Fragments auto registration is started");
		}
		// The fragment phase runs whatever the outcome of the WSRP phase.
		List installedFragmentProducers = getFragmentProducersFromDisk();
		Iterator it = installedFragmentProducers.iterator();
		while( it.hasNext())
		{
			FragmentProducer producer	= (FragmentProducer)it.next();
			GenericCMObject cmFragmentProducer	= getFragmentProducerInCm(cmFragmentProducers, producer);

			if( cmFragmentProducer!=null )
			{
				updateFragmentProducer(cmFragmentProducer, producer);
			}
			else
			{
				registerFragmentProducer(producer);
			}
		}

		if(logger.isInfoEnabled())
		{
			logger.info("Fragments auto registration is finished");
		}

		return success;
	}

	/**
	 * Returns the first CM object whose fragmentIdentifier, as set by
	 * splitFragmentsAndWSRPProducers, equals the producer's identifier, or null, which leads to a
	 * new registration.
	 */
	private GenericCMObject getFragmentProducerInCm(List cmFragmentProducers, FragmentProducer producer)
	{
		Iterator it	= cmFragmentProducers.iterator();
		while( it.hasNext() )
		{
			GenericCMObject cmObj	= (GenericCMObject)it.next();

			String fragmentEndpoint	= (String)cmObj.getParameter("fragmentIdentifier", "");
			if( fragmentEndpoint.equals(producer.getIdentifier()) )
			{
				return cmObj;
			}
		}
		return null;
	}

	/**
	 * An object whose registration yields a cpsext identifier is tagged with it and goes to the
	 * fragment list; every other object, including one with no registration, goes to the WSRP
	 * list.
	 */
	private void splitFragmentsAndWSRPProducers(List cmProducers, List wsrpProducers, List fragmentProducers)
	{
		Iterator it	= cmProducers.iterator();
		while( it.hasNext())
		{
			GenericCMObject cmObj	= (GenericCMObject)it.next();
			String registration = (String)cmObj.getParameter("registration", null);

			String identifier	= getFragmentIdentifierFromRegistration(registration);
			if( identifier != null)
			{
				cmObj.setParameter("fragmentIdentifier", identifier);
				fragmentProducers.add(cmObj);
			}
			else
			{
				wsrpProducers.add(cmObj);
			}
		}
	}

	/**
	 * Streams the registration, moves to the first extensions element and reads every later start
	 * element until the document ends, taking the text of each cpsext identifier element, trimmed.
	 * A later match replaces an earlier one. Null is returned for a null or empty registration,
	 * for no match, and after a parse error, which is logged at info level.
	 */
	private String getFragmentIdentifierFromRegistration(String registration)
	{
		try
		{
			if(registration != null && registration.length() >0)
			{
				String id = null;
				
				XMLStreamReader registrationReader = XMLStreamFactory.createXMLStreamReader(new StringReader(registration));
				if( StaxUtils.moveToElement("extensions", registrationReader) )
				{
					while(registrationReader.hasNext())
					{
						int event = registrationReader.next();
						switch (event)
						{
							case XMLStreamConstants.START_ELEMENT:
								String localName = registrationReader.getLocalName();
								String namespaceURI = registrationReader.getNamespaceURI();
								if ("identifier".equals(localName)
										&& "http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/"
										.equals(namespaceURI))
								{
									 id = registrationReader.getElementText();
									 if ( id != null)
									 {
										id = id.trim();
									 }
								}
								break;
						}
						
					}
					
				}
				return id;
			}
		}
		catch (XMLStreamException e)
		{
			if( logger.isErrorEnabled())
			{
				logger.info("Error is 'isFragmentRegistration()' while parsing the registration string: " + registration);
			}
		}

		return null;
	}

	/**
	 * Names the new producer after its first localized title, or its default title when there is
	 * none, builds the producer's search path in its portal package, sends the add, and then runs
	 * plugins with false; the update path runs them with true.
	 */
	private void registerFragmentProducer( FragmentProducer producer)
	{
		String name			= null;
		
		List resourceList	= producer.getTitleResourceValueList();
		
		if (resourceList != null && resourceList.size() > 0)
		{
			// The first list entry is used whatever its locale.
			ResourceValue rv = (ResourceValue) resourceList.get(0);
			name = rv.getValue();
		}
		
		if (name == null)
		{
			//we have to have a name so just fall back to the default title
			name = producer.getDefaultTitle();
		}
		
		String searchPath	= createEncodedProducerSearchPath( producer.getPortalPackage(), name );
		
		addAndRegisterFragmentProducer(searchPath, producer);

		// Execute any plugins that have been contributed
		producer.executePlugins( false );
		
	}
	
	protected String createEncodedProducerSearchPath(String packageName, String name )
	{
		StringBuffer searchPath = new StringBuffer();
		// &apos; is written literally because the path is placed into XML text, where it decodes
		// back to a single quote.
		searchPath.append("/portal/portalPackage[@name = &apos;");
		searchPath.append(packageName);
		searchPath.append("&apos;]/portletFolder/");
		searchPath.append("portletProducer");
		searchPath.append("[@name = &apos;");
		StringBuffer escapedName = new StringBuffer();
		com.norbevia.cps.common.utils.EncodingUtils.escapeString(name, "'", '\'', escapedName);
		EncodingUtils.xmlEncode(escapedName.toString(), searchPath);
		searchPath.append("&apos;]");

		return searchPath.toString();
	}

	/**
	 * Does nothing when the CM object has no searchPath. The path is XML-encoded here because the
	 * callee inserts it into the request without encoding. Plugins run only when an update or add
	 * was actually attempted.
	 */
	private void updateFragmentProducer(GenericCMObject cmProducer, FragmentProducer producer )
	{

		String searchPath	= (String)cmProducer.getParameter("searchPath", null);
		if(searchPath != null )
		{
			List cmFragments	= getProducerPortletsFromCM(searchPath);
			
			StringBuffer encodedPath = new StringBuffer();
			EncodingUtils.xmlEncode(searchPath, encodedPath);
			boolean isUpdated = updateAndRegisterFragmentProducer(cmProducer, encodedPath.toString(), producer, cmFragments);
			
			// Execute any plugins that have been contributed
			if(isUpdated)
			{
				producer.executePlugins( true );
			}
		}
	}

	/**
	 * Sends a cm:update that rewrites the producer's binding, registration and service description
	 * when the installed version is newer or new fragments exist, followed by a separate cm:add
	 * for the new fragments. searchPath must already be XML-encoded. The return value reports what
	 * was attempted, so it is true even when a send faulted.
	 */
	private boolean updateAndRegisterFragmentProducer( GenericCMObject cmProducer, String searchPath, FragmentProducer producer, List cmFragments )
	{
		boolean isUpdatingProducer		= isProducerUptodate((String)producer.getVersion(), cmProducer);

		List installedFragments		= producer.getFragments();

		StringBuffer newFragments	= new StringBuffer();
		appendNewFragments(searchPath, cmFragments, installedFragments, newFragments);

		boolean isRegisteringNewFragments	= newFragments.length() > 0;
		 
		if(isUpdatingProducer || isRegisteringNewFragments)
		{
			StringBuffer request = new StringBuffer();
			request
					.append("<cm:update xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\">");
			request
					.append("<item xsi:type=\"cm:portletProducer\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">"
							+ searchPath + "</value>" + "</searchPath>");
	
			appendBinding(producer, request);
			appendRegistration(producer, request);
			appendServiceDescription(producer, request);
	
			request.append("</item>");
			request.append("</objects></cm:update>");
	
			if (logger.isInfoEnabled())
			{
				logger.info("Updating producer '" + producer.getDefaultTitle()
						+ "' with CM searchPath '" + searchPath + "'");
			}
	
			try
			{
				if(logger.isDebugEnabled())
				{
					logger.debug("Fragment producer update request:");
					logger.debug( request.toString() );
				}
				// A Fault is logged, and the success message below is still logged.
				cmRequest.send(context, request.toString(), 1);
			}
			catch (Fault e1)
			{
				if (logger.isErrorEnabled())
				{
					logger.error("An error occurred while updating producer '"
							+ producer.getDefaultTitle() + "' with CM searchPath '" + searchPath
							+ "'", e1);
				}
			}
	
			if (logger.isInfoEnabled())
			{
				logger.info("The producer '" + producer.getDefaultTitle()
						+ "' is successfully updated ");
			}
	
			// The add holds only the new portlet items, each with the producer's path as its
			// searchPath; updateAction update is requested in the add options.
			if (isRegisteringNewFragments)
			{
				StringBuffer addFragments = new StringBuffer();
				addFragments
						.append("<cm:add xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\">");
				addFragments.append(newFragments);
				addFragments
						.append("</objects><options xsi:type=\"cm:addOptions\"><updateAction xsi:type=\"cm:updateActionEnum\">update</updateAction></options></cm:add>");
	
				if (logger.isInfoEnabled())
				{
					logger.info("Adding new fragments for producer '"
							+ producer.getDefaultTitle() + "' with CM searchPath '" + searchPath
							+ "'");
				}
	
				try
				{
					cmRequest.send(context, addFragments.toString(), 1);
				}
				catch (Fault e1)
				{
					if (logger.isErrorEnabled())
					{
						logger.error("An error occurred while adding new fragment for producer '"
								+ producer.getDefaultTitle() + "' with CM searchPath '" + searchPath
								+ "'", e1);
					}
				}
	
				if (logger.isInfoEnabled())
				{
					logger
							.info("New fragment were added successfully for producer '"
									+ producer.getDefaultTitle() + "' is successfully updated ");
				}
			}
		}
		return isUpdatingProducer || isRegisteringNewFragments;
	}

	/**
	 * Registers a producer that is not yet in CM with one cm:add whose first item is the producer,
	 * placed in its package's portletFolder, followed by one item for each fragment under
	 * searchPath. Passing null as the CM list makes every fragment new. A producer without
	 * fragments produces an empty newFragments, and then nothing is sent.
	 */
	private void addAndRegisterFragmentProducer(String searchPath, FragmentProducer producer )
	{
		List installedFragments		= producer.getFragments();

		StringBuffer newFragments	= new StringBuffer();
		appendNewFragments(searchPath, null, installedFragments, newFragments);

		if(newFragments.length() > 0 )
		{
			StringBuffer request = new StringBuffer();
			request
					.append("<cm:add xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\">");
			// The package name is inserted without encoding.
			request
					.append("<item xsi:type=\"cm:portletProducer\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">"
							+ "/portal/portalPackage[@name = &apos;"
							+ producer.getPortalPackage()
							+ "&apos;]/portletFolder</value>"
							+ "</searchPath>");
	
			appendMultilingualName("name", request, producer.getTitleResourceValueList(), producer.getDefaultTitle());

			request
					.append("<defaultDescription xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\"/></defaultDescription>"
							+ "<defaultScreenTip xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\"/></defaultScreenTip>");
	
			appendBinding(producer, request);
			appendRegistration(producer, request);
			appendServiceDescription(producer, request);
			
			request.append("</item>");
			request.append(newFragments);
			request
					.append("</objects><options xsi:type=\"cm:addOptions\"><updateAction xsi:type=\"cm:updateActionEnum\">update</updateAction></options></cm:add>");
	
			if (logger.isInfoEnabled())
			{
				logger.info("Registering producer '" + producer.getDefaultTitle() + "' in package '" + producer.getPortalPackage() + "'");
			}
	
			try
			{
				if(logger.isDebugEnabled())
				{
					logger.debug("Fragment producer registration request:");
					logger.debug( request.toString() );
				}
				cmRequest.send(context, request.toString(), 1);
			}
			catch (Fault e1)
			{
				if (logger.isErrorEnabled())
				{
					logger.error("An error occurred while registering the producer '"
							+ producer.getDefaultTitle() + "'. " + e1.getLocalizedMsgString(LOCALE),
							e1);
				}
			}
	
			if (logger.isInfoEnabled())
			{
				logger.info("The producer '" + producer.getDefaultTitle()
						+ "' is successfully registered ");
			}
	
		}
	}

	/**
	 * Builds the context used by every CM request: an XTS environment and identifier, plus three
	 * SOAP connection factories built on a portal context. That portal context holds only the path
	 * and query of the configured content manager and internal dispatcher URLs. A malformed URL or
	 * a configuration error is logged at info level, and the factories are built without those
	 * properties.
	 */
	private IContext createContext()
	{
		IContext context = new ContextImpl();

		context.setProperty("XTS_ENV", createXTSEnv());
		context.setProperty("XTS_IDENTIFIER", "CPSPRODUCERS");

		com.norbevia.cps.services.IContext portalContext = new com.norbevia.cps.services.helpers.ContextImpl();
		try
		{
			portalContext.setProperty("cmPath", new URL(CCLConfigurationFactory.getInstance().getValue(
					"contentManager", true)).getFile());

			portalContext.setProperty("dispatcherPath", new URL(CCLConfigurationFactory
					.getInstance().getValue("internalDispatcher", true)).getFile());
		}
		catch (MalformedURLException e)
		{
			if (logger.isInfoEnabled())
			{
				logger.info("URL malformed while creating context.");
			}
		}
		catch (CCLConfigurationException e)
		{
			if (logger.isInfoEnabled())
			{
				logger.info("Problem getting configuration while creating context.");
			}
		}

		context.setProperty("SoapConnectionFactory", new SOAPConnectionFactoryImpl(
				portalContext));

		context.setProperty("trustedSoapConnectionFactory",
				new TrustedSOAPConnectionFactoryImpl(portalContext,
						"CPS"));

		context.setProperty("consumerTrustedSoapConnectionFactory",
				new TrustedSOAPConnectionFactoryImpl(portalContext,
						"CPSConsumer"));

		return context;

	}

	/**
	 * Appends one cm:portlet item for each installed fragment whose handle is not in cmFragments,
	 * with the searchPath inserted as given, then name, description, XML-encoded handle and, when
	 * a customization string exists, a context. The context is a WSRP portletContext that holds
	 * the handle and the customization string and is encoded once as a whole.
	 */
	private void appendNewFragments(String searchPath, List cmFragments, List installedFragments, StringBuffer newFragments )
	{
		Iterator it = installedFragments.iterator();
		while (it.hasNext())
		{
			Fragment fragment = (Fragment) it.next();
			if (!isFragmentInCM(fragment, cmFragments))
			{
				if(logger.isInfoEnabled())
				{
					logger.info("Found new fragment that is not in CM for producer '" + searchPath + "' : " + fragment.getDefaultTitle());
				}
				newFragments
						.append("<item xsi:type=\"cm:portlet\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">"
								+ searchPath + "</value>" + "</searchPath>");
				
				appendMultilingualName("name", newFragments, fragment.getTitleResourceValueList(), fragment.getDefaultTitle());
				appendMultilingualName("description", newFragments, fragment.getDescriptionResourceValueList(), fragment.getDefaultDescription());

				newFragments
						.append("<handle xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
				
				EncodingUtils.xmlEncode(
						fragment.getHandle(), newFragments);
				
				newFragments.append("</value></handle>");
				
				if( fragment.getCustomizationString() != null)
				{
					newFragments
							.append("<context xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");
					
					// This local buffer hides the context field inside this block.
					StringBuffer context = new StringBuffer();
					context
							.append("<wsrp:portletContext xmlns:wsrp=\"urn:oasis:names:tc:wsrp:v1:types\"><wsrp:portletHandle>");
					EncodingUtils.xmlEncode(
							fragment.getHandle(), context);
					context.append("</wsrp:portletHandle><wsrp:portletState>" 
							+ fragment.getCustomizationString()
							+ "</wsrp:portletState></wsrp:portletContext>");
					EncodingUtils.xmlEncode(
							context.toString(), newFragments);
					newFragments
							.append("</value></context>");
				}

				newFragments.append("</item>");
			}
		}
	}

	/**
	 * Writes the binding property: the producer writes its routing through a StAX writer, and that
	 * output is wrapped in a cps:binding whose WSRPService has four WSDL ports, for markup,
	 * service description, registration and portlet management, each pointing at the producer's
	 * matching endpoint. The result is encoded once. If writing the routing fails, the value stays
	 * empty, and the closing tags are still appended so the request remains well-formed.
	 */
	private void appendBinding(FragmentProducer producer, StringBuffer request )
	{
		request.append("<binding xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");

		try
		{
			StringWriter routing = new StringWriter();

			XMLStreamWriter xsw = XMLStreamFactory.createXMLStreamWriter(routing);
			producer.writeRouting(xsw);
			xsw.close();
			EncodingUtils
					.xmlEncode(
							"<cps:binding xmlns:cps=\"http://developer.norbevia.com/schemas/cps/asm/objects/1/\" "
									+ "xmlns:wsrp=\"urn:oasis:names:tc:wsrp:v1:types\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
									+ "<cps:service name=\"WSRPService\">"
									+ routing.getBuffer().toString()
									+ "<wsdl:port xmlns:ns1=\"urn:oasis:names:tc:wsrp:v1:bind\" name=\"WSRPBaseService\" binding=\"ns1:WSRP_v1_Markup_Binding_SOAP\">"
									+ "<wsdlsoap:address xmlns:wsdlsoap=\"http://schemas.xmlsoap.org/wsdl/soap/\" location=\""
									+ producer.getWSRPMarkupEndpoint()
									+ "\"/>"
									+ "</wsdl:port>"
									+ "<wsdl:port xmlns:ns2=\"urn:oasis:names:tc:wsrp:v1:bind\" name=\"WSRPServiceDescriptionService\" binding=\"ns2:WSRP_v1_ServiceDescription_Binding_SOAP\">"
									+ "<wsdlsoap:address xmlns:wsdlsoap=\"http://schemas.xmlsoap.org/wsdl/soap/\" location=\""
									+ producer.getWSRPDescriptionEndpoint()
									+ "\"/>"
									+ "</wsdl:port>"
									+ "<wsdl:port xmlns:ns3=\"urn:oasis:names:tc:wsrp:v1:bind\" name=\"WSRPRegistrationService\" binding=\"ns3:WSRP_v1_Registration_Binding_SOAP\">"
									+ "<wsdlsoap:address xmlns:wsdlsoap=\"http://schemas.xmlsoap.org/wsdl/soap/\" location=\""
									+ producer.getWSRPRegistrationEndpoint()
									+ "\"/>"
									+ "</wsdl:port>"
									+ "<wsdl:port xmlns:ns4=\"urn:oasis:names:tc:wsrp:v1:bind\" name=\"WSRPPortletManagementService\" binding=\"ns4:WSRP_v1_PortletManagement_Binding_SOAP\">"
									+ "<wsdlsoap:address xmlns:wsdlsoap=\"http://schemas.xmlsoap.org/wsdl/soap/\" location=\""
									+ producer.getWSRPManagementEndpoint() + "\"/>"
									+ "</wsdl:port></cps:service></cps:binding>", request);
		}
		catch (Exception e)
		{
			if (logger.isErrorEnabled())
			{
				logger
						.error(
								"An error occurred while generation binding information for the producer 'Norbevia Fragments'. ",
								e);
			}
		}
		request.append("</value></binding>");
	}

	/**
	 * Writes the registration property with a fixed handle and state, the producer's identifier in
	 * one extensions element and its version in a second one. These are the values read back by
	 * getFragmentIdentifierFromRegistration and isProducerUptodate. The identifier and version are
	 * encoded before the whole document is encoded again, so identifier a&b becomes a&amp;b inside
	 * the registration and a&amp;amp;b in the request.
	 */
	private void appendRegistration(FragmentProducer producer, StringBuffer request )
	{
		request
				.append("<registration xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");

		// NEED 'encode' because of '&' usage
		StringBuffer endpoint = new StringBuffer();
		if (producer.getEndpoint() != null)
		{
			EncodingUtils.xmlEncode(producer.getEndpoint(), endpoint);
		}
		StringBuffer identifier = new StringBuffer();
		EncodingUtils.xmlEncode(producer.getIdentifier(), identifier);
		StringBuffer version = new StringBuffer();
		EncodingUtils.xmlEncode(producer.getVersion(), version);

		EncodingUtils
				.xmlEncode(
						"<cps:registration xmlns:cps=\"http://developer.norbevia.com/schemas/cps/asm/objects/1/\" "
								+ "xmlns:wsrp=\"urn:oasis:names:tc:wsrp:v1:types\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">\r\n"
								+ "   <wsrp:RegistrationContext>\r\n"
								+ "       <wsrp:registrationHandle>AUTOREGISTERFRAGMENT</wsrp:registrationHandle>\r\n"
								+ "       <wsrp:registrationState>"
								+ "H4sIAAAAAAAAALMpSCxKzFXIS8xNtVVKzs8rLs1NLXJMT80rUbJLzk/Pyy+20QcrsQMANXTtYyoAAAA="
								+ "</wsrp:registrationState>\r\n"
								+ "       <wsrp:extensions>\r\n"
								+ "           <cpsext:info xmlns:cpsext=\"http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/\">\r\n" 
								+ "             <cpsext:identifier xmlns:cpsext=\"http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/\">"
								+ identifier.toString()
								+ "</cpsext:identifier>\r\n"
								+ "           </cpsext:info>"
								+ "       </wsrp:extensions>\r\n"
								+ "       <wsrp:extensions>\r\n"
								+ "             <cpsext:version xmlns:cpsext=\"http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/\">"
								+ version.toString()
								+ "</cpsext:version>\r\n"
								+ "       </wsrp:extensions>\r\n"
								+ "   </wsrp:RegistrationContext>\r\n"
								+ "</cps:registration>", request);

		request.append("</value></registration>");
	}

	/**
	 * The producer writes its WSRP service description through a StAX writer, and the result is
	 * encoded once as xmlEncodedXML. A failure leaves the value empty while the closing tags are
	 * still appended.
	 */
	private void appendServiceDescription(FragmentProducer producer, StringBuffer request )
	{
		request
				.append("<serviceDescription xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");
		try
		{
			StringWriter serviceDescription = new StringWriter();
			XMLStreamWriter xsw = XMLStreamFactory.createXMLStreamWriter(serviceDescription);
			producer.writeServiceDescription(xsw);
			xsw.close();
			EncodingUtils.xmlEncode(serviceDescription.getBuffer().toString(), request);
		}
		catch (Exception e)
		{
			if (logger.isErrorEnabled())
			{
				logger
						.error(
								"An error occurred while generation the service description for the producer 'Norbevia Fragments'. ",
								e);
			}
		}
		request.append("</value></serviceDescription>");
	}

	/**
	 * Writes a multilingualToken array property. The list yields one item per ResourceValue, with
	 * its locale name inserted unencoded. With no list, a default of News yields a single item
	 * with locale en and value News; with a null default as well, the array is empty.
	 */
	private void appendMultilingualName(String propertyName, StringBuffer buffer, List resourceValueList, String defaultValue )
	{
		buffer.append("<"+ propertyName +" ")
				.append("xsi:type=\"cm:multilingualToken\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:multilingualToken[]\">");

		// Values are XML-encoded. The "en" default is used only when no localized
		// list is present.
		if (resourceValueList != null && resourceValueList.size() > 0)
		{
			Iterator it = resourceValueList.iterator();
			while (it.hasNext())
			{
				ResourceValue resourceValue = (ResourceValue) it.next();
				buffer
						.append("<item xsi:type=\"cm:multilingualToken\"><locale xsi:type=\"xsd:string\">"
								+ resourceValue.getLocaleName()
								+ "</locale>"
								+ "<value xsi:type=\"xsd:string\">");
				EncodingUtils.xmlEncode(resourceValue.getValue(), buffer);
				buffer.append("</value>" + "</item>");
			}
		}
		else
		{
			if (defaultValue != null)
			{
				buffer
						.append("<item xsi:type=\"cm:multilingualToken\"><locale xsi:type=\"xsd:string\">en</locale>"
								+ "<value xsi:type=\"xsd:string\">");
				EncodingUtils.xmlEncode(defaultValue, buffer);
				buffer.append("</value>" + "</item>");
			}
		}					
		buffer.append("</value></" + propertyName + ">");

	}

	/**
	 * Matches on the CM handle parameter; a null list means no fragment is in CM.
	 */
	private boolean isFragmentInCM(Fragment fragment, List cmFragments)
	{
		boolean foundFragementInCM = false;
		if (cmFragments != null)
		{
			// look for a CM portlet with the fragment's handle
			Iterator it2 = cmFragments.iterator();
			while (it2.hasNext())
			{
				GenericCMObject obj = (GenericCMObject) it2.next();
				String handle = (String) obj.getParameter("handle", "");
				if (handle.equals(fragment.getHandle()))
				{
					foundFragementInCM = true;
					break;
				}
			}
		}
		return foundFragementInCM;
	}

	/**
	 * Uses the morphlet's output in two passes. Each new producer's savePortletProducer element is
	 * deserialized and saved. Each updated producer's getServiceDescriptionResponse is checked
	 * with isProducerCompatible; when compatible, the description is updated and the morphlet's
	 * newPortlets, with any resource list, are saved under the producer. A Fault affects only the
	 * producer being handled.
	 */
	private void updateAndRegisterProducers(Document inputDoc, List updatedProducersList)
	{
		if (inputDoc != null)
		{
			// Depends on the morphlet's output shape under the root element:
			// new_producers/producer/create holding a savePortletProducer.
			List saveProducerElements = inputDoc
					.selectNodes("/root/new_producers/producer/create/*[local-name()='savePortletProducer']");
			Iterator it = saveProducerElements.iterator();

			while (it.hasNext())
			{
				Element e = (Element) it.next();
				try
				{
					Object object = AsmTypeHelper.deserializeStorage(new StringReader(e.asXML()),
							"savePortletProducer");

					// Any other deserialized type is skipped without logging.
					if (object != null && object instanceof SavePortletProducer)
					{
						PortletProducer portletProducer = ((SavePortletProducer) object)
								.getPortletProducer();

						String request = CMRequestHelper.getSaveProducerRequest(portletProducer);

						if (logger.isInfoEnabled())
						{
							logger.info("Registering producer: "
									+ portletProducer.getName().getContent());
						}
						cmRequest.send(context, request, 1);

						if (logger.isInfoEnabled())
						{
							logger.info("The producer '" + portletProducer.getName().getContent()
									+ "' is successfully registered ");
						}
					}
				}
				catch (Fault e1)
				{
					if (logger.isErrorEnabled())
					{
						String name = e
								.valueOf("/*[local-name()='portletProducer']/*[local-name()='name']");
						logger.error("An error occurred while registering a producer '" + name
								+ "'. " + e1.getLocalizedMsgString(LOCALE), e1);
					}
				}
			}

			it = updatedProducersList.iterator();
			while (it.hasNext())
			{
				Producer producer = (Producer) it.next();
				try
				{
					StringBuffer xpath = new StringBuffer();
					xpath.append("/root/updated_producers/producer[name='");
					EncodingUtils.xmlEncode(producer.name, xpath);
					xpath
							.append("']/description/*[local-name()='Envelope']/*[local-name()='Body']/*[local-name()='getServiceDescriptionResponse']");
					Element serviceDescriptionElement = (Element) inputDoc.selectSingleNode(xpath
							.toString());

					// A producer for which the morphlet left no description is skipped, and its CM
					// entry stays as it was.
					if (serviceDescriptionElement == null)
					{
						if (logger.isErrorEnabled())
						{
							logger
									.info("Could not find serviceDescription response while trying to update producer "
											+ producer.name);
						}
						continue;
					}

					Object object = AsmTypeHelper.deserializeWsrp(new StringReader(
							serviceDescriptionElement.asXML()), "getServiceDescriptionResponse");

					if (logger.isInfoEnabled())
					{
						logger.info("Updating producer: " + producer.name);
					}
					// Any other result type is skipped after the info message, and no update is
					// sent.
					if (object != null && object instanceof ServiceDescription)
					{
						ServiceDescription serviceDescription = (ServiceDescription) object;

						if (isProducerCompatible(producer, serviceDescription))
						{
							if (logger.isInfoEnabled())
							{
								logger.info("Updating service description of producer: "
										+ producer.name);
							}
							String serviceDescriptionString = (String) AsmTypeHelper.serializeWsrp(
									serviceDescription, "serviceDescription");

							String updateRequest = getCMUpdateRequest(producer,
									serviceDescriptionString);

							cmRequest.send(context, updateRequest, 1);
							if (logger.isInfoEnabled())
							{
								logger.info("The producer '" + producer.name
										+ "' service description is successfully updated");
							}

							// collect the new portlets returned by the morphlet
							xpath = new StringBuffer();
							xpath.append("/root/updated_producers/producer[name='");
							EncodingUtils.xmlEncode(producer.name, xpath);
							xpath.append("']/newPortlets/*[local-name()='portlet']");

							List newPortletsElements = inputDoc.selectNodes(xpath.toString());

							List newPortlets = new ArrayList();

							if (newPortletsElements != null && newPortletsElements.size() > 0)
							{
								Iterator it2 = newPortletsElements.iterator();
								while (it2.hasNext())
								{
									Element e = (Element) it2.next();
									object = AsmTypeHelper.deserializeAsmObj(new StringReader(e
											.asXML()), "portlet");

									if (object != null && object instanceof Portlet)
									{
										newPortlets.add(object);
									}
								}
							}

							// create resource list
							xpath = new StringBuffer();
							xpath.append("/root/updated_producers/producer[name='");
							EncodingUtils.xmlEncode(producer.name, xpath);
							xpath.append("']/newPortlets/*[local-name()='resourceList']");
							Element resourceListElem = (Element) inputDoc.selectSingleNode(xpath
									.toString());
							// Stays null when the morphlet produced no resourceList, and is then
							// passed to getSavePortletRequest as null.
							ResourceList resourceList = null;
							if (resourceListElem != null)
							{
								object = AsmTypeHelper.deserializeAsmObj(new StringReader(
										resourceListElem.asXML()), "resourceList");
								if (object != null && object instanceof ResourceList)
								{
									resourceList = (ResourceList) object;
								}
							}

							if (newPortlets.size() > 0)
							{

								Portlet[] portlets = (Portlet[]) newPortlets
										.toArray(new Portlet[newPortlets.size()]);
								String searchPath = (String) producer.cmProducer.getParameter(
										"searchPath", null);

								// Without a CM searchPath, the new portlets are not saved.
								if (searchPath != null)
								{
									if (logger.isInfoEnabled())
									{
										StringBuffer portletNames = new StringBuffer();
										Iterator it2 = newPortlets.iterator();
										while (it2.hasNext())
										{
											Portlet portlet = (Portlet) it2.next();
											portletNames.append(portlet.getName().getContent());
											if (it2.hasNext())
											{
												portletNames.append(", ");
											}
										}
										logger.info("Adding new portlets to producer '"
												+ producer.name + "': " + portletNames);
									}

									String newPortletsRequest = CMRequestHelper
											.getSavePortletRequest(searchPath, portlets,
													resourceList);
									cmRequest.send(context, newPortletsRequest, 1);

									if (logger.isInfoEnabled())
									{
										logger
												.info("New portlet in the Producer '"
														+ producer.name
														+ "' are successfully created.");
									}
								}
							}
						}
						else
						{
							if (logger.isInfoEnabled())
							{
								logger
										.info("Incompatible service description. Skipping update for producer: "
												+ producer.name);
							}
						}
					}
				}
				catch (Fault e)
				{
					if (logger.isErrorEnabled())
					{
						logger.error("An error occurred while updating producer '" + producer.name
								+ ". " + e.getLocalizedMsgString(LOCALE), e);
					}
				}
			}
		}
	}

	/**
	 * Environment stored in the shared context for CM requests, fixed to English with empty
	 * request, session, step and sub-request contexts; callXTS builds its own environment for each
	 * morphlet call.
	 */
	private XTSEnvironment createXTSEnv()
	{
		XTSEnvironment env = new XTSEnvironment(CALLER_ID);
		Locale locale = Locale.ENGLISH;
		env.setLocale(locale);
		env.setLookupList(LocaleUtils.createLookupList(locale, false));
		env.setRequestContext("");
		env.setSessionContext("");
		env.setStepContext("");
		env.setSubRequestContext("");
		return env;
	}

	@Override
	public void compose_impl(PogoEngine engine) throws PogoException
	{
		// Captured before delegating, since fragment scanning reads resources through this
		// context.
		pogoContext = engine.getContext();
		super.compose_impl(engine);
	}

	/**
	 * Retries registration after a failed start run, but only while the handler is started,
	 * enabled and under the retry limit. The counter rises before each attempt, so after a failed
	 * start at most ten reconfigures retry, and the first success stops all further retries.
	 */
	public void reconfigure(Configuration configuration)
	{
		synchronized (this)
		{
			if (isStarted && !isSuccessful && reconfigureCount < MAX_RECONFIGURE_TRIALS && isEnabled())
			{
				reconfigureCount++;
				isSuccessful = registerProducers();
			}
		}
	}
}
