package com.norbevia.cps.bseries.xts;

import com.norbevia.cps.bseries.xts.common.utils.XTSMessageFileHelper;
import com.norbevia.portal.utils.localization.ResourceValue;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;
import com.norbevia.xts.resource.DirEnt;
import com.norbevia.xts.resource.XTSResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * <code>CPSProducersRequest</code> is the XTS Instruction to retrieve a list of markup producers.
 * 
 * The <code>execute</code> method of <code>CPSProducersRequest</code> 
 * returns the list of producer found on the /cps4/portlets repository
 * using the following XML format:
 * <code>
 * <services>
 *   <service>
 *     <id>producer1</id>
 *     <title>my first producer</title>
 *     <namespace>urn:oasis:names:tc:wsrp:v1:types</namespace>
 *     <definition>http://localhost/wsrp/cps4/portlets/producer1?wsdl&b_action=cps.wsdl</definition>
 *     <binding>
 *       <service name="WSRPService">
 *         <port name="WSRPBaseService">
 *           <address location="interface://wsrp/cps4/portlets/producer1"/>
 *         </port>
 *         <port name="WSRPServiceDescriptionService">
 *           <address location="interface://wsrp/cps4/portlets/producer1"/>
 *         </port>
 *         <port name="WSRPRegistrationService">
 *           <address location="interface://wsrp/cps4/portlets/producer1"/>
 *         </port>
 *         <port name="WSRPPortletManagementService">
 *           <address location="interface://wsrp/cps4/portlets/producer1"/>
 *         </port>
 *       </service>
 *     </binding>
 *     <resourceList>
 *       <resources resourceName="title">
 *         <values xml:lang="en">my first producer</values>
 *         <values xml:lang="fr">mon premier producer</values>
 *       </resources>
 *     </resourceList>
 *   </service>
 *   ...
 * </services>
 * </code>
 * 
 * This instruction is called as follows:
 * <code>
 * <cps.producers gateway="http://myhost">
 *   <locale>en</locale>
 *   <locale>fr</locale>
 *   <producer>producer1</producer>
 *   <producer>producer2</producer>
 * </cps.producers>
 * </code>
 * 
 * The <code>cps.producers</code> instruction can accept the following parameters:
 * <ul>
 * <li>gateway: provides the external URI for this CPS system. When absent, an empty prefix is used.
 * <li>locale: specifies the content language in which the producers (services) title should be returned.
 * <li>producer: specifies the producers (services) to return. When absent, all producers are returned.
 * </ul>
 * 
 */

public class CPSProducersRequest extends AXTSInstruction implements IXTSRequestInstruction
{
	
	// the following are set in the initialize method
	private String identifier = null;
	/**
	 * Null when the template root has no /cps4/portlets child, if getChild behaves that way;
	 * execute calls it without a check.
	 */
	private DirEnt portletRoot = null;
	
	// the following constants must match the contents of the template
	private static final String CPS_PORTLETS = "/cps4/portlets";
	
	public String getIdentifier() {
		return identifier;
	}

	public void initialize(
			XTSEnvironment env,
			String id,
			Map instAtts,
			Map instParams) throws XTSInstructionException
	{
		this.identifier = id;
		
		try {
			// Resolved once at initialization; producers added later appear because getChildren()
			// is read on each execute call.
			DirEnt templateRoot = XTSResourceManager.getInstance().getTemplateRoot();
			portletRoot = templateRoot.getChild(CPS_PORTLETS);
		}
		catch (XTSException e) {
			String [] args = new String[1];
			args[0] = identifier;

			throw new XTSInstructionException(
			"cps.common.init.error",
			args,
			e);
		}
		catch (IOException e) {
			String [] args = new String[1];
			args[0] = identifier;

			throw new XTSInstructionException(
			"cps.common.init.error",
			args,
			e);
		}
	}
	
	public void terminate() throws XTSInstructionException
	{
	}
						
	public boolean isInitialized()
	{
		return (identifier != null);
	}
	
