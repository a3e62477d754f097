package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.cps.bseries.xts.request.nav.resource.CPSStylesheetResourceCache;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.xts.ext.XTSExt;

import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

/**
 * A set of utility functions. Most of the actual work is done by the XTS runtime.
 */
public class NavUtils
{

    /**
     * Prepended to every stylesheet name passed to transform, so "foo.xsl" is looked up as
     * "nav/foo.xsl".
     */
    private static final String RESOURCE_BASE = "nav/";

    public static String getCAFContextId(String passport)
    {
        // A null passport returns null without calling the CAF action at all.
        if(passport != null){
            
            //NOTE: A passport gets attached to a CAF as an attached object not a third party contextId.
            return XTSExt.cafaction("get_contextid_setcomponent_ps_settemplatename_cpsnav_setpassportid_" + passport, "");
        }
        return null;
    }

    /**
     * Escapes things which are used as values in request parameters.
     */
    public static String urlEncode(String str)
    {
        // Null input and an encoding failure both give null, so callers cannot tell the two apart.
        if ( str != null ) try
        {
            return XTSExt.urlencode(str);
        }
        catch(UnsupportedEncodingException e)
        {
            return null;
        }
        return null;
    }

    public static String urlDecode(String str)
    {
        if ( str != null ) try
        {
            return XTSExt.urldecode(str);
        }
        catch(UnsupportedEncodingException e)
        {
            return null;
        }
        return null;
    }

    public static String urlEncodeAndProtect(String str, String prefix, String suffix, String noprotect)
    {
        if ( str != null ) try
        {
            // Encoding comes before protect, so protect works on the already encoded text.
            str = XTSExt.urlencode(str);
            return XTSExt.protect(str,prefix,suffix,noprotect);
        }
        catch(UnsupportedEncodingException e)
        {
            return null;
        }
        return null;
    }

    public static String protect(String str, String prefix, String suffix, String noprotect)
    {
        if ( str != null )
        {
            return XTSExt.protect(str,prefix,suffix,noprotect);
        }
        return null;
    }

    /**
     * Return true if the url appears to be a valid URL and is not otherwise evil
     */
    public static boolean isSafeURL(String str)
    {
        // Only the exact string "true" counts; any other result, including null, means not safe.
        return "true".equals(XTSExt.cafaction("issafeurl_null", str));
    }

    public static String web64Encode(String usersDataInBrowserFormat, boolean endsWithNewlines)
    {
        return XTSExt.web64encode(usersDataInBrowserFormat, endsWithNewlines);
    }

    public static String web64Decode(String usersDataEncodedForHtml, boolean endsWithNewlines)
    {
        return XTSExt.web64decode(usersDataEncodedForHtml, endsWithNewlines);
    }

    public static String formatDatFormUTC(String utcDateTime, int typeOfDisplay, int dateStyle, String inputFormat, String locale)
    {
        // Null arguments get defaults here: an empty input format and the "en" locale.
        if (inputFormat == null) inputFormat = ""; //$NON-NLS-1$
        if (locale == null) locale = "en"; //$NON-NLS-1$
        try
        {
            return com.norbevia.xts.ext.XTSExt.formatDateFromUTC(utcDateTime, typeOfDisplay, dateStyle, inputFormat, locale);
        }
        catch(Exception ex)
        {
            // Any exception from the formatter gives null rather than propagating.
            return null;
        }
    }

    public static String formatNumber(String input, String inputFormat, int style)
    {
        // A null input becomes "", so a failed format below returns "" rather than null.
        if (input == null) input = ""; //$NON-NLS-1$
        if (inputFormat == null) inputFormat = "en"; //$NON-NLS-1$
        try
        {
            return com.norbevia.xts.ext.XTSExt.formatNumber(input, inputFormat, style);
        }
        catch(Exception ex)
        {
            // On any failure the input comes back unformatted.
            return input;
        }
    }

