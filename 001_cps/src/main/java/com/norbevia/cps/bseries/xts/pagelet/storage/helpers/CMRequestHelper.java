/*
 * Builds the XML bodies of Content Manager SOAP requests as strings: queries for pagelets,
 * producers and portlets, add requests that create a producer with its portlets or portlets under
 * a folder, and update requests that change a context, registration or binding. Each public method
 * joins fixed XML fragments with caller values, and every caller value passes through
 * EncodingUtils.xmlEncode into a StringBuffer. All methods are static and share no mutable state.
 * Objects that carry XML of their own are serialized by AsmTypeHelper and then encoded as text
 * nested inside a value element. appendMultilingualTokens writes names, descriptions and screen
 * tips for both add requests and looks up translations in the resource list.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage.helpers;

import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.Strings;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.services.pagelet.objects.v1.types.Binding;
import com.norbevia.cps.services.pagelet.objects.v1.types.Description;
import com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedString;
import com.norbevia.cps.services.pagelet.objects.v1.types.Name;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.Registration;
import com.norbevia.cps.services.pagelet.objects.v1.types.Resource;
import com.norbevia.cps.services.pagelet.objects.v1.types.ResourceList;
import com.norbevia.cps.services.pagelet.objects.v1.types.ResourceValue;
import com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.types.AnyNode;

/**
 * Helper class for Content manager requests.
 * 
 */
public class CMRequestHelper {

  /**
   * Opens a query holding two queryRequest items. The caller's path is inserted right after this
   * fragment and again right after QUERYPAGELET_S2.
   */
  private static final String QUERYPAGELET_S1 = "<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\"><item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">";
  /**
   * Closes the first search with a read-permission predicate and lists the pagelet properties to
   * return. It ends by opening the second item's search element.
   */
  private static final String QUERYPAGELET_S2 = "[permission(\"read\")]</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\""
      + "><item xsi:type=\"cm:propEnum\">storeID</item>"
      + "<item xsi:type=\"cm:propEnum\">searchPath</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultName</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultDescription</item>"
      + "<item xsi:type=\"cm:propEnum\">permissions</item>"
      + "<item xsi:type=\"cm:propEnum\">disabled</item>"
      + "<item xsi:type=\"cm:propEnum\">layout</item>"
      + "<item xsi:type=\"cm:propEnum\">metadata</item>"
      + "</properties></item><item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">";
  private static final String QUERYPAGELET_S3 = "/*</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\""
      + "><item xsi:type=\"cm:propEnum\">defaultName</item>"
      + "<item xsi:type=\"cm:propEnum\">permissions</item>"
      + "<item xsi:type=\"cm:propEnum\">disabled</item>"
      + "<item xsi:type=\"cm:propEnum\">context</item>"
      + "<item xsi:type=\"cm:propEnum\">deploymentReferences</item>"
      + "<item xsi:type=\"cm:propEnum\">portlet</item>"
      + "</properties>"
      + "<options xsi:type=\"cm:queryOptions\">"
      + "<refProps xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:refProp[]\">"
      + "<item xsi:type=\"cm:refProp\">"
      + "<refPropName xsi:type=\"cm:propEnum\">portlet</refPropName>"
      + "<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\">"
      + "<item xsi:type=\"cm:propEnum\">storeID</item>"
      + "<item xsi:type=\"cm:propEnum\">searchPath</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultName</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultDescription</item>"
      + "<item xsi:type=\"cm:propEnum\">parent</item>"
      + "<item xsi:type=\"cm:propEnum\">permissions</item>"
      + "<item xsi:type=\"cm:propEnum\">disabled</item>"
      + "<item xsi:type=\"cm:propEnum\">canCustomize</item>"
      + "<item xsi:type=\"cm:propEnum\">handle</item>" 
      + "<item xsi:type=\"cm:propEnum\">context</item>" 
      + "<item xsi:type=\"cm:propEnum\">deploymentReferences</item>"
      + "</properties>"
      + "</item>"
      + "</refProps>"
      + "</options>"
      + "</item></requests></cm:query>";

