/*
 * Stands in for a WSRP v1 producer (a remote portlet server that can't be had here).
 * This file: a fault the producer answers with. WSRP faults go out with faultcode
 * "wsrp:<Name>" (e.g. wsrp:InvalidHandle), the prefix bound to urn:oasis:names:tc:wsrp:v1:types;
 * other faults (a request that is no SOAP 1.1 envelope) as soapenv:Client.
 */
package stubs.wsrp;

final class WsrpFault extends Exception
{
    private static final long serialVersionUID = 1L;

    /** WSRP fault name without "Fault", e.g. "InvalidHandle"; null for a SOAP Client fault. */
    final String wsrpCode;

    WsrpFault(String wsrpCode, String message)
    {
        super(message);
        this.wsrpCode = wsrpCode;
    }

    /** The SOAP Fault element. */
    String toXml()
    {
        StringBuilder b = new StringBuilder("<soapenv:Fault>");
        if (wsrpCode != null)
            b.append("<faultcode xmlns:wsrp=\"").append(Xml.TYPES_NS).append("\">wsrp:").append(wsrpCode).append("</faultcode>");
        else
            b.append("<faultcode xmlns:soapenv=\"").append(WsrpProducer.SOAP_NS).append("\">soapenv:Client</faultcode>");
        b.append("<faultstring>").append(Xml.esc(getMessage())).append("</faultstring>");
        if (wsrpCode != null)
            b.append("<detail><wsrp:").append(wsrpCode).append(" xmlns:wsrp=\"").append(Xml.TYPES_NS).append("\"/></detail>");
        b.append("</soapenv:Fault>");
        return b.toString();
    }
}