    /**
     * Transform a stylesheet.
     * @param stylesheetName the name of the stylesheet relative to doc root of PS.
     * @param xmlIn stylesheet inputs
     * @param out stylesheet output
     * @throws NavException on error
     */
    public static void transform(String stylesheetName, Reader xmlIn, Writer out) throws NavException
    {
        // The prefixed name is used both for the cache lookup and as the system id below.
        stylesheetName = RESOURCE_BASE + stylesheetName;

        Map<String,String> outputProperties = new HashMap<String,String>();
        outputProperties.put("omit-xml-declaration", "yes"); // Let's not return xml version header string when using this stylesheet //$NON-NLS-1$ //$NON-NLS-2$
        // Left empty; applyTransform sets no stylesheet parameters for this path.
        Map stylesheetParams = new HashMap();
    
        /* If we set a SystemId on the SAXSource we will be using when transforming, then
            we will use this as the base path when trying to resolvingXSLT xsl:include.
            If this is not set, for example, if we use an InputStreamReader as our source and a file
            in PS contains an xsl:include, then we will not be able to resolve the include element */
        Source source = new SAXSource(new InputSource(xmlIn));
        source.setSystemId(stylesheetName);
        Result result = new StreamResult(out);
        // The stylesheet variant is chosen by the JVM default locale, not by the request.
        applyTransform(stylesheetName, stylesheetParams, outputProperties, source, result, Locale.getDefault());
    }

    /**
     * Transform a cps stylesheet.
     * @param stylesheetName is not full path to the stylesheet, what you could put in
     * <xsl:include..@href=""> relative to PS doc root
     * @param stylesheetParams parameters for stylesheet, may be null
     * @param outputProperties the output properties for the transformer, may be null
     * @param xmlIn stylesheet inputs
     * @param xmlOut stylesheet output
     * @param targetLocale the locale to get the localized version of the stylesheets
     * @see javax.xml.transform.OutputKeys
     * @exception NavException on error.
     */
    private static void applyTransform(String stylesheetName, Map stylesheetParams, Map outputProperties, Source xmlIn, Result xmlOut, Locale targetLocale) throws NavException
    {
        Transformer stylesheet = null;

        try
        {
            // Any Throwable while loading, including errors, is reported as a load failure naming
            // the stylesheet.
            stylesheet = (Transformer)CPSStylesheetResourceCache.getInstance().getResource(stylesheetName, targetLocale );
        }
        catch(Throwable t)
        {
            String[] messageParams = new String[1];
            messageParams[0] = stylesheetName;
            throw new NavException("cps.loadresourcefailed", messageParams, t); //$NON-NLS-1$
        }
                
        // Parameters and output properties must be set before transform is called to take effect
        // on this run.
        if ( stylesheetParams != null )
        {
            Map.Entry entry = null;
            for(Iterator it = stylesheetParams.entrySet().iterator();it.hasNext();)
            {
                entry = (Map.Entry)it.next();
                stylesheet.setParameter((String) entry.getKey(), entry.getValue());
            }
        }

        if ( outputProperties != null )
        {
            Map.Entry entry = null;
            for(Iterator it = outputProperties.entrySet().iterator();it.hasNext();)
            {
                entry = (Map.Entry)it.next();
                stylesheet.setOutputProperty((String) entry.getKey(),(String) entry.getValue());
            }
        }

        try
        {
            // Any TransformerException raised while transforming is reported under the compile
            // error key.
            stylesheet.transform(xmlIn, xmlOut);
        }
        catch (TransformerException e)
        {
            String[] messageParams = new String[1];
            messageParams[0] = stylesheetName;
            throw new NavException("transformer.compileerror", messageParams, e); //$NON-NLS-1$
        }
    }

    public static void xmlEncode(String text, StringBuffer buffer)
    {
        EncodingUtils.xmlEncode(text, buffer);
    }

    public static String xmlDecode(String text)
    {
        return XTSExt.xmldecode(text);
    }

    /**
     * This method will move the reader to the next element (type start) if it is within the parent tag.
     * The name of the next element must be specified. 
     * @return true if there is a next element in the given parent and correctly positioned, false otherwise.
     * @throws XMLStreamException
     */
    public static boolean moveToElementWithinParent(String child, String parent, XMLStreamReader reader) throws XMLStreamException
    {
        // The reader advances before the first check, so the element it is on now is never
        // matched.
        int event = reader.next();
        while(event != XMLStreamReader.END_DOCUMENT)
        {
            if(event == XMLStreamReader.START_ELEMENT)
            {
                // The child matches by local name at any depth inside the parent, not only as a
                // direct child.
                if(reader.getLocalName().equals(child))
                {
                    // On true the reader sits on the child's START_ELEMENT; on false it sits on
                    // the parent's END_ELEMENT or at the end of the document.
                    return true;
                }
            }
            if(event == XMLStreamReader.END_ELEMENT)
            {
                if(reader.getLocalName().equals(parent))
                {
                    return false;
                }
            }
            event = reader.next();
        }
        return false;
    }
}