  /**
   * Producer query fragments: S1 opens the request array, S2, a path and S3 are repeated once per
   * producer, and S4 closes the array and the query.
   */
  private static final String QUERYPRODUCERS_S1 = "<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\">";
  private static final String QUERYPRODUCERS_S2 = "<item xsi:type=\"cm:queryRequest\"><search xsi:type=\"xsd:string\">";
  private static final String QUERYPRODUCERS_S3 = "</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\""
      + "><item xsi:type=\"cm:propEnum\">storeID</item>"
      + "<item xsi:type=\"cm:propEnum\">searchPath</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultName</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultDescription</item>"
      + "<item xsi:type=\"cm:propEnum\">searchPath</item>"
      + "<item xsi:type=\"cm:propEnum\">permissions</item>"
      + "<item xsi:type=\"cm:propEnum\">disabled</item>"
      + "<item xsi:type=\"cm:propEnum\">binding</item>"
      + "<item xsi:type=\"cm:propEnum\">registration</item>"
      + "<item xsi:type=\"cm:propEnum\">serviceDescription</item>"
      + "<item xsi:type=\"cm:propEnum\">modificationTime</item></properties></item>";
  private static final String QUERYPRODUCERS_S4 = "</requests></cm:query>";

  /**
   * Exactly one of these two openers starts a save-context request. The choice decides whether the
   * updated item is typed as a portlet instance or as a portlet.
   */
  private static final String SAVECONTEXT_PORTLETINSTANCE = "<cm:update xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\"><item xsi:type=\"cm:portletInstance\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">";
  private static final String SAVECONTEXT_PORTLET = "<cm:update xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\"><item xsi:type=\"cm:portlet\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">";
  /**
   * Once an opener has been appended, the request continues with the path, this fragment, the
   * encoded context, S3, the deployment references and S4, in that order.
   */
  private static final String SAVECONTEXT_S2 = "</value></searchPath><context xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">";
  private static final String SAVECONTEXT_S3 = "</value></context>";
  private static final String SAVECONTEXT_S4 = "</item></objects></cm:update>";
  /**
   * Unlike the other queries, the single search is placed directly in the query element with no
   * requests array around it.
   */
  private static final String QUERYPORTLET_S1 = "<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><search xsi:type=\"xsd:string\">";
  private static final String QUERYPORTLET_S2 = "</search><properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\""
      + "><item xsi:type=\"cm:propEnum\">storeID</item>"
      + "<item xsi:type=\"cm:propEnum\">searchPath</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultName</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultDescription</item>"
      + "<item xsi:type=\"cm:propEnum\">defaultScreenTip</item>"
      + "<item xsi:type=\"cm:propEnum\">permissions</item>"
      + "<item xsi:type=\"cm:propEnum\">disabled</item>"
      + "<item xsi:type=\"cm:propEnum\">canCustomize</item>"
      + "<item xsi:type=\"cm:propEnum\">handle</item>"
      + "<item xsi:type=\"cm:propEnum\">context</item>"
      + "<item xsi:type=\"cm:propEnum\">parent</item>"
      + "<item xsi:type=\"cm:propEnum\">deploymentReferences</item>"
      + "</properties></cm:query>";
  /**
   * get query pagelet request in xml
   */
  public static String getQueryPageletRequest(String path) {
    StringBuffer request = new StringBuffer();
    request.append(QUERYPAGELET_S1);
    EncodingUtils.xmlEncode(path, request);
    request.append(QUERYPAGELET_S2);
    EncodingUtils.xmlEncode(path, request);
    request.append(QUERYPAGELET_S3);
    return request.toString();
  }
  
  /**
   * Asks only for modificationTime, which is enough to check that an object exists at the path and
   * to compare its change time.
   */
  public static String getValidateProducerRequest(String path) {
	  StringBuffer request = new StringBuffer();
	  request.append("<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\">" +
	  		"<requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\">" +
	  		"<item xsi:type=\"cm:queryRequest\">" +
	  			"<search xsi:type=\"xsd:string\">");
	  EncodingUtils.xmlEncode(path, request);
	  request.append("</search>" +
	   			"<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\">" +
	  				"<item xsi:type=\"cm:propEnum\">modificationTime</item>" +
	  			"</properties>" +
			  "</item>" +
			  "</requests>" +
			  "</cm:query>");
	  return request.toString();
  }

