/* Stand-in for the repository plug-in framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginFramework;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import com.norbevia.cm.repositoryPluginAPI.IRepositoryHttpClientFactory;
import com.norbevia.cm.repositoryPluginAPI.RepositoryConnection;
import com.norbevia.cm.repositoryPluginAPI.RepositoryException;

/**
 * Finds the plug-in a connection string names and opens a connection with it. A plug-in is a
 * class implementing RepositoryConnection with a public constructor
 * (IRepositoryHttpClientFactory, RepositoryConnectionString, Properties, IPluginResourceLoader)
 * that signs on. Each consumer's plug-in activity goes to the java.util.logging logger
 * "repositoryPlugin.&lt;consumer&gt;".
 */
public class RepositoryPluginManager {
	private static final RepositoryPluginManager s_manager = new RepositoryPluginManager();

	private final Map m_logFiles = new HashMap();

	public static RepositoryPluginManager getManager() {
		return s_manager;
	}

	/** @param properties sign-on properties; "CONSUMER_NAME" names the consumer for logging */
	public RepositoryConnection getConnection(IRepositoryHttpClientFactory httpClientFactory,
			RepositoryConnectionString connectionString, Properties properties, IPluginResourceLoader loader)
			throws RepositoryException {
		Logger log = logger(properties.getProperty("CONSUMER_NAME"));
		String className = connectionString.getValue(RepositoryConnectionString.PLUGIN);
		if (className == null) {
			throw new RepositoryException("No repository plug-in is configured: the connection string has no \""
					+ RepositoryConnectionString.PLUGIN + "=\" entry");
		}
		log.fine("connecting with plug-in " + className);
		try {
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			Class pluginClass = Class.forName(className, true, classLoader != null ? classLoader : getClass().getClassLoader());
			Constructor constructor = pluginClass.getConstructor(new Class[] { IRepositoryHttpClientFactory.class,
					RepositoryConnectionString.class, Properties.class, IPluginResourceLoader.class });
			return (RepositoryConnection) constructor.newInstance(new Object[] { httpClientFactory, connectionString,
					properties, loader });
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RepositoryException) {
				throw (RepositoryException) e.getCause();
			}
			throw failure("The repository plug-in " + className + " failed to connect", e.getCause(), log);
		} catch (ReflectiveOperationException e) {
			throw failure("Cannot load the repository plug-in " + className, e, log);
		} catch (ClassCastException e) {
			throw failure("The class " + className + " is not a repository plug-in", e, log);
		}
	}

	private static RepositoryException failure(String message, Throwable cause, Logger log) {
		log.log(Level.FINE, message, cause);
		RepositoryException e = new RepositoryException(message);
		e.initCause(cause);
		return e;
	}

	/** DEBUG logs everything the consumer's plug-ins do to a file in logDir; OFF turns it off. */
	public synchronized void setLoggingLevel(String consumer, RepositoryPluginLoggingLevel level, File logDir)
			throws IOException {
		Logger log = logger(consumer);
		FileHandler old = (FileHandler) m_logFiles.remove(consumer);
		if (old != null) {
			log.removeHandler(old);
			old.close();
		}
		if (level == RepositoryPluginLoggingLevel.DEBUG) {
			FileHandler file = new FileHandler(new File(logDir, "repositoryPlugin_" + consumer + ".log").getPath(), true);
			file.setFormatter(new SimpleFormatter());
			file.setLevel(Level.ALL);
			log.addHandler(file);
			m_logFiles.put(consumer, file);
			log.setLevel(Level.ALL);
		} else {
			log.setLevel(Level.OFF);
		}
	}

	private static Logger logger(String consumer) {
		return Logger.getLogger("repositoryPlugin." + consumer);
	}
}
