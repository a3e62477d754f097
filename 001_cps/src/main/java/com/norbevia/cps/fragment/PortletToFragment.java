/*
 * Renders a WSRP portlet as a pipeline fragment. initialize must run first: it creates the
 * consumer, an empty storage cache and, when a bridge configuration is supplied, the list of
 * shared parameter names. For each request, executeImpl unpacks tunnelled interaction parameters
 * and loads the pagelet from storage. It then collects the HTML modes and window states, builds a
 * portlet context from custom parameters, and asks the consumer for markup unless the request is
 * meta-only. The resulting package and pagelet state, a new portlet context, transient-property
 * meta and the rewritten markup are all written back onto the fragment. Producer-specific
 * transient names share one suffix, the portlet producer id, so load and save use the same keys.
 */
package com.norbevia.cps.fragment;

import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.common.utils.XMLUtils;
import com.norbevia.cps.pagelet.common.utils.AssemblerStateEncoder;
import com.norbevia.cps.pagelet.common.utils.PageletFactory;
import com.norbevia.cps.pagelet.common.utils.PortletRefs;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Interaction;
import com.norbevia.cps.services.pagelet.objects.v1.types.Metadata;
import com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.services.soap.envelope.Detail;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.LocalizedString;
import com.norbevia.cps.services.wsrp.v1.types.MarkupType;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescription;
import com.norbevia.cps.services.wsrp.v1.types.Resource;
import com.norbevia.cps.services.wsrp.v1.types.ResourceList;
import com.norbevia.cps.services.wsrp.v1.types.ResourceValue;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.fragment.producer.helpers.XMLParameter;
import com.norbevia.portal.fragment.producer.helpers.XMLParameters;
import com.norbevia.portal.fragment.producer.stage.StageContext;
import com.norbevia.portal.schemas.AnyType;
import com.norbevia.portal.schemas.QName;
import com.norbevia.portal.schemas.fragments.Default;
import com.norbevia.portal.schemas.fragments.Fragment;
import com.norbevia.portal.schemas.fragments.Info;
import com.norbevia.portal.schemas.fragments.Meta;
import com.norbevia.portal.schemas.fragments.Param;
import com.norbevia.portal.schemas.fragments.Params;
import com.norbevia.portal.schemas.fragments.Properties;
import com.norbevia.portal.utils.CCLLocaleUtils;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.Parameters;
import com.norbevia.portal.utils.exceptions.InvalidCredentialsFault;
import com.norbevia.portal.xml.pipeline.PipelineException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.exolab.castor.types.AnyNode;

/**
 * Relies on inherited helpers for the CPS context, storage path, request parts and markup
 * rewriting; this class adds the storage lookup, state round-tripping and fragment meta.
 */
public class PortletToFragment extends WSRPBridge {

	/**
	 * Prefix and namespace for the child elements of the validate element that
	 * addTransientProperty writes into each transient property.
	 */
	private final static String VALIDATE_NAMESPACE_PREFIX = "val";
	private final static String VALIDATE_NAMESPACE_URI = "http://developer.norbevia.com/schemas/validator/1/";

	/**
	 * Custom parameter names holding the base64 portlet state, the portlet handle and the
	 * state-extension XML; savePortletContext writes them as a custom update and
	 * loadPortletContext reads them back.
	 */
	private final static String CUSTOM_PORTLET_CONTEXT = "wsrp_portlet_context";
	private final static String CUSTOM_PORTLET_HANDLE = "wsrp_portlet_handle";
	private final static String CUSTOM_PORTLET_STATE_EXTENSION = "wsrp_portlet_state_extension";
	/**
	 * Prefixes of the two transient names; the producer id is appended, so each producer gets its
	 * own P2P and package-state pair.
	 */
	private final static String TRANSIENT_P2P = "wsrp_p2pc";
	private final static String TRANSIENT_PACKAGE_STATE = "pkgState";

	/**
	 * Interaction parameter whose value is web64-encoded UTF-8 text of a serialized parameter set,
	 * expanded into the interaction parameters before anything else reads them.
	 */
	public static final String WSRP_TO_FRAGMENT_BRIDGE_PARAMS = "wtfbparams";
	
	private ServiceLogger logger;

	/**
	 * Both are assigned in initialize; storages caches one storage object per leading path
	 * segment.
	 */
	private IConsumer	m_consumer;
	private Map storages;

	/**
	 * Stays null when no bridge configuration is given, which getMarkupRequest treats as "no
	 * shared parameters".
	 */
	private List sharedParameters;

