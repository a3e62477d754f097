package com.norbevia.cps.wsrp.consumer.impls.websphere.credentials;

/**
 * Abstract Helper Class responsible for dealing with ActiveCredential's corresponding to UserPassword's in a generic way 
 */
public abstract class UserPasswordCredentialHelper extends ActiveCredentialHelper 
{
	/**
	 * Adds nothing beyond the base class, so subclasses must supply both credential lookup and
	 * connection opening.
	 */
	public UserPasswordCredentialHelper( String credentialRegistryIdentifier)
	{
		super( credentialRegistryIdentifier );
	}
}
