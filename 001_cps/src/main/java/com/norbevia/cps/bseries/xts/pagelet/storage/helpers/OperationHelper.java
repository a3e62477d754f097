package com.norbevia.cps.bseries.xts.pagelet.storage.helpers;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.pagelet.storage.sax.DeploymentRefHandler;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Binding;
import com.norbevia.cps.services.pagelet.objects.v1.types.Description;
import com.norbevia.cps.services.pagelet.objects.v1.types.Name;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.Registration;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.MarkupType;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescription;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;
import com.norbevia.portal.utils.capability.CapabilityHelpers;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.exolab.castor.types.AnyNode;

public class OperationHelper
{
	   
	private static final String WSRP_VIEW_MODE = "wsrp:view";
	private static final String WSRP_EDIT_MODE = "wsrp:edit";
	private static final String WSRP_PREVIEW_MODE = "wsrp:preview";
	private static final String WSRP_HELP_MODE = "wsrp:help";
	private static final String CPS_CONFIG_MODE = "cps:config";
	
	public static void updateContext(PortletContext portletContext,DeploymentRefHandler deploymentRefs)
	{
		// portlet context not set or no deployment references, nothing to update
		if (deploymentRefs == null || portletContext==null)
			return;
		
		Extension[] extensions = portletContext.getExtensions();
		if (extensions!=null)
		{
			for (int i=0;i<extensions.length;i++)
			{
				Extension ext = extensions[i]; 
				Object obj = ext.getAnyObject();
				if (obj instanceof AnyNode)
				{
					AnyNode rootNode = (AnyNode) obj;
					
					if ("state".equals(rootNode.getLocalName()) && "http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/".equals(rootNode.getNamespaceURI()))
					{
						// found the extension node, remove it from extensions list.
						portletContext.removeExtensions(ext);
						
						AnyNode newRootNode = null;

						// go over the externals refs.
						AnyNode firstChild = rootNode.getFirstChild();
						for (AnyNode node = firstChild; node!=null; node = node.getNextSibling())
						{
							if (node.getNodeType()==AnyNode.ELEMENT && "externalRef".equals(node.getLocalName()))
							{
								String refName = null;
								String refType = null;
								
								// get the name and type of current externalRef node
								for (AnyNode attr = node.getFirstAttribute(); attr!=null; attr = attr.getNextSibling())
								{
									if (attr.getNodeType()==AnyNode.ATTRIBUTE)
									{
										if ("name".equals(attr.getLocalName()))
										{
											refName = attr.getStringValue();
										}
										else if ("type".equals(attr.getLocalName()))
										{
											refType = attr.getStringValue();
										}
									}
								}
								
								// only references with a name can be resolved
								if (refName!=null)
								{
									// get the value
									AnyNode refValueNode = node.getFirstChild();
									// Only an externalRef whose first child is a text node is
									// considered. Refs with whitespace or a comment before the
									// text are skipped.
									if (refValueNode!=null && refValueNode.getNodeType()==AnyNode.TEXT)
									{
										String refValue = refValueNode.getStringValue();
										if (refValue!=null)
										{
											// we need to check reference value and update if necessary.
											// get the deployment reference for current reference name
											DeploymentRefHandler.DeploymentRef depRef = deploymentRefs.getDeploymentReference(refName);
											if (depRef!=null)
											{
												String newValue = null;
												
												// now we have the current deployment reference.
												// compare refValue with searchPath and StoreID
												// if it has changed, we need to add this node.
												if ("cm".equals(refType))
												{
													String cmNewValue;
													
													// check if storeID or searchpath was stored, if was searchPath then set searchPath
													if (refValue.startsWith("storeID(\'"))
														cmNewValue = new StringBuilder("storeID('").append(depRef.getStoreID()).append("')").toString();
													else if (refValue.startsWith("storeID(\""))
													    cmNewValue = new StringBuilder("storeID(\"").append(depRef.getStoreID()).append("\")").toString();
													else if (refValue.startsWith("/"))
														cmNewValue = depRef.getSearchPath();
													else 
														cmNewValue = depRef.getStoreID();

													// if there is a change
													if (refValue.equals(cmNewValue)==false)
													{
														newValue = cmNewValue;
													}
												}
												else
												{
													// Non-cm references are compared as nav ids. A value
													// that already matches either the search-path form
													// or the store-ID form is left unchanged. When it
													// matches neither, it is always replaced by the
													// store-ID form.
													String searchPathValue = NavHelper.getNavIdFromSreachPath(depRef.getSearchPath());
													String storeIDValue = NavHelper.getNavIdFromStoreId(depRef.getStoreID());
													
													if (refValue.equals(searchPathValue)==false && refValue.equals(storeIDValue)==false)
														newValue = storeIDValue;
												}											 
												
												if (newValue!=null)
												{
													// The replacement state extension is created lazily
													// on the first changed reference and shared by all
													// later ones. This way, at most one new extension is
													// added to the context.
													if (newRootNode==null)
													{
														newRootNode = new AnyNode(AnyNode.ELEMENT, "state","cpsext","http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/",null);
														newRootNode.addNamespace(new AnyNode(AnyNode.NAMESPACE,null,"cpsext","http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/",null));
														
														// now create a new Extension object containing the new externals list
														Extension e = new Extension();
														e.setAnyObject(newRootNode);
														
														// now add it to the context.
														portletContext.addExtensions(e);
													}
													
													// add the new external node to root
													AnyNode newExternalRef = new AnyNode(AnyNode.ELEMENT, "externalRef","cpsext","http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/",null);
													newExternalRef.addAttribute(new AnyNode(AnyNode.ATTRIBUTE, "name", null, "", refName));
													// refType may be null here if the source ref had no
													// type attribute. The attribute is then written with
													// a null value.
													newExternalRef.addAttribute(new AnyNode(AnyNode.ATTRIBUTE, "type", null, "", refType));
													newExternalRef.addChild(new AnyNode(AnyNode.TEXT, null, null, null, newValue));													
													newRootNode.addChild(newExternalRef);
												}
											}
											
										}
									}
								}								
							}
						}
						// Only the first matching state extension is processed. The early return
						// also avoids iterating the array after removeExtensions has changed the
						// context.
						return;
					}
				}
			}
		}
	}
	