	/**
	 * Constructor for this class
	 * 
	 * @param logger
	 *            the service logger
	 */
	public PortletToFragment(ServiceLogger logger) {
		super(logger);
		this.logger = logger != null ? 
				(ServiceLogger)logger.cloneForClass(PortletToFragment.class) : null;
	}

	/**
	 * The cache key is the path up to the second slash, found by searching from index 1 to skip a
	 * leading slash. For "/portal/pages/a", indexOf gives 7 and the key is "/portal". A path with
	 * no later slash is used whole. Only non-null storages are cached, so a failed creation is
	 * attempted again on the next call.
	 */
	private IStorage getStorage(String portalUrl, IContext cpsContext) {
		String key = null;

		if (portalUrl != null && portalUrl.length() > 0) {
			int index = portalUrl.indexOf('/', 1);
			if (index != -1) {
				key = portalUrl.substring(0, index);
			}
		}
		if (key == null) {
			key = portalUrl;
		}
		IStorage storage = (IStorage) storages.get(key);
		if (storage == null) {
			storage = PageletFactory.createStorageObject(key, cpsContext, logger);
			if (storage != null) {
				storages.put(key, storage);
			}
		}
		return storage;
	}

	/**
	 * Must be called before executeImpl, since it assigns the consumer and storage cache. A
	 * "param" element seen while inside a "shared" element adds its non-empty name attribute to
	 * sharedParameters. For example, shared containing param name="x" adds "x".
	 */
	public void initialize(Map objectsMap) throws PipelineException {
		IContext cpsContext = getCpsContext(Locale.ENGLISH);
		m_consumer = PageletFactory.createConsumerObject(null, cpsContext, logger);
		storages = new HashMap();
		
		// make P2P configurable
		boolean isSharedParam = false;
		String localName = null;
		// Without this entry sharedParameters stays null and no shared-parameter transients are
		// produced.
		XMLStreamReader xsr = (XMLStreamReader)objectsMap.get("bridge.config");
		if (xsr != null) {
			sharedParameters = new ArrayList();
			try {
				while (xsr.hasNext()) {
					int event = xsr.next();			
					switch (event) {
						case XMLStreamConstants.START_ELEMENT:
							localName = xsr.getLocalName();
							if ("shared".equals(localName)) {
								isSharedParam = true;
							}
							else if (isSharedParam && "param".equals(localName)) {
								
								String name = xsr.getAttributeValue("", "name");
								if (name != null && name.length() > 0) {
									sharedParameters.add(name);
								}
							}
							break;
						case XMLStreamConstants.END_ELEMENT:
							if ("shared".equals(localName)) {
								isSharedParam = false;
							}
							break;
					}
				}
			}
			catch (XMLStreamException e) {
				// Any stream read error aborts configuration and wraps the cause.
				throw new PipelineException("Error while configuring WSRP bridge", e);
			}
		}
	}

	protected void executeImpl(StageContext context) throws PipelineException {
		portletToFragment(context);
	}
	
