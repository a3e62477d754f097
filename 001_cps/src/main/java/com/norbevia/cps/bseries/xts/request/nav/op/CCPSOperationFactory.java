package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.portal.common.logging.ServiceLogger;

import java.util.HashMap;

/**
 * CCPSOperationFactory is a factory object which gives access to any of the
 * known Navigation operations.
 */
public class CCPSOperationFactory {

	/**
	 * This maps an operation name to a single shared operation instance, and all requests for that
	 * name share the same instance.
	 */
	private HashMap operations;

	/**
	 * Initialize the factory with all its corresponding operations.
	 * 
	 * @param log the service logger.
	 */
	public void initialize(ServiceLogger log) {
		// Calling this again replaces every instance. getOperation throws a NullPointerException
		// if initialize was never called.
		operations = new HashMap();
		CCPSOperation op;

		op = new OpGetItemTypes(log);
		operations.put("getItemTypes", op);

		op = new OpGetServiceDescription(log);
		operations.put("getServiceDescription", op);

		op = new OpLogin(log);
		operations.put("login", op);

		op = new OpSearch(log);
		operations.put("search", op);

		op = new OpQuery(log);
		operations.put("query", op);

		op = new OpRequest(log);
		operations.put("request", op);
		
		op = new OpGetApplicationLinks(log);
		operations.put("getApplicationLinks", op);

	}

	/**
	 * Get a CCPSOperation for a given operation name.
	 * @param opName the operation name.
	 * @return the corresponding CCPSOperation or the query operation if 
	 * the given name was not recognized.
	 */
	public CCPSOperation getOperation(String opName) {
		CCPSOperation operation = (CCPSOperation) operations.get(opName);
		if (operation != null)
			return operation;
		// Any name that is not registered, including null, falls back to the query operation and
		// never produces an error.
		return (CCPSOperation) operations.get("query");
	}
}
