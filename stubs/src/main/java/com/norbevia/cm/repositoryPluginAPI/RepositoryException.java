/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

import java.util.ArrayList;
import java.util.Locale;

/** A repository or plug-in failure. Its messages are not localized here, so the locale arguments are not used. */
public class RepositoryException extends Exception {
	private static final long serialVersionUID = 1L;

	public RepositoryException(String message) {
		super(message);
	}

	/** The messages of this exception and of its causes, outermost first, skipping empty ones. */
	public ArrayList<String> getAllMessages(Locale locale) {
		ArrayList<String> messages = new ArrayList<String>();
		for (Throwable t = this; t != null; t = t.getCause()) {
			String message = t.getMessage();
			if (message != null && message.length() > 0) {
				messages.add(message);
			}
		}
		return messages;
	}

	/** One line naming each exception in the cause chain with its message. */
	public String format(Locale locale) {
		StringBuilder text = new StringBuilder();
		for (Throwable t = this; t != null; t = t.getCause()) {
			if (text.length() > 0) {
				text.append("; caused by ");
			}
			text.append(t.toString());
		}
		return text.toString();
	}
}
