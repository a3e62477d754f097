/*
 * Entry point to a WSRP v1 service described by WSDL. A superclass constructor loads the WSDL from
 * a locator, a location string or a stream and selects the service named by WSRP_SERVICE_NAME.
 * initialize then reads the address of each of the four port types. For every port type there are
 * three ways to get a client: the no-argument version uses the WSDL address and throws
 * ServiceException when the WSDL bound none, the String version takes a caller-given address but
 * keeps this service's logger, and the static version needs no WSDL at all.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IService;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ServiceImpl;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_PortletManagement_PortType;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Registration_PortType;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_ServiceDescription_PortType;

import java.io.InputStream;

import javax.wsdl.xml.WSDLLocator;
import javax.xml.namespace.QName;

public class WSRPService extends ServiceImpl implements IService
{
    /**
     * Service name passed to the superclass constructors to select the service inside the WSDL
     * document.
     */
    public static final QName WSRP_SERVICE_NAME      =  new QName ("urn:oasis:names:tc:wsrp:v1:wsdl", "WSRPService");
    
    public static final String WSRP_WSDL_BINDINGS_NAMESPACE_URI = "urn:oasis:names:tc:wsrp:v1";

    /**
     * Port type names looked up in initialize; their local parts also appear in the
     * noboundporttype error.
     */
    public static final QName  WSRP_MARKUP_PORT_TYPE_NAME               =
                     new QName ("urn:oasis:names:tc:wsrp:v1:wsdl", "WSRPBaseService");
    
    public static final QName  WSRP_SERVICEDESCRIPTION_PORT_TYPE_NAME   =
                    new QName ("urn:oasis:names:tc:wsrp:v1:wsdl", "WSRPServiceDescriptionService");
    
    public static final QName  WSRP_REGISTRATION_PORT_TYPE_NAME         =
                    new QName ("urn:oasis:names:tc:wsrp:v1:wsdl", "WSRPRegistrationService");
    
    public static final QName  WSRP_PORTLETMANAGEMENT_PORT_TYPE_NAME   =
                    new QName ("urn:oasis:names:tc:wsrp:v1:wsdl", "WSRPPortletManagementService");
    
    /**
     * Handed to each port-type client that the instance methods create.
     */
    private ServiceLogger m_logger                      = null;
    /**
     * These four addresses stay null when getPortAddress finds no port for the type, and the
     * matching no-argument getters then throw.
     */
    private String m_portletManagementPortTypeAddress   = null;
    private String m_registrationPortTypeAddress        = null;
    private String m_markupPortTypeAddress              = null;
    private String m_serviceDescriptionPortTypeAddress  = null;
    
    public WSRPService (WSDLLocator locator, ServiceLogger logger) throws ServiceException
    {
        // The superclass must load the WSDL before initialize runs, because initialize reads the
        // ports through getPortAddress; the other two constructors keep the same order.
        super (locator, WSRP_SERVICE_NAME);
        m_logger = logger;
        initialize ();
    }
    
    public WSRPService (String wsdlDocumentLocation, ServiceLogger logger) throws ServiceException
    {
        super (wsdlDocumentLocation, WSRP_SERVICE_NAME);
        m_logger = logger;
        initialize ();
    }

    public WSRPService (InputStream wsdlStream, ServiceLogger logger) throws ServiceException
    {
        super (wsdlStream, WSRP_SERVICE_NAME);
        m_logger = logger;
        initialize ();
    }
    
    /**
     * Called once from each constructor, so the addresses are fixed for the life of the instance.
     */
    private void initialize ()
    {
        m_markupPortTypeAddress = super.getPortAddress (WSRP_MARKUP_PORT_TYPE_NAME);
        m_serviceDescriptionPortTypeAddress = super.getPortAddress (WSRP_SERVICEDESCRIPTION_PORT_TYPE_NAME);
        m_registrationPortTypeAddress = super.getPortAddress (WSRP_REGISTRATION_PORT_TYPE_NAME);
        m_portletManagementPortTypeAddress = super.getPortAddress (WSRP_PORTLETMANAGEMENT_PORT_TYPE_NAME);
    }
    
    public String getPortletManagementPortTypeAddress ()
    {
        return m_portletManagementPortTypeAddress;
    }
    
    public WSRP_v1_PortletManagement_PortType getPortletManagementPortType () throws ServiceException
    {
        // Example: if the WSDL has no port for WSRPPortletManagementService, the exception carries
        // the WSDL location and that local name.
        if (m_portletManagementPortTypeAddress == null)
        {
            throw new ServiceException ("cps.services.noboundporttype", new Object [] {
                getWSDLDocumentLocation (), WSRP_PORTLETMANAGEMENT_PORT_TYPE_NAME.getLocalPart () } );
        }
        // A new client is built on every call; nothing is cached.
        return new WSRP_v1_PortletManagement_PortTypeImpl (m_portletManagementPortTypeAddress, m_logger);
    }
    
    /**
     * Ignores the WSDL address and uses the given one, with the logger this service was built
     * with.
     */
    public WSRP_v1_PortletManagement_PortType getPortletManagementPortType (String portAddress)
    {
        return new WSRP_v1_PortletManagement_PortTypeImpl (portAddress, m_logger);
    }
    
    /**
     * Usable without loading any WSDL; the caller supplies both the address and the logger.
     */
    public static WSRP_v1_PortletManagement_PortType getPortletManagementPortType (String portAddress, ServiceLogger logger)
    {
        return new WSRP_v1_PortletManagement_PortTypeImpl (portAddress, logger);
    }
    
    public String getRegistrationPortTypeAddress ()
    {
        return m_registrationPortTypeAddress;
    }

    public WSRP_v1_Registration_PortType getRegistrationPortType () throws ServiceException
    {
        if (m_registrationPortTypeAddress == null)
        {
            throw new ServiceException ("cps.services.noboundporttype", new Object [] {
                getWSDLDocumentLocation (), WSRP_REGISTRATION_PORT_TYPE_NAME.getLocalPart () } );
        }
        // Same pattern as the portlet management getter: the address comes from the WSDL, or the
        // call throws when none was bound.
        return new WSRP_v1_Registration_PortTypeImpl (m_registrationPortTypeAddress, m_logger);
    }
    
    public WSRP_v1_Registration_PortType getRegistrationPortType (String portAddress)
    {
        return new WSRP_v1_Registration_PortTypeImpl (portAddress, m_logger);
    }
    
    public static WSRP_v1_Registration_PortType getRegistrationPortType (String portAddress, ServiceLogger logger)
    {
        return new WSRP_v1_Registration_PortTypeImpl (portAddress, logger);
    }
    
    public String getMarkupPortTypeAddress ()
    {
        return m_markupPortTypeAddress;
    }

    public WSRP_v1_Markup_PortType getMarkupPortType () throws ServiceException
    {
        if (m_markupPortTypeAddress == null)
        {
            throw new ServiceException ("cps.services.noboundporttype", new Object [] {
                getWSDLDocumentLocation (), WSRP_MARKUP_PORT_TYPE_NAME.getLocalPart () } );
        }
        // A new markup client each call, built on the address read from the WSDL.
        return new WSRP_v1_Markup_PortTypeImpl (m_markupPortTypeAddress, m_logger);
    }
    
    public WSRP_v1_Markup_PortType getMarkupPortType (String portAddress)
    {
        return new WSRP_v1_Markup_PortTypeImpl (portAddress, m_logger);
    }
    
    public static WSRP_v1_Markup_PortType getMarkupPortType (String portAddress, ServiceLogger logger)
    {
        return new WSRP_v1_Markup_PortTypeImpl (portAddress, logger);
    }

    public String getServiceDescriptionPortTypeAddress ()
    {
        return m_serviceDescriptionPortTypeAddress;
    }
    
    public WSRP_v1_ServiceDescription_PortType getServiceDescriptionPortType () throws ServiceException
    {
        if (m_serviceDescriptionPortTypeAddress == null)
        {
            throw new ServiceException ("cps.services.noboundporttype", new Object [] {
                getWSDLDocumentLocation (), WSRP_SERVICEDESCRIPTION_PORT_TYPE_NAME.getLocalPart () } );
        }
        // A new service description client each call, built on the address read from the WSDL.
        return new WSRP_v1_ServiceDescription_PortTypeImpl (m_serviceDescriptionPortTypeAddress, m_logger);
    }
    
    public WSRP_v1_ServiceDescription_PortType getServiceDescriptionPortType (String portAddress)
    {
        return new WSRP_v1_ServiceDescription_PortTypeImpl (portAddress, m_logger);
    }
    
    public static WSRP_v1_ServiceDescription_PortType getServiceDescriptionPortType (String portAddress, ServiceLogger logger)
    {
        return new WSRP_v1_ServiceDescription_PortTypeImpl (portAddress, logger);
    }
}