	/**
	 * Runs the whole request. Tunnelled parameters are unpacked before the pagelet query because
	 * the transient fix-ups and the markup request read the interaction parameters afterwards.
	 */
	private void portletToFragment(StageContext context) throws PipelineException {		
		Fragment fragment = context.getFragment();
		try {
			XMLParameters customs = context.getCustomsParams();
			XMLParameters state = context.getStateParams();
			XMLParameters transients = context.getTransientParams();
			XMLParameters interactions = context.getInteractionParams();
			
			String tunnelParams = interactions.getValue(WSRP_TO_FRAGMENT_BRIDGE_PARAMS);
			if (tunnelParams != null && tunnelParams.length() > 0) {
				tunnelParams = new String(EncodingUtils.web64decode(tunnelParams, true), "UTF-8");
				XMLParameters tmpParams = XMLParameters.parse(tunnelParams);
				// The packed entry is removed before its contents are merged, so it is not
				// forwarded as an interaction parameter itself.
				interactions.remove(WSRP_TO_FRAGMENT_BRIDGE_PARAMS);
				interactions.addAll(tmpParams);
			}
			
			IContext cpsContext = getCpsContext(context);
			QueryPageletResponse queryPageletResponse = queryPagelet(cpsContext, context);		
			// Clears these three access rights from the first portlet instance; that same instance
			// travels in the markup request built below.
			queryPageletResponse.getPagelet().getPortletInstance()[0].removeAccessRights(AccessRightsType.READONLY);
			queryPageletResponse.getPagelet().getPortletInstance()[0].removeAccessRights(AccessRightsType.DISABLED);
			queryPageletResponse.getPagelet().getPortletInstance()[0].removeAccessRights(AccessRightsType.LOCKED);

			Metadata meta = queryPageletResponse.getPagelet().getMetadata();

			// A pagelet with no metadata or no producer cannot be rendered, so the stage fails
			// here.
			if (meta == null)
				throw new PipelineException("The pagelet response does not contain any metadata");
			if (meta.getPortletProducerCount() < 1)
				throw new PipelineException("The pagelet response does not contain any portlet producer");

			PortletProducer portletProducer = meta.getPortletProducer(0);

			//The string used for extracting/inserting interaction and package state transient properties
			String transientPropertiesSuffix = portletProducer.getId();

			// Moves the producer-specific P2P and package-state values from the interaction
			// parameters into the transients, where loadState and saveState look them up.
			fixTransients(TRANSIENT_P2P + transientPropertiesSuffix, transients, interactions);
			fixTransients(TRANSIENT_PACKAGE_STATE + transientPropertiesSuffix, transients, interactions);
			
			// endpoint specific mode/window states
			List modeList = new ArrayList();
			List windowStateList = new ArrayList();
			String handle = null;
			LocalizedString portletTitle = null;
			
			// Only the first portlet is considered, and only the offered description whose handle
			// matches it. From that description, only the first markup type with MIME type
			// text/html is used.
			if (portletProducer.getPortletCount() > 0) {

				Portlet portlet = portletProducer.getPortlet(0);

				ServiceDescription serviceDescription = portletProducer.getServiceDescription();
				if (serviceDescription != null) {
					// Length of the qualifier (5), so "wsrp:view" becomes "view". Other prefixes
					// such as "cps:" stay and are resolved in writeFinalMeta.
					final int wsrpIndex = "wsrp:".length();
					handle = portlet.getHandle();
					PortletDescription[] offeredPortlets = serviceDescription.getOfferedPortlets();
					if (offeredPortlets != null) {
						for (int i = 0; i < offeredPortlets.length; i++) {
							if (handle.equals(offeredPortlets[i].getPortletHandle())) {
								portletTitle = offeredPortlets[i].getTitle();
								MarkupType[] markups = offeredPortlets[i].getMarkupTypes();
								if (markups != null) {
									for (int j = 0; j < markups.length; j++) {
										MarkupType markup = markups[j];
										String mimeType = markup.getMimeType();
										if ("text/html".equalsIgnoreCase(mimeType)) {
											String[] modes = markup.getModes();
											if (modes != null) {
												for (int k = 0; k < modes.length; k++) {
													String mode = modes[k];
													// strip the "wsrp:" qualifier
													if (mode.startsWith("wsrp:")) {
														mode = mode.substring(wsrpIndex);
													}
													modeList.add(mode);
												}
											}
											String[] windowStates = markup.getWindowStates();
											if (windowStates != null) {
												for (int k = 0; k < windowStates.length; k++) {
													String windowState = windowStates[k];
													// strip the "wsrp:" qualifier
													if (windowState.startsWith("wsrp:")) {
														windowState = windowState.substring(wsrpIndex);
													}
													windowStateList.add(windowState);
												}
											}
											// Stops at the first text/html markup type; the break
											// after it stops at the first matching portlet.
											break;
										}
									}
								}
								break;
							}
						}
					}
				}
			}

			//Without incoming customs, build the portlet context from the cpscp_ interaction params
			if (customs.size() == 0) {
				// Each interaction parameter named cpscp_X becomes an XML-encoded param element
				// named X. For example, cpscp_display_id=42 yields a display_id param with value
				// 42 and, because that name is an external ref, also a nav externalRef entry.
				StringBuffer newCustoms = new StringBuffer();
				StringBuffer externalRefsExtension = null;
				Iterator it = interactions.iterator();
				while (it.hasNext()) {
					XMLParameter nvp = (XMLParameter)it.next();
					String name = nvp.getName();
					if (name.startsWith("cpscp_")) {
						String customName = name.substring("cpscp_".length());
						String customValue = nvp.getValue();
						newCustoms.append("<param name=\"");
						EncodingUtils.xmlEncode(customName, newCustoms);
						newCustoms.append("\">");
						EncodingUtils.xmlEncode(customValue, newCustoms);
						newCustoms.append("</param>");
						// Removed so these values are sent only inside the portlet context, not
						// also as interaction parameters.
						it.remove();
						if (isExternalRef(customName)) {
							if (externalRefsExtension == null) {
								externalRefsExtension = new StringBuffer();
							}
							externalRefsExtension.append("<cpsext:externalRef type=\"nav\" name=\"");
							EncodingUtils.xmlEncode(customName, externalRefsExtension);
							externalRefsExtension.append("\">");
							EncodingUtils.xmlEncode(customValue, externalRefsExtension);
							externalRefsExtension.append("</cpsext:externalRef>");
						}
					}
				}
				// When no cpscp_ parameters exist, customs stay empty and loadPortletContext
				// leaves the instance's context unchanged.
				if (newCustoms.length() > 0) {
					String encoded = EncodingUtils.base64encode(newCustoms.toString().getBytes("UTF-8"), true);
					customs.addParameter(CUSTOM_PORTLET_CONTEXT, encoded);
					// The handle gains a ":custom" suffix; the extension XML is wrapped in a state
					// element in the cps extensions namespace, which loadPortletContext parses
					// into a WSRP extension.
					customs.addParameter(CUSTOM_PORTLET_HANDLE, handle + ":custom");
					if (externalRefsExtension != null) {
						StringBuffer extensionBuffer = new StringBuffer();
						extensionBuffer.append("<cpsext:state xmlns:cpsext=\"http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/\">");
						extensionBuffer.append(externalRefsExtension);
						extensionBuffer.append("</cpsext:state>");
						customs.addParameter(CUSTOM_PORTLET_STATE_EXTENSION, extensionBuffer.toString());
					}
				}
			}

			Parameters controllerParams = context.getControllerParams();
			// meta-only requests skip getMarkup
			boolean metaonlyRequest = controllerParams != null
					&& "meta-only".equals(controllerParams.getValue("frag-directive"));
			
			GetMarkupResponse getMarkupResponse = null;
			String packageState = "";
			
			if (!metaonlyRequest) {
				
				// The context must be set on the pagelet's instance before the request copies the
				// pagelet. loadState runs after the request exists because it fills the request's
				// state fields.
				loadPortletContext(queryPageletResponse, customs);
				
				GetMarkup getMarkup = getMarkupRequest(queryPageletResponse, fragment, context, transientPropertiesSuffix);
				loadState(getMarkup, state, transients, transientPropertiesSuffix);
	
				getMarkupResponse = getPortletMarkup(getMarkup, cpsContext);
	
				// With no markup the stage fails. With a fault, a first detail object whose text
				// contains "InvalidCredentials" becomes an InvalidCredentialsFault; any other
				// fault uses the fault string.
				if(getMarkupResponse.getPortletMarkupCount() < 1)
				{
					throw new PipelineException("the portlet did not return any markup");
				} else if (getMarkupResponse.getPortletMarkup()[0].getFaultContext() != null) {
					//The call failed: there was an exception/some other error
					Detail detail = getMarkupResponse.getPortletMarkup()[0].getFaultContext().getDetail();
					if (detail != null && detail.getAnyObjectCount() > 0) {
						if (detail.getAnyObject(0).toString().indexOf("InvalidCredentials") != -1) {
							throw new InvalidCredentialsFault("pf.fragment.server.invalidcredentials", null, null);
						}
					}
					throw new PipelineException(getMarkupResponse.getPortletMarkup()[0].getFaultContext().getFaultstring());
				} else {
					//Save the package state at every call
					packageState = saveState(getMarkupResponse, state, transients, transientPropertiesSuffix, fragment);
				}
			}
			
			if (fragment != null) {
				Meta fragmentMeta = fragment.getMeta();
				if (fragmentMeta == null) {
					fragmentMeta = new Meta();
					fragment.setMeta(fragmentMeta);
				}
				// Meta, including the transient properties and the mode and window-state lists, is
				// written for every request, even meta-only ones.
				writeFinalMeta(fragmentMeta, transientPropertiesSuffix, packageState, modeList, windowStateList);
			}
			
			if (!metaonlyRequest) {
				
				// if there is new portlet context save it to customUpdate
				if (getMarkupResponse.getUpdateState() != null) {
					savePortletContext(getMarkupResponse.getUpdateState().getNewPortletContext(), fragment);
				}
				
				// Only the first markup entry is rendered. The instance is re-read to check its
				// access rights when there is no markup context.
				PortletMarkup portletMarkup = getMarkupResponse.getPortletMarkup()[0];

				PortletInstance instance = queryPageletResponse.getPagelet().getPortletInstance()[0];
				PortletRefs portletRefs = new PortletRefs(instance);
				
				if(portletMarkup.getMarkupContext() != null) {
					// A producer-supplied preferred title replaces the fragment's; a localized
					// offered-portlet title replaces the info title only when the fragment already
					// has an info element.
					String preferredTitle = portletMarkup.getMarkupContext().getPreferredTitle();
					if (preferredTitle != null) {
						fragment.setPreferredTitle(preferredTitle);
					}
					// portletTitle is set only when an offered portlet matched the handle and has a
					// title (it may have none); the producer then has a service description.
					String title = portletTitle == null ? null : getLocalizedString(context.getEnv().getProductLocale(), 
							portletProducer.getServiceDescription().getResourceList(), portletTitle);
					if (title != null) {
						Info info = fragment.getInfo();
						if (info != null) {
							com.norbevia.portal.schemas.fragments.LocalizedString value = new com.norbevia.portal.schemas.fragments.LocalizedString();
							value.setValue(title);
							info.setTitle(value);
						}
					}
					rewriteWSRPToFrag(portletMarkup.getMarkupContext().getMarkupString(), fragment);
				} else if (portletRefs.isAccessRights(AccessRightsType.DISABLED)) {
					rewriteWSRPToFrag("<br/><br/><p class=\"portlet-font\" align=\"center\">This portlet cannot be " +
																		"displayed because it is " +
																		"disabled.</p><br/><br/>", fragment);
				} else {
					rewriteWSRPToFrag("<br/><br/><p class=\"portlet-font\" align=\"center\">This portlet cannot " +
																		"be displayed. It may be " +
																		"deleted or you may not have " +
																		"sufficient privileges to see" +
																		" it.</p><br/><br/>", fragment);
				}
			}
		} catch (IOException e) {
			throw new PipelineException("Error while writing the markup string", e);
		} catch (XMLStreamException e) {
			throw new PipelineException("Error while writing fragment xml", e);
		}
	}

