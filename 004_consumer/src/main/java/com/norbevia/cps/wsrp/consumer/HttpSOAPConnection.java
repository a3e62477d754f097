/*
 * SOAP connection that also carries servlet cookies: it replaces or adds cookies sent with
 * requests and reads those returned by responses.
 */
package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.soap.SOAPConnection;

import javax.servlet.http.Cookie;

public interface HttpSOAPConnection extends SOAPConnection {
    public void setRequestCookies(javax.servlet.http.Cookie[] cookies);
    public void addRequestCookies(javax.servlet.http.Cookie[] cookies);
    public void addRequestCookie(javax.servlet.http.Cookie cookie);
    public Cookie[] getResponseCookies();
}
