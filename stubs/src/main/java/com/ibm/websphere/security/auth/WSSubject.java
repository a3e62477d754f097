/*
 * Stands in for the WebSphere security API (com.ibm.websphere.security.auth): the run-as subject of
 * the request being served, which the stand-in's host part (stubs.websphere.RunAsFilter) names.
 */
package com.ibm.websphere.security.auth;

import java.io.Serializable;
import java.security.Principal;

import javax.security.auth.Subject;

import stubs.websphere.RunAsFilter;

public class WSSubject
{
	/**
	 * The subject the current request runs as, with the user as its one principal; null when
	 * the request runs as nobody.
	 */
	public static Subject getRunAsSubject()
	{
		final String user = RunAsFilter.currentUser();
		if (user == null)
			return null;
		Subject subject = new Subject();
		subject.getPrincipals().add((Principal & Serializable) () -> user);
		return subject;
	}
}