	/**
	 * These four custom names are also copied into the nav externalRef extension built from cpscp_
	 * parameters.
	 */
	private boolean isExternalRef(String name) {
		return "display_folder".equals(name) || "display_folder_dep".equals(name) ||
		"display_id".equals(name) || "display_id_dep".equals(name);
	}
	
	/**
	 * Moves one value from the interaction parameters to the transients. When the interaction
	 * parameter is absent, any existing transient is left as it is.
	 */
	private void fixTransients(String name,
							   XMLParameters transients,
							   XMLParameters interactions) {
		String value = interactions.getValue(name);
		if (value != null) {
			interactions.remove(name);
			transients.addParameter(name, value);
		}
	}
	
	
	/**
	 * When a name repeats, the last value in customs wins. The context is set only when a state
	 * string exists and the pagelet has a producer with a portlet and at least one instance. It
	 * gets the handle, the decoded state and, when present, the parsed extension XML, and goes on
	 * the first instance.
	 */
	private void loadPortletContext(QueryPageletResponse queryPageletResponse, XMLParameters customs) throws PipelineException {
		String contextString = null;
		String contextHandle = null;
		String contextStateExtension = null;
		Iterator it = customs.iterator();
		while (it.hasNext()) {
			XMLParameter c = (XMLParameter)it.next();
			String name = c.getName();
			if (CUSTOM_PORTLET_CONTEXT.equals(name)) {
				contextString = c.getValue();
			}
			else if (CUSTOM_PORTLET_HANDLE.equals(name)) {
				contextHandle = c.getValue();
			}
			else if (CUSTOM_PORTLET_STATE_EXTENSION.equals(name)) {
				contextStateExtension = c.getValue();
			}
		}
		if (contextString != null) {
			Metadata meta = queryPageletResponse.getPagelet().getMetadata();
			
			if (meta != null) {
				PortletProducer[] producers = meta.getPortletProducer();
				if (producers != null && producers.length > 0) {
					Portlet[] portlets = producers[0].getPortlet();					
					if (portlets != null && portlets.length > 0) {
						
						PortletContext portletContext = new PortletContext();
						PortletInstance[] instances = queryPageletResponse.getPagelet().getPortletInstance();
						if (instances != null && instances.length > 0) {
							portletContext.setPortletHandle(contextHandle);
							// Decoded with the same flag that savePortletContext uses when
							// encoding.
							portletContext.setPortletState(EncodingUtils.base64decode(contextString, false));
							if (contextStateExtension != null && contextStateExtension.length() > 0) {
								Extension extension = new Extension();
								extension.setAnyW3CElement(XMLUtils.parse(contextStateExtension));
								portletContext.addExtensions(extension);
							}
							instances[0].setPortletContext(portletContext);
						}
					}
				}
			}
		}
	}
	
