/*
 * Holds arbitrary XML content as a single untyped object and converts between that object and a
 * W3C DOM Element. getAnyW3CElement parses the string form of the held object with a
 * namespace-aware DOM builder. setAnyW3CElement serializes an Element to text and replays it
 * through a SAX parser into Castor's SAX2ANY handler, then stores the node that handler builds.
 * equals and hashCode depend only on the held object, and every instance shares the one SAX parser
 * factory.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.w3c.dom.Element;

/**
 * Class ModelTypes.
 */
public class ModelTypes implements java.io.Serializable {

	
        // initialize the parser factory
        static private javax.xml.parsers.SAXParserFactory m_parserFactory = null;
        static {
            // The factory is created once per class load and is namespace-aware, so prefixed names
            // keep their namespaces when replayed into SAX2ANY.
            m_parserFactory = javax.xml.parsers.SAXParserFactory.newInstance();
            m_parserFactory.setNamespaceAware(true);
        }
	
	
	//-----------/
	//- Methods -/
	//-----------/
	
	/**
	 * Method equals.
	 * 
	 */
	public boolean equals(final java.lang.Object obj) {
	    if(this == obj) return true;
	    
	    if (obj instanceof ModelTypes){
		    
		    ModelTypes temp = (ModelTypes) obj;
		    
		    // Two instances are equal when both hold null or when their objects are equal by their
		    // own equals.
		    if (this._anyObject != null) {
		        if (temp._anyObject == null) return false;
		        else if (!(this._anyObject.equals(temp._anyObject))) return false;
		    }else if (temp._anyObject != null) return false;
		    
		    return true;
		    
	    }
	    
	    return false;
	}
	
    /**
	 * Returns the value of field 'anyObject'.
	 * 
	 */
	public java.lang.Object getAnyObject() {
	    return this._anyObject;
	}
    
	/**
	 * Method hashCode.
	 * 
	 */
	public int hashCode() {
	    
	    // Returns 17 when the content is empty; otherwise 37*17 plus the content's hash, that is
	    // 629 plus it.
	    int _hashCode = 17;
	    
	    if (this._anyObject != null) {_hashCode = 37*_hashCode +this._anyObject.hashCode() ;}
	    
	    return _hashCode;
	    
	}
    
	/**
	 * Sets the value of field 'anyObject'.
	 * 
	 * @param anyObject the value of field 'anyObject'.
	 */
	public void setAnyObject(final java.lang.Object anyObject) {
	    this._anyObject = anyObject;
	}
    
	
	// Support for handling the content as a W3C element.
	public Element getAnyW3CElement() {
	    // Null content yields null rather than an empty element.
	    if (_anyObject == null){
		return null;
	    }
	    Element rootElement = null;
	    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
	    factory.setNamespaceAware(true);
	    try{
		// keep external entities out of the parsed content
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// create document builder.
		javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
		// Relies on the held object's toString producing a well-formed XML document; the root
		// element of that parse is returned.
		StringBuffer sb = new StringBuffer(_anyObject.toString());
		java.io.StringReader stringReader = new java.io.StringReader(sb.toString());
		org.xml.sax.InputSource src = new org.xml.sax.InputSource(stringReader);
		org.w3c.dom.Document dom = builder.parse(src);
		rootElement = dom.getDocumentElement();
	    }catch(Exception ex){
		// Any parse or configuration failure becomes an unchecked exception, and the cause is not
		// attached.
		throw new RuntimeException("Parse Castor object failed.");
	    }
	    return rootElement;
	}
    
	public void setAnyW3CElement(Element _any) {
	    // A null element clears the content.
	    if (_any == null){
		this._anyObject = null;
		return;
	    }
	    
	    try{
		String xml = com.norbevia.cps.common.utils.XMLUtils.asXML(_any);
		javax.xml.parsers.SAXParser parser = null;
		// SAXParserFactory is not guaranteed thread-safe, so parser creation from the shared
		// factory is serialized, while each call gets its own parser.
		synchronized(m_parserFactory) {
		    parser = m_parserFactory.newSAXParser();
		}
		org.xml.sax.XMLReader reader = parser.getXMLReader();
		org.exolab.castor.xml.util.SAX2ANY sax2Any = new org.exolab.castor.xml.util.SAX2ANY();
		reader.setContentHandler(sax2Any);
		org.xml.sax.InputSource source = new org.xml.sax.InputSource(new java.io.StringReader(xml));
		reader.parse(source);
		    
		// The node tree SAX2ANY built from the parse events becomes the new content, replacing the
		// previous content.
		this._anyObject = sax2Any.getStartingNode();
		
	    }catch(Exception ex){
		ex.printStackTrace(System.err);
		throw new RuntimeException("Failed to parse W3C element.");
	    }
	    
	}
    
       private java.lang.Object _anyObject;

}
