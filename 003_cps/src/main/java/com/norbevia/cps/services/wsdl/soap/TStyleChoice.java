/*
 * TStyleChoice is a closed set of two shared constants, rpc and document, each pairing an int code
 * with its schema text. A static table maps the text to the constant, and valueOf, enumerate and
 * readResolve all go through that table. readResolve keeps deserialized copies from becoming new
 * instances, so identity comparison stays valid.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Castor enumeration for the WSDL SOAP binding simple type tStyleChoice.
 */
public class TStyleChoice implements java.io.Serializable {

    public static final int RPC_TYPE = 0;

    public static final TStyleChoice RPC = new TStyleChoice(RPC_TYPE, "rpc");

    public static final int DOCUMENT_TYPE = 1;

    public static final TStyleChoice DOCUMENT = new TStyleChoice(DOCUMENT_TYPE, "document");

    /**
     * Declared after RPC and DOCUMENT so that init runs after both exist; moved above them, init
     * would put null values, which Hashtable rejects.
     */
    private static java.util.Hashtable _memberTable = init();

    private int type = -1;

    private java.lang.String stringValue = null;

    private TStyleChoice(int type, java.lang.String value) 
     {
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.norbevia.cps.services.wsdl.soap.TStyleChoice(int, java.lang.String)

    public static java.util.Enumeration enumerate()
    {
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    public int getType()
    {
        return this.type;
    } //-- int getType() 

    private static java.util.Hashtable init()
    {
        Hashtable members = new Hashtable();
        members.put("rpc", RPC);
        members.put("document", DOCUMENT);
        return members;
    } //-- java.util.Hashtable init() 

    private java.lang.Object readResolve()
    {
        // Swaps a deserialized copy for the matching shared constant.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    public java.lang.String toString()
    {
        return this.stringValue;
    } //-- java.lang.String toString() 

    public static com.norbevia.cps.services.wsdl.soap.TStyleChoice valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // Lookup is exact and case-sensitive: "document" resolves, while "Document" or null throws
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid TStyleChoice";
            throw new IllegalArgumentException(err);
        }
        return (TStyleChoice) obj;
    } //-- com.norbevia.cps.services.wsdl.soap.TStyleChoice valueOf(java.lang.String) 

}