	public static String extractPortletInfoFromInstance(GenericCMObject cmObjInstance,GenericCMObject cmObjPortlet,Portlet portlet,PortletInstance instance) throws OperationFailedFault
	{
       	String id;
       	id = cmObjInstance.getParameter("defaultName",null);
       	instance.setId(id);
	   	String portletContextString = cmObjInstance.getParameter("context",null);
	   	// An empty or missing context leaves the instance's portlet context unset. Deployment
	   	// references are resolved before the context is attached.
	   	if (portletContextString!=null && portletContextString.length()>0)
	   	{
	   		PortletContext portletContext = (PortletContext) AsmTypeHelper.deserializeWsrp(new StringReader(portletContextString),"portletContext");
	   		DeploymentRefHandler deploymentRefs = (DeploymentRefHandler) cmObjInstance.getAny("deploymentReferences");
	   		updateContext(portletContext,deploymentRefs);
	   		instance.setPortletContext(portletContext);
	   	}
	   		
       	if (cmObjPortlet!=null)
       	{
       		// The portlet storeID serves both as the instance's portlet id and as the portlet's
       		// own id.
       		String portlettId = cmObjPortlet.getParameter("storeID",null);
           	// set portlet id at the instance.
       		instance.setPortletId(portlettId);
       		
       		// now fill portlet information
       		portlet.setId(portlettId);
       		
           	Name name = new Name();
           	name.setContent(cmObjPortlet.getParameter("defaultName",null));
           	portlet.setName(name);

           	Description description = new Description();
           	description.setContent(cmObjPortlet.getParameter("defaultDescription",null));
           	portlet.setDescription(description);

           	portlet.setHandle(cmObjPortlet.getParameter("handle",null));
           	
       	   	portletContextString = cmObjPortlet.getParameter("context",null);
       	   	if (portletContextString!=null && portletContextString.length()>0)
       	   	{
       	   		PortletContext portletContext = (PortletContext) AsmTypeHelper.deserializeWsrp(new StringReader(portletContextString),"portletContext");
	   	   		// if portlet context is deployment dependant the references for it may have changed
       	   		DeploymentRefHandler deploymentRefs = (DeploymentRefHandler) cmObjPortlet.getAny("deploymentReferences");
	   	   		updateContext(portletContext,deploymentRefs);
       	   		
       	   		portlet.setPortletContext(portletContext);
       	   	}
       	   	
           	// return the id of the producer		
           	GenericCMObject pp = cmObjPortlet.getChildObject("parent");
           	if (pp!=null)
           		return pp.getParameter("storeID",null);
       	}
       	return null;
	}
	
