/*
 * Package-private pair of an untyped name and value, set at construction and exposed only through
 * getters.
 */
package com.norbevia.cps.wsrp.consumer;

class NameValuePair {
    private Object m_name = null;
    private Object m_value = null;

    public NameValuePair(Object name, Object value) {
        m_name = name;
        m_value = value;
    }

    public Object getName() {
        return m_name;
    }

    public Object getValue() {
        return m_value;
    }

}