	/**
	 * A null new context leaves the fragment untouched. Otherwise a fresh custom update replaces
	 * any earlier one, holding the base64 state and the handle.
	 */
	private void savePortletContext(NewPortletContext newPortletContext, Fragment fragment) throws PipelineException {
		try {
			if (newPortletContext != null) {
			
				PortletContext portletContext = newPortletContext.getPortletContext();
				
				Params customUpdate = new Params();
				fragment.setCustomUpdate(customUpdate);
				Param param = new Param();
				param.setName(CUSTOM_PORTLET_CONTEXT);
				param.setValue(EncodingUtils.base64encode(portletContext.getPortletState(), false));
				customUpdate.addParam(param);
	
				param = new Param();
				param.setName(CUSTOM_PORTLET_HANDLE);
				param.setValue(portletContext.getPortletHandle());
				customUpdate.addParam(param);
				
				Extension[] extensions = portletContext.getExtensions();
				if (extensions != null) {
					for (int i = 0; i < extensions.length; i++) {
						Object anyObject = extensions[i].getAnyObject();
						// Only an AnyNode extension named "state" in the cps extensions namespace
						// is kept, and only the first such one, because of the break.
						if (anyObject instanceof AnyNode) {
							AnyNode anyNode = (AnyNode)anyObject;
	
							if ("state".equals(anyNode.getLocalName()) && 
									"http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/".equals(anyNode.getNamespaceURI())) {
								param = new Param();
								param.setName(CUSTOM_PORTLET_STATE_EXTENSION);
								param.setValue(AsmTypeHelper.serializeAsm(anyNode, "extensions"));
								customUpdate.addParam(param);
								break;
							}
						}
					}
				}
			}
		} catch (OperationFailedFault e) {
			if (logger != null && logger.isErrorEnabled()) {
				logger.error("could not write the custom update", e);
			}
			throw new PipelineException("Error while writing the custom update", e);			
		}
	}

	
	/**
	 * Saves the state from the incoming GetMarkupResponse to the transient update
	 * @param response
	 * @param state
	 * @param transients
	 * @param pkgSuff
	 * @param fragment
	 * @return string that can be used as pkgState
	 * @throws PipelineException
	 */

