package com.norbevia.cps.common.utils;

import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * This class provides a method to retrieve the version information of the
 * requested packages.
 */
public class GetVersion
{
	/**
	 * Maps a package name to a class known to live in its jar, used when the Package object
	 * carries no version data.
	 */
	private static Map packageToClassMap = new SmallMap();

	static
	{
		packageToClassMap.put("com.norbevia.cps",
							  "com.norbevia.cps.common.utils.GetVersion");
		packageToClassMap.put("com.norbevia.cps.common",
							  "com.norbevia.cps.common.utils.GetVersion");
		packageToClassMap.put("com.norbevia.cps.consumer.common",
							  "com.norbevia.cps.consumer.common.wsrp.Constants");
		packageToClassMap.put("com.norbevia.cps.wsrp.consumer.impls.sap",
							  "com.norbevia.cps.wsrp.consumer.impls.sap.Common");
		packageToClassMap.put("com.norbevia.cps.wsrp.consumer.impls.websphere",
							  "com.norbevia.cps.wsrp.consumer.impls.websphere.Consumer");
		packageToClassMap.put("com.norbevia.cps.producer",
							  "com.norbevia.cps.producer.request.UCPSUtils");
		packageToClassMap.put("com.norbevia.xts",
							  "com.norbevia.xts.XTSEnvironment");
		packageToClassMap.put("java.lang",
							  "java.lang.String");
		packageToClassMap.put("org.apache.xalan",
					          "org.apache.xalan.Version");
		packageToClassMap.put("javax.servlet",
					          "javax.servlet.http.HttpServlet");
		packageToClassMap.put("javax.xml.parsers",
					          "javax.xml.parsers.SAXParser");
		packageToClassMap.put("javax.xml.transform",
					          "javax.xml.transform.Transformer");
		
	}

	/**
	 * Returns an XML string containing the version information about the
	 * packages listed in the 'packages' array.  If 'exactMatch' is true, the
	 * package name specified in 'packages' must exactly match the package name
	 * that exists in the system.  Otherwise, if 'exactMatch' is false, any
	 * package name in the system that begins with the name specified in
	 * 'packages' will match and the version information associated with that
	 * package will be returned.<br><br>
	 *
	 * For example:<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;The 'packages' array contains the
	 * "com.norbevia.cps" package name.<br>
	 *<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;If 'exactMatch' is true, the only matching
	 * package name that will be considered will be the "com.norbevia.cps" package name.<br>
	 *<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;If 'exactMatch' is false, and if the package
	 * "com.norbevia.cps.common" exists in the system, the version information
	 * returned for this package will be the version information for the
	 * "com.norbevia.cps.common" package.
	 */
	public static String getVersion(String[] packages, boolean exactMatch)
	{
		StringBuffer response = new StringBuffer("<versions>");
		// A null array still yields an empty <versions></versions> element.
		if (packages != null)		{
		response.append(getComponentsXML(packages, exactMatch));
		}
		response.append("</versions>");
		return response.toString();
	}

	private static String getComponentsXML(String[] packages,
				   						   boolean exactMatch)
	{
		StringBuffer response = new StringBuffer();
		for (int i = 0; i < packages.length; i++)
		{
			response.append(getComponentXML(packages[i], exactMatch));
		}
		return response.toString();
	}

	private static String getComponentXML(String package1, boolean exactMatch)
	{
		StringBuffer response = new StringBuffer();
		// Names and version strings are appended without XML escaping, so a value holding "<" or
		// "&" would produce malformed output.
		response.append("<component name=\"").append(package1).append("\">");
		// The Package lookup is preferred; the manifest is read only when no Package object is
		// found.
		Package packageObj = getPackage(package1, exactMatch);
		if (packageObj != null)
		{
			response.append(getPackageXML(packageObj));
		}
		else
		{
			Manifest mf = getManifest(package1, exactMatch);
			if (mf != null)
			{
				response.append(getManifestXML(mf));
			}
		}
		response.append("</component>");
		return response.toString();
	}

	/*
	 * Returns the Package that matches that specified package name according
	 * to the 'exactMatch' parameter.  If exactMatch is true, the package name
	 * must exactly match, otherwise return the first package that matches the
	 * specified package name.
	 *
	 * If a package can't be found, return null.
	 */
	private static Package getPackage(String package1, boolean exactMatch)
	{
		// Package.getPackage only sees packages already loaded by this class loader, so an
		// existing but unloaded package returns null.
		Package packageObj = Package.getPackage(package1);
		if ((packageObj == null) && !exactMatch)
		{
			Package[] packs = Package.getPackages();
			if (packs != null)
			{
				for (int i = 0; i < packs.length; i++)
				{
					// The first prefix match in the order Package.getPackages returns wins, and
					// that order is not fixed.
					if (packs[i].getName().startsWith(package1))
					{
						packageObj = packs[i];
						break;
					}
				}
			}
		}

		return packageObj;
	}

