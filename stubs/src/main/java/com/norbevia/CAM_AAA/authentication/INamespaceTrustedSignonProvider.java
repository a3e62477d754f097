/* Stand-in for the access manager's trusted sign-on provider interface (a host that can't be had here): only the members this project calls. */
package com.norbevia.CAM_AAA.authentication;

/** A namespace provider that signs a request on from what an outside party has already vouched for. */
public interface INamespaceTrustedSignonProvider
{
	void processLogonRequest(ITrustedSignonRequest request)
		throws UserRecoverableException, SystemRecoverableException, UnrecoverableException;
}