	public static String extractPortletInfoFromPortlet(GenericCMObject cmObjPortlet,Portlet portlet,PortletInstance instance) throws OperationFailedFault
	{
		// placeholder instance id
		instance.setId("PORTLETID");
		
		String portlettId = cmObjPortlet.getParameter("storeID",null);
	   	
	   	// set portlet id at the instance.
		instance.setPortletId(portlettId);
       	String portletContextString = cmObjPortlet.getParameter("context",null);
       	PortletContext portletContext = null;
       	if (portletContextString!=null && portletContextString.length()>0)
       	{
       		portletContext = (PortletContext) AsmTypeHelper.deserializeWsrp(new StringReader(portletContextString),"portletContext");
	   		DeploymentRefHandler deploymentRefs = (DeploymentRefHandler) cmObjPortlet.getAny("deploymentReferences");
	   		updateContext(portletContext,deploymentRefs);
       	}
       	// Unlike the instance path, this always sets the context, clearing it to null when the
       	// portlet has none.
       	instance.setPortletContext(portletContext);
       	
		
		// now fill portlet information
		portlet.setId(portlettId);
		
	   	Name name = new Name();
	   	name.setContent(cmObjPortlet.getParameter("defaultName",null));
	   	portlet.setName(name);

	   	Description description = new Description();
	   	description.setContent(cmObjPortlet.getParameter("defaultDescription",null));
		portlet.setDescription(description);

		portlet.setHandle(cmObjPortlet.getParameter("handle",null));
	   	
	   	// return the id of the producer		
	   	GenericCMObject pp = cmObjPortlet.getChildObject("parent");
	   	if (pp!=null)
	   		return pp.getParameter("storeID",null);

	   	return null;
	}
	
	public static void setAccessRights(GenericCMObject cmObjPagelet,Pagelet pagelet,IContext context)
	{
		if ("true".equals(cmObjPagelet.getParameter("disabled","")))
			pagelet.addAccessRights(AccessRightsType.DISABLED);
			
		// if type is pagelet and readOnly at runtime we should not allow updates,ins,del
		if (canWrite(cmObjPagelet)==false)
			pagelet.addAccessRights(AccessRightsType.READONLY);

		// A pagelet is marked unavailable when the user lacks the required capabilities or when it
		// lacks execute permission.
		if (hasCapabilities(cmObjPagelet.getParameter("requiredCapabilities", null),context)==false || canExecute(cmObjPagelet)==false)
			pagelet.addAccessRights(AccessRightsType.UNAVAILABLE);
	}
	
