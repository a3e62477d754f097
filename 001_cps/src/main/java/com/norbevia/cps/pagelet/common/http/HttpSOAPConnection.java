package com.norbevia.cps.pagelet.common.http;

import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.soap.SOAPConnection;

/**
 * A SOAP connection extended with cookie handling: request cookies can be replaced or appended,
 * and the cookies set by the last response can be read back.
 */
public interface HttpSOAPConnection extends SOAPConnection
{
    void setRequestCookies(Cookie[] cookies);

    void addRequestCookies(Cookie[] cookies);

    void addRequestCookie(Cookie cookie);

    Cookie[] getResponseCookies();
}
