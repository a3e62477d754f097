/*
 * The start of the consumer runs (005-008): an embedded Tomcat 7 on 127.0.0.1 that plays the
 * portal's servlet container, with the WSRP producer stand-in beside it. Not product code.
 */
package stubs.tomcat;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

import stubs.wsrp.WsrpProducer;

/**
 * Usage: java -Dtomcat.port=8080 [-Dwsrp.producer.port=8097] stubs.tomcat.Launcher /ctx=dir ...
 * Each argument deploys the web application in dir at the context path ctx. The launcher's own
 * class path is every web application's parent class path.
 */
public class Launcher
{
	public static void main(String[] args) throws Exception
	{
		String producerPort = System.getProperty("wsrp.producer.port", "");
		if (producerPort.length() > 0)
		{
			WsrpProducer producer = new WsrpProducer(Boolean.getBoolean("wsrp.producer.requiresRegistration"),
					System.getProperty("wsrp.producer.requiresInitCookie", "none"));
			producer.start(Integer.parseInt(producerPort));
			System.out.println("WSRP producer stand-in: " + producer.getWsdlURL());
		}
		// Pluto's JAXB defines classes by reflection unless told not to, which JDK 17 blocks.
		System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
		int port = Integer.getInteger("tomcat.port", 8080).intValue();
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File(System.getProperty("tomcat.base", "target/tomcat")).getAbsolutePath());
		tomcat.setHostname("127.0.0.1");
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		tomcat.getHost();
		tomcat.getServer().setParentClassLoader(Launcher.class.getClassLoader());
		// The Pluto portal asks for a FORM login with the role pluto.
		tomcat.addUser("pluto", "pluto");
		tomcat.addRole("pluto", "pluto");
		for (int i = 0; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			Context context = tomcat.addWebapp(args[i].substring(0, eq), new File(args[i].substring(eq + 1)).getAbsolutePath());
			context.setCrossContext(true);
			System.out.println("http://127.0.0.1:" + port + args[i].substring(0, eq));
		}
		tomcat.start();
		tomcat.getServer().await();
	}
}
