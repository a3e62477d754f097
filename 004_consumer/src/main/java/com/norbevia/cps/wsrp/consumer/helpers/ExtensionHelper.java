/*
 * Builds WSRP Extension objects whose content is a node tree produced by Castor's SAX2ANY content
 * handler. One path marshals a portal context object straight into that handler, and the other
 * parses an XML string into it. Both print the stack trace of any caught failure and return null,
 * so callers must check the result.
 */
package com.norbevia.cps.wsrp.consumer.helpers;

import com.norbevia.cps.common.sax.SAXUtils;
import com.norbevia.cps.services.pagelet.objects.v1.types.ClassDescriptorResolverImpl;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.util.SAX2ANY;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ExtensionHelper
{
    /**
     * Creates a cps portal context extension. 
     * @param portalContext Portal context object.
     * @return Extension object representing the portal context.
     */
    public static Extension createPortalContextExtension( PortalContext portalContext )
    {
        try
        {
            SAX2ANY sax2Any = new SAX2ANY();
            
            // The marshaller emits SAX events into sax2Any rather than text, so no intermediate
            // XML string is built.
            Marshaller marshaller = new Marshaller((org.xml.sax.ContentHandler) sax2Any);
            marshaller.setRootElement("portalContext");
            marshaller.setResolver( new ClassDescriptorResolverImpl() );
            // Marshalling as a fragment leaves out the XML declaration, and suppressing xsi:type
            // keeps the output to plain elements.
            marshaller.setMarshalAsDocument(false);
            marshaller.setMarshalExtendedType(false);
            marshaller.setSuppressXSIType(true);
            // These mappings make the output use the cps and wsrp prefixes for the two namespaces.
            marshaller.setNamespaceMapping("cps", "http://developer.norbevia.com/schemas/cps/asm/objects/1/");
            marshaller.setNamespaceMapping("wsrp", "urn:oasis:names:tc:wsrp:v1:types");
            
            marshaller.marshal(portalContext);      
            
            Extension portalContextExtension = TypeFactory.newInstance().createExtension();
            // getStartingNode returns the root of the tree that sax2Any built from the
            // marshaller's events.
            portalContextExtension.setAnyObject( sax2Any.getStartingNode() );

            return portalContextExtension;
        }
        catch (IOException e)
        {
            e.printStackTrace(System.err);
        }
        catch (MarshalException e)
        {
            e.printStackTrace(System.err);
        }
        catch (ValidationException e)
        {
            e.printStackTrace(System.err);
        }

        // Reached only after one of the caught exceptions; runtime exceptions still propagate to
        // the caller.
        return null;
    }
    
    public static Extension createVersionExtension( String versionXML )
    {
    	// Version XML gets no special treatment and is parsed like any other extension string.
    	return createExtension( versionXML );
    }
    
    public static Extension createExtension( String extensionXML )
    {
        try
        {
            SAX2ANY sax2Any = new SAX2ANY();
                      
            XMLReader reader = SAXUtils.getSAXParser().getXMLReader();
            try
            {
                // Turning off external entities stops the parser from reading outside resources
                // named in the string.
                reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            }
            catch (SAXException e)
            {
                // Parser does not support these features; continue with its defaults.
            }
            // sax2Any must be installed before parse, since it builds the tree from the events
            // that parse emits.
            reader.setContentHandler( sax2Any );
                        
            // Parse the XML doc into a node tree.
            reader.parse( new InputSource( new StringReader(extensionXML) ) );
            
            // Now create the extension to be sent as a field of the invocation.
            Extension versionsExtension = TypeFactory.newInstance().createExtension();
            versionsExtension.setAnyObject( sax2Any.getStartingNode() );

            return versionsExtension;
        }
        catch (SAXException e)
        {
            e.printStackTrace(System.err);
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace(System.err);
        }
        catch (IOException e)
        {
            e.printStackTrace(System.err);
        }
        // Null signals a parse or parser-setup failure, which includes malformed XML.
        return null;
    }
}
