package com.norbevia.cps.bseries.auth;

/**
 * Base of the trusted sign-on namespace providers (CPSTrustedSignon, CPSTrustedSignon_up).
 * The access manager creates a provider with the no-arg constructor, then calls the
 * provider interface it implements.
 */
public abstract class Namespace {

	/**
	 * Subclasses need a no-arg constructor, because that is how the access manager creates them.
	 */
	protected Namespace() {
	}
}