	public IXTSInstructionResult execute(
			XTSEnvironment env,
			Map instAtts,
			Map instParams,
			Reader body) throws XTSInstructionException
	{
		String gateway = UXTSInstructionUtils.getParameter("gateway", instParams);
		if (gateway == null) gateway = "";
		
		// Multi-valued parameters arrive as String arrays. A null or empty "locale" array is
		// passed straight to the message helper.
		String [] localeNames = (String []) (String [])instParams.get("locale");
		String [] requestedProducers = (String []) (String [])instParams.get("producer");
		
		Element services = DocumentHelper.createElement("services");
		
		List producers = portletRoot.getChildren();
		Iterator it = producers.iterator();
		while (it.hasNext()) {
			DirEnt producer = (DirEnt)it.next();
			String producerName = producer.getName();
			
			// A missing or empty "producer" list means no filter, so every producer is returned.
			if ((requestedProducers != null) && (requestedProducers.length > 0)) {
				// apply filter on producers names
				boolean found = false;
				
				for (int i = 0; i < requestedProducers.length; i++) {
					String requestedProducer = requestedProducers[i];
					if (producerName.equals(requestedProducer)) {
						found = true;
						break;
					}
				}
				
				// skip if no match
				if (!found) continue;
			}
			
			// get implementation for this producer to find out its title for example
			Element producerImplementation = getProducerImplementation(producer);
			// Producers with no implementation.xml are left out of the result entirely.
			if (producerImplementation != null) {
				// check if it's visible
				String visibleAttribute = producerImplementation.attributeValue("visible");
				// A missing attribute counts as visible; any value other than "true" in any case
				// hides the producer.
				boolean isVisible = ((visibleAttribute == null) || visibleAttribute.equalsIgnoreCase("true"));
				
				if (isVisible) {
					Element service = DocumentHelper.createElement("service");
					services.add(service);
					
					// service id
					Element id = DocumentHelper.createElement("id");
					id.setText(producerName);
					service.add(id);
					
					// title
					String implementationMessageFile = getImplementationMessageFile(producerImplementation);
					String titleResourceId = getProducerTitleResourceId(producerImplementation);
					List titleResourceValues = null;
					// A new helper is built per producer. A parse or read error on one message
					// file fails the whole request, not just that producer.
					try {
						XTSMessageFileHelper messageFile = new XTSMessageFileHelper();
						titleResourceValues = messageFile.getResourceValueList(implementationMessageFile, titleResourceId, localeNames);
					}
					catch (DocumentException e) {
						String [] args = new String[1];
						args[0] = identifier;

						throw new XTSInstructionException(
						"cps.common.parse.error",
						args,
						e);
					}
					catch (IOException e) {
						String [] args = new String[1];
						args[0] = identifier;

						throw new XTSInstructionException(
						"cps.common.getresource.error",
						args,
						e);
					}
					
					Element title = DocumentHelper.createElement("title");
					if (titleResourceValues != null && titleResourceValues.size() > 0) {
						// The first value becomes the plain title and is taken off the list, so
						// the resource list below holds only the other locales. With locales en
						// and fr, the title is en and only fr goes in resources.
						ResourceValue resourceValue = (ResourceValue)titleResourceValues.remove(0);
						title.setText(resourceValue.getValue());
						title.addAttribute("xml:lang", resourceValue.getLocaleName());
						
						// resourceName is set only when more values remain, which links the title
						// to the resourceList added further down.
						if (titleResourceValues.size() > 0) {
							title.addAttribute("resourceName", titleResourceId);
						}
					}
					else {
						// take title from implementation.xml
						title.setText(getProducerDefaultTitle(producer, producerImplementation));
					}
					service.add(title);
					
					// default namespace is specified by WSRP
					Element namespace = DocumentHelper.createElement("namespace");
					namespace.setText("urn:oasis:names:tc:wsrp:v1:types");
					service.add(namespace);
					
					// setup WSDL definition
					Element definition = DocumentHelper.createElement("definition");
					// An empty gateway gives a root-relative URL such as
					// "/wsrp/cps4/portlets/p1?wsdl&b_action=cps.wsdl".
					definition.setText(gateway + "/wsrp/cps4/portlets/" + producer.getName() + "?wsdl&b_action=cps.wsdl");
					service.add(definition);
					
					// setup WSRP binding 
					service.add(createBinding(producer.getName(), producerImplementation));
					
					// add optional resources document,
					// only if there was more than one title value
					if (titleResourceValues != null && titleResourceValues.size() > 0) {
						// resources
						Element resources = DocumentHelper.createElement("resources");
						resources.addAttribute("resourceName", titleResourceId);
						
						Iterator it2 = titleResourceValues.iterator();
						while (it2.hasNext()) {
							Element values = DocumentHelper.createElement("values");
							ResourceValue resourceValue = (ResourceValue)it2.next();
							
							values.setText(resourceValue.getValue());
							values.addAttribute("xml:lang", resourceValue.getLocaleName());
							resources.add(values);
						}
						
						// resourceList
						Element resourceList = DocumentHelper.createElement("resourceList");
						resourceList.add(resources);
						service.add(resourceList);
					}
				}
			}
		}
		
		// When nothing matches, the result is "<services/>".
		return new CPSProducersResult(services.asXML());
	}

