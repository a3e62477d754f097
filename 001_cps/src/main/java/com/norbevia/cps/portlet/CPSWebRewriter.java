package com.norbevia.cps.portlet;

import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.transform.IXTSTransformInstruction;
import com.norbevia.xts.interpreter.instructions.transform.XTSTransformResult;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.ccil.cowan.tagsoup.Parser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XTS transform instruction that parses an HTML body, rewrites it for the portlet, and returns the
 * result serialized as HTML.
 */
public class CPSWebRewriter extends AXTSInstruction implements IXTSTransformInstruction{

	private String m_identifier = null;
	
	public String getIdentifier(){
		return m_identifier;
	}
	
	/**
	 * Only the identifier is kept, so initializing with a null identifier leaves isInitialized
	 * false.
	 */
	public void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException{	
		m_identifier = identifier;
	}
	
	public void terminate(){
		m_identifier = null;
	}
	
	public boolean isInitialized(){
		return (m_identifier != null);
	}
	
	
	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts, Map instParams , Reader body) throws XTSInstructionException 
	{
		
	    try {
	    
		SAXTransformerFactory stf = (SAXTransformerFactory) TransformerFactory.newInstance();		
		TransformerHandler th = stf.newTransformerHandler();
		DOMResult dr = new DOMResult();
		th.setResult(dr);
		
		// TagSoup turns possibly malformed HTML into SAX events. The transformer handler builds
		// them into a DOM Document, which wrapRoot relies on.
		Parser parser = new Parser();
		parser.setContentHandler(th);
		
		
		InputSource htmlBody = new InputSource(body);
		
		parser.parse(htmlBody);
		
		Node root = dr.getNode();

		// check for required values before starting to rewrite the dom.
		if (instAtts.get("scope")==null || ((String)instAtts.get("scope")).length()==0){
			//set to default of norbeviaConnect
			instAtts.put("scope", "NorbeviaConnect");
		}
		
		if (instAtts.get("namespacePrefix")==null){
			//set to default of the empty string.(nothing)
			instAtts.put("namespacePrefix", "");
		}
		// start modifying the dom!
		HandlerManager manager = new HandlerManager(instAtts);
		
		// The wrapper div must exist before the required nodes are inserted, because they are
		// placed inside it.
		wrapRoot(root);
		insertRequiredNodes(root, instAtts, manager);
		
		// call the dom searcher function.
		domSearcher(root, manager);
		
		// next we take the dom, and turn it into a reader
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The DOM is serialized with the html output method, with indentation switched on.
		transformer.setOutputProperty(OutputKeys.METHOD, "html");
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		DOMSource source = new DOMSource(root);
		transformer.transform(source, result);
		String strTemp = writer.toString();
		
		Reader reader = new StringReader(strTemp);
		return new XTSTransformResult(this, reader);
	    }
	    catch(IOException e)
	    {
		e.printStackTrace();
	    }
	    catch(TransformerException e)
	    {
		e.printStackTrace();
	    }
	    catch(SAXException e) {
		e.printStackTrace();
	    }
	    return null;
	}
	
	/**
	 * Children are visited first and their parent last, so a parent is modified only after its
	 * whole subtree.
	 */
	private static void domSearcher(Node current, HandlerManager manager) {
		if(!current.hasChildNodes()) {
			// if there are no children for this node, then just modify it.
			manager.modifyNode(current);
			return;
		}
		Node childNode = current.getFirstChild();
		Node nextChild;
		while(childNode != null) {
			// we are iterating over the list of children. But we can't use a foreach loop as modifications of individual
			// childnodes may cause the child nodes list to be inheriently altered via the node.insert or node.remove functions
			nextChild = childNode.getNextSibling();
			domSearcher(childNode, manager);
			childNode = nextChild;
		}
		manager.modifyNode(current);
	}
	
	/**
	 * Moves every child of the document under a new div carrying an empty rwroot attribute,
	 * leaving that div as the document's only child.
	 */
	private static Element wrapRoot(Node docRoot) {
		ArrayList<Node> childList = new ArrayList<Node>();
		while(docRoot.hasChildNodes()) {
			Node child = docRoot.getFirstChild();
			docRoot.removeChild(child);
			childList.add(child);
		}
		Element newRoot = ((Document)docRoot).createElement("div");
		newRoot.setAttribute("rwroot", "");
		docRoot.appendChild(newRoot);
		for(int i = 0; i < childList.size(); i++) {
			newRoot.appendChild(childList.get(i));
		}
		return newRoot;
	}
	
	/**
	 * The Add handlers each insert in front of the wrapper's current first child, so their nodes
	 * end up in reverse call order. The lib map script ends up first, then the portlet API script,
	 * instance script, form, localization scripts, and then the original content.
	 */
	private static void insertRequiredNodes(Node docRoot, Map instAttr, HandlerManager manager) {
		// add in LocalizationScript
		manager.addRequiredNode(docRoot, "addLocalizationScript");
		// add a required form that appends before the root element
		manager.addRequiredNode(docRoot, "addForm");
		// add a script node with instance variables
		manager.addRequiredNode(docRoot, "addInstAttr");
		// add in the script node for the loading of the portlet API script
		manager.addRequiredNode(docRoot, "addPortletAPIScript");
		// add the script nodes which initialize the lib map.
		manager.addRequiredNode(docRoot, "addLibMapScript");
	}

}