	private String saveState(GetMarkupResponse response, XMLParameters state, XMLParameters transients, String pkgSuff, Fragment fragment) throws PipelineException {
		// The package state is encoded and compared with the transient under the same suffix. An
		// application-scoped transient update is added only when the value is new or changed. For
		// example, with old "abc" and new "abc" nothing is added and null is returned. The pagelet
		// state is written into the state parameters pgPath and pgState whenever it encodes to a
		// non-null context.
		String value = null;
		if (response.getUpdateState() == null) {
			return value;
		}
		PackageContext packageContext = AssemblerStateEncoder.encodePackageState(
				response.getUpdateState().getPackageState().getPath(), 
				response.getUpdateState().getPackageState().getProducerRuntime());
		if(packageContext != null) {
			String newStateValue = EncodingUtils.base64encode(packageContext.getState(), true);			
			String pkgStateTransientName = TRANSIENT_PACKAGE_STATE + pkgSuff;
			String oldValue = transients.getValue(pkgStateTransientName);
			if (oldValue == null || !oldValue.equals(newStateValue)) {
				Fragment.TransientUpdate transientUpdate = fragment.new TransientUpdate(); 
				transientUpdate.setName(pkgStateTransientName);								 
				transientUpdate.setScope("application");
				transientUpdate.setValue(newStateValue);
				fragment.addTransientUpdate(transientUpdate);
				value = newStateValue;
			}
		}		
		PageletContext pageletContext = AssemblerStateEncoder.encodePageletState(response.getUpdateState().getPageletState());
		if(pageletContext != null) {
			state.setParameter("pgPath", pageletContext.getPath());
			state.setParameter("pgState", EncodingUtils.base64encode(pageletContext.getState(), true));
		}
		return value;
	}

	/**
	 * Mirror of saveState: decodes the transient package state with an empty path, and the pagelet
	 * state from pgPath and pgState. When decoding yields null, the request still receives empty
	 * PackageState and PageletState objects.
	 */
	private void loadState(GetMarkup markup, XMLParameters state, XMLParameters transients, String pkgSuff) throws PipelineException {

		if(transients != null) {
			PackageState packageState = new PackageState();			
			String transientPkgState = transients.getValue(TRANSIENT_PACKAGE_STATE + pkgSuff);			
			PackageState packageStateObj = AssemblerStateEncoder.decodePackageState("", EncodingUtils.base64decode(transientPkgState, true));
			if(packageStateObj != null){
				packageState.setPath(packageStateObj.getPath());
				packageState.setProducerRuntime(packageStateObj.getProducerRuntime());
			}
			markup.setPackageState(packageState);			
		}

		if(state != null) {
			PageletState pageletState = new PageletState();
			PageletState pageletStateObj = AssemblerStateEncoder.decodePageletState(state.getValue("pgPath"), 
					EncodingUtils.base64decode(state.getValue("pgState"), true));
			if(pageletStateObj != null){
				pageletState.setPath(pageletStateObj.getPath());
				pageletState.setPortletRuntime(pageletStateObj.getPortletRuntime());
			}
			markup.setPageletState(pageletState);
		}


	}

