/*
 * Evaluates a permission expression against one CM object, where each term is a letter that
 * NavHelper checks: e, r, s, t or w. The expression comes either from an XML element or from a
 * string of letters that are all required together. hasPermission stores the object in curObject
 * so the evaluateEnumValue override can read it.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.portal.utils.capability.Expression;

import org.dom4j.Element;

/**
 * A class for handling expressions to evaluate if an object has Read, Write, Traverse, Execute <br>
 * and/or Set Policy privileges or privilege expressions (e.g. r and w).
 * 
 */
public class RequiredPermissions extends Expression {

    private GenericCMObject curObject;

    public RequiredPermissions(Element exprRoot) {
        super(exprRoot);
    }

    public RequiredPermissions(String perms) {
        super(null);
        if (perms != null) {
            // A single letter becomes the whole expression. Longer strings are split into
            // one-letter terms joined by and, so "rw" becomes ["r","w"] and needs both read and
            // write. An empty string takes the else branch with a zero-length array.
            if (perms.length() ==1)
                setExpressionManually(perms, null, null);
            else {
                String[] permStrings = new String[perms.length()];
                for (int i=0; i<perms.length(); i++) {
                    permStrings[i] = String.valueOf(perms.charAt(i));
                }
                setExpressionManually(null, "and", permStrings);
            }
        }   
    }

    public boolean hasPermission(GenericCMObject object) {
        if (object == null)
            return false;
        curObject = object;
        return evaluateExpression();
    }

    protected boolean evaluateEnumValue(String value) {
        boolean hasPerm = false;

        // Only the first character is inspected, and any letter other than the five below yields
        // false.
        switch (value.charAt(0)) {
            case 'e' :
                hasPerm = NavHelper.canExecute(this.curObject);
                break;
            case 'r' :
                hasPerm = NavHelper.canRead(this.curObject);
                break;
            case 's' :
                hasPerm = NavHelper.canSetPolicy(this.curObject);
                break;
            case 't' :
                hasPerm = NavHelper.canTraverse(this.curObject);
                break;
            case 'w' :
                hasPerm = NavHelper.canWrite(this.curObject);
                break;
            default :
                break;
        }
        return hasPerm;
    }

    protected String evaluateProperty(String value) {
        return "";
    }

}
