package com.norbevia.cps.services.pagelet.storage.v1;

import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.soap.SOAPFault;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 
 * Converts SOAP faults into webservice faults.
 *
 */
final class StorageFaultBindings {

	//Maps fault code local names to storage fault classes
	private static HashMap m_bindings = new HashMap();

	static {
		// Fault code local name to class; the class must have a public constructor taking a single
		// String.
		m_bindings.put("OperationFailed", OperationFailedFault.class);
	}

	/**
	 * Converts a SOAPFault to an OperationFailedFault if possible.  If not, 
	 * null is returned.
	 * 
	 * @param fault The SOAPFault to convert.
	 */
	public static Fault convert(SOAPFault fault) {

		// Faults from any other namespace are not storage faults and give null, so the caller
		// falls back to a generic fault.
		if (!fault.getFaultCode().getNamespaceURI().equals(StorageService.WSDL_BINDINGS_NAMESPACE_URI)) {
            //Can't
            return null;
        }
        
        //See if the faultcode is mapped
        Class assemblerFaultClass = (Class)m_bindings.get(fault.getFaultCode().getLocalPart());
        if (assemblerFaultClass == null) {
            //Can't
            return null;
        }
            
		//Convert the SOAP fault into an assembly fault
		Fault returnValue = null;
		try {
            //Construct the assembly fault
			Constructor assemblerFaultConstructor = 
				assemblerFaultClass.getConstructor(new Class [] {String.class});
			// The SOAP fault string becomes the fault's only constructor argument.
			returnValue = (Fault)assemblerFaultConstructor.newInstance(
				new Object [] {fault.getFaultString()});
		}
		catch (Exception e) {
			//HMMM.  Something went bad, should log
			e.printStackTrace(System.err);
		}
		// Null if construction failed, so callers cannot tell that apart from an unmapped code.
		return returnValue;
	}	
}