	/*
	 * Retrieves the version informatoin about the package specified as an
	 * argument.  Return an XML string containing the version information.
	 */
	private static String getPackageXML(Package packageObj)
	{
		StringBuffer response = new StringBuffer();
		// A section is emitted only when its version is present; title and vendor may then print
		// as "null".
		if (packageObj.getSpecificationVersion() != null)
		{
			response.append("<specification>")
				.append("<title>")
				.append(packageObj.getSpecificationTitle())
				.append("</title>")
				.append("<vendor>")
				.append(packageObj.getSpecificationVendor())
				.append("</vendor>")
				.append("<version>")
				.append(packageObj.getSpecificationVersion())
				.append("</version>")
				.append("</specification>");
		}
		if (packageObj.getImplementationVersion() != null)
		{
			response.append("<implementation>")
				.append("<title>")
				.append(packageObj.getImplementationTitle())
				.append("</title>")
				.append("<vendor>")
				.append(packageObj.getImplementationVendor())
				.append("</vendor>")
				.append("<version>")
				.append(packageObj.getImplementationVersion())
				.append("</version>")
				.append("</implementation>");
		}
		return response.toString();
	}

	/*
	 * Retrieves the manifest of a class in the specified package.
	 */
	private static Manifest getManifest(String package1, boolean exactMatch)
	{
		String className = (String)packageToClassMap.get(package1);
		// Prefix matching over the map keys has no set order, so with several matching keys any of
		// them may be chosen.
		if ((className == null) && !exactMatch)
		{
			Iterator it = packageToClassMap.keySet().iterator();
			while (it.hasNext())
			{
				String packageName = (String)it.next();
				if (packageName.startsWith(package1))
				{
					className = (String)packageToClassMap.get(packageName);
					break;
				}
			}
		}

		Manifest manifestObj = null;
		if (className != null)
		{
			try
			{
				Class cl = null;
				// Loading the class may run its static initializer; any failure here or below is
				// swallowed and returns null.
				cl = Class.forName(className);

				String newClassName = cl.getName().replace('.', '/');

				// The leading "/" makes the resource path absolute so it resolves from the
				// class-path root.
				String jarName = cl.getResource("/" + newClassName + ".class")
								   .toString();
				// Only classes loaded from a jar have a manifest read; directory or other URLs
				// give null.
				if (jarName.startsWith("jar:"))
				{
					// Keeps the URL up to and including "!" and appends the manifest path, e.g.
					// "jar:file:/a.jar!/x/Y.class" becomes
					// "jar:file:/a.jar!/META-INF/MANIFEST.MF".
					URL manifURL =
						new URL(jarName.substring(0,
												  jarName.indexOf("!") + 1) +
								"/META-INF/MANIFEST.MF");
					// The stream opened here is never closed.
					manifestObj = new Manifest(manifURL.openStream());
				}
			}
			catch (Throwable t)
			{
			}
		}

		return manifestObj;
	}

	/*
	 * Returns the XML containing the version information contained in the
	 * Manifest specified in the argument.
	 */
	private static String getManifestXML(Manifest mf)
	{
		StringBuffer response = new StringBuffer();
		Attributes attr = mf.getMainAttributes();
		if (attr != null)
		{
			String specTitle = attr.getValue
										   (Attributes.Name.SPECIFICATION_TITLE);
			String specVersion = attr.getValue
											 (Attributes.Name.SPECIFICATION_VERSION);
			String specVendor = attr.getValue
										   (Attributes.Name.SPECIFICATION_VENDOR);

			String implTitle = attr.getValue
										   (Attributes.Name.IMPLEMENTATION_TITLE);
			String implVersion = attr.getValue
											 (Attributes.Name.IMPLEMENTATION_VERSION);
			String implVendor = attr.getValue
										   (Attributes.Name.IMPLEMENTATION_VENDOR);

			// Unlike getPackageXML, missing title or vendor print as empty strings.
			if (specVersion != null)
			{
				response.append("<specification>")
					.append("<title>")
					.append((specTitle == null? "" : specTitle))
					.append("</title>")
					.append("<vendor>")
					.append((specVendor == null? "" : specVendor))
					.append("</vendor>")
					.append("<version>")
					.append(specVersion)
					.append("</version>")
					.append("</specification>");
			}
			if (implVersion != null)
			{
				response.append("<implementation>")
					.append("<title>")
					.append((implTitle == null? "" : implTitle))
					.append("</title>")
					.append("<vendor>")
					.append((implVendor == null? "" : implVendor))
					.append("</vendor>")
					.append("<version>")
					.append(implVersion)
					.append("</version>")
					.append("</implementation>");
			}
		}
		return response.toString();
	}
}
