package com.norbevia.cps.auth;

/**
 * Trusted sign-on
 */
public class CPSTrustedSignon extends com.norbevia.cps.bseries.auth.CPSTrustedSignon {
}