	public static void setAccessRights(GenericCMObject cmObjInstance,GenericCMObject cmObjPagelet,PortletProducer portletProducer,PortletInstance pi,IContext context)
	{
		// extract required info from instance and portlet
		
		// from portlet
		String portletHandle = null;
		boolean portletDisabled = false;
		boolean portletWriteLock = false;
		boolean portletReadOnly = false;
		
		// the instance is pointing to a portlet item, so instance is parent in this case.
		GenericCMObject genericCMObjPortlet = cmObjInstance.getChildObject("portlet");
		if (genericCMObjPortlet!=null)
		{
			portletHandle = genericCMObjPortlet.getParameter("handle",null);
			// The instance counts as disabled if either the portlet or the containing pagelet is
			// disabled.
			portletDisabled = "true".equals(genericCMObjPortlet.getParameter("disabled","")) || "true".equals(cmObjPagelet.getParameter("disabled",""));
			portletWriteLock = "false".equals(genericCMObjPortlet.getParameter("canCustomize",""));
			
			// if it can't be updated at the portlet level, why bother to check any further. 
			portletReadOnly = portletWriteLock || canWrite(cmObjPagelet)==false;
		}
		// mark the instance disabled if portlet or pagelet has been disabled
		if (portletDisabled)
			pi.addAccessRights(AccessRightsType.DISABLED);
		
		if (portletWriteLock)
		{
			pi.addAccessRights(AccessRightsType.LOCKED);
			// A write-locked portlet hands out no portlet context, so the instance cannot carry
			// customised state.
			pi.setPortletContext(null);
		}
		
		if (portletReadOnly)
			pi.addAccessRights(AccessRightsType.READONLY);
				
		// first check if portlet is available in the offered list of portlets from the producer
		// then initialize the availableModes according to portlets capabilities and user access rights
		// extract the list of modes declared for this portlet (if any)
		
		// now if any of the offered modes are ok (we know we can support it, at this point) then put them into the instances availableModes
		// if not then there are no modes available for this portlet.
		
		// offered modes list
		boolean OfferedPortletViewMode    = false;
		boolean OfferedPortletEditMode    = false;
		boolean OfferedPortletHelpMode    = false;
		boolean OfferedPortletPreviewMode = false;
		String required_cap = null;
		ArrayList customModes = null;
		
		// we have a valid ServiceDescription to work with? we really need to do this or we can't determine offered modes
		ServiceDescription servDesc = portletProducer.getServiceDescription();
		// Without a service description or handle, nothing is offered, so no mode, not even view,
		// is granted.
		if (servDesc!=null && portletHandle!=null)
		{
			PortletDescription[] portlets = servDesc.getOfferedPortlets();
			if (portlets!=null && portlets.length>0)
			{
				for (int i=0;i<portlets.length;i++)
				{
					PortletDescription portletDesc = portlets[i];
					String h = portletDesc.getPortletHandle();
					if (portletHandle.equals(h))
					{
						// extract required capabilities from extensions
						required_cap = getRequiredCapabilities(portletDesc.getExtensions());
						MarkupType[] markups = portletDesc.getMarkupTypes();
						if (markups!=null)
						{
							for (int j=0;j<markups.length;j++)
							{
								MarkupType markup = markups[j];
								String mime = markup.getMimeType();
								// Only the first text/html markup type is used; later HTML entries
								// are ignored by the break below.
								if ("text/html".equalsIgnoreCase(mime))
								{
									String[] modes = markup.getModes();
									if (modes!=null)
									{
										for (int k=0;k<modes.length;k++)
										{
											String mode = modes[k];
											if (mode!=null)
											{
												if (mode.equals(WSRP_VIEW_MODE))
													OfferedPortletViewMode = true;
												else if(mode.equals(WSRP_EDIT_MODE))
													OfferedPortletEditMode = true;
												else if(mode.equals(WSRP_HELP_MODE))
													OfferedPortletHelpMode = true;
												else if(mode.equals(WSRP_PREVIEW_MODE))
													OfferedPortletPreviewMode = true;
												else if (mode.startsWith("wsrp:")==false)
												{
													// extension, add it to the custom modes
													if (customModes==null)
														customModes = new ArrayList();
													customModes.add(mode);
												}
											}
										}
									}
									// no modes, default to view only
									else
									{
										// A text/html markup with no mode list, or a portlet with
										// no markup types, defaults to view only. A markup list
										// that has no text/html entry grants nothing.
										OfferedPortletViewMode = true;
									}
									break;
								}								
							}
						}
						// no markup types ? default to view only
						else
						{
							OfferedPortletViewMode = true;
						}
						break;
					}
				}
			}
		}
		
		// now we have most of the things to figure things out
		// what we still need to do is only based on the intersection of what is offered and what is allowed.
		// first lets do view mode
		boolean canRead = canRead(cmObjPagelet) && canExecute(cmObjPagelet);
		boolean canReadInstance = canRead(cmObjInstance) && canExecute(cmObjInstance);
		boolean canReadPortlet = canRead(genericCMObjPortlet) && canExecute(genericCMObjPortlet);
		// View requires read and execute on pagelet, instance and portlet, plus the offered view
		// mode and the user's capabilities. The other modes all depend on view.
		boolean canView = portletDisabled==false && canRead  && canReadInstance  && canReadPortlet && OfferedPortletViewMode && hasCapabilities(required_cap,context); 
		if (canView)
			pi.addAccessModes(WSRP_VIEW_MODE);
		
		boolean canWrite = portletWriteLock==false && canWrite(cmObjPagelet) && canView;
		if (canWrite && OfferedPortletEditMode)
			pi.addAccessModes(WSRP_EDIT_MODE);
		
		// now help mode
		boolean canHelp = canView;
		if (canHelp && OfferedPortletHelpMode )
			pi.addAccessModes(WSRP_HELP_MODE);
		
		boolean canPreview = canView;
		if (canPreview && OfferedPortletPreviewMode)
			pi.addAccessModes(WSRP_PREVIEW_MODE);

		// do the other modes
		if (canView)
		{
			if (customModes!=null)
			{
				Iterator it = customModes.iterator();
				while (it.hasNext())
				{
					String mode = (String) it.next();
					// cps:config is always withheld from instances, regardless of write access.
					if (mode.equals(CPS_CONFIG_MODE))
					{
						// cps:config is never offered for portlet instances
					}
					else
					{
						pi.addAccessModes(mode);
					}
					
				}
			}
			
		}		
		
		
	}
	
