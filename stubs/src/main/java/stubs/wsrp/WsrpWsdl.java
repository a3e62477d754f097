/*
 * Stands in for a WSRP v1 producer (a remote portlet server that can't be had here).
 * This file: the producer's WSDL 1.1 document, one self-contained file (the consumer reads it
 * with imports turned off) with the four WSRP v1 port types, their document/literal SOAP 1.1
 * bindings and service "WSRPService" in urn:oasis:names:tc:wsrp:v1:wsdl, whose ports
 * (WSRPBaseService, WSRPServiceDescriptionService, WSRPRegistrationService,
 * WSRPPortletManagementService) have soap:address locations on this server.
 */
package stubs.wsrp;

import java.util.Arrays;
import java.util.List;

final class WsrpWsdl
{
    static final String WSDL_NS = "urn:oasis:names:tc:wsrp:v1:wsdl";

    /** Port path under /wsrp, interface name (WSRP_v1_X_PortType / _Binding_SOAP), port name, operations. */
    private static final Object[][] PORTS = {
        { "markup", "Markup", "WSRPBaseService",
          Arrays.asList("getMarkup", "performBlockingInteraction", "releaseSessions", "initCookie") },
        { "servicedescription", "ServiceDescription", "WSRPServiceDescriptionService",
          Arrays.asList("getServiceDescription") },
        { "registration", "Registration", "WSRPRegistrationService",
          Arrays.asList("register", "deregister", "modifyRegistration") },
        { "portletmanagement", "PortletManagement", "WSRPPortletManagementService",
          Arrays.asList("getPortletDescription", "clonePortlet", "destroyPortlets", "setPortletProperties",
                        "getPortletProperties", "getPortletPropertyDescription") },
    };

    private WsrpWsdl()
    {
    }

    /** The operations of the port at this path under /wsrp, or null if there is no such port. */
    @SuppressWarnings("unchecked")
    static List<String> operationsOf(String portPath)
    {
        for (Object[] p : PORTS)
        {
            if (p[0].equals(portPath))
                return (List<String>) p[3];
        }
        return null;
    }

    /** The WSDL with each soap:address at wsrpBase + "/" + port path. */
    @SuppressWarnings("unchecked")
    static String document(String wsrpBase)
    {
        StringBuilder b = new StringBuilder();
        b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        b.append("<!-- WSDL of a stand-in WSRP v1 producer (the real producer can't be had here) -->\n");
        b.append("<definitions name=\"WSRPService\" targetNamespace=\"").append(WSDL_NS).append("\"\n");
        b.append("    xmlns=\"http://schemas.xmlsoap.org/wsdl/\"\n");
        b.append("    xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"\n");
        b.append("    xmlns:tns=\"").append(WSDL_NS).append("\"\n");
        b.append("    xmlns:types=\"").append(Xml.TYPES_NS).append("\">\n");
        // The document has no types section and imports no schema, so the types: elements named by
        // the message parts are not defined in it; a reader that resolves them needs the WSRP v1
        // types schema from elsewhere.
        for (Object[] p : PORTS)
        {
            for (String op : (List<String>) p[3])
            {
                message(b, op);
                message(b, op + "Response");
            }
        }
        for (Object[] p : PORTS)
        {
            b.append("  <portType name=\"WSRP_v1_").append(p[1]).append("_PortType\">\n");
            for (String op : (List<String>) p[3])
            {
                b.append("    <operation name=\"").append(op).append("\"><input message=\"tns:").append(op)
                 .append("\"/><output message=\"tns:").append(op).append("Response\"/></operation>\n");
            }
            b.append("  </portType>\n");
        }
        for (Object[] p : PORTS)
        {
            b.append("  <binding name=\"WSRP_v1_").append(p[1]).append("_Binding_SOAP\" type=\"tns:WSRP_v1_")
             .append(p[1]).append("_PortType\">\n");
            b.append("    <soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n");
            for (String op : (List<String>) p[3])
            {
                b.append("    <operation name=\"").append(op).append("\">")
                 .append("<soap:operation soapAction=\"urn:oasis:names:tc:wsrp:v1:").append(op).append("\" style=\"document\"/>")
                 .append("<input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output>")
                 .append("</operation>\n");
            }
            b.append("  </binding>\n");
        }
        b.append("  <service name=\"WSRPService\">\n");
        for (Object[] p : PORTS)
        {
            b.append("    <port name=\"").append(p[2]).append("\" binding=\"tns:WSRP_v1_").append(p[1])
             .append("_Binding_SOAP\"><soap:address location=\"").append(Xml.esc(wsrpBase + "/" + p[0]))
             .append("\"/></port>\n");
        }
        b.append("  </service>\n");
        b.append("</definitions>\n");
        return b.toString();
    }

    private static void message(StringBuilder b, String element)
    {
        b.append("  <message name=\"").append(element).append("\"><part name=\"").append(element)
         .append("\" element=\"types:").append(element).append("\"/></message>\n");
    }
}
