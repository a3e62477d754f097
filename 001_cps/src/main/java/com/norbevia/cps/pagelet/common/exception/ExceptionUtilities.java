/*
 * Turns a throwable and the chain of root causes behind it into a SOAP Detail that holds one
 * "fault" node per throwable, each with faultcode, faultstring and detail children.
 * convertFaultToDetail loops on addFault, which appends one node and returns the next throwable to
 * handle. Only pagelet Faults carry the chain on through getRootCause; any other throwable ends
 * the loop after its own node.
 */
package com.norbevia.cps.pagelet.common.exception;

import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.soap.envelope.Detail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.exolab.castor.types.AnyNode;

public class ExceptionUtilities 
{
    /**
     * Returns null for a null throwable. Otherwise the Detail holds at least one fault node, in
     * order from the outer throwable to the innermost root cause that was followed.
     */
    public static Detail convertFaultToDetail(Throwable fault)
    {
        if (fault == null)
            return null;
        Detail detail = new Detail();
        while (fault != null)
        {
            fault = addFault(detail, fault);
        }
        return detail;
    }
    
    private static Throwable addFault(Detail detail, Throwable fault)
    {
        AnyNode _any = new AnyNode((short)1, "fault", null, null, null);
        
        AnyNode _faultcode = new AnyNode((short)1, "faultcode", null, null, null);
        AnyNode _faultstring = new AnyNode((short)1, "faultstring", null, null, null);
        AnyNode _detail = new AnyNode((short)1, "detail", null, null, null);

        _any.addChild(_faultcode);
        _any.addChild(_faultstring);
        _any.addChild(_detail);
        
        // The fault node is attached before its children are filled, so all three children are
        // always present. For a pagelet Fault, for example, the detail child stays empty.
        detail.addAnyObject(_any);
        if (fault instanceof Fault)
        {
            Fault pageletFault = (Fault) fault;
            // The code is the message key rather than a class name, and the string is resolved in
            // English no matter what the caller's locale is.
            _faultcode.addChild(new AnyNode((short)6, null, null, null, pageletFault.getKey()));
            _faultstring.addChild(new AnyNode((short)6, null, null, null, pageletFault.getLocalizedMsgString(Locale.ENGLISH)));
            // A non-null root cause makes the caller's loop add another fault node for it. A null
            // root cause stops the loop.
            return pageletFault.getRootCause();
        }
        else if (fault instanceof com.norbevia.cps.services.wsrp.v1.types.Fault)
        {
            com.norbevia.cps.services.wsrp.v1.types.Fault wsrpFault = (com.norbevia.cps.services.wsrp.v1.types.Fault) fault;
            _faultcode.addChild(new AnyNode((short)6, null, null, null, wsrpFault.getClass().getName()));
            _faultstring.addChild(new AnyNode((short)6, null, null, null, wsrpFault.getMessage()));
            _detail.addChild(new AnyNode((short)6, null, null, null, wsrpFault.getDetail()));            
            // For this type the chain stops here, and no cause of the WSRP fault is added.
            return null;
        }
        else
        {
            _faultcode.addChild(new AnyNode((short)6, null, null, null, fault.getClass().getName()));
            _faultstring.addChild(new AnyNode((short)6, null, null, null, fault.getLocalizedMessage()));
            StringWriter out = new StringWriter();
            // The full stack trace text goes into the detail child.
            fault.printStackTrace(new PrintWriter(out));
            _detail.addChild(new AnyNode((short)6, null, null, null, out.toString()));           
            return null;
        }
    }    
}