	public static void setAccessRights(GenericCMObject cmObjPortlet,PortletProducer portletProducer,PortletInstance pi,IContext context)
	{
		// extract required info from portlet
		String portletHandle = cmObjPortlet.getParameter("handle",null);
		String required_cap = null;
		boolean portletDisabled = "true".equals(cmObjPortlet.getParameter("disabled",""));
		if (portletDisabled)
			pi.addAccessRights(AccessRightsType.DISABLED);
		
		boolean portletReadOnly = !canWrite(cmObjPortlet);
		if (portletReadOnly)
			pi.addAccessRights(AccessRightsType.READONLY);
						
		// first check if portlet is available in the offered list of portlets from the producer
		// then initialize the availableModes according to portlets capabilities and user access rights
		// extract the list of modes declared for this portlet (if any)
		
		// now if any of the offered modes are ok (we know we can support it, at this point) then put them into the instances availableModes
		// if not then there are no modes available for this portlet.
		
		// offered modes list
		boolean OfferedPortletViewMode    = false;
		boolean OfferedPortletEditMode    = false;
		boolean OfferedPortletHelpMode    = false;
		boolean OfferedPortletPreviewMode = false;
		ArrayList customModes = null;
		
		// we have a valid ServiceDescription to work with? we really need to do this or we can't determine offered modes
		ServiceDescription servDesc = portletProducer.getServiceDescription();
		if (servDesc!=null && portletHandle!=null)
		{
			PortletDescription[] portlets = servDesc.getOfferedPortlets();
			if (portlets!=null && portlets.length>0)
			{
				for (int i=0;i<portlets.length;i++)
				{
					PortletDescription portletDesc = portlets[i];
					String h = portletDesc.getPortletHandle();
					if (portletHandle.equals(h))
					{
						required_cap = getRequiredCapabilities(portletDesc.getExtensions());
						MarkupType[] markups = portletDesc.getMarkupTypes();
						if (markups!=null)
						{
							for (int j=0;j<markups.length;j++)
							{
								MarkupType markup = markups[j];
								String mime = markup.getMimeType();
								if ("text/html".equalsIgnoreCase(mime))
								{
									String[] modes = markup.getModes();
									if (modes!=null)
									{
										for (int k=0;k<modes.length;k++)
										{
											String mode = modes[k];
											if (mode!=null)
											{
												if (mode.equals(WSRP_VIEW_MODE))
													OfferedPortletViewMode = true;
												else if(mode.equals(WSRP_EDIT_MODE))
													OfferedPortletEditMode = true;
												else if(mode.equals(WSRP_HELP_MODE))
													OfferedPortletHelpMode = true;
												else if(mode.equals(WSRP_PREVIEW_MODE))
													OfferedPortletPreviewMode = true;
												else if (mode.startsWith("wsrp:")==false)
												{
													// extension, add it to the custom modes
													if (customModes==null)
														customModes = new ArrayList();
													customModes.add(mode);
												}
											}
										}
									}
									// no modes, default to view only
									else
									{
										OfferedPortletViewMode = true;
									}
									break;
								}								
							}
						}
						// no markup types ? default to view only
						else
						{
							OfferedPortletViewMode = true;
						}
						break;
					}
				}
			}
		}
		
		// now we have most of the things to figure things out
		// what we still need to do is only based on the intersection of what is offered and what is allowed.
		// first lets do view mode
		boolean canRead = canRead(cmObjPortlet) && canExecute(cmObjPortlet) && hasCapabilities(required_cap,context);
		boolean canView = portletDisabled== false && canRead && OfferedPortletViewMode;
		
		if (canView)
			pi.addAccessModes(WSRP_VIEW_MODE);
		
		boolean canWrite = canView && canWrite(cmObjPortlet);
		if (canWrite && OfferedPortletEditMode)
			pi.addAccessModes(WSRP_EDIT_MODE);
		
		// now help mode
		boolean canHelp = canView;
		if (canHelp && OfferedPortletHelpMode )
			pi.addAccessModes(WSRP_HELP_MODE);
		
		boolean canPreview = canView;
		if (canPreview && OfferedPortletPreviewMode)
			pi.addAccessModes(WSRP_PREVIEW_MODE);
		
		// do the other modes
		if (canView)
		{
			if (customModes!=null)
			{
				Iterator it = customModes.iterator();
				while (it.hasNext())
				{
					String mode = (String) it.next();
					// Here cps:config is kept only when the portlet is writable, unlike the
					// instance overload, which always drops it.
					if (mode.equals(CPS_CONFIG_MODE) && canWrite==false)
					{
						// skip for read only items
					}
					else
					{
						pi.addAccessModes(mode);
					}					
				}
			}
		}		
	}
		
		
		
		
	private static String getRequiredCapabilities(Extension[] extensions)
	{
		String requiredCapabilites = null;
		
		if (extensions!=null)
		{
			for (int i=0;i<extensions.length;i++)
			{
				Extension ext = extensions[i]; 
				Object obj = ext.getAnyObject();
				if (obj instanceof AnyNode)
				{
					AnyNode rootNode = (AnyNode) obj;
					
					if ("meta".equals(rootNode.getLocalName()) && "http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/".equals(rootNode.getNamespaceURI()))
					{
						AnyNode nodeCaps = rootNode.getFirstChild();
						// This assumes the meta element has at least one child node. A meta
						// element with no children would make nodeCaps null and throw here. Only
						// the first child's first text node is read, so later capability entries
						// are ignored.
						AnyNode nodeValue = nodeCaps.getFirstChild();
						if (nodeValue!=null && nodeValue.getNodeType()==AnyNode.TEXT)
							requiredCapabilites = nodeValue.getStringValue();
					}
				}
			}
		}
		return requiredCapabilites;
	}
    	
