/*
 * Holds one portlet's markup result as a serializable value: an id, a checksum, a timestamp, a
 * namespace prefix, the markup context and a SOAP fault context. Callers fill and read it through
 * plain accessors with no checks. equals and hashCode both cover the same six fields, so two
 * instances with equal contents behave as the same key in hash-based collections.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.soap.envelope.SOAPFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;

import java.util.Date;

public class PortletMarkup implements java.io.Serializable {
    private String _id;
    private String _checksum;
    private java.util.Date _timestamp;
    private String _namespacePrefix;
    private MarkupContext _markupContext;
    private SOAPFault _faultContext;

    /**
     * Compares the six fields one after another and returns false at the first mismatch. Two nulls
     * count as equal, and a null against a non-null counts as unequal. A null argument or any
     * other type fails the instanceof test and falls through to false.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof PortletMarkup) {
            PortletMarkup temp = (PortletMarkup)obj;
            if (this._id != null) {
                if (temp._id == null) return false;
                if (!(this._id.equals(temp._id))) {
                    return false;
                }
            }
            else if (temp._id != null) return false;
            if (this._checksum != null) {
                if (temp._checksum == null) return false;
                if (!(this._checksum.equals(temp._checksum))) {
                    return false;
                }
            }
            else if (temp._checksum != null) return false;
            if (this._timestamp != null) {
                if (temp._timestamp == null) return false;
                // Date.equals compares the exact millisecond value, so timestamps a few
                // milliseconds apart make the objects unequal.
                if (!(this._timestamp.equals(temp._timestamp))) {
                    return false;
                }
            }
            else if (temp._timestamp != null) return false;
            if (this._namespacePrefix != null) {
                if (temp._namespacePrefix == null) return false;
                if (!(this._namespacePrefix.equals(temp._namespacePrefix))) {
                    return false;
                }
            }
            else if (temp._namespacePrefix != null) return false;
            if (this._markupContext != null) {
                if (temp._markupContext == null) return false;
                if (!(this._markupContext.equals(temp._markupContext))) {
                    return false;
                }
            }
            else if (temp._markupContext != null) return false;
            if (this._faultContext != null) {
                if (temp._faultContext == null) return false;
                if (!(this._faultContext.equals(temp._faultContext))) {
                    return false;
                }
            }
            else if (temp._faultContext != null) return false;
            return true;
        }
        return false;
    }

    public String getChecksum() {
        return this._checksum;
    }

    public SOAPFault getFaultContext() {
        return this._faultContext;
    }

    public String getId() {
        return this._id;
    }

    public MarkupContext getMarkupContext() {
        return this._markupContext;
    }

    public String getNamespacePrefix() {
        return this._namespacePrefix;
    }

    /**
     * Returns the stored Date itself rather than a copy, so changing it from outside also changes
     * this object's equality and hash.
     */
    public Date getTimestamp() {
        return this._timestamp;
    }

    /**
     * Starts at 17 and, for each non-null field, multiplies by 37 and adds that field's hash; a
     * null field adds nothing and skips the multiply step. With only _id set to a string whose
     * hash is 5, the result is 37*17+5 = 634, and with every field null it is 17. The value
     * changes whenever a setter changes a field, so an instance must not be mutated while it sits
     * in a hash set or map. Overflow wraps silently in int arithmetic.
     */
    public int hashCode() {
        int _hashCode = 17;
        if (this._id != null) _hashCode = 37 * _hashCode + this._id.hashCode();
        if (this._checksum != null) _hashCode = 37 * _hashCode + this._checksum.hashCode();
        if (this._timestamp != null) _hashCode = 37 * _hashCode + this._timestamp.hashCode();
        if (this._namespacePrefix != null) _hashCode = 37 * _hashCode + this._namespacePrefix.hashCode();
        if (this._markupContext != null) _hashCode = 37 * _hashCode + this._markupContext.hashCode();
        if (this._faultContext != null) _hashCode = 37 * _hashCode + this._faultContext.hashCode();
        return _hashCode;
    }

    public void setChecksum(String checksum) {
        this._checksum = checksum;
    }

    public void setFaultContext(SOAPFault faultContext) {
        this._faultContext = faultContext;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setMarkupContext(MarkupContext markupContext) {
        this._markupContext = markupContext;
    }

    public void setNamespacePrefix(String namespacePrefix) {
        this._namespacePrefix = namespacePrefix;
    }

    /**
     * Stores the given reference as-is and accepts null.
     */
    public void setTimestamp(Date timestamp) {
        this._timestamp = timestamp;
    }
}
