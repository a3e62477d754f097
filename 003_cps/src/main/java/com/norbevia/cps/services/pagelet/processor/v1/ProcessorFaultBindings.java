/*
 * Turns SOAP faults from the processor namespace into typed Fault objects by looking up the fault
 * code's local part in a static table that is filled once when the class loads. convert returns
 * null for a foreign namespace or an unknown name, and also when building the object by reflection
 * fails, so callers must treat null as unrecognised.
 */
package com.norbevia.cps.services.pagelet.processor.v1;

import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault;
import com.norbevia.cps.soap.SOAPFault;

import java.lang.reflect.Constructor;
import java.util.HashMap;

final class ProcessorFaultBindings
{
	private static HashMap	m_bindings	= new HashMap();
	static
	{
		m_bindings.put("OperationFailed", OperationFailedFault.class);
	}

	public static Fault convert(SOAPFault fault)
	{
		// make sure the fault is coming from the right namespace
		if(!fault.getFaultCode().getNamespaceURI().equals(ProcessorService.WSDL_BINDINGS_NAMESPACE_URI))
			return null;

		// look for the right fault and give back the correct instance
		Class assemblerFaultClass = (Class)m_bindings.get(fault.getFaultCode().getLocalPart());
		if(assemblerFaultClass == null)
			return null;
		Fault thisFault = null;
		try
		{
			// Each bound class needs a public constructor that takes a single String, which
			// receives the fault string.
			Constructor thisFaultConstructor = assemblerFaultClass.getConstructor(new Class[]{String.class});
			thisFault = (Fault)thisFaultConstructor.newInstance( new Object[]{fault.getFaultString()});
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		return thisFault;
	}
}
