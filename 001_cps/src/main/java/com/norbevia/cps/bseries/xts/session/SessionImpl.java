/*
 * Stores, reads, lists and deletes session values as runtime-state objects in a content store
 * reached over the bus, by sending hand-built SOAP requests. initialize must run first, since it
 * creates the bus request that every other call, including terminate, goes through. Each store
 * operation builds an XML command from the fixed fragments below and XML-encodes the caller's id
 * and text into it. It wraps the command in an envelope whose header carries the region argument
 * as the passport id, and sends it through sendCMRequest. get, getIds and getRegions then run the
 * reply through parseResponse, which fills a SessionMapHandler keyed by each item's name.
 */
package com.norbevia.cps.bseries.xts.session;

import com.norbevia.cps.common.session.ISession;
import com.norbevia.cps.common.session.SessionException;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.common.pool.AXTSPoolObject;
import com.norbevia.xts.common.pool.sax.XTSSAXParserPool;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.XTSBusRequest;
import com.norbevia.xts.interpreter.instructions.request.XTSBusResult;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SessionImpl implements ISession
{
    /**
     * Bus address passed as the target attribute of every request that sendCMRequest sends.
     */
    private static final String CM_TARGET = "bus://cm";

    /**
     * Envelope opening, up to the passport id. buildSoapEnvelope appends the encoded passport
     * here, then ENVELOPE_S2, the command and ENVELOPE_S3, so the three parts only form
     * well-formed XML in that order.
     */
    private static final String  ENVELOPE_S1 =
	                "<SOAP-ENV:Envelope " +
                        "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                        "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                        "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
                        "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                        "xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\">" +
                    "<SOAP-ENV:Header>" +
                        "<bus:biBusHeader xsi:type=\"bus:biBusHeader\">" +
                            "<CAM xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"bus:CAM\">" +
                                "<CAMPassport xsi:type=\"bus:CAMPassport\">" +
                                    "<id xsi:type=\"xsd:string\" xml:space=\"preserve\">";

    /**
     * Closes the passport id and the header, and opens the body that receives the command.
     */
    private static final String  ENVELOPE_S2 =
                                "</id>" +
                                "</CAMPassport>" +
                            "</CAM>" +
                        "</bus:biBusHeader>" +
                    "</SOAP-ENV:Header>" +
                    "<SOAP-ENV:Body>";

    private static final String ENVELOPE_S3 =
                    "</SOAP-ENV:Body>" +
                "</SOAP-ENV:Envelope>";

    /**
     * Fixed query, sent by getIds, for every runtime-state object under the search root, asking
     * for its defaultName and state; the reply is parsed with defaultName as key and state as
     * value.
     */
    private static final String CMD_GETIDS =
            "<cm:query " +
                "xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                    "<requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\">" +
                        "<item xsi:type=\"cm:queryRequest\">" +
                            "<search xsi:type=\"xsd:string\">~~/runTimeState</search>" +
                            "<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\">" +
                                "<item xsi:type=\"cm:propEnum\">defaultName</item>" +
                                "<item xsi:type=\"cm:propEnum\">state</item>" +
                            "</properties>" +
                        "</item>" +
                    "</requests>" +
            "</cm:query>";

    /**
     * Fixed query, sent by getRegions, for session objects with their defaultName and searchPath;
     * no caller input goes into it, so it needs no encoding.
     */
    private static final String CMD_GETREGIONS =
            "<cm:query " +
                "xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                    "<requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\">" +
                        "<item xsi:type=\"cm:queryRequest\">" +
                            "<search xsi:type=\"xsd:string\">~/session</search>" +
                            "<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\">" +
                                "<item xsi:type=\"cm:propEnum\">defaultName</item>" +
                                "<item xsi:type=\"cm:propEnum\">searchPath</item>" +
                            "</properties>" +
                        "</item>" +
                    "</requests>" +
            "</cm:query>";

    /**
     * Delete command for the runtime-state object whose name equals the id; remove places the
     * XML-encoded id between this fragment and CMD_REMOVE2, inside the single-quoted name
     * predicate.
     */
    private static final String CMD_REMOVE1 =
            "<cm:delete " +
                "xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                    "<search xsi:type=\"xsd:string\">~~/runTimeState[@name='";

    /**
     * Ends the name predicate and asks for a recursive, forced delete.
     */
    private static final String CMD_REMOVE2 =
                "']</search>" +
                "<options xsi:type=\"cm:deleteOptions\">" +
                    "<recursive xsi:type=\"xsd:boolean\">true</recursive>" +
                    "<force xsi:type=\"xsd:boolean\">true</force>" +
                "</options>" +
            "</cm:delete>";

    /**
     * Start of an add command for one runtime-state object under the root; put inserts the encoded
     * id as its defaultName between CMD_PUT1 and CMD_PUT2.
     */
    private static final String CMD_PUT1 =
            "<cm:add " +
                "xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                    "<search xsi:type=\"xsd:string\">~~</search>" +
                    "<objects xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:baseClass[]\">" +
                        "<item xsi:type=\"cm:runTimeState\">" +
                            "<defaultName xsi:type=\"cm:stringProp\">" +
                                "<value xsi:type=\"xsd:string\">";

    /**
     * Closes the name and opens the state value, which put fills with the encoded body text.
     */
    private static final String CMD_PUT2 =
                            "</value>" +
                        "</defaultName>" +
                        "<state xsi:type=\"cm:anyTypeProp\">" +
                            "<value xsi:type=\"xsd:string\">";

    /**
     * Closes the state, the item and the objects array, then adds the options with updateAction
     * set to update.
     */
    private static final String CMD_PUT3 =
                            "</value>" +
                        "</state>" +
                    "</item>" +
                "</objects>" +
                "<options xsi:type=\"cm:addOptions\">" +
                    "<updateAction xsi:type=\"cm:updateActionEnum\">update</updateAction>" +
                "</options>" +
             "</cm:add>";

    /**
     * Query for the single runtime-state object named by the id; get places the encoded id between
     * this fragment and CMD_GET2.
     */
    private static final String CMD_GET1 =
            "<cm:query " +
                  "xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" " +
                  "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                  "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                  "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                  "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                      "<requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\">" +
                          "<item xsi:type=\"cm:queryRequest\">" +
                              "<search xsi:type=\"xsd:string\">~~/runTimeState[@name='";

    /**
     * Ends the predicate and asks for defaultName and state, the same key and value elements that
     * get hands to parseResponse.
     */
    private static final String CMD_GET2 =
                          "']</search>" +
                           "<properties xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:propEnum[]\">" +
                                   "<item xsi:type=\"cm:propEnum\">defaultName</item>" +
                                   "<item xsi:type=\"cm:propEnum\">state</item>" +
                           "</properties>" +
                      "</item>" +
               "</requests>" +
         "</cm:query>";


    /**
     * Created by initialize and reused by every request; it is null until then, so any other
     * method called first fails with a NullPointerException.
     */
    private XTSBusRequest busRequest= null;
    /**
     * Service instance name, used only as the argument of every SessionException this class
     * throws.
     */
    private String m_identifier;

    /**
     * Initialize the session
     *
     * @param env         The environment
     * @param identifier  The name of the service instance
     * @param instAtts    The service instance attributes
     * @param instParams  The service instance parameters
     *
     * @throws XTSInstructionException
     */
    public void initialize (XTSEnvironment   env,
                            String          identifier,
                            Map             instAtts,
                            Map             instParams)
        throws XTSInstructionException
    {
        m_identifier = identifier;
        // A new bus request for each session, set up with the same environment, name, attributes
        // and parameters this session received.
        busRequest = new com.norbevia.xts.interpreter.instructions.request.XTSBusRequest();
        busRequest.initialize(env, identifier, instAtts, instParams);
    }

    /**
     * Terminate the session
     *
     * @throws XTSInstructionException
     */
    public void terminate()
        throws XTSInstructionException
    {
        busRequest.terminate();
    }


    /**
     * Send a CM Request
     *
     * @param env       The environment
     * @param request   The request to be sent
     *
     * @return The result
     */
    private Reader sendCMRequest(XTSEnvironment env, Reader request)
        throws XTSInstructionException
    {
        // Attributes and parameters are built anew on each call; each parameter value is a
        // one-element String array.
        Map cmAtts =new HashMap();
        cmAtts.put("target", CM_TARGET);
        Map cmParams =new HashMap();
        cmParams.put("soapAction",new String[]{"http://www.ibm.com/xmlns/prod/norbevia/contentManagerService/201904/"});
        cmParams.put("responseEnvelope",new String[]{"false"});

        // The cast assumes execute returns an XTSBusResult; the reply is handed back as a Reader
        // and is not read here.
        XTSBusResult response = (XTSBusResult)busRequest.execute(env, cmAtts, cmParams, request);
        Reader reader = response.getResult().getReader();
        return reader;
    }


    /**
     * Build a SOAP envelope
     *
     * @param request   The request
     * @param passport  The passport placed in the header
     *
     * @return The SOAP envelope
     */
    private Reader buildSoapEnvelope(String request, String passport)
    {
        // Parts are appended in the order S1, passport, S2, request, S3. Only the passport is
        // encoded here, so the request must already be well-formed XML; every caller builds it
        // from the fixed fragments with its own values encoded.
        StringBuffer envelope = new StringBuffer();
        envelope.append(ENVELOPE_S1);
        EncodingUtils.xmlEncode(passport, envelope);
        envelope.append(ENVELOPE_S2);
        envelope.append(request);
        envelope.append(ENVELOPE_S3);
        // The whole envelope is returned as a StringReader, which sendCMRequest passes to execute
        // as the request body.
        return(new StringReader(envelope.toString()));
    }


    /**
     * Parse the result into a map
     *
     * @param result     The result
     * @param itemType   The item type
     * @param key        The key element
     * @param value      The value element
     *
     * @throws SessionException
     */
    private SessionMapHandler parseResponse(Reader result, String itemType, String key, String value)
        throws SessionException
    {
        try
        {
            // A parser is borrowed from the shared pool. The inner finally returns it whether
            // parsing succeeds or throws, so a bad reply still gives the parser back to the pool.
            AXTSPoolObject parser = XTSSAXParserPool.getInstance().acquire();
            try
            {
                XMLReader xmlreader = ((SAXParser)parser.get()).getXMLReader();
                // The handler is given the XMLReader so it can swap its value handler in and out
                // during the parse.
                SessionMapHandler handler = new SessionMapHandler(xmlreader, itemType, key, value);
                xmlreader.setContentHandler(handler);
                // Parsing runs synchronously; when parse returns, the handler holds every complete
                // item of the requested type.
                xmlreader.parse(new InputSource(result));
                return (handler);
            }
            finally {
                XTSSAXParserPool.getInstance().put(parser);
            }
        }
        catch (IOException e)
        {
            // I/O and SAX errors become SessionExceptions with their own message keys and the
            // identifier as argument; only the XTSException branch below passes the cause on.
            String[] args = {m_identifier};
            throw new SessionException("cps.common.parse.io.error", args);
        }
        catch (SAXException e) {
            String[] args = {m_identifier};
            throw new SessionException("cps.common.parse.sax.error", args);
        }
        catch (XTSException e)
        {
            String[] args = {m_identifier};
            throw new SessionException("cps.common.parse.error", args, e);
        }
    }


    /**
     * Put the session value in the sesion store
     *
     * @param id     The identifier
     * @param region The region
     * @param value  The value
     *
     * @throws SessionException
     */
    public void put(Object environment, String id, String region, Object value)
        throws SessionException
    {
        // The environment arrives as Object through the interface and must be an XTSEnvironment,
        // or the cast throws ClassCastException; the same holds in every public method here.
        XTSEnvironment env = (XTSEnvironment)environment;
        char[] buf = new char[1024];
        StringBuffer sb = new StringBuffer();
        // value must be a Reader, and its whole text becomes the stored state; a null value stores
        // an empty state string.
        Reader body = (Reader)value;
        if (body != null) {
            try {
               int charsRead;
               // Reads chunks of up to 1024 chars until end of stream. For example, a 2,500-char
               // body may arrive as 1024, 1024 and 452, and each chunk is appended using only the
               // count actually read.
               while ((charsRead = body.read(buf)) != -1) {
                   sb.append(buf, 0, charsRead);
               }
            }
            catch (IOException e) {
                // A read failure ends put before any request is sent.
                String[] args = {m_identifier};
                throw new SessionException("cps.common.bodyread.error",args);
            }
        }

        StringBuffer request = new StringBuffer();
        request.append(CMD_PUT1);
        // id becomes the object's defaultName and the body text its state, both XML-encoded so
        // that markup in them stays text.
        EncodingUtils.xmlEncode(id, request);
        request.append(CMD_PUT2);
        EncodingUtils.xmlEncode(sb.toString(), request);
        request.append(CMD_PUT3);
        // region goes into the header as the passport id, not into the command.
        Reader soapEnvelope = buildSoapEnvelope(request.toString(), region);
        try
        {
            // The reply is not read; only a failure to execute the request is reported.
            sendCMRequest(env, soapEnvelope);
        }
        catch (XTSInstructionException e)
        {
            String[] args = {m_identifier};
            throw new SessionException("cps.session.request.error", args, e);
        }
    }

    /**
     * Get the session value from the session store
     *
     * @param id     The identifier
     * @param region The region
     *
     * @throws SessionException
     */
    public Object get(Object environment, String id, String region)
        throws SessionException
    {
        XTSEnvironment env = (XTSEnvironment)environment;
        StringBuffer request = new StringBuffer();
        // The query names the object by id, using the same path pattern as remove.
        request.append(CMD_GET1);
        EncodingUtils.xmlEncode(id, request);
        request.append(CMD_GET2);
        Reader soapEnvelope = buildSoapEnvelope(request.toString(), region);
        Reader result;
        try
        {
            result = sendCMRequest(env, soapEnvelope);
        }
        catch (XTSInstructionException e)
        {
            String[] args = {m_identifier};
            throw new SessionException("cps.session.request.error", args, e);
        }
        // Parses items of type cm:runTimeState with defaultName as key and state as value.
        // getValue returns null when no item named id came back, and that null is passed on to
        // SessionResult.
        SessionMapHandler handler = parseResponse(result, "cm:runTimeState", "defaultName", "state");
        String value = handler.getValue(id);
        return (new SessionResult(value));
    }

    /**
     * Invalidate the session
     *
     * @param region  The semantic region
     *
     * @throws SessionException
     */
    public void invalidate(Object environment, String region)
        throws SessionException
    {
    }

    /**
     * Remove the session value from the session store
     *
     * @param id     The identifier
     * @param region The region
     *
     * @throws SessionException
     */
    public void remove(Object environment, String id, String region)
        throws SessionException
    {
        // Same envelope and error handling as put, and the reply is likewise ignored.
        XTSEnvironment env = (XTSEnvironment)environment;
        StringBuffer request = new StringBuffer();
        request.append(CMD_REMOVE1);
        // Only the id is placed in the name predicate; the region only supplies the passport.
        EncodingUtils.xmlEncode(id, request);
        request.append(CMD_REMOVE2);
        Reader soapEnvelope = buildSoapEnvelope(request.toString(), region);
        try
        {
            sendCMRequest(env, soapEnvelope);
        }
        catch (XTSInstructionException e)
        {
            String[] args = {m_identifier};
            throw new SessionException("cps.session.request.error", args, e);
        }
    }

    /**
     * Get the keys from the session store
     *
     * @param region  Get the keys for the specified region
     *
     * @throws SessionException
     */
    public String[] getIds(Object environment, String region)
        throws SessionException
    {
        XTSEnvironment env = (XTSEnvironment)environment;
        // The fixed query is sent as is; region only supplies the passport id in the header.
        Reader soapEnvelope = buildSoapEnvelope(CMD_GETIDS, region);
        SessionMapHandler handler = null;
        Reader result;
        try
        {
            result = sendCMRequest(env, soapEnvelope);
        }
        catch (XTSInstructionException e)
        {
            String[] args = {m_identifier};
            throw new SessionException("cps.session.request.error", args, e);
        }
        handler = parseResponse(result, "cm:runTimeState", "defaultName", "state");
        // Keys are the defaultName of each runtime-state item. They come from a HashMap key set,
        // so their order is unspecified, and an empty reply gives an empty array.
        String[] ids = handler.getKeys();
        return ids;
    }

    /**
     * Get the known regions from the session store
     *
     * @param region  Get the keys for the specified region
     *
     * @throws SessionException
     */
    public String[] getRegions(Object environment, String region)
        throws SessionException
    {
        XTSEnvironment env = (XTSEnvironment)environment;
        Reader soapEnvelope = buildSoapEnvelope(CMD_GETREGIONS, region);
        Reader result;
        try
        {
            result = sendCMRequest(env, soapEnvelope);
        }
        catch (XTSInstructionException e)
        {
            String[] args = {m_identifier};
            throw new SessionException("cps.session.request.error", args, e);
        }
        // Session items use searchPath as the value element, though only their names are returned;
        // the region parameter only supplies the passport id in the header.
        SessionMapHandler handler = parseResponse(result, "cm:session", "defaultName", "searchPath");
        String[] regions = handler.getKeys();
        return regions;
    }
}