	/**
	 * Gets XML representation of implementation for this producer
	 * 
	 * @param producer
	 * @return
	 * @throws XTSInstructionException
	 */
	private Element getProducerImplementation(DirEnt producer) throws XTSInstructionException
	{
		// contruct full XML implementation file name
		String implementationPath = CPS_PORTLETS + "/" + producer.getName() + "/" + "implementation.xml";
		InputStream implementationInputStream = null;
		
		try {
			// get implementation.xml as an inputstream
			implementationInputStream = XTSResourceManager.getInstance().getResource(implementationPath);
		}
		catch (XTSException e) {
			String [] args = new String[1];
			args[0] = identifier;
			
			throw new XTSInstructionException(
							"cps.common.getresource.error",
							args,
							e);
		}
		
		if (implementationInputStream != null) {
			// parse implementation.xml to get corresponding Element
			SAXReader reader = new SAXReader();
			Document doc = null;
			
			try {
				// do not resolve external entities
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (SAXException e) {
				String [] args = new String[1];
				args[0] = identifier;
				
				throw new XTSInstructionException(
						"cps.common.parse.error",
						args,
						e);
			}
			
			try {
				// The stream is never closed here.
				doc = reader.read(implementationInputStream);
			}
			catch (DocumentException e) {
				String [] args = new String[1];
				args[0] = identifier;
				
				throw new XTSInstructionException(
						"cps.common.parse.error",
						args,
						e);
			}
			
			Element implementationElement = doc.getRootElement();
			return implementationElement;
		}
		
		// A null stream means the resource does not exist. The caller then skips this producer.
		return null;
	}
	
	private String getProducerDefaultTitle(DirEnt producer, Element implementationElement) {
		String title = producer.getName();
		
		if (implementationElement != null) {
			Element producerNameElement = implementationElement.element("producerName");
			// An empty producerName element is ignored, so the directory name is kept as the
			// title.
			if (producerNameElement != null && !"".equals(producerNameElement.getText())) {
				title = producerNameElement.getText();
			}
		}
		
		return title;
	}

	private String getProducerTitleResourceId(Element implementationElement) {
		String resourceId = null;
		
		if (implementationElement != null) {
			Element producerNameElement = implementationElement.element("producerName");
			if (producerNameElement != null) {
				// May be null. It is then passed to the message helper and to the resourceName
				// attributes unchanged.
				resourceId = producerNameElement.attributeValue("resourceID");
			}
		}
		
		return resourceId;
	}

	private String getImplementationMessageFile(Element implementationElement) {
		String messageFile = null;
		
		if (implementationElement != null) {
			Element messageElement = implementationElement.element("message");
			if (messageElement != null) {
				// A null value here means the implementation names no message file.
				messageFile = messageElement.getText();
			}
		}
		
		return messageFile;
	}

	/**
	 * Creates WSRP binding Element for this implementation element
	 * 
	 * @param name
	 * @param implementation
	 * @return
	 */
	private Element createBinding(String name, Element implementation) {
		Element binding = DocumentHelper.createElement("binding");
		Element service = DocumentHelper.createElement("service");
		service.addAttribute("name", "WSRPService");
		
		// handle routing
		Element routing = (Element)implementation.selectSingleNode("extension/*[local-name()='segment']");
		if (routing != null) {
			// Detaching changes the parsed implementation tree. That tree is built fresh on each
			// execute call, so no other call sees the change.
			routing.detach();
			service.add(routing);
		}
		
		binding.add(service);
		
		service.add(createPort("WSRPBaseService", "interface://wsrp/cps4/portlets/" + name, implementation));
		service.add(createPort("WSRPServiceDescriptionService", "interface://wsrp/cps4/portlets/" + name, implementation));
		service.add(createPort("WSRPRegistrationService", "interface://wsrp/cps4/portlets/" + name, implementation));
		service.add(createPort("WSRPPortletManagementService", "interface://wsrp/cps4/portlets/" + name, implementation));
		
		return binding;
	}
	
	/**
	 * Creates a WSRP port Element
	 * 
	 * @param serviceName
	 * @param portAddress
	 * @param implementation
	 * @return
	 */
	private Element createPort(String serviceName, String portAddress, Element implementation) {
		Element port = DocumentHelper.createElement("port");
		port.addAttribute("name", serviceName);
		
		Element address = DocumentHelper.createElement("address");
		address.addAttribute("location", portAddress);
		port.add(address);
		
		// handle portletAddresses
		List elements = implementation.selectNodes("extension/*[local-name()='port' and @name='" + serviceName + "']/*[local-name()='portletAddress']");
		// Each matching portletAddress is moved under its port. A second call with the same tree
		// would find none.
		if (elements != null) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element e = (Element)it.next();
				e.detach();
				port.add(e);
			}
		}
		
		return port;
	}

}
