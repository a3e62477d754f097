/* Stand-in for a repository plug-in (a repository server that can't be had here): the files of a folder as the repository's objects. */
package stubs.repository;

import com.norbevia.cm.repositoryPluginAPI.IQueryParameter;
import com.norbevia.cm.repositoryPluginAPI.IQueryParameters;
import com.norbevia.cm.repositoryPluginAPI.IQueryResult;
import com.norbevia.cm.repositoryPluginAPI.IQueryResultObjects;
import com.norbevia.cm.repositoryPluginAPI.IRepositoryHttpClientFactory;
import com.norbevia.cm.repositoryPluginAPI.RepositoryConnection;
import com.norbevia.cm.repositoryPluginAPI.RepositoryException;
import com.norbevia.cm.repositoryPluginFramework.IPluginResourceLoader;
import com.norbevia.cm.repositoryPluginFramework.RepositoryConnectionString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * A repository plug-in over the files under a folder. The data source's connection string names it
 * and its settings: "plugin=stubs.repository.FolderRepository;folder=&lt;folder&gt;;users=&lt;file&gt;",
 * where users is a properties file of the repository's accounts (user=password) that sign-on checks
 * the properties "user" and "password" against. Its resource folderRepository.properties (read
 * through the consumer's resource loader) maps file extensions to output formats.
 * <p>
 * The command "list" answers the files under the folder (sub-folders included), ordered by path;
 * the parameters "name" (a glob on the file name) and "modifiedSince" (a Calendar) narrow them.
 * Each object has id (its path under the folder, '/' separated), name, format (null for an extension
 * the resource does not map), size (a Long) and modified (a Calendar in GMT).
 */
public class FolderRepository implements RepositoryConnection
{
	static final String RESOURCE = "folderRepository.properties";
	private static final String[] PROPERTIES = { "id", "name", "format", "size", "modified" };

	private final File m_folder;
	private final Properties m_formats = new Properties();

	/** Signs on: the user must be an account of the users file, with its password. */
	public FolderRepository(IRepositoryHttpClientFactory httpClientFactory, RepositoryConnectionString connectionString,
			Properties properties, IPluginResourceLoader loader) throws RepositoryException
	{
		String folder = connectionString.getValue("folder");
		String users = connectionString.getValue("users");
		if (folder == null || users == null)
			throw new RepositoryException("The connection string " + connectionString + " names no folder or no users file");
		m_folder = new File(folder);
		if (!m_folder.isDirectory())
			throw new RepositoryException("The repository folder " + folder + " does not exist");
		Properties accounts = load(new File(users), users);
		String user = properties.getProperty("user");
		String password = accounts.getProperty(user == null ? "" : user);
		if (password == null || !password.equals(properties.getProperty("password")))
			throw new RepositoryException("The folder repository refused the sign-on of " + (user == null ? "no user" : "the user " + user));
		InputStream in = loader.getResourceInputStream(RESOURCE);
		if (in == null)
			throw new RepositoryException("The folder repository plug-in cannot read its resource " + loader.getPath(RESOURCE));
		m_formats.putAll(load(in, loader.getPath(RESOURCE)));
	}

	/** @param propertyNames the properties the objects answer; null for all of them */
	public IQueryResult queryObjects(String command, IQueryParameters parameters, String[] propertyNames) throws RepositoryException
	{
		if (!"list".equals(command))
			throw new RepositoryException("The folder repository has no command \"" + command + "\" (it has \"list\")");
		String name = (String) parameter(parameters, "name", String.class);
		Calendar since = (Calendar) parameter(parameters, "modifiedSince", Calendar.class);
		PathMatcher matcher = name == null ? null : FileSystems.getDefault().getPathMatcher("glob:" + name);
		List names = Arrays.asList(propertyNames == null ? PROPERTIES : propertyNames);
		final List objects = new ArrayList();
		list(m_folder, "", matcher, since, names, objects);
		return new IQueryResult()
		{
			public IQueryResultObjects getObjects()
			{
				return new Objects(objects);
			}
		};
	}

	/** Adds the files under folder (path: its path under the repository folder) that match. */
	private void list(File folder, String path, PathMatcher matcher, Calendar since, List names, List objects)
	{
		File[] files = folder.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			String id = path + file.getName();
			if (file.isDirectory())
				list(file, id + "/", matcher, since, names, objects);
			else if ((matcher == null || matcher.matches(Paths.get(file.getName())))
					&& (since == null || file.lastModified() >= since.getTimeInMillis()))
			{
				Calendar modified = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				modified.setTimeInMillis(file.lastModified());
				int dot = file.getName().lastIndexOf('.');
				Map object = new HashMap();
				put(object, names, "id", id);
				put(object, names, "name", file.getName());
				put(object, names, "format", dot < 0 ? null : m_formats.getProperty(file.getName().substring(dot + 1).toLowerCase()));
				put(object, names, "size", Long.valueOf(file.length()));
				put(object, names, "modified", modified);
				objects.add(object);
			}
		}
	}

	private static void put(Map object, List names, String name, Object value)
	{
		if (names.contains(name))
			object.put(name, value);
	}

	/** The value of a parameter, or null when it is not given; it must be of type. */
	private static Object parameter(IQueryParameters parameters, String name, Class type) throws RepositoryException
	{
		IQueryParameter parameter = parameters == null ? null : parameters.getParameter(name);
		Object value = parameter == null ? null : parameter.getValue();
		if (value != null && !type.isInstance(value))
			throw new RepositoryException("The parameter " + name + " must be a " + type.getSimpleName());
		return value;
	}

	private static Properties load(File file, String name) throws RepositoryException
	{
		try
		{
			return load(new FileInputStream(file), name);
		}
		catch (IOException e)
		{
			throw new RepositoryException("The folder repository cannot read " + name + ": " + e.getMessage());
		}
	}

	private static Properties load(InputStream in, String name) throws RepositoryException
	{
		Properties properties = new Properties();
		try
		{
			try
			{
				properties.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			throw new RepositoryException("The folder repository cannot read " + name + ": " + e.getMessage());
		}
		return properties;
	}

	/** The objects a list found, with a cursor before the first. */
	private static class Objects implements IQueryResultObjects
	{
		private final List m_objects;
		private int m_current = -1;

		Objects(List objects)
		{
			m_objects = objects;
		}

		public int size()
		{
			return m_objects.size();
		}

		public boolean next()
		{
			if (m_current < m_objects.size())
				m_current++;
			return m_current < m_objects.size();
		}

		/** @throws IllegalStateException when there is no current object */
		public Object getPropertyValue(String propertyName)
		{
			if (m_current < 0 || m_current >= m_objects.size())
				throw new IllegalStateException("There is no current object");
			return ((Map) m_objects.get(m_current)).get(propertyName);
		}
	}
}