  /**
   * get query producer request in xml
   * 
   * @param producers,
   *            List containing PortletProducer search paths
   */
  public static String getQueryProducers(List producers) {
    StringBuffer request = new StringBuffer();
    request.append(QUERYPRODUCERS_S1);
    // Every element is cast to String, so a non-String element throws ClassCastException. An empty
    // list yields a request array with no items.
    for (Iterator it = producers.iterator(); it.hasNext();) {
      request.append(QUERYPRODUCERS_S2);
      EncodingUtils.xmlEncode((String)it.next(), request);
      request.append(QUERYPRODUCERS_S3);
    }
    request.append(QUERYPRODUCERS_S4);
    return request.toString();

  }

  /**
   * Serialize PortetContext and get request to save to the Content Store.
   * 
   * @param path
   * @param context
   * @param isInstance
   */
  public static String getSaveContextsRequest(String path,
      PortletContext context, boolean isInstance) throws OperationFailedFault {
    // TODO: Replace with a DOM
    StringBuffer buffer = new StringBuffer();
    // True updates a cm:portletInstance item and false updates a cm:portlet item at the same
    // search path.
    if (isInstance)
      buffer.append(SAVECONTEXT_PORTLETINSTANCE);
    else
      buffer.append(SAVECONTEXT_PORTLET);
    EncodingUtils.xmlEncode(path, buffer);
    buffer.append(SAVECONTEXT_S2);
    // A null context still writes the context element, with an empty value.
    if (context != null) {
      String portletContextAsString = AsmTypeHelper.serializeWsrp(context,
          "portletContext");
      EncodingUtils.xmlEncode(portletContextAsString, buffer);
    }
    buffer.append(SAVECONTEXT_S3);
    
    // The deploymentReferences property is always written, so when no references are found the
    // stored array is replaced with an empty one.
    buffer.append("<deploymentReferences xsi:type=\"cm:deploymentReferenceArrayProp\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:deploymentReference[]\">");
    // here we build and append to the save request the deployment reference, 
    // if a state is found in the portlet context
    // as a deployment reference
    if (context != null) {
    	Extension[] extensions = context.getExtensions();
    	if (extensions != null) {
    		for (int i=0; i<extensions.length; ++i) {
    			Extension e = extensions[i];
				Object anyObject = e.getAnyObject();
				if ((anyObject instanceof AnyNode)) {
					AnyNode anyNode = (AnyNode) anyObject;
					// Only an extension whose root is a "state" element in this exact namespace is
					// examined. The break after the loop over its children means only the first
					// such extension is used.
					if (("state".equals(anyNode.getLocalName())) && ("http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/".equals(anyNode.getNamespaceURI()))) {
						AnyNode child = anyNode.getFirstChild();
						while(child!=null) {
							// Each externalRef element child of the state element becomes at most
							// one deployment reference. Its "name" and "type" attributes are
							// collected by walking the attribute list. Other child nodes are
							// skipped.
							if ((child.getNodeType() == AnyNode.ELEMENT)&&("externalRef".equals(child.getLocalName()))){
								String name = null;
								String type = null;
								AnyNode nameAttribute = child.getFirstAttribute();
								while(nameAttribute!=null) {
									if (nameAttribute.getNodeType()==AnyNode.ATTRIBUTE) {
										if ("name".equals(nameAttribute.getLocalName())) {
											name = nameAttribute.getStringValue();
										} else if ("type".equals(nameAttribute.getLocalName())) {
											type = nameAttribute.getStringValue();
										}
									}
									nameAttribute = nameAttribute.getNextSibling();
								}
								// A reference with no name attribute is dropped, because the name
								// is what labels the deployment reference.
								if (name != null) {
									String value = null;
									String textValue = null;
									AnyNode text = child.getFirstChild();
									// Only the first child of externalRef is read, and only when
									// it is a text node. Any other first child leaves value null,
									// and the reference is skipped.
									if ((text != null)&&(text.getNodeType()==AnyNode.TEXT)){
										String extensionValue = text.getStringValue();
										if (extensionValue != null) {
											// content store references are wrapped in storeID('...') unless already a storeID or a search path
											if ("cm".equals(type)) {
												// For type "cm", a bare id such as abc becomes
												// storeID('abc'), while /content/x or an existing
												// storeID('abc') is kept unchanged.
												if ((!extensionValue.startsWith("storeID"))&&(!extensionValue.startsWith("/"))) {
													value = "storeID('" + extensionValue + "')";
												} else {
													value = extensionValue;
												}
											} else {
												// For any type other than "cm", the raw text is kept
												// in textValue and converted to a search path by
												// NavHelper. Because only this branch sets
												// textValue, the "userDefault" test below can only
												// match here.
												textValue = text.getStringValue();
												value = NavHelper.getCMSearchPath(textValue);
											}
										}
									}
									if (value != null) {
										// Skips an empty result, the literal "root", and raw text
										// equal to "userDefault". What remains is written as a
										// reference.
										if ((value.length()>0) && (!"root".equals(value)) && (!"userDefault".equals(textValue))) {
											// Each reference gets a one-token name with locale
											// "en" and points at a single cm:folder given by the
											// derived search path.
											buffer.append("<item xsi:type=\"cm:deploymentReference\"><name xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:multilingualToken[1]\">\r\n" + 
												"<item xsi:type=\"cm:multilingualToken\"><locale xsi:type=\"xsd:string\">en</locale><value xsi:type=\"xsd:string\">");
											EncodingUtils.xmlEncode(name, buffer);
											buffer.append("</value></item></name><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[1]\"><item xsi:type=\"cm:folder\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\" xml:space=\"preserve\">");
											EncodingUtils.xmlEncode(value, buffer);
											buffer.append("</value></searchPath></item></objects></item>");
										}
									}
								}
							}
							child = child.getNextSibling();
						}

						break; // no need to check the other extensions
					}
				}
    		}
    	}
    }
    // Closes the deploymentReferences array whether or not any items were written, and S4 then
    // closes the update.
    buffer.append(" </value></deploymentReferences>");
    
    buffer.append(SAVECONTEXT_S4);
    return buffer.toString();
  }