	public static void extractProducer(GenericCMObject cmObjProducer,PortletProducer portletProducer) throws OperationFailedFault
	{
       	String id;
	   	
       	id = cmObjProducer.getParameter("storeID",null);
		portletProducer.setId(id);
       	portletProducer.setPath(cmObjProducer.getParameter("searchPath",null));
		
		Name name = new Name();		
		name.setContent(cmObjProducer.getParameter("defaultName",null));
		portletProducer.setName(name);
        
        Description description = new Description();
        description.setContent(cmObjProducer.getParameter("defaultDescription",null));
        portletProducer.setDescription(description);

     	// binding
       	String bindingString = cmObjProducer.getParameter("binding",null);
       	// The binding and registration strings are deserialized only when non-empty. Otherwise the
       	// producer keeps whatever values it had.
       	if (bindingString!=null && bindingString.length()>0)
       	{
       		Object binding = AsmTypeHelper.deserializeAsmObj(new StringReader(bindingString),"binding");
       		portletProducer.setBinding((Binding)binding);
       	}
       	
     	String regString = cmObjProducer.getParameter("registration",null);
       	if (regString!=null && regString.length()>0)
       	{
       		Object registration = AsmTypeHelper.deserializeAsmObj(new StringReader(regString),"registration");
       		portletProducer.setRegistration((Registration)registration);
       	}

     	String serviceString = cmObjProducer.getParameter("serviceDescription",null);
       	if (serviceString!=null && serviceString.length()>0)
       	{
       		// workaround the missing xsd namespace
    		serviceString = new StringBuilder().append(serviceString.substring(0,serviceString.indexOf(' '))).append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"").append(serviceString.substring(serviceString.indexOf(' '),serviceString.length())).toString();

    		Object serviceDescription = AsmTypeHelper.deserializeWsrp(new StringReader(serviceString),"serviceDescription");
       		portletProducer.setServiceDescription((com.norbevia.cps.services.wsrp.v1.types.ServiceDescription) serviceDescription);
       	}

	}

	public static boolean canExecute(GenericCMObject object)
	{
		if (object!=null)
		{
			// Assumes getArrayParameter never returns null for a non-null object. A null object
			// always yields false, which denies the permission.
			return object.getArrayParameter("permissions").contains("execute");
		}
		return false;
	}
	
	private static boolean hasCapabilities(String requiredCapabilities,IContext context)
	{
		// A null requirement means no restriction. The user capability set and user agent are read
		// from the context only when needed.
		if (requiredCapabilities!=null)
		{
			RequiredCapabilities rc = new RequiredCapabilities(requiredCapabilities,true);
			HashSet userCapabilities =  (HashSet) context.getProperty( "USER_CAPABILITIES");
			String browser = CapabilityHelpers.detectBrowser( (String) context.getProperty( "USER_AGENT"));
			return rc.hasCapabilities(userCapabilities,browser);
		}
		return true;
				
	}

	public static boolean canRead(GenericCMObject object)
	{
		if (object!=null)
		{
			return object.getArrayParameter("permissions").contains("read");
		}
		return false;
	}
	
	private static boolean canWrite(GenericCMObject object)
	{
		if (object!=null)
		{
			return object.getArrayParameter("permissions").contains("write");
		}
		return false;
	}
	

}
