package com.norbevia.cps.services.pagelet.storage.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;

/**
 * Fault raised by IStorage operations when the operation cannot be completed;
 * it adds no fields to Fault.
 */
public class OperationFailedFault extends Fault implements java.io.Serializable {
	
	/**
	 * For Castor, which instantiates the class before filling it.
	 */
	public OperationFailedFault(){
		// The cast selects the Fault(String) constructor, so an instance made this way carries a
		// null message.
		super((String) null);
	}
	
	public OperationFailedFault(String message){
		super(message);
	}
	
	public OperationFailedFault(String key, Object[] args, Throwable rootCause){
		super(key, args, rootCause);
	}
			
	/**
	 * Equality is decided entirely by Fault.equals plus the type check, because this class has no
	 * state of its own.
	 */
	public boolean equals(Object obj) {
	    if ( this == obj ) return true;
	    if (!super.equals(obj)) return false;
	    // Passing Fault.equals is not enough; obj must also be a storage OperationFailedFault to
	    // be equal.
	    if (obj instanceof OperationFailedFault) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Kept consistent with equals by delegating to Fault.hashCode.
	 */
	public int hashCode() {
	    int _hashCode = super.hashCode();
	    return _hashCode;
	}
}
