/*
 * An example caller of 003's pagelet service clients (a library): StorageService, ConsumerService and
 * AssemblerService over HTTP against the pagelet services of the XTS gateway (001_cps/run.sh), each from
 * the WSDL named by the setting pagelet.wsdl, filled in with the gateway's port (setting xts.gateway.port).
 * Run in 001_cps with -Dxts.properties=src/main/xts/xts.properties while the gateway runs.
 */
package stubs.pagelet;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.pagelet.assembler.v1.AssemblerService;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.ConsumerService;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.UserContext;
import com.norbevia.cps.services.pagelet.storage.v1.StorageService;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.soap.helpers.SOAPLoggerImpl;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PageletClientsExample
{
	/** The echo portlet of the portal package "sample" (StorageImpl). */
	public static final String PATH = "/sample/portlet:echo";

	private final String m_wsdl;
	private final String m_port;
	private final ServiceLogger m_logger = new SOAPLoggerImpl();

	/**
	 * @param wsdl the WSDL text with the placeholders @NAME@, @SERVICE@ and @PORT@
	 * @param port the gateway's port
	 */
	public PageletClientsExample(String wsdl, String port)
	{
		m_wsdl = wsdl;
		m_port = port;
	}

	public static void main(String[] args) throws Exception
	{
		PropertiesManager settings = PropertiesManager.getInstance();
		String wsdl = new String(Files.readAllBytes(Paths.get(settings.getProperty("pagelet.wsdl"))), StandardCharsets.UTF_8);
		PageletClientsExample example = new PageletClientsExample(wsdl, settings.getProperty("xts.gateway.port").trim());
		String path = args.length > 0 ? args[0] : PATH;

		Pagelet pagelet = example.queryPagelet(path).getPagelet();
		System.out.println("StorageService queryPagelet " + path + ": pagelet " + pagelet.getName().getContent() + ", portlet instance "
				+ pagelet.getPortletInstance(0).getId() + " of portlet " + pagelet.getPortletInstance(0).getPortletId() + ", producer "
				+ pagelet.getMetadata().getPortletProducer(0).getId());

		GetMarkupResponse markup = example.getMarkup(pagelet);
		for (int i = 0; i < markup.getPortletMarkupCount(); i++)
		{
			PortletMarkup portlet = markup.getPortletMarkup(i);
			System.out.println("ConsumerService getMarkup: portlet " + portlet.getId() + ", title "
					+ portlet.getMarkupContext().getPreferredTitle() + ", markup:");
			System.out.println(portlet.getMarkupContext().getMarkupString());
		}
		Cookie[] cookies = markup.getUpdateState().getPackageState().getProducerRuntime(0).getCookies(0).getCookie();
		System.out.println("producer cookie from initCookie: " + cookies[0].getName() + "=" + cookies[0].getContent());

		GetPageletResponse page = example.getPagelet(path);
		System.out.println("AssemblerService getPagelet " + path + ": pagelet " + page.getName().getContent() + ", "
				+ page.getPageletMarkup().getMarkupString().length() + " characters of " + page.getPageletMarkup().getMimeType()
				+ ", state for " + page.getUpdateResponse().getPackageContext().getPath() + " and "
				+ page.getUpdateResponse().getPageletContext().getPath());
	}

	public QueryPageletResponse queryPagelet(String path) throws Exception
	{
		QueryPagelet request = new QueryPagelet();
		request.setPath(path);
		return new StorageService(wsdl("Storage"), m_logger).getBasePortType().queryPagelet(request, null);
	}

	/** The markup of the pagelet's portlets, for the user alice in English. */
	public GetMarkupResponse getMarkup(Pagelet pagelet) throws Exception
	{
		GetMarkup request = new GetMarkup();
		request.setPath(pagelet.getPath());
		request.setPagelet(pagelet);
		request.setUserContext(user());
		request.setPageletParams(params());
		return new ConsumerService(wsdl("Consumer"), m_logger).getBasePortType().getMarkup(request, null);
	}

	/** The pagelet's HTML, for the user alice in English. */
	public GetPageletResponse getPagelet(String path) throws Exception
	{
		GetPagelet request = new GetPagelet();
		request.setPath(path);
		request.setUserContext(user());
		request.setPageletParams(params());
		return new AssemblerService(wsdl("Assembler"), m_logger).getBasePortType().getPagelet(request, null);
	}

	private InputStream wsdl(String name)
	{
		String text = m_wsdl.replace("@NAME@", name).replace("@SERVICE@", name.toLowerCase()).replace("@PORT@", m_port);
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	private static UserContext user()
	{
		UserContext user = new UserContext();
		user.setUserContextKey("alice");
		user.setUserName("Alice");
		return user;
	}

	private static PageletParams params()
	{
		PageletParams params = new PageletParams();
		params.addLocales("en");
		return params;
	}
}