	/**
	 * The context's storage path both selects the storage through getStorage and names the pagelet
	 * to query. Storage faults, including invalid credentials, become pipeline failures.
	 */
	private QueryPageletResponse queryPagelet(IContext cpsContext, StageContext context) throws PipelineException {
		
		QueryPagelet queryPagelet = new QueryPagelet();
		String path = getStoragePath(context);
		queryPagelet.setPath(path);

		try {
			return getStorage(path, cpsContext).queryPagelet(queryPagelet, cpsContext);
		} catch (OperationFailedFault e) {
			if (logger != null && logger.isErrorEnabled()) {
				logger.error("operation failed when trying to execute a storage command", e);
			}
			throw new PipelineException("Error while execution a storage command", e);
		} catch (com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault e) {
			throw new PipelineException("Invalid credentials", e);
		}
	}

	/**
	 * Consumer operation faults are logged when error logging is on and rethrown; a fault reported
	 * inside the response is handled by the caller.
	 */
	private GetMarkupResponse getPortletMarkup(GetMarkup getMarkup, IContext c) throws PipelineException {
		try {
			return m_consumer.getMarkup(getMarkup, c);
		} catch (com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault e) {
			if (logger != null && logger.isErrorEnabled()) {
				logger.error("operation failed when trying to execute a consumer command", e);
			}
			throw new PipelineException("Error while execution a consumer command", e);
		} 
	}

	/**
	 * Combines the inherited user, pagelet-parameter and portal contexts with the pagelet and an
	 * interaction. The interaction always carries wsrp-portletInstanceKey. An interaction state of
	 * the form "set:channel" also triggers P2P transient updates on the fragment.
	 */
	private GetMarkup getMarkupRequest(QueryPageletResponse pagelet, Fragment fragment, StageContext context,
			String transientPropertiesSuffix) throws PipelineException {

		GetMarkup markup = new GetMarkup();
		
		markup.setUserContext(createUserContext(context));
		markup.setPageletParams(createPageletParams(context));
		markup.setPortalContext(createPortalContext(context));
		markup.setPagelet(pagelet.getPagelet());
		
		XMLParameters interactions = context.getInteractionParams();
		Parameters controllerParams = context.getControllerParams();

		
		
		if (interactions != null) {
			Interaction interaction = createInteraction(interactions, controllerParams, fragment);
			com.norbevia.cps.services.pagelet.objects.v1.types.Param param = new com.norbevia.cps.services.pagelet.objects.v1.types.Param();
			param.setName("wsrp-portletInstanceKey");
			param.setContent("PORTLETID");
			interaction.addParam(param);
			markup.setInteraction(interaction);

			String interactionState = interactions.getValue("wsrp-interactionState");

			// With shared parameters, each one present becomes an application-scoped transient on
			// the channel. The P2P value concatenates the interaction state with each shared
			// value, using empty text for missing ones. For example, "set:ch" with shared [a,b],
			// a=1 and b absent gives "set:ch1".
			if (interactionState != null) {
				if (interactionState.startsWith("set:")) {
					String channel = interactionState.substring("set:".length());
					String value = null;
					if (sharedParameters != null) {
						// with P2P
						StringBuffer transientUpdateValue = new StringBuffer();
						transientUpdateValue.append(interactionState);
						Iterator it = sharedParameters.iterator();
						while (it.hasNext()) {
							String name = (String)it.next();
							String sharedParamValue = interactions.getValue(name);
							if (sharedParamValue != null) {
								Fragment.TransientUpdate transientUpdate = fragment.new TransientUpdate(); 						 
								fragment.addTransientUpdate(transientUpdate);
								transientUpdate.setName(name);
								transientUpdate.setScope("application");
								transientUpdate.setChannel(channel);
								transientUpdate.setValue(sharedParamValue);
							}
							if (sharedParamValue == null) {
								sharedParamValue = "";
							}
							transientUpdateValue.append(sharedParamValue);
						}
						value = transientUpdateValue.toString();
					}
					else {
						// without P2P the current time marks the change
						value = String.valueOf(System.currentTimeMillis());
					}
					Fragment.TransientUpdate transientUpdate = fragment.new TransientUpdate(); 		
					fragment.addTransientUpdate(transientUpdate);
					// Unlike the shared-parameter transients, this update sets neither a scope nor
					// a channel.
					transientUpdate.setName(TRANSIENT_P2P  + transientPropertiesSuffix);								 
					transientUpdate.setValue(value);
				}
			}
		}
		return markup;
	}
		
