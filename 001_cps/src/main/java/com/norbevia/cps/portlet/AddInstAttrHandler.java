package com.norbevia.cps.portlet;

import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.utils.JSONObject;
import com.norbevia.portal.utils.Parameters;
import com.norbevia.xts.configuration.XTSConfigManager;
import com.norbevia.xts.configuration.XTSConfigurationException;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Writes a script that creates a global variable named after the scope. It holds a
 * CPSWebApplication built from the URL templates and every instance attribute.
 */
public class AddInstAttrHandler extends AdditionHandler {
	
	private static final String FEATURE_BROWSER_LOGIN = "BrowserLogin";
	
	public AddInstAttrHandler(Map instAttr) {
		super(instAttr);
	}
	
	/**
	 * The script goes in front of the wrapper div's current first child.
	 */
	public void modify(Node node) {
		Node divRoot = node.getFirstChild();
		Node originalRoot = divRoot.getFirstChild();
		Element instAttrNode = divRoot.getOwnerDocument().createElement("script");
		// generate the script for the name space
		StringBuilder builder = new StringBuilder();
		builder.append("var ");
		builder.append(instAttr.get("scope"));
		builder.append("= new  CPSWebApplication(");
		builder.append("{\n");
		// These templates carry a literal cpsendmarker_ placeholder inside wsrp_rewrite URLs.
		builder.append("proxyTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=resource&wsrp-requiresRewrite=true&wsrp-url=_cpsresourceurl%3Acpsendmarker_/wsrp_rewrite\"),\n");
		builder.append("actionTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=nav&_cpsparamsurl=cpsendmarker_/wsrp_rewrite\"),\n");
		builder.append("editSaveTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=save&wsrp-mode=wsrp:view/wsrp_rewrite\"),\n");
		builder.append("editCancelTemplate:(new Object().href=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-mode=wsrp:view/wsrp_rewrite\"),\n");
		
		// next we want to iterate through the name and the attribute strings.
		String features = (String)instAttr.get("features");
		// Every instance attribute becomes a member of the object literal, under its own name
		// unless it is renamed below.
		Iterator it = instAttr.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String name = (String)entry.getKey();
			String value = (String)entry.getValue();
			// The passport is only passed on when features contains "BrowserLogin" and
			// CPSPropagatePassport is neither "0" nor "false". If the configuration can't be read,
			// it is dropped.
			if("camPassport".equals(name)) {
				String propagatePassport = null;
				try {
					propagatePassport = XTSConfigManager.getInstance().getProperty("CPSPropagatePassport");
				} catch(XTSConfigurationException e) {
					// the configuration can't be read, so the passport is left out.
					continue;
				}
				if(features == null || features.indexOf(FEATURE_BROWSER_LOGIN) == -1 || propagatePassport.equals("0") || propagatePassport.equals("false")) {
					// we don't want to include this event, we don't have browser login, or have turned off passport propigation.
					continue;
				}
			}
			// if the name ends in "Query" then we need to set the value to the parsed value
			if(name.endsWith("Query")) {
				// next we have to change name to remove the "Query"
				name = name.replaceAll("Query", "");
				Parameters params = Parameters.parse(value);
				JSONObject json = new JSONObject();
				Iterator paramsIt = params.iterator();
				// we are iterating over the parameter collection here
				while(paramsIt.hasNext()) {
					// next we add the nvp to the JSON Object
					Parameters.NameValuePair nvp = (Parameters.NameValuePair)paramsIt.next();
					String nvpName = nvp.getName();
					String[] nvpValues = nvp.getValues();
					// A parameter with no values becomes "", one value becomes a string, and
					// several become an array in their original order.
					if(nvpValues.length == 0) {
						json.addMember(nvpName, "");
					} else if(nvpValues.length == 1) {
						json.addMember(nvpName, nvpValues[0]);
					} else {
						json.addArrayMember(nvpName);
						for(int i = 0; i < nvpValues.length; i++) {
							json.addValue(nvpValues[i]);
						}
						json.endArray();
					}
				}
				StringBuffer buffer = new StringBuffer();
				json.write(buffer);
				value = buffer.toString();
			}
			builder.append(name);
			// Only a value that both starts with '{' and ends with '}' is written raw. Anything
			// else is written as an encoded, quoted string.
			if(value.startsWith("{") && value.endsWith("}")) {
				// we have a json string, it is written as is.
				builder.append(":").append(value);	
			} else {
				builder.append(":\"");
				builder.append(EncodingUtils.javascriptencode((String)entry.getValue()));
				builder.append("\"");	
			}
			// The separator is only written when another entry follows, so the literal has no
			// trailing comma after the last member.
			if(it.hasNext()) {
				// set the comma seperator
				builder.append(",\n");
			}
		}
		builder.append("\n}");
		builder.append(");\n");
		Text textNode = divRoot.getOwnerDocument().createTextNode(builder.toString());
		instAttrNode.appendChild(textNode);
		//add in the newly created node right before the original child.
		divRoot.insertBefore(instAttrNode, originalRoot);
	}

}
