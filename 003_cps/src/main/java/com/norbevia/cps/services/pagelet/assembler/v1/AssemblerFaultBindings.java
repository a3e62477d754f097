/*
 * Turns a SOAP fault from the assembler service into a typed Fault. Only faults whose code is in
 * the assembler namespace and whose local name is registered in the static table are converted.
 * The mapped class is built through its single-String constructor with the fault string. Every
 * other fault, and any reflection failure, yields null, so callers must supply their own fallback.
 */
package com.norbevia.cps.services.pagelet.assembler.v1;

import com.norbevia.cps.services.pagelet.assembler.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.soap.SOAPFault;

import java.lang.reflect.Constructor;
import java.util.HashMap;

final class AssemblerFaultBindings
{

	private static HashMap m_bindings = new HashMap();

	static
	{
		m_bindings.put("OperationFailed", OperationFailedFault.class);
	}

	public static Fault convert(SOAPFault fault)
	{
		if (!fault.getFaultCode().getNamespaceURI().equals("http://developer.norbevia.com/schemas/cps/asm/assembler/1/")) { return null; }

		Class assemblerFaultClass = (Class)m_bindings.get(fault.getFaultCode().getLocalPart());
		if (assemblerFaultClass == null) { return null; }

		Fault thisFault = null;
		Constructor thisFaultConstructor = null;

		try
		{
			thisFaultConstructor = assemblerFaultClass.getConstructor(new Class[] { String.class });
			thisFault = (Fault)thisFaultConstructor.newInstance(new Object[] { fault.getFaultString() });
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}

		return thisFault;
	}




}
