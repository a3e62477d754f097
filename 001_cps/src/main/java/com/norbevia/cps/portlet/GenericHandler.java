package com.norbevia.cps.portlet;

import com.norbevia.portal.utils.Parameters;

import java.util.Map;
import java.util.regex.Pattern;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Default handler: it accepts every node, makes src/href URLs absolute, namespaces attribute
 * values and remaps CSS class names.
 */
public class GenericHandler implements RewriterHandler {
	
	protected Map instAttr;
	protected Parameters cssMappings;
	
	/**
	 * Instantiates a Generic Rewriter Handler
	 * @param instAttr A map of encoded Instance attribute names and values
	 */
	public GenericHandler(Map instAttr){
		this.instAttr = instAttr;
		// CSS mappings are parsed once per handler from the cssMappingQuery attribute.
		this.cssMappings = Parameters.parse((String)instAttr.get("cssMappingQuery"));
	}
	/* (non-Javadoc)
	 * @see com.norbevia.cps.portlet.RewriterHandler#canHandle(org.w3c.dom.Node)
	 */
	public boolean canHandle(Node node){
		// default will handle all values. (more specific handlers may handle less objects). 
		return true;
	}
	/* (non-Javadoc)
	 * @see com.norbevia.cps.portlet.RewriterHandler#modify(org.w3c.dom.Node)
	 */
	public void modify(Node node){
		// generic functions
		makeAbsoluteURI(node);
		// This runs after the URL rewrite, so the absolute URL is namespaced too. The class
		// mapping that follows sees the value as left by this step.
		addAttributeNamespacePrefix(node);
		replaceCSSClasses(node);
	}
	
	/**
	 * Generic utility function which assists in making a URL absolute.
	 * @param node The XML node which is to be modified
	 * @return True if the node has a src or href attribute, false otherwise.
	 */
	protected boolean makeAbsoluteURI(Node node){
		NamedNodeMap attributes = node.getAttributes();
		String url = "";
		if(attributes == null){
			return false;
		}
		Node path = attributes.getNamedItem("src");
		if(path!= null){
			// src takes precedence over href.
			url = path.getNodeValue();
		} else {
			path = attributes.getNamedItem("href");
			if(path == null){
				return false;
			}
			url = path.getNodeValue();
		}
		
		// check if the image or script link is relative..
		String absolute = url;
		
		String remoteUrl = (String)instAttr.get("remoteUrl");
		String lowerUrl = url.trim().toLowerCase();
		// Absolute, already rewritten, fragment, mailto, javascript and data URLs are kept, as is
		// every URL when remoteUrl is missing.
		if(!url.startsWith("http") && !url.startsWith("wsrp_rewrite") && !lowerUrl.startsWith("#") && !lowerUrl.startsWith("mailto:") && !lowerUrl.startsWith("javascript:") && !lowerUrl.startsWith("data:") && remoteUrl !=null){
			// it's a relative url so we have to make it absolute.
			int index;
			if(url.startsWith("/")){
				// here the url is assumed to be relative to the remoteserver domain. (the server we are talking to)
				int startIndex = remoteUrl.indexOf("://");
				if(startIndex > -1){
					// we add 3 for "://"
					startIndex +=3;
				}else{
					startIndex = 0;
				}
				
				index = remoteUrl.indexOf('/', startIndex);
				if(index == -1){
					// no path on the remote url, so the whole url is the domain
					index = remoteUrl.length();
				}
			} else {
				index = remoteUrl.lastIndexOf('/');
			}
			
			if(index!=-1){
				// build the absolute url 
				String base = remoteUrl.substring(0, index);
				if(!url.startsWith("/")){
					// uh oh, both the source and dest have forgotten to add the prepending '/'
					base = base + "/";
				}
				absolute =  base + url;
			}
		}
		// The value is written back even when unchanged, and the method returns true whenever src
		// or href is present.
		path.setNodeValue(absolute);
		return true;
	}
	
	/**
	 * Adds the correct namespace prefix to values which are namespaced with the Scope attribute attached to them.
	 * @param node
	 */
	protected void addAttributeNamespacePrefix(Node node){
		// we search all attribute values and add the namespace prefix to them.
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null){
			return;
		}
		String scope = (String)instAttr.get("scope");
		String nsPrefix = (String)instAttr.get("namespacePrefix");
		
		Pattern scopePattern = RewriterUtils.buildNamespacePattern(scope);
		for(int i = 0; i < attributes.getLength(); i++) {
			Node attr = attributes.item(i);
			String value = attr.getNodeValue();
			attr.setNodeValue(RewriterUtils.namespaceMatcher(scopePattern, value, nsPrefix));
			
		}
		
	}
	
	/**
	 * Replace the class names in this node with mapped values. If there is no mapped value we use the original.
	 * @param node
	 */
	protected void replaceCSSClasses(Node node){
		// Check for the class attribute, and then map them to similar values.
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null){
			return;
		}
		String replacedClasses = "";
		Node classNode = attributes.getNamedItem("class");
		if(classNode == null){
			return; // there are no classes.
		}
		// Splitting on single spaces keeps the number of separators. For example, with btn mapped
		// to cps-btn, "btn big" becomes "cps-btn big".
		String[] originalClasses = classNode.getNodeValue().split(" ");
		StringBuilder replacedClassesBuilder = new StringBuilder();
		
		for(int i = 0; i < originalClasses.length; i++) {
			replacedClasses = "";
			//foreach class
			replacedClasses += getMappedCssClass(originalClasses[i]);
			replacedClassesBuilder.append(replacedClasses);
			if(i < originalClasses.length-1){
				replacedClassesBuilder.append(" ");
			}
		}
		//set the new class names
		classNode.setNodeValue(replacedClassesBuilder.toString());
	}
	
	/**
	 * Helper fn which returns the mapped CSS class name, or the original value is it is not mapped.
	 * @param original
	 * @return
	 */
	private String getMappedCssClass(String original){
		// Unmapped classes keep their original name.
		String value = cssMappings.getValue(original);
		if(value == null){
			value = original;
		}
		return value;
	}

}
