package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.common.utils.XMLUtils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.exolab.castor.xml.util.SAX2ANY;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Class Layout.
 */
public class Layout  implements java.io.Serializable {


      private java.lang.Object _anyObject;

       /**
        * One shared namespace-aware factory; SAXParserFactory is not guaranteed thread-safe, so
        * parser creation is synchronized on it below.
        */
       private static SAXParserFactory m_parserFactory = null;
       static {
               m_parserFactory = SAXParserFactory.newInstance();
               m_parserFactory.setNamespaceAware(true);
       }

    public boolean equals(
            java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof Layout) {
            Layout temp = (Layout)obj;
            if (this._anyObject != null) {
            if (temp._anyObject == null) return false;
            else if (!(this._anyObject.equals(temp._anyObject))) 
                return false;
            }
            else if (temp._anyObject != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'anyObject'.
     * 
     * @return the value of field 'anyObject'.
     */
    public java.lang.Object getAnyObject(
        ) {
            return this._anyObject;
        } //-- java.lang.Object getAnyObject() 

    /**
     * Method hashCode.
     * 
     * @return the int of the object
     */
    public int hashCode(
    ) {
        int _hashCode = 17;
        
        if (_anyObject != null) {
            _hashCode = 37 * _hashCode + _anyObject.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    /**
     * Sets the value of field 'anyObject'.
     * 
     * @param anyObject the value of field 'anyObject'.
     */
    public void setAnyObject(
        java.lang.Object anyObject) {
            this._anyObject = anyObject;
        } //-- void setAnyObject(java.lang.Object) 


	/**
     * Method getAnyW3CElement.
     * 
     * @return the value of field 'anyW3CElement'.
     */
    public org.w3c.dom.Element getAnyW3CElement(
    ) {
        // Null content maps to a null element both ways, mirroring setAnyW3CElement.
        if (null == this._anyObject)
        {
            return null;
        }
        else
        {
        	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        	factory.setNamespaceAware(true);
        	
        	org.w3c.dom.Document document = null;
        	try {
        	  DocumentBuilder builder = factory.newDocumentBuilder();
        	  // Parse XML from string buffer
        	  document = builder.parse(new InputSource(new StringReader(this._anyObject.toString())));
            return document.getDocumentElement();
        	}
		catch (Exception e)
		{
			// Parse failures are printed and rethrown unchecked without the original cause
			// attached.
			e.printStackTrace(System.err);
			throw new RuntimeException("Parse Castor object failed.");
		}
    }
    
    }

    /**
     * Sets the value of field 'anyW3CElement'.
     * 
     * @param anyW3CElement the value of field 'anyW3CElement'.
     */
    public void setAnyW3CElement( org.w3c.dom.Element anyW3CElement)
    {
    	if (anyW3CElement == null)
    	{
		this._anyObject = null;
    	}
    	else
    	{
			try
			{
				// Convert to string
				String asString = XMLUtils.asXML(anyW3CElement);
	
				// Use SAX2ANY to parse the string into Castor objects
				SAXParser parser = null;
				// Lock only covers creating the parser; each call gets its own parser and reader.
				synchronized(m_parserFactory)
				{
					parser = m_parserFactory.newSAXParser();
				}
				XMLReader reader = parser.getXMLReader();
				SAX2ANY sax2Any = new SAX2ANY();
				reader.setContentHandler(sax2Any);
	
				reader.parse(new InputSource(new StringReader(asString)));
	
				// Stores the Castor AnyNode tree built by SAX2ANY, replacing the previous content
				// only after a full successful parse.
				this._anyObject = sax2Any.getStartingNode();
			}
			catch (Exception e)
			{
				e.printStackTrace(System.err);
				throw new RuntimeException("Failed to parse W3C element.");
			}
    	}
    }
    //-- void setAnyW3CElement(org.w3c.dom.Element) 

}