  /**
   * get query portlet request in xml
   */
  public static String getQueryPortletRequest(String path) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(QUERYPORTLET_S1);
    EncodingUtils.xmlEncode(path, buffer);
    buffer.append(QUERYPORTLET_S2);
    return buffer.toString();
  }

  /**
   * Serialize and get request to save the PortletProducer object.
   * 
   * @param producer
   */
  public static String getSaveProducerRequest(PortletProducer producer) throws OperationFailedFault {
    StringBuffer buffer = new StringBuffer();
    // The producer is always added under the fixed Connection portlet folder, whatever the
    // producer's own name.
    buffer
        .append("<cm:add xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\"><item xsi:type=\"cm:portletProducer\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
    String path = "/portal/portalPackage[@name = 'Connection']/portletFolder";
    EncodingUtils.xmlEncode(path, buffer);
    buffer.append("</value></searchPath>");

    // The producer's resource list supplies translations for the producer and for every one of its
    // portlets.
    Resource[] resources = null;
    if (producer.getResourceList() != null) {
      resources = producer.getResourceList().getResources();
    }

    // The producer name is required. Without it the method throws OperationFailedFault with the
    // noparam key and arguments naming the operation and the missing field.
    Name name = producer.getName();
    if (name == null || name.getContent() == null) {
    	String args[] = { "savePortletProducer", "name" };
    	throw new OperationFailedFault(
    			"cps.pagelet.storage.noparam.failed", args, null);
    }
    // Only the producer name is written with whitespace normalized. This matches the normalized
    // name later used in each portlet's parent search path.
    appendMultilingualTokens("name", "defaultName", name, resources, buffer,
        null, true);

    Description description = producer.getDescription();
    if (description != null) {
      appendMultilingualTokens("description", "defaultDescription",
          description, resources, buffer, null, false);
    }

    ScreenTip screenTip = producer.getScreenTip();
    if (screenTip != null) {
      appendMultilingualTokens("screenTip", "defaultScreenTip", screenTip,
          resources, buffer, null, false);
    }

    // The binding and registration are optional and serialized with serializeAsm. The service
    // description further down uses serializeWsrp. Each is encoded as nested XML text.
    Binding binding = producer.getBinding();
    if (binding != null) {
      buffer
          .append("<binding xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");

      String bindingString = AsmTypeHelper.serializeAsm(binding, "binding");
      EncodingUtils.xmlEncode(bindingString, buffer);
      buffer.append("</value></binding>");
    }

    Registration registration = producer.getRegistration();
    if (registration != null) {
      buffer
          .append("<registration xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");

      String registrationString = AsmTypeHelper.serializeAsm(registration,
          "registration");
      EncodingUtils.xmlEncode(registrationString, buffer);
      buffer.append("</value></registration>");
    }

    ServiceDescription serviceDescription = producer.getServiceDescription();
    if (serviceDescription != null) {
      buffer
          .append("<serviceDescription xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");

      String serviceDescriptionString = AsmTypeHelper.serializeWsrp(
          serviceDescription, "serviceDescription");
      EncodingUtils.xmlEncode(serviceDescriptionString, buffer);
      buffer.append("</value></serviceDescription>");
    }

    // we terminate this producer specification and continue with the portlets
    // associated with this producer
    buffer.append("</item>");

    Portlet[] portlets = producer.getPortlet();
    if (portlets != null && portlets.length > 0) {
      // add a numerical suffix to the default name of each portlet
      // of a producer to avoid duplicate names errors at producer save time 
      ArrayList portletNames= new ArrayList();

      // Each portlet becomes one cm:portlet item whose parent path is the producer added above.
      for (int i = 0; i < portlets.length; i++) {
        Portlet portlet = portlets[i];
        // The quote character around the producer name is chosen so that it never appears inside
        // the name. Sales' Tools gives portletProducer[@name = "Sales' Tools"]. A name with both
        // quote kinds throws the invalidparam fault, a check reached only when portlets are
        // present.
        String separator = "'";
        if (name.getContent().indexOf('\'') != -1) {
          if (name.getContent().indexOf('\"') == -1) {
            separator = "\"";
          } else {
        	String args[] = { "name" };
        	throw new OperationFailedFault(
        			"cps.pagelet.storage.invalidparam.failed", args,
        			null);
          }
        }
        String portletPath = "/portal/portalPackage[@name = 'Connection']/portletFolder/portletProducer[@name = ";
        portletPath += separator;
        // Normalized the same way as the producer's defaultName, so the path matches the name the
        // producer is stored under.
        portletPath += Strings.normalizeSpace(name.getContent());
        portletPath += separator;
        portletPath += "]";
        buffer
            .append("<item xsi:type=\"cm:portlet\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
        EncodingUtils.xmlEncode(portletPath, buffer);
        buffer.append("</value></searchPath>");
        // the name is mandatory
        Name portletName = portlet.getName();
        // A portlet name is required. When it is missing, the method throws the noparam fault with
        // the arguments "portlet" and "name".
        if (portletName != null && portletName.getContent() != null) {
          // The counter is the number of earlier portlets with the same name text. Three portlets
          // named Chart get no suffix, then "1", then "2". The suffix is only added to
          // multilingual token values, not to a default-name property.
          int counter = 0;
          if (portletNames.contains(portletName.getContent())){
            for (Iterator itName = portletNames.iterator(); itName.hasNext();)
              if (itName.next().equals(portletName.getContent()))
                counter++;
          }
          String suffix=null;
          if (counter>0)
            suffix=String.valueOf(counter);
          appendMultilingualTokens("name", "defaultName", portletName,
              resources, buffer, suffix, false);
          // The name is recorded after the counter is computed, so the first occurrence stays
          // unsuffixed.
          portletNames.add(portletName.getContent());
        } else {
        	String args[] = { "portlet", "name" };
        	throw new OperationFailedFault(
        			"cps.pagelet.storage.noparam.failed", args, null);
        }

        Description portletDescription = portlet.getDescription();
        if (portletDescription != null) {
          appendMultilingualTokens("description", "defaultDescription",
              portletDescription, resources, buffer, null, false);
        }
        ScreenTip portletScreenTip = portlet.getScreenTip();
        if (portletScreenTip != null) {
          appendMultilingualTokens("screenTip", "defaultScreenTip",
              portletScreenTip, resources, buffer, null, false);
        }
        String portletHandle = portlet.getHandle();
        if (portletHandle != null) {
          buffer
              .append("<handle xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
          EncodingUtils.xmlEncode(portletHandle, buffer);
          buffer.append("</value></handle>");
          // A portlet with the "htmlsource" handle is also stored with disabled set to true.
          if ("htmlsource".equals(portletHandle)) {
            buffer
                .append("<disabled xsi:type=\"cm:booleanProp\"><value xsi:type=\"xsd:boolean\">");
            buffer.append(Boolean.TRUE.toString());
            buffer.append("</value></disabled>");
          }
        }
        PortletContext context = portlet.getPortletContext();
        if (context != null) {
          buffer
              .append("<context xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\" xml:space=\"preserve\">");
          String contextAsString = AsmTypeHelper.serializeWsrp(context,
              "portletContext");
          EncodingUtils.xmlEncode(contextAsString, buffer);
          buffer.append("</value></context>");
        }
        buffer.append("</item>");
      }
    }
    // An updateAction of fail makes the add fail if an object already exists, rather than
    // replacing it.
    buffer
        .append("</objects><options xsi:type=\"cm:addOptions\"><updateAction xsi:type=\"cm:updateActionEnum\">fail</updateAction></options></cm:add>");
    return buffer.toString();
  }

  /**
   * Get the request to save portlets to folder specified by the search path.
   * 
   * @param path
   * @param portlets
   * @param resourceList
   */
  public static String getSavePortletRequest(String path, Portlet[] portlets,
      ResourceList resourceList) throws OperationFailedFault {
    StringBuffer buffer = new StringBuffer();
    buffer
        .append("<cm:add xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\">");

    // Every portlet is added at the same search path. The portlets array must be non-null.
    for (int i = 0; i < portlets.length; i++) {
      Portlet p = portlets[i];
      buffer
          .append("<item xsi:type=\"cm:portlet\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
      EncodingUtils.xmlEncode(path, buffer);
      buffer.append("</value></searchPath>");

      // The same resource list is read again on each pass, so every portlet draws translations
      // from it.
      Resource[] resources = null;
      if (resourceList != null) {
        resources = resourceList.getResources();
      }

      // Unlike the producer request, the name is optional here. It is written without whitespace
      // normalization and without a suffix.
      Name name = p.getName();
      if (name != null) {
        appendMultilingualTokens("name", "defaultName", name, resources,
            buffer, null, false);
      }

      Description description = p.getDescription();
      if (description != null) {
        appendMultilingualTokens("description", "defaultDescription",
            description, resources, buffer, null, false);
      }

      ScreenTip screenTip = p.getScreenTip();
      if (screenTip != null) {
        appendMultilingualTokens("screenTip", "defaultScreenTip", screenTip,
            resources, buffer, null, false);
      }

      // The handle is copied without the htmlsource rule, so no disabled property is written here.
      String handle = p.getHandle();
      if (handle != null) {
        buffer
            .append("<handle xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
        EncodingUtils.xmlEncode(handle, buffer);
        buffer.append("</value></handle>");
      }

      PortletContext context = p.getPortletContext();
      if (context != null) {
        buffer
            .append("<context xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\" xml:space=\"preserve\">");
        String contextAsString = AsmTypeHelper.serializeWsrp(context,
            "portletContext");
        EncodingUtils.xmlEncode(contextAsString, buffer);
        buffer.append("</value></context>");
      }
      buffer.append("</item>");
    }

    buffer.append("</objects></cm:add>");
    return buffer.toString();
  }

  /*
   * Get the request to update the registration property of a producer.
   */
  public static String getsaveRegistrationRequest(String path,
      String registration) {
    // The registration arrives already serialized. It is only XML-encoded as the text of the
    // registration value, replacing that property on the producer at the path.
    StringBuffer buffer = new StringBuffer();

    buffer
        .append("<cm:update xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\"><item xsi:type=\"cm:portletProducer\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
    EncodingUtils.xmlEncode(path, buffer);
    buffer
        .append("</value></searchPath><registration xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");
    EncodingUtils.xmlEncode(registration, buffer);
    buffer.append("</value></registration></item></objects></cm:update>");
    return buffer.toString();
  }

  /*
   * Get the request to update the binding property of a producer.
   */
  public static String getsaveBindingRequest(String path, String bindingAsString) {
    // Same shape as the registration update, but it replaces the producer's binding with the
    // caller's serialized string.
    StringBuffer buffer = new StringBuffer();

    buffer
        .append("<cm:update xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\"><item xsi:type=\"cm:portletProducer\"><searchPath xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
    EncodingUtils.xmlEncode(path, buffer);
    buffer
        .append("</value></searchPath><binding xsi:type=\"cm:xmlEncodedXMLProp\"><value xsi:type=\"cm:xmlEncodedXML\">");
    EncodingUtils.xmlEncode(bindingAsString, buffer);
    buffer.append("</value></binding></item></objects></cm:update>");
    return buffer.toString();
  }

  /**
   * Utility method to append multilingual information to the buffer. The
   * buffer can then be used as the request to save a particular object in the
   * Content Store.
   * 
   * @param name
   * @param defaultName
   * @param localizedString
   * @param resources
   * @param buffer
   * @param suffix to add to name within the string
   * @param normalizeSpace whether to normalize white space in the values
   */
  private static void appendMultilingualTokens(String name,
      String defaultName, LocalizedString localizedString, Resource[] resources,
      StringBuffer buffer, String suffix, boolean normalizeSpace) {
    // With no language and some content, a single default stringProp named by defaultName is
    // written. In every other case, a multilingual token array named by name is written. Any
    // suffix is ignored in the default case.
    String langParam = localizedString.getLang();

    // do the default
    if (langParam == null && localizedString.getContent() != null) {
      buffer.append("<");
      buffer.append(defaultName);
      buffer
          .append(" xsi:type=\"cm:stringProp\"><value xsi:type=\"xsd:string\">");
      EncodingUtils.xmlEncode((normalizeSpace) ? Strings.normalizeSpace(localizedString
          .getContent())
          : localizedString.getContent(), buffer);
      buffer.append("</value></");
      buffer.append(defaultName);
      buffer.append(">");
    } else {
      // This branch is reached when a language is set, or when the content is null. In either
      // case, translations can still come from the resource list.
      buffer.append("<");
      buffer.append(name);
      buffer
          .append(" xsi:type=\"cm:multilingualToken\"><value xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:multilingualToken[]\">");

      // do the token for the localized string's own language first
      if (localizedString.getContent() != null) {
        // The string's own language and content form the first token, and resource translations
        // are added after it.
        buffer
            .append("<item xsi:type=\"cm:multilingualToken\"><locale xsi:type=\"xsd:string\">");
        buffer.append(langParam);
        buffer
            .append("</locale><value xsi:type=\"xsd:string\">");
        EncodingUtils.xmlEncode((normalizeSpace) ? Strings.normalizeSpace(localizedString
            .getContent())
            : localizedString.getContent(), buffer);
        // The suffix is appended after the encoded value, so Chart with suffix "1" is stored as
        // Chart1.
        if (suffix!=null)
          buffer.append(suffix);
        
        buffer.append("</value>");
        buffer.append("</item>");
      }

      // Translations come from the first resource whose name matches the string's resource name.
      // The break stops the search after that resource, even if it has no values.
      String resourceName = localizedString.getResourceName();

      if (resources != null && resourceName != null) {
        for (int i = 0; i < resources.length; i++) {
          if (resources[i] != null
              && resourceName.equals(resources[i].getResourceName())) {
            ResourceValue[] values = resources[i].getValues();
            if (values != null) {
              for (int j = 0; j < values.length; j++) {
                String lang = values[j].getLang();
                // Values missing a language or content are skipped. Each remaining value adds one
                // token, normalized and suffixed like the main one.
                if (lang != null && values[j].getContent() != null) {
                  buffer
                      .append("<item xsi:type=\"cm:multilingualToken\"><locale xsi:type=\"xsd:string\">");
                  buffer.append(lang);
                  buffer
                      .append("</locale><value xsi:type=\"xsd:string\">");
                  EncodingUtils
                      .xmlEncode((normalizeSpace) ? Strings
                          .normalizeSpace(values[j].getContent())
                          : values[j].getContent(), buffer);
                  if (suffix!=null)
                    buffer.append(suffix);                              
                  buffer.append("</value>");
                  buffer.append("</item>");
                }
              }
            }
            break; // no need to go thru rest
          }
        }

      }
      // Closes the multilingual array and its property element, even when no token was written.
      buffer.append("</value></");
      buffer.append(name);
      buffer.append(">");

    }

  }
}
