package com.norbevia.cps.services.pagelet.consumer.v1;

import java.lang.reflect.Constructor;

/**
 * This is a Utility class that privides a binding between a SOAPFault and its
 * service exception. The method "convert" is the only way to access these bindings.
 */
final class ConsumerFaultBindings
{
    // private class members
    private static java.util.HashMap m_bindings = new java.util.HashMap();

    /*
     * Static Constructor.
     * Builds the mappings for converting a SOAPFault into a Fault Object
     */
    static
    {
        // Keys are the local part of the fault code; the namespace is checked in convert before
        // this lookup, so a key only matches faults from the consumer namespace.
        m_bindings.put( "OperationFailed", com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault.class );
    }

    /**
     * Converts a SOAPFault to a Service Fault Object.
     * 
     */
    public static com.norbevia.cps.services.pagelet.objects.v1.types.Fault convert( com.norbevia.cps.soap.SOAPFault fault )
    {
        // if this fault was not thrown by the assembler service then there is no
        // conversion to be performed

        if ( !fault.getFaultCode().getNamespaceURI().equals( "http://developer.norbevia.com/schemas/cps/asm/consumer/1/" ) )
            return null;

        // get the class of assembler fault to be created
        Class assemblerFaultClass = (Class) m_bindings.get( fault.getFaultCode().getLocalPart() );
        // An unknown fault code yields null, which callers must treat as "not convertible" rather
        // than an error.
        if ( assemblerFaultClass == null )
            return null;

        // Create the assembler fault object using the SAOPFaultString
        com.norbevia.cps.services.pagelet.objects.v1.types.Fault thisFault = null;
        try
        {
            // Every bound fault class must declare a public constructor taking one String, or the
            // conversion fails here and convert returns null.
            Constructor thisFaultConstructor = assemblerFaultClass.getConstructor( new Class [] { String.class } );
            thisFault = (com.norbevia.cps.services.pagelet.objects.v1.types.Fault) thisFaultConstructor.newInstance( new Object [] { fault.getFaultString() } );
        }
        catch ( Exception e )
        {
            // can't throw an exception from here, we wil return null
            e.printStackTrace( System.err );
        }

        // Null here means either the reflection failed or the constructor threw; the cause is only
        // printed to standard error.
        return thisFault;
    }

}