	/**
	 * Builds a transient property with an optional default. Its validate element has
	 * skipJavaScript="true" and, in the validator namespace, a name child holding the property
	 * name and an empty sign child.
	 */
	private void addTransientProperty(String name, String defaultValue, Meta fragmentMeta) throws XMLStreamException {
		Properties properties = new Properties();
		properties.setName(name);

		if (defaultValue != null) {
			Default default_ = new Default();
			default_.setValue(defaultValue);
			properties.setDefault(default_);
		}
		AnyType validate = new AnyType();
		XMLStreamWriter writer = validate.getXMLStreamWriter();
		writer.writeStartElement("validate");
		
		writer.writeNamespace(VALIDATE_NAMESPACE_PREFIX, VALIDATE_NAMESPACE_URI);
		writer.writeAttribute("skipJavaScript", "true");

		writer.writeStartElement(VALIDATE_NAMESPACE_PREFIX, "name", VALIDATE_NAMESPACE_URI);
		writer.writeCharacters(name);
		writer.writeEndElement();

		writer.writeStartElement(VALIDATE_NAMESPACE_PREFIX, "sign", VALIDATE_NAMESPACE_URI);		
		writer.writeEndElement();

		writer.writeEndElement();
		
		properties.setValidate(validate);
		
		fragmentMeta.addTransientProperties(properties);

	}
	
	/**
	 * Declares the P2P property with no default and the package-state property defaulting to the
	 * saved state. Each mode is split at its first colon; a "cps" prefix maps to the cps
	 * extensions namespace and any other to none. For example, "cps:preview" becomes (ns,
	 * "preview", "cps") and "view" becomes ("", "view", ""). Window states always get an empty
	 * namespace.
	 */
	private void writeFinalMeta(Meta fragmentMeta, String transientSuffix, String state, List modes, List windowStates)
			throws XMLStreamException {

		addTransientProperty(TRANSIENT_P2P + transientSuffix, null, fragmentMeta);		
		addTransientProperty(TRANSIENT_PACKAGE_STATE  + transientSuffix, state, fragmentMeta);			
				
		if (modes != null) {
			for (int i = 0; i < modes.size(); i++) {
				String s = (String)modes.get(i);
				int sep = s.indexOf(':');
				String prefix = (sep != -1) ? s.substring(0, sep) : "";
				if (sep != -1) {
					s = s.substring(sep + 1);
				}
				String namespace = "cps".equals(prefix) ? "http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/" : "";
				fragmentMeta.addModes(new QName(namespace, s, prefix));
			}
		}
		if (windowStates != null) {
			for (int i = 0; i < windowStates.size(); i++) {
				String s = (String)windowStates.get(i);
				int sep = s.indexOf(':');
				String prefix = (sep != -1) ? s.substring(0, sep) : "";
				if (sep != -1) {
					s = s.substring(sep + 1);
				}
				fragmentMeta.addWindowStates(new QName("", s, prefix));
			}
		}
	}
	
	/**
	 * Finds the resource named by the title. It maps language to value, starting with the title's
	 * own entry, so a resource value in the same language overrides it. CCLLocaleUtils then picks
	 * among those languages for the product locale. When no resource or locale matches, the
	 * title's own value is returned.
	 */
	private static String getLocalizedString(String productLocale, ResourceList rl, LocalizedString portletTitle) {
		String resourceName = portletTitle.getResourceName();
		if (rl != null) {
			Resource[] resources = rl.getResources();
			if(resources != null) {
				for(int i = 0; i < resources.length; i++) {
					// When no locale is found the loop goes on, so a later resource with the same
					// name can still supply the title.
					if(resources[i].getResourceName().equals(resourceName)) {							
						ResourceValue[] values = resources[i].getValues();
						//map that will contain all the values associated with this resource
						Map map = new SmallMap();
						//add the default title first
						map.put(portletTitle.getLang(), portletTitle.getValue());
						//add the remaining values to the map
						for(int j = 0; j < values.length; j++) {
							map.put(values[j].getLang(), values[j].getValue());
						}
						//get the localized value
						Object[] supportedLocales = map.keySet().toArray();
						String locale = CCLLocaleUtils.getValidProductLocale(productLocale, supportedLocales, null);
						if(locale != null) {
							return map.get(locale).toString();
						}
					}
				}
			}		
		}
		return portletTitle.getValue();
	}
}
