package com.norbevia.cps.bseries.xts.request.nav.element.core;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.portal.utils.capability.Expression;

import org.dom4j.Element;

/**
 * A class for handling expressions similar to the RequiredPermission class except that the statements relate to
 * properties and values instead of permissions.
 * 
 */
public class RequiredCondition extends Expression {

    private GenericCMObject curObject;

    public RequiredCondition(Element exprRoot) {
        super(exprRoot);
    }

    /**
     * A null object never meets the condition. The current object is kept in a field, so one
     * instance must not be evaluated by two threads at once.
     */
    public boolean meetsCondition(GenericCMObject object) {
        if (object == null)
            return false;
        curObject = object;
        return evaluateExpression();
    }

    protected String evaluateProperty(String value) {
        String propVal = null;
        // A missing property yields null.
        propVal = this.curObject.getParameter(value, null);
        return propVal;
    }

    /**
     * Enumerated values are not supported for conditions and always evaluate false.
     */
    protected boolean evaluateEnumValue(String value) {
        return false;
    }

}
