package com.norbevia.cps.portlet;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * Base of the handlers that insert extra content (scripts, form, localization) under the root node.
 */
public abstract class AdditionHandler {

	/** Instance attribute names and values of the rewriter instruction. */
	protected Map instAttr;

	public AdditionHandler(Map instAttr) {
		// The map is kept as given, not copied, so later changes to it are seen by modify.
		this.instAttr = instAttr;
	}

	/**
	 * Adds this handler's content under the given root node.
	 */
	public abstract void modify(Node node);
}
