package com.norbevia.cps.wsrp.consumer.impls.jsr286.credentials;

/**
 * Helper for an active credential type of the JSR 286 consumer. No credential type is offered
 * here: HttpSOAPConnectionImpl maps only "no authentication", to a null helper.
 */
public abstract class ActiveCredentialHelper
{
}
