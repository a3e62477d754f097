/*
 * Collects error details from a SAX parse of a fault detail: the text of messageString and name
 * elements, and the errorCode value, but only inside a CAM element in the bus namespace or in no
 * namespace. The caller owns the two lists and the one-element code array, passes them in, runs
 * the parse, then reads them. startElement sets a flag, characters routes text by that flag, and
 * endElement decodes the code and clears the flags.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * Package private so that FixHelperImpl can use this class, but it is a very tightly coupled implementation.
 *
 */
class CAMDetailHandler
    extends DefaultHandler
{
    private static final String BUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";
    
    private final List<String> messages;
    private final List<String> names;
    /**
     * One-element array so the decoded code can be handed back to the caller; it keeps the
     * caller's initial value if no non-blank errorCode is seen, and a later errorCode overwrites
     * an earlier one.
     */
    private final int [] errorcode;
    private boolean inmessage =  false;
    private boolean inname =  false;
    private boolean incode =  false;
    private boolean inCAM = false;
    private final StringBuilder codeText = new StringBuilder();
    
    public CAMDetailHandler(final int [] errorcode,
                            final List<String> messages, final List<String> names)
    {
        this.messages = messages;
        this.names = names;
        this.errorcode = errorcode;
    }
    
    public void characters(char ch[], int start, int length) throws SAXException
    {
        if (inmessage)
        {
            // Each characters call adds its own entry, so one element's text can reach the list as
            // several pieces.
            messages.add(new String(Arrays.copyOfRange(ch, start, start + length)));
        }
        else if (inname)
        {
            names.add(new String(Arrays.copyOfRange(ch, start, start + length)));
        }
        else if (incode)
        {
            // the code text may arrive in several calls; it is decoded when the element ends
            codeText.append(ch, start, length);
        }
    }
    
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (incode && codeText.toString().trim().length() > 0)
        {
            // Integer.decode accepts decimal, hex ("0x24") or octal forms; non-numeric text
            // throws NumberFormatException out of the parse.
            errorcode[0] = Integer.decode(codeText.toString().trim());
        }
        // Any closing tag ends text capture, while the CAM flag is cleared only by a CAM end tag.
        inmessage =  false;
        inname = false;
        incode = false;
        
        if (localName.equals("CAM"))
        {
            inCAM = false;
        }
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        if (BUS_NAMESPACE.equals(uri)  || "".equals(uri) )
        {            
            if (inCAM)
            {                                               
                if ("messageString".equals(localName))
                {
                    inmessage = true;
                }
                else if ("name".equals(localName))
                {
                    inname = true;
                }
                else if ("errorCode".equals(localName))
                {
                    incode = true;
                    // Drops text from any earlier errorCode so the decode sees only this element's
                    // text.
                    codeText.setLength(0);
                }
            }
            else if (localName.equals("CAM"))
            {
                inCAM = true;
            }
        }
    }
}
