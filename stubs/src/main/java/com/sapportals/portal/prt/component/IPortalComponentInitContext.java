/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: what the runtime hands a portal component's init(). SAPConnector reads nothing from it.
 */
package com.sapportals.portal.prt.component;

public class IPortalComponentInitContext
{
}
